package com.dalleza.tuInmueble.services.tools.google.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalleza.tuInmueble.models.google.geocode.Result;

/**
 * There is no ignoreUnknown here, so with Jackson's default settings an unknown field in the
 * response makes deserialization fail.
 */
public class GeocodeDTO {

    @JsonProperty("results")
    private Result[] _results;

    @JsonProperty("status")
    private String _status;

    /**
     * @return results
     */
    public Result[] getResults() {
        // Unlike AutoCompleteResponseDto, this returns null when "results" is absent.
        return _results;
    }

    /**
     * @return status
     */
    public String getStatus() {
        return _status;
    }

    /**
     * @param results the results to set
     */
    public void setResults(Result[] results) {
        this._results = results;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this._status = status;
    }
}
