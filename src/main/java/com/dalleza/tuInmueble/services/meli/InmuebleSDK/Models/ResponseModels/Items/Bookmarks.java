/*
 * Holds the SearchItem array of a bookmarks response, which is read from "results" and can also be
 * exposed as a list.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

public class Bookmarks {
    @JsonProperty("results")
    public SearchItem[] getResults() {
        return results;
    }
    /**
     * Kept out of serialization so the list does not duplicate "results". Arrays.asList returns a
     * fixed-size view backed by the array, and it throws NullPointerException while results is
     * unset.
     */
    @JsonIgnore
    public List<SearchItem> getResultsAsList() {
        return Arrays.asList(results);
    }

    @JsonAnySetter
    public void setResults(SearchItem[] results) {
        this.results = results;
    }
    private SearchItem[] results;
}
