/*
 * Holds a seller's address read from JSON: a free-text line under "address" plus nested city and
 * state objects.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped, so extra address fields in a response do not stop it from being
 * read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressDto {
	@JsonProperty("city")
	private CityDto _city;

	@JsonProperty("state")
	private StateDto _state;

	@JsonProperty("address")
	private String _addressLine;

	public String getAddressLine() {
		return _addressLine;
	}

	public CityDto getCity() {
		return _city;
	}

	public StateDto getState() {
		return _state;
	}

	public void setAddressLine(final String addressLine) {
		_addressLine = addressLine;
	}

	public void setCity(final CityDto city) {
		_city = city;
	}

	public void setState(final StateDto state) {
		_state = state;
	}
}
