package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * T is the type of the search model carried together with limit and offset.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusquedaDto<T> {

    //Limit
    private int _limit;

    // Offset
    private int _offset;

    // Modelo con toda la busqueda
    private T _searchData;
}
