/*
 * Holds a level identifier and, under seller_reputation, another instance of this same class, so
 * nesting goes as deep as the JSON does and stops where the key is absent. User binds its own
 * seller_reputation to a different class.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SellerReputation {

    @JsonProperty("level_id")
    private String levelId;
    @JsonProperty("seller_reputation")
    private SellerReputation sellerReputation;

    public String getLevelId(){ return levelId; }
    public SellerReputation getSellerReputation(){ return sellerReputation; }

    public void setLevelId(String levelId){ this.levelId = levelId; }
    public void setSellerReputation(SellerReputation seller){ this.sellerReputation = seller; }
}
