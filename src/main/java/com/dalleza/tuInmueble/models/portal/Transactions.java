/*
 * Transaction counts that are read from JSON inside a seller reputation and stored by ORMLite
 * under the id column key. The column name constants are static and marked @JsonIgnore, and the id
 * field is also marked @JsonIgnore, so JSON input never fills the key. The key has to be given
 * through setId before the row is saved.
 */
package com.dalleza.tuInmueble.models.portal;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.Ratings;

public class Transactions extends BaseModel<String> {

    @JsonIgnore
    public static final String ID = "id";
    @JsonIgnore
    public static final String COMPLETED = "completed";
    @JsonIgnore
    public static final String CANCELED = "canceled";
    @JsonIgnore
    public static final String TOTAL = "total";
    @JsonIgnore
    public static final String PERIOD = "period";
    @JsonIgnore
    public static final String RATINGS = "ratings";


    @JsonIgnore()
    @DatabaseField(columnName = ID, id = true)
    private String id;

    /**
     * This count and the next two are primitive ints, so a missing JSON key or an empty column
     * leaves them at 0 rather than null.
     */
    @DatabaseField(columnName = COMPLETED)
    private int completed;

    @DatabaseField(columnName = CANCELED)
    private int canceled;

    @DatabaseField(columnName = TOTAL)
    private int total;

    @DatabaseField(columnName = PERIOD)
    private String period;

    /**
     * With foreign = true, ORMLite stores only the id of the linked Ratings row in this table, and
     * a loaded Ratings carries just that id unless it is refreshed.
     */
    @DatabaseField(foreign = true)
    private Ratings ratings;

    public Transactions(){
        super(String.class);
    }

    public int getCanceled() {
        return canceled;
    }

    public int getCompleted() {
        return completed;
    }

    @Override
    public String getId() {
        if(id == null || id.trim().equalsIgnoreCase("")){
            id = id + "-" + period;
        }
        return id;
    }

    public String getPeriod() {
        return period;
    }

    public Ratings getRatings() {
        return ratings;
    }

    public int getTotal() {
        return total;
    }

    public void setCanceled(int canceled) {
        this.canceled = canceled;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    /**
     * Stores the value unchanged, which makes it the only path that sets the key from outside.
     */
    @Override
    public void setId(String value) {
        id = value;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
