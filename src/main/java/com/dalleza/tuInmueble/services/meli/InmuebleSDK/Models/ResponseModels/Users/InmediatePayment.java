/*
 * Says whether immediate payment is required and lists the reason strings. BillingConfiguration
 * nests it under the inmediate_payment key, and required reads as false when absent.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InmediatePayment {
    @JsonProperty("reasons")
    private String[] reasons;
    @JsonProperty("required")
    private boolean required;

    public String[] getReasons() { return reasons;  }
    public boolean isRequired(){ return  required; }

    public void setReasons(String [] reasons){ this.reasons = reasons; }
    public void setRequired(boolean required){
        this.required = required;
    }
}
