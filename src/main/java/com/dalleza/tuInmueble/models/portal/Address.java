package com.dalleza.tuInmueble.models.portal;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;

/**
 * Stored address of a user. The row key is derived from state and city rather than read from JSON.
 */
public class Address extends BaseModel<String> {

    @JsonIgnore
    public static final String ID = "id";

    @JsonIgnore
    public static final String STATE = "state";

    @JsonIgnore
    public static final String CITY = "city";

    /**
     * Ignored by Jackson, so the key never comes from a payload. Only getId or setId set it.
     */
    @JsonIgnore
    @DatabaseField(columnName = ID, id = true)
    private String id;

    @DatabaseField(columnName = STATE)
    private String state;

    @DatabaseField(columnName = CITY)
    private String city;

    public Address() {
        super(String.class);
    }

    /**
     * This method return the city of the user
     *
     * @return String object that represent the user's city
     */
    public String getCity() {
        return city;
    }

    @Override
    public String getId() {
        // Built lazily when empty. For example, state "RM" and city "Santiago" give "RM-Santiago".
        // Once set, it is not rebuilt when state or city change later.
        if (id == null || id.trim().equalsIgnoreCase("")){
            id = state + "-" + city;
        }
        return id;
    }

    /**
     * This method return the state of the user
     *
     * @return String object that represent the user's state
     */
    public String getState() {
        return state;
    }

    /**
     * This method set the city of the user
     *
     * @param city String object that represent the user's city
     */
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setId(String value) {
        // The argument is not used. The key is always rebuilt from the current state and city.
        this.id = state + "-" + city;
    }

    /**
     * This method set the state of the user
     *
     * @param state String object that represent the user's state
     */
    public void setState(String state) {
        this.state = state;
    }
}
