/*
 * Binds a user profile response into one object. Scalar keys become strings, an int, a Date and
 * string arrays, while nested blocks go to their own classes such as Status, Company, Credit and
 * BuyerReputation. It extends MeliErrorResponse, so it also inherits that parent's members, and
 * unknown keys at this level are ignored. Accessors return stored values as they are, and nothing
 * is computed or defaulted beyond Java's zero for points.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliErrorResponse;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User extends MeliErrorResponse {
    /**
     * Kept as a string even if the JSON sends a number, since Jackson turns the number into its
     * text.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("address")
    private Address address;

    @JsonProperty("alternative_phone")
    private Phone Phone;

    @JsonProperty("tags")
    private String[] tags;

    @JsonProperty("buyer_reputation")
    private BuyerReputation buyerReputation;

    @JsonProperty("credit")
    private Credit credit;

    /**
     * Fully qualified because this package has its own SellerReputation class; the
     * seller_reputation key is bound into the portal model class instead.
     */
    @JsonProperty("seller_reputation")
    private com.dalleza.tuInmueble.models.portal.SellerReputation sellerReputation;

    @JsonProperty("seller_experience")
    private String sellerExperience;

    @JsonProperty("logo")
    private String logo;

    /**
     * Reads the top-level user_type key; Status has its own user_type under status, and the two
     * values are stored separately.
     */
    @JsonProperty("user_type")
    private String usertype;

    /**
     * Jackson reads this into java.util.Date and by default accepts either an epoch-millisecond
     * number or an ISO-8601 style string.
     */
    @JsonProperty("registration_date")
    private Date registrationDate;

    @JsonProperty("company")
    private Company company;

    @JsonProperty("country_id")
    private String countryId;

    @JsonProperty("email")
    private String email;

    @JsonProperty("first_name")
    private String firstName;

    @JsonProperty("last_name")
    private String lastName;

    @JsonProperty("identification")
    private Identification identification;

    @JsonProperty("nickname")
    private String nickName;

    @JsonProperty("permalink")
    private String permaLink;

    /**
     * The phone key binds here as VerifiedPhone, separate from the alternative_phone key that
     * fills the Phone field.
     */
    @JsonProperty("phone")
    private VerifiedPhone verifiedPhone;

    /**
     * Primitive, so a profile without points reads as zero.
     */
    @JsonProperty("points")
    private int points;

    @JsonProperty("site_id")
    private String siteId;// Specifies the site where the user is registered.

    /**
     * Nested account state, including the per-action BillingConfiguration blocks for buy, list and
     * sell.
     */
    @JsonProperty("status")
    private Status status;

    @JsonProperty("shipping_modes")
    private String[] shippingModes;

    public Address getAddress() { return address; }
    public BuyerReputation getBuyerReputation(){
        return buyerReputation;
    }

    public Company getCompany() {
        return company;
    }

    public  String getCountryId(){ return countryId; }

    public Credit getCredit(){ return credit; }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public Identification getIdentification() { return identification; }

    public String getLastName() { return lastName; }

    public String getLogo(){
        return logo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPermaLink() {
        return permaLink;
    }

    /**
     * The explicit name is needed because getPhone and setPhone would otherwise default to the
     * property name phone, which the verifiedPhone field already claims.
     */
    @JsonProperty("alternative_phone")
    public Phone getPhone() { return Phone; }

    public int getPoints() { return points; }

    public Date getRegistrationDate(){
        return registrationDate;
    }

    public String getSellerExperience(){
        return sellerExperience;
    }

    public com.dalleza.tuInmueble.models.portal.SellerReputation getSellerReputation(){
        return sellerReputation;
    }

    public String[] getShippingModes() { return shippingModes; }

    public String getSiteId() { return siteId; }

    public Status getStatus() { return status; }

    public String[] getTags(){ return tags; }

    public String getUsertype(){
        return usertype;
    }

    public VerifiedPhone getVerifiedPhone() { return verifiedPhone; }

    public void setAddress(Address address) { this.address = address; }

    public void setBuyerReputation(BuyerReputation buyerReputation) { this.buyerReputation = buyerReputation; }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setCountryId(String countryId) { this.countryId = countryId; }

    public void setCredit(Credit credit) { this.credit = credit; }

    public void setEmail(String email){
        this.email = email;
    }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public void setId(String id) { this.id = id; }

    public void setIdentification(Identification identification) { this.identification = identification; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public void setLogo(String logo) { this.logo = logo; }

    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    public void setPermaLink(String permaLink){
        this.permaLink = permaLink;
    }

    /**
     * Must match the getter's name so that both accessors and the field form a single
     * alternative_phone property.
     */
    @JsonProperty("alternative_phone")
    public void setPhone(Phone phone) { Phone = phone; }

    public void setPoints(int points) { this.points = points; }

    public void setRegistrationDate(Date registrationDate){ this.registrationDate = registrationDate; }

    public void setSellerExperience(String sellerExperience){ this.sellerExperience = sellerExperience; }

    public void setSellerReputation(com.dalleza.tuInmueble.models.portal.SellerReputation reputation){
        this.sellerReputation = reputation;
    }

    public void setShippingModes(String[] shippingModes) { this.shippingModes = shippingModes; }

    public void setSiteId(String siteId) { this.siteId = siteId; }

    public void setStatus(Status status) { this.status = status; }

    public void setTags(String [] tags){ this.tags = tags; }

    public void setUsertype(String usertype){
        this.usertype = usertype;
    }

    public void setVerifiedPhone(VerifiedPhone verifiedPhone) { this.verifiedPhone = verifiedPhone; }
}
