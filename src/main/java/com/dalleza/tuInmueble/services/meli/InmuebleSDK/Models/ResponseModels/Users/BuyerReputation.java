/*
 * Maps a buyer reputation block: a cancelled-transaction count, tag strings and a nested
 * transaction summary bound into BuyerTransactions.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BuyerReputation {

    /**
     * Primitive, so when the key is absent the count reads as zero.
     */
    @JsonProperty("canceled_transactions")
    private int canceledTransactions;
    @JsonProperty("tags")
    private String[] tags;
    @JsonProperty("transactions")
    private BuyerTransactions transactions;

    public int getCanceledTransactions(){ return canceledTransactions;}
    public String[] getTags(){ return  tags; }
    public BuyerTransactions getTransactions(){ return  transactions; }

    public void setCanceledTransactions(int cTransactions){ this.canceledTransactions = cTransactions; }
    public void setTags(String[] tags){ this.tags = tags; }
    public void setTransactions(BuyerTransactions transactions){ this.transactions = transactions; }
}
