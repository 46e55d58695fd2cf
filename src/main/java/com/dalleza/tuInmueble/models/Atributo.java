/*
 * Name/value pair persisted by ORMLite; each field maps to a column named by the matching
 * constant, and the constants carry @JsonIgnore.
 */
package com.dalleza.tuInmueble.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.j256.ormlite.field.DatabaseField;

public class Atributo {
    @JsonIgnore
    public static final String NAME = "name";
    @JsonIgnore
    public static final String VALUE = "value";

    /**
     * The column name comes from NAME, so changing that constant changes the database column.
     */
    @DatabaseField(columnName = NAME)
    private String _name;
    @DatabaseField(columnName = VALUE)
    private String _value;

    public String getName() {
        return _name;
    }

    public String getValue() {
        return _value;
    }

    public void setName(String name) {
        _name = name;
    }

    public void setValue(String value) {
        _value = value;
    }
}
