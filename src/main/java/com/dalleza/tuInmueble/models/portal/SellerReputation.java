/*
 * Reputation block that Jackson reads from the level_id, power_seller_status and transactions
 * keys. The transactions key is built into a Transactions object. This class has no database
 * mapping of its own.
 */
package com.dalleza.tuInmueble.models.portal;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SellerReputation {

    @JsonProperty("level_id")
    private String levelId;

    @JsonProperty("power_seller_status")
    private String powerSellerStatus;

    /**
     * The nested JSON object must match the fields of Transactions, because those fields are bound
     * by their plain names.
     */
    @JsonProperty("transactions")
    private Transactions transactions;

    public String getLevelId() {
        return levelId;
    }

    public String getPowerSellerStatus() {
        return powerSellerStatus;
    }

    public Transactions getTransactions() {
        return transactions;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setPowerSellerStatus(String powerSellerStatus) {
        this.powerSellerStatus = powerSellerStatus;
    }

    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }
}
