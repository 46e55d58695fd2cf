package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paging of a search response. The page size sent is the app's own, so limit is not read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaginacionDto {

    @JsonProperty("total")
    private int _total;

    @JsonProperty("offset")
    private int _offset;

    public int getTotal() { return _total; }

    public int getOffset() { return _offset; }
}
