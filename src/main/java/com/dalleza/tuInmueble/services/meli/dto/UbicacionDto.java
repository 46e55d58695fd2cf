/*
 * Jackson maps the address, city, state and coordinate keys onto fields with Spanish names, so the
 * city key lands in _localidad. The nested city and state objects become CityDto and StateDto.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Listing location. Coordinates are kept as the text received, so callers parse them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UbicacionDto {

	@JsonProperty("address")
	private String _direccion;

	@JsonProperty("city")
	private CityDto _localidad;

	@JsonProperty("state")
	private StateDto _state;

	/**
	 * A String, so an absent key gives null rather than 0.
	 */
	@JsonProperty("latitude")
	private String _latitud;

	@JsonProperty("longitude")
	private String _longitud;

	public String getDireccion() {
		return _direccion;
	}

	public CityDto getLocalidad() {
		return _localidad;
	}

	public StateDto getState() {
		return _state;
	}

	public String getLatitud() {
		return _latitud;
	}

	public String getLongitud() {
		return _longitud;
	}
}
