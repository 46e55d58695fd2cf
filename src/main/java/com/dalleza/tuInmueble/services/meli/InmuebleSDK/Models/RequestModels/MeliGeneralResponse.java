/*
 * Jackson maps the message, error, status and cause keys onto private fields, keeping status as
 * text and cause as an array of strings. The class offers setters only, and unknown keys are
 * skipped when reading.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error body of the API calls, and the base of the responses that may carry one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MeliGeneralResponse {
    @JsonProperty("message")
    private String message;
    @JsonProperty("error")
    private String error;
    @JsonProperty("status")
    private String status;
    @JsonProperty("cause")
    private String[] cause;

    public void setCause(String[] cause) {
        this.cause = cause;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
