package com.dalleza.tuInmueble.models.portal;

import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;

/**
 * Stored login session of a user, with names, ids and the current access token.
 */
public class Session extends BaseModel<String> {

    /**
     * The column for the first name is called "name", not "first_name". Changing the constant
     * changes the stored column.
     */
    public static final String USER_NAME = "name";
    public static final String USER_ID = "user_id";
    public static final String USER_LAST_NAME = "last_name";
    public static final String USER = "user";
    public static final String CURRENT_TOKEN = "current_token";

    @DatabaseField(columnName = USER_NAME)
    private String firstName;

    @DatabaseField(columnName = USER_LAST_NAME)
    private String lastName;

    @DatabaseField(columnName = USER_ID)
    private String userID;

    /**
     * The key is the user column, not user_id, so at most one row exists per user value.
     */
    @DatabaseField(columnName = USER, id = true)
    private String user;

    /**
     * Kept as a plain string here, with no link to the Token table.
     */
    @DatabaseField(columnName = CURRENT_TOKEN)
    private String token;

    public Session(){
        super(String.class);
    }

    /**
     * This method returns the first name of the user
     *
     * @return First name of the user
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * getId and setId map onto the user field.
     */
    @Override
    public String getId() {
        return getUser();
    }

    /**
     * This method returns the last name of the user
     *
     * @return Last name of the user
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * This method return the current access token
     *
     * @return Current access token
     */
    public String getToken() {
        return token;
    }

    /**
     * This method returns the user based on user's database
     *
     * @return Current username
     */
    public String getUser() {
        return user;
    }

    /**
     * This method returns the user id based on user's database
     *
     * @return Current user's id
     */
    public String getUserID() {
        return userID;
    }

    /**
     * This method set the first name of the user
     *
     * @param firstName First name of the user
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setId(String value) {
        setUser(value);
    }

    /**
     * This method set the last name of the user
     *
     * @param lastName Last name of the user
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * This method set the access token
     *
     * @param token Current token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * This method set the username
     *
     * @param user Username for the current user
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * This method set the user id
     *
     * @param userID Current user id
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

}
