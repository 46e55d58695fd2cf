/*
 * Holds seller data from JSON: type, logo, name and a nested AddressDto. Each field is also
 * annotated for ORMLite with a column named by one of the constants below.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SellerDto {

	@JsonProperty("type")
	@DatabaseField(columnName = TYPE)
	private String _type;

	/**
	 * This field holds a whole AddressDto object, not a scalar, and is read from the JSON key
	 * "address".
	 */
	@JsonProperty("address")
	@DatabaseField(columnName = ADDRESS)
	private AddressDto _address;

	@JsonProperty("logo")
	@DatabaseField(columnName = LOGO)
	private String _logo;

	@JsonProperty("name")
	@DatabaseField(columnName = NAME)
	private String _name;

	/**
	 * The annotations read these constants as column names, so their values fix the column each
	 * field maps to.
	 */
	public static final String TYPE = "type";
	public static final String ADDRESS = "address";
	public static final String LOGO = "logo";
	public static final String NAME = "name";

	public AddressDto getAddress() {
		return _address;
	}

	public String getLogo() {
		return _logo;
	}

	public String getName() {
		return _name;
	}

	public String gettype() {
		return _type;
	}

	public void setAddress(final AddressDto address) {
		_address = address;
	}

	public void setLogo(final String logo) {
		_logo = logo;
	}

	public void setName(final String name) {
		_name = name;
	}

	public void setType(final String type) {
		_type = type;
	}

}
