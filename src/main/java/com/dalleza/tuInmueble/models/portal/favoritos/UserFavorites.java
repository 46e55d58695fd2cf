/*
 * Stores one favorite, linking a user to an inmueble, as an ORMLite row whose string primary key
 * is built from both ids. Every setter and getId recompute the key, so it always matches the two
 * fields; for example userId "u7" and inmuebleId "42" give "u7-42".
 */
package com.dalleza.tuInmueble.models.portal.favoritos;

import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;

public class UserFavorites extends BaseModel<String> {

    public static final String ID = "id";
    public static final String USER_ID = "user_id";
    public static final String INMUEBLE_ID = "inmueble_id";


    /**
     * While either part is unset, the concatenation writes the text "null", so a row with only
     * inmuebleId "42" gets the key "null-42".
     */
    @DatabaseField(columnName = ID, id = true)
    private String id;
    @DatabaseField(columnName = USER_ID)
    private String userId;
    @DatabaseField(columnName = INMUEBLE_ID)
    private String inmuebleId;

    public UserFavorites() {
        super(String.class);
    }


    @Override
    public String getId() {
        setKeyField();

        return id;
    }
    public String getInmuebleId() {
        return inmuebleId;
    }
    public String getUserId() {
        return userId;
    }
    // The key is always derived from user and inmueble, the given value is ignored
    @Override
    public void setId(String key){
        setKeyField();

    }
    public void setInmuebleId(String inmuebleId) {
        this.inmuebleId = inmuebleId;

        setKeyField();
    }

    public void setUserId(String userId) {
        this.userId = userId;

        setKeyField();
    }
    private void setKeyField(){
        id = this.userId +"-"+this.inmuebleId;
    }

}
