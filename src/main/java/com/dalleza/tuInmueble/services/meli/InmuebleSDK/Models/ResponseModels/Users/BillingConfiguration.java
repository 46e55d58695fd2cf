/*
 * Adds the inmediate_payment block to the allow flag and codes inherited from Billing; Status uses
 * this type for its buy, list and sell entries.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BillingConfiguration extends Billing {
    @JsonProperty("inmediate_payment")
    private InmediatePayment inmediatePayment;

    public InmediatePayment getInmediatePayment(){
        return inmediatePayment;
    }

    public void setInmediatePayment(InmediatePayment pay){
        inmediatePayment = pay;
    }
}
