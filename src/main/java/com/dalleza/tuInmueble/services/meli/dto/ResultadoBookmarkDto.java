/*
 * Holds the "results" array of a bookmark response and ensures getResults never returns null.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Search.ItemBusquedaDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultadoBookmarkDto {

    @JsonProperty("results")
    private ItemBusquedaDto[] _results;

    public ItemBusquedaDto[] getResults() {
        // A missing or null array is replaced by an empty one and stored, so later calls return
        // that same array until setResults replaces it.
        if(_results == null) {
            _results = new ItemBusquedaDto[0];
        }
        return _results;
    }

    public void setResults(final ItemBusquedaDto[] results) { _results = results; }
}
