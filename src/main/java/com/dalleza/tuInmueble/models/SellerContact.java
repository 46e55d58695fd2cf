/*
 * Contact details for a seller: four string columns whose names are kept in constants. Inmueble
 * holds it outside its own columns.
 */
package com.dalleza.tuInmueble.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.j256.ormlite.field.DatabaseField;

public class SellerContact {
    /**
     * These annotations refer to constants declared further down. The constants are compile-time
     * string constants, so that forward use is legal.
     */
    @DatabaseField(columnName = CONTACT)
    private String _contact;
    @DatabaseField(columnName = PHONE)
    private String _phone;
    /**
     * A second, independent number; nothing here falls back from one phone to the other.
     */
    @DatabaseField(columnName = PHONE2)
    private String _phone2;
    @DatabaseField(columnName = EMAIL)
    private String _email;

    @JsonIgnore
    public static final String CONTACT = "contact";
    @JsonIgnore
    public static final String PHONE = "phone";
    @JsonIgnore
    public static final String PHONE2 = "phone2";
    @JsonIgnore
    public static final String EMAIL = "email";


    public SellerContact() {
    }

    public String getContact() {
        return _contact;
    }
    public String getEmail() {
        return _email;
    }
    public String getPhone() {
        return _phone;
    }
    public String getPhone2() {
        return _phone2;
    }

    public void setContact(String contact) {
        _contact = contact;
    }
    public void setEmail(String email) {
        _email = email;
    }
    public void setPhone(String phone) {
        _phone = phone;
    }
    public void setPhone2(String phone2) {
        _phone2 = phone2;
    }
}
