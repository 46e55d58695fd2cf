/*
 * Holds a state's id and name from JSON. It lacks ignoreUnknown, so any extra keys are handled by
 * the mapper's own setting.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class StateDto {
	@JsonProperty("id")
	private String _id;

	@JsonProperty("name")
	private String _name;

	public String getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public void setId(final String aId) {
		_id = aId;

	}

	public void setName(final String aName) {
		_name = aName;
	}
}
