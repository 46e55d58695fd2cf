/*
 * Holds an autocomplete JSON response as Jackson binds it: an array of predictions and a status
 * string. Any JSON field other than these two is skipped rather than failing the read.
 */
package com.dalleza.tuInmueble.services.tools.google.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AutoCompleteResponseDto {

    @JsonProperty("predictions")
    private PredictionsDTO[] predictions;
    @JsonProperty("status")
    private String status;

    /**
     * @return predictions
     */
    public PredictionsDTO[] getPredictions() {
        // A missing or null predictions field is replaced by an empty array on first read, and
        // that array is stored. Callers can loop over the result without a null check.
        if (this.predictions == null)
            this.predictions = new PredictionsDTO[0];
        return predictions;
    }

    /**
     * @return status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param predictions the predictions to set
     */

    public void setPredictions(PredictionsDTO[] predictions) {
        this.predictions = predictions;
    }


    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
