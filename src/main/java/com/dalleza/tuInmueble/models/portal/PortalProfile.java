/*
 * Contact profile stored by ORMLite in a table keyed by the portal_id column, with one string
 * column per contact field. getId and setId both go through portalId, so the id reached through
 * BaseModel and the portal_id column always hold the same value. The class has no JSON annotations
 * and implements Serializable, so a whole profile can be written out as a serialized object.
 */
package com.dalleza.tuInmueble.models.portal;

import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class PortalProfile extends BaseModel<String> implements Serializable {

    public static final String PORTAL_ID = "portal_id";
    public static final String NAME = "name";
    public static final String LAST_NAME = "last_name";
    /**
     * The column name is this constant's string, not the field name, and changing it renames the
     * column that existing rows are stored under.
     */
    public static final String NATIONAL_ID = "chilean_id";
    public static final String EMAIL = "email";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String ACCOUNT_ORIGIN = "account_origin";

    /**
     * Primary key column, so a second profile with the same portalId refers to the same row.
     */
    @DatabaseField(columnName = PORTAL_ID, id = true)
    private String portalId;

    @DatabaseField(columnName = NAME)
    private String name;

    @DatabaseField(columnName = LAST_NAME)
    private String lastName;

    @DatabaseField(columnName = NATIONAL_ID)
    private String nationalId;

    @DatabaseField(columnName = EMAIL)
    private String email;

    @DatabaseField(columnName = PHONE_NUMBER)
    private String phoneNumber;

    @DatabaseField(columnName = ACCOUNT_ORIGIN)
    private String accountOrigin;

    /**
     * Passes String.class to BaseModel, which matches the String key type argument.
     */
    public PortalProfile() {
        super(String.class);
    }

    public String getAccountOrigin() {
        return accountOrigin;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String getId() {
        return getPortalId();
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPortalId() {
        return portalId;
    }

    public void setAccountOrigin(String accountOrigin) {
        this.accountOrigin = accountOrigin;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Works the same as setPortalId, so code that only knows BaseModel still sets the key column.
     */
    @Override
    public void setId(String value) {
        setPortalId(value);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }
}
