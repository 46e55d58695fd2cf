/*
 * Account profile read from JSON, where each field is bound by the key in its @JsonProperty
 * annotation. Nested objects become SellerReputation, this package's Address, and the Status and
 * Phone types from the SDK. The class has no database annotations and no BaseModel parent, so
 * nothing here is saved directly. Every accessor returns or stores its field as it is, with no
 * defaults and no copies.
 */
package com.dalleza.tuInmueble.models.portal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.Phone;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.Status;

public class User {

    @JsonProperty("id")
    private String id;

    @JsonProperty("nickname")
    private String nickname;

    /**
     * Kept as the raw string from the JSON, because no date parsing happens here.
     */
    @JsonProperty("registration_date")
    private String registrationDate;

    @JsonProperty("country_id")
    private String country_id;

    @JsonProperty("email")
    private String email;

    @JsonProperty("first_name")
    private String firstName;

    @JsonProperty("last_name")
    private String lastName;

    @JsonProperty("logo")
    private String logo;

    @JsonProperty("rut")
    private String rut;

    @JsonProperty("user_type")
    private String user_type;

    /**
     * Primitive int, so a missing points key leaves 0 instead of null.
     */
    @JsonProperty("points")
    private int points;

    @JsonProperty("site_id")
    private String siteId;

    @JsonProperty("permalink")
    private String permalink;

    /**
     * Opens a nested chain: seller_reputation holds transactions, which Jackson builds as a
     * Transactions instance.
     */
    @JsonProperty("seller_reputation")
    private SellerReputation sellerReputation;

    /**
     * Bound to the portal Address, not the geocode one. When its id is blank, its getId builds a
     * key from state and city, so state "RM" and city "Santiago" give "RM-Santiago".
     */
    @JsonProperty("address")
    private Address address;

    @JsonProperty("status")
    private Status status;

    @JsonProperty("phone")
    private Phone phone;

    /**
     * Left null when the JSON has no tags key, because getTags does not fall back to an empty
     * array.
     */
    @JsonProperty("tags")
    private String[] tags;

    public Address getAddress() {
        return address;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPermalink() {
        return permalink;
    }

    public Phone getPhone() {
        return phone;
    }

    public int getPoints() {
        return points;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getRut() {
        return rut;
    }

    public SellerReputation getSellerReputation() {
        return sellerReputation;
    }

    public String getSiteId() {
        return siteId;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Returns the array the object holds, so a caller who changes its elements changes this user's
     * tags too.
     */
    public String[] getTags() {
        return tags;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public void setSellerReputation(SellerReputation sellerReputation) {
        this.sellerReputation = sellerReputation;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
