/*
 * Holds a user's int portal id plus a string id and a password, each with plain accessors.
 */
package com.dalleza.tuInmueble.models;

public class Usuario {
    private int _idPortal;

    public int getIdPortal() {
        return _idPortal;
    }

    public void setIdPortal(int idPortal) {
        _idPortal = idPortal;
    }

    /**
     * A String id, independent of the int _idPortal above.
     */
    private String _id;
    private String _password;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_password() {
        return _password;
    }

    public void set_password(String _password) {
        this._password = _password;
    }
}
