/*
 * Summarises a seller's transactions for the given period as canceled, completed and total counts
 * plus a nested Ratings block; unlike in BuyerTransactions, canceled here is a plain count rather
 * than an Operations object.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SellerTransactions {
    /**
     * The counts are primitives and read as zero when missing.
     */
    @JsonProperty("canceled")
    private int canceled;
    @JsonProperty("completed")
    private int completed;
    @JsonProperty("period")
    private String period;
     @JsonProperty("ratings")
    private Ratings ratings;


     @JsonProperty("total")
    private int total;


     public int getCanceled(){ return canceled; }
    public int getCompleted(){ return completed; }
    public String getPeriod(){ return period; }
    public Ratings getRatings(){ return ratings; }
    public int getTotal(){return total;}

    public void setCanceled(int c){ this.canceled = c; }
    public void setCompleted(int c){ this.completed = c; }

    public void setPeriod(String period){ this.period = period; }
    public void setRatings(Ratings ratings){ this.ratings = ratings;}

    public void setTotal(int total){ this.total = total; }
}
