/*
 * Jackson model for a bookmark confirmation: it adds the "bookmarked_date" timestamp to the fields
 * inherited from ItemId, and ignores unknown JSON keys.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Bookmarks;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.Bookmarks.ItemId;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BookmarkConfirmation extends ItemId{

    public Date getBookmarkedDate(){
        return _bookmarkedDate;
    }
    public void setBookmarkedDate(Date bookmarkedDate){
        _bookmarkedDate = bookmarkedDate;
    }

    /**
     * Binds the snake_case key to the underscored field; the value stays null when the key is
     * absent.
     */
    @JsonProperty("bookmarked_date")
    private Date _bookmarkedDate;
}
