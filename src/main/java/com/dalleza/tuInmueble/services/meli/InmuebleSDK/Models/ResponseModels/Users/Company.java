/*
 * Holds the company block of a user record as five plain strings. Its annotation makes Jackson
 * skip any company key not listed here, which most sibling classes in this package do not do.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
 public class Company {
    @JsonProperty("brand_name")
    private String brandName;
    @JsonProperty("city_tax_id")
    private String cityTaxId;
    @JsonProperty("corporate_name")
    private String corporateName;
    /**
     * Read as a single string, unlike User's identification key, which binds into an
     * Identification object.
     */
    @JsonProperty("identification")
    private String identification;
    @JsonProperty("state_tax_id")
    private String stateTaxId;

    public String getBrandName(){ return brandName; }
    public String getCityTaxId(){ return  cityTaxId; }
    public String getCorporateName(){ return corporateName; }
    public String getIdentification(){ return identification; }
    public String getStateTaxId(){ return  stateTaxId; }

    public void setBrandName(String brandName){ this.brandName = brandName; }
    public void setCityTaxId(String cityTaxId){ this.cityTaxId = cityTaxId; }
    public void setCorporateName(String coporateName){ this.corporateName = coporateName; }
    public void setIdentification(String identification){ this.identification = identification; }
    public void setStateTaxId(String stateTaxId){ this.stateTaxId = stateTaxId; }
}
