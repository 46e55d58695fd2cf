/*
 * Holds a permission flag read from the allow key and a list of code strings read from the codes
 * key; BillingConfiguration extends it to reuse both.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Billing {
    @JsonProperty("allow")
    private boolean allow;

    @JsonProperty("codes")
    private String[] codes;

    public String[] getCodes() { return codes;  }
    public boolean isAllow(){ return  allow; }

    public void setAllow(boolean allow){
        this.allow = allow;
    }

    public void setCodes(String [] codes){
        this.codes = codes;
    }
}
