/*
 * Wraps a whole search response: the paging block plus the array of result items, each bound into
 * ItemBusquedaDto; unknown top-level keys are ignored.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultadoBusquedaDto {

    @JsonProperty("paging")
    private PaginacionDto _paginacion;

    @JsonProperty("results")
    private ItemBusquedaDto[] _results;

    public PaginacionDto getPaginacion(){ return _paginacion;}

    /**
     * As with the item's attributes, a missing results array becomes a stored empty array, so an
     * empty search can be iterated directly.
     */
    public ItemBusquedaDto[] getResults(){
        if (_results == null) { _results = new ItemBusquedaDto[0]; }
        return _results; }

    public void setPaginacion(PaginacionDto paginacion){ _paginacion = paginacion; }

    public void setResults(ItemBusquedaDto[] results){ _results = results; }
}
