/*
 * Splits a buyer's transaction history into counts and nested blocks for the span named in period.
 * Both canceled and unrated bind into Operations, not_yet_rated binds into UnratedOperations, and
 * completed and total are plain integers.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BuyerTransactions {
    @JsonProperty("canceled")
    private Operations canceledOperations;
    /**
     * The int counts default to zero when their keys are missing, so a zero here does not prove
     * the key was present.
     */
    @JsonProperty("completed")
    private int completed;
    @JsonProperty("not_yet_rated")
    private UnratedOperations notYetRatedOperations;
    @JsonProperty("period")
    private String period;
    @JsonProperty("total")
    private int total;
    @JsonProperty("unrated")
    private Operations unratedOperations;

    public Operations getCanceledOperations(){ return canceledOperations; }
    public int getCompleted(){ return completed; }
    public UnratedOperations getNotYetRatedOperations(){return notYetRatedOperations;}
    public String getPeriod(){ return period; }
    public int getTotal(){return total;}
    public Operations getUnratedOperations(){ return  unratedOperations; }

    public void setCanceledOperations(Operations canceledOperations){ this.canceledOperations = canceledOperations; }

    public void setCompleted(int c){ this.completed = c; }

    public void setNotYetRatedOperations(UnratedOperations nyro){ this.notYetRatedOperations = nyro; }

    public void setPeriod(String period){ this.period = period; }

    public void setTotal(int total){ this.total = total; }

    public void setUnratedOperations(Operations uo){ this.unratedOperations = uo; }
}
