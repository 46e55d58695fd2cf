/*
 * Holds a seller's contact data from JSON, with each field also mapped to an ORMLite column named
 * by a constant.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SellerContactDto {
	/**
	 * The JSON key is "distribution", but the value is stored in the column named "contact" and
	 * exposed as getContact.
	 */
	@JsonProperty("distribution")
	@DatabaseField(columnName = CONTACT)
	private String _contact;

	@JsonProperty("email")
	@DatabaseField(columnName = EMAIL)
	private String _email;

	@JsonProperty("phone")
	@DatabaseField(columnName = PHONE)
	private String _phone;

	@JsonProperty("phone2")
	@DatabaseField(columnName = PHONE2)
	private String _phone2;

	/**
	 * These are compile-time constants so that the annotations above can use them. Renaming a
	 * value changes the column it maps to.
	 */
	public static final String CONTACT = "contact";
	public static final String PHONE = "phone";
	public static final String EMAIL = "email";
	public static final String PHONE2 = "phone2";

	public String getContact() {
		return _contact;
	}

	public String getEmail() {
		return _email;
	}

	public String getPhone() {
		return _phone;
	}

	public String getPhone2() {
		return _phone2;
	}

	public void setContact(final String contact) {
		_contact = contact;
	}

	public void setEmail(final String email) {
		_email = email;
	}

	public void setPhone(final String phone) {
		_phone = phone;
	}

	public void setPhone2(final String phone2) {
		_phone2 = phone2;
	}

}
