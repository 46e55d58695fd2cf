/*
 * Seller data with its ORMLite column names kept in constants and plain accessors. Inmueble holds
 * it in a field that has no column of its own.
 */
package com.dalleza.tuInmueble.models;

import com.j256.ormlite.field.DatabaseField;

public class Seller {
    public static final String NAME = "name";
    public static final String LOGO = "logo";
    public static final String ADDRESS = "address";
    public static final String ES_CORREDOR = "es_corredor";

    /**
     * Each column name comes from the matching public constant above, so queries can reuse the
     * same strings.
     */
    @DatabaseField(columnName = NAME)
    private String _name;
    @DatabaseField(columnName = LOGO)
    private String _logo;
    @DatabaseField(columnName = ADDRESS)
    private Address _address;
    @DatabaseField(columnName = ES_CORREDOR)
    private boolean _esCorredor;

    public Seller() {
    }

    public Address getAddress() {
        return _address;
    }
    public boolean getEsCorredor() {
        return _esCorredor;
    }
    public String getLogo() {
        return _logo;
    }
    public String getName() {
        return _name;
    }

    public void setAddress(Address address) {
        _address = address;
    }
    /**
     * Despite the parameter name, this only sets _esCorredor.
     */
    public void setEsCorredor(boolean isEsCorredor) {
        _esCorredor = isEsCorredor;
    }
    public void setLogo(String logo) {
        _logo = logo;
    }
    public void setName(String name) {
        _name = name;
    }
}
