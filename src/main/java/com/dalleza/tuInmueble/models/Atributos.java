/*
 * Holds four strings, cocina, distribucion, otros and servicios, each persisted by ORMLite in a
 * column named by the static constant of the same word; getters and setters pass values through
 * unchanged.
 */
package com.dalleza.tuInmueble.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.j256.ormlite.field.DatabaseField;

public class Atributos {

    @JsonIgnore
    public static final String COCINA = "cocina";
    @JsonIgnore
    public static final String DISTRIBUCION = "distribucion";
    @JsonIgnore
    public static final String OTROS = "otros";
    @JsonIgnore
    public static final String SERVICIOS = "servicios";

    /**
     * Changing any of these constants changes the column name that stored rows were written under.
     */
    @DatabaseField(columnName = COCINA)
    private String _cocina;
    @DatabaseField(columnName = DISTRIBUCION)
    private String _distribucion;
    @DatabaseField(columnName = OTROS)
    private String _otros;
    @DatabaseField(columnName = SERVICIOS)
    private String _servicios;

    /**
     * Each getter returns null until its setter runs, since no field has a default.
     */
    public String getCocina() {
        return _cocina;
    }

    public String getDistribucion() {
        return _distribucion;
    }

    public String getOtros() {
        return _otros;
    }

    public String getServicios() {
        return _servicios;
    }

    public void setCocina(String cocina) {
        _cocina = cocina;
    }

    public void setDistribucion(String distribucion) {
        _distribucion = distribucion;
    }

    public void setOtros(String otros) {
        _otros = otros;
    }

    public void setServicios(String servicios) {
        _servicios = servicios;
    }
}
