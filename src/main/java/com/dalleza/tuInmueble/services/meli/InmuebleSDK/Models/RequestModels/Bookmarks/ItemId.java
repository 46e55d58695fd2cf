/*
 * Carries one listing id, which Jackson writes under the JSON key item_id. When a body is read
 * back, keys other than item_id are skipped instead of failing.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.Bookmarks;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of a bookmark post: the listing id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemId {

    public String getItemId(){
        return itemId;
    }
    public void setItemId(String itemId){
        this.itemId = itemId;
    }

    @JsonProperty("item_id")
    private String itemId;
}
