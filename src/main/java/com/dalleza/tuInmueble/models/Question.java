/*
 * Jackson-mapped text and item_id, with unknown JSON properties ignored.
 */
package com.dalleza.tuInmueble.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Question {
    public String text;
    public String item_id;
}
