/*
 * Single search result that Jackson fills from snake_case keys, ignoring unknown ones, on top of
 * the fields inherited from MeliGeneralResponse. Equality and hashing use only id, so two results
 * with the same id but different prices count as equal and collapse into one entry in a HashSet.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliGeneralResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchItem extends MeliGeneralResponse {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("operation")
    private String operation;
    @JsonProperty("price")
    private double price;
    @JsonProperty("currency_id")
    private String currencyId;
    @JsonProperty("property_type")
    private String propertyType;
    @JsonProperty("category_id")
    private String categoryId;
    /**
     * Primitive int, so a result without "constructed_area" reads as 0.
     */
    @JsonProperty("constructed_area")
    private int constructedArea;
    @JsonProperty("permalink")
    private String permalink;
    @JsonProperty("thumbnail")
    private String thumbnail;
    @JsonProperty("location")
    private Location location;
    /**
     * Primitive boolean, so a missing "is_bookmarked" reads as false. The annotation fixes the key
     * even though the accessors are named isBookmarked and setIsBookmarked.
     */
    @JsonProperty("is_bookmarked")
    private boolean isBookmarked;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain SearchItem, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchItem that = (SearchItem) o;
        // Requires id to be set on this object, because a null id here throws
        // NullPointerException; the other object's null id just gives false.
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal items always share a hash;
        // like equals, it throws NullPointerException while id is null.
        return id.hashCode();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getConstructedArea() {
        return constructedArea;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getId() {
        return id;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public Location getLocation() {
        return location;
    }

    public String getOperation() {
        return operation;
    }

    public String getPermalink() {
        return permalink;
    }

    public double getPrice() {
        return price;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setConstructedArea(int constructedArea) {
        this.constructedArea = constructedArea;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
