package com.dalleza.tuInmueble.services.tools.google.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON fields are skipped during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MatchedSubstringsDto {

    /**
     * This is a primitive, so a missing "length" reads as 0.
     */
    @JsonProperty("length")
    private int length;
    /**
     * The offset is kept as a String, so callers must parse it before doing arithmetic with
     * length.
     */
    @JsonProperty("offset")
    private String offset;

    /**
     * @return length
     */
    public int getLength() {
        return length;
    }

    /**
     * @return offset
     */
    public String getOffset() {
        return offset;
    }

    /**
     * @param length the length to set
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset(String offset) {
        this.offset = offset;
    }


}
