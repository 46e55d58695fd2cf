/*
 * Maps a user's credit block: the consumed amount as an int, which is zero when missing, and the
 * credit level identifier as text.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Credit {
    @JsonProperty("consumed")
    private int consumed;
    @JsonProperty("credit_lvl_id")
    private String creditlvlId;

    public int getConsumed(){ return consumed; }
    public String getCreditlvlId(){ return creditlvlId; }
    public void setConsumed(int consumed){ this.consumed = consumed; }
    public void setCreditlvlId(String creditlvlId){ this.creditlvlId= creditlvlId; }
}
