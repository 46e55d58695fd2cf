/*
 * Collects every top-level key of a JSON error body into one map through Jackson's any-setter, and
 * the any-getter writes that same map back out. createMeliGeneralResponse then copies the four
 * known keys "cause", "error", "message" and "status" into a MeliGeneralResponse, leaving any key
 * that is absent as null.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeliErrorResponse {
    private Map<String, Object> errorFields = new HashMap<>();

    @JsonAnySetter
    public void addErrorField(String key, Object value) {
        errorFields.put(key, value);
    }

    public MeliGeneralResponse createMeliGeneralResponse(){
        MeliGeneralResponse response = new MeliGeneralResponse();

        // The mapper stores a JSON array as a List and a number as an Integer.
        response.setCause(errorFields.get("cause") == null ? null : ((List<?>) errorFields.get("cause")).toArray(new String[0]));
        // The cast throws ClassCastException if "error" holds anything other than a string; the
        // same holds for "message" below.
        response.setError(((String)errorFields.get("error")));
        response.setMessage(((String)errorFields.get("message")));
        // Objects.toString keeps a missing status as null and turns a number into text, so a
        // status of 404 becomes "404".
        response.setStatus(Objects.toString(errorFields.get("status"), null));

        return response;
    }

    @JsonAnyGetter
    public Map<String, Object> getErrorFields() {
        return errorFields;
    }
}
