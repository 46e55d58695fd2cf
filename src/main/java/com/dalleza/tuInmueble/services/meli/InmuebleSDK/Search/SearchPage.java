/*
 * Holds one page of search results: the converted items together with the total and offset that
 * came with them, set after construction; the class token is only stored.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Search;

import com.dalleza.tuInmueble.models.Paginacion;

import java.util.List;

public class SearchPage<T> {
    private List<T> items;
    private Paginacion paginacion;
    private Class<T> type;

    public SearchPage(Class<T> type){
        this.type=type;
    }

    public List<T> getItems() {
        return items;
    }

    public void setPaginacion(Paginacion paginacion) {
        this.paginacion = paginacion;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public Paginacion getPaginacion() {
        return paginacion;
    }
}
