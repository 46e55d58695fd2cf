/*
 * Collects a user's account status: one Billing block, three BillingConfiguration blocks for buy,
 * list and sell, and a set of flags and text codes. Nothing here derives values. Callers read each
 * part by key and get null for a missing block and false for a missing flag.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Status {

    @JsonProperty("billing")
    private Billing billing;
    /**
     * buy, list and sell share BillingConfiguration, so each carries its own allow flag, codes and
     * immediate-payment detail, while billing has only allow and codes.
     */
    @JsonProperty("buy")
    private BillingConfiguration buy;
    @JsonProperty("confirmed_email")
    private boolean confirmedEmail;
    /**
     * A plain boolean from the immediate_payment key, kept separate from the inmediate_payment
     * object nested inside each BillingConfiguration.
     */
    @JsonProperty("immediate_payment")
    private boolean inmediatePayment;
    @JsonProperty("list")
    private BillingConfiguration list;
    /**
     * This key, the account type and required_action are kept as raw strings with no parsing or
     * checking against known values.
     */
    @JsonProperty("mercadoenvios")
    private String mercadoEnvios;
    @JsonProperty("mercadopago_account_type")
    private String mercadoPagoAccountType;
    @JsonProperty("mercadopago_tc_accepted")
    private boolean mercadoPagoTcAccepted;
    @JsonProperty("required_action")
    private String requiredAction;
    @JsonProperty("sell")
    private BillingConfiguration sell;
    @JsonProperty("site_status")
    private String siteStatus;
    @JsonProperty("user_type")
    private String userType;

    public Billing getBilling() { return billing; }
    public BillingConfiguration getBuy() { return  buy; }
    public BillingConfiguration getList() { return list; }
    public String getMercadoEnvios() { return mercadoEnvios; }
    public String getMercadoPagoAccountType() { return mercadoPagoAccountType;  }
    public String getRequiredAction() { return requiredAction; }
    public BillingConfiguration getSell() { return sell; }
    public String getSiteStatus() { return siteStatus; }
    public String getUserType() { return  userType; }
    public boolean isConfirmedEmail(){ return confirmedEmail; }
    public boolean isInmediatePayment(){ return inmediatePayment; }
    public boolean isMercadoPagoTcAccepted(){ return mercadoPagoTcAccepted; }

    public void setBilling(Billing billing){ this.billing = billing; }
    public void setBuy(BillingConfiguration buy){ this.buy = buy; }
    public void setConfirmedEmail( boolean confirmedEmail){ this.confirmedEmail = confirmedEmail; }
    public void setInmediatePayment(boolean inmediatePayment){ this.inmediatePayment = inmediatePayment; }
    public void setList(BillingConfiguration list){ this.list = list; }
    public void setMercadoEnvios(String mercadoEnvios){ this.mercadoEnvios = mercadoEnvios; }
    public void setMercadoPagoAccountType(String mercadoPagoAccountType){ this.mercadoPagoAccountType = mercadoPagoAccountType; }
    public void setMercadoPagoTcAccepted(boolean mercadoPagoTcAccepted){ this.mercadoPagoTcAccepted = mercadoPagoTcAccepted; }
    public void setRequiredAction(String requiredAction){ this.requiredAction = requiredAction; }
    public void setSell(BillingConfiguration sell){ this.sell = sell; }
    public void setSiteStatus(String site){ siteStatus = site; }
    public void setUserType(String type){ userType = type; }
}
