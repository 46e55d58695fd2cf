package com.dalleza.tuInmueble.services.tools.google.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One place suggestion; only its description is shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PredictionsDTO {

    @JsonProperty("description")
    private String description;

    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }
}
