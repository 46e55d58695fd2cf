/*
 * Favorite link between a user and an inmueble, stored by ORMLite with a composite key built as
 * userId + "-" + inmuebleId. Each setter, getId and setId rebuild that key, so it stays in step
 * with both fields even after a partial update.
 */
package com.dalleza.tuInmueble.models.portal;

import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;

public class UserFavorites extends BaseModel<String> {

    public static final String ID = "id";
    public static final String USER_ID = "user_id";
    public static final String INMUEBLE_ID = "inmueble_id";

    @DatabaseField(columnName = ID, id = true)
    private String id;

    @DatabaseField(columnName = USER_ID)
    private String userId;

    @DatabaseField(columnName = INMUEBLE_ID)
    private String inmuebleId;

    public UserFavorites(){
        super(String.class);
    }

    public UserFavorites(String userId, String inmuebleId) {
        super(String.class);
        this.userId = userId;
        setInmuebleId(inmuebleId);
    }

    private void createId(){
        this.id = userId + "-" + inmuebleId;
    }

    /**
     * Builds the same key without an instance, so "42" and "MLC9" give "42-MLC9", and a row can be
     * looked up by its id.
     */
    public static String showEquivalentId(String userId, String inmuebleId){
        return userId + "-" + inmuebleId;
    }

    @Override
    public String getId() {
        createId();
        return id;
    }

    public String getInmuebleId() {
        return inmuebleId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void setId(String value) {
        // Ignores value, because the key is always derived from the two fields.
        createId();
    }

    public void setInmuebleId(String inmuebleId) {
        this.inmuebleId = inmuebleId;
        createId();
    }

    public void setUserId(String userId) {
        this.userId = userId;
        createId();
    }
}
