/*
 * Carries one name/value attribute read from JSON, with its own nested attribute array. The name
 * and value fields also carry ORMLite column mappings.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AtributoDto {

	@JsonProperty("name")
	@DatabaseField(columnName = name)
	private String _name;

	@JsonProperty("value")
	@DatabaseField(columnName = value)
	private String _value;

	/**
	 * Recursive: each entry is another AtributoDto, so attributes can nest to any depth, and the
	 * field is null when the key is absent.
	 */
	@JsonProperty("attributes")
	private AtributoDto[] _atributos;

	/**
	 * These are compile-time constants, which lets the annotations above use them as column names
	 * even though they are declared after the fields.
	 */
	public static final String name = "name";
	public static final String value = "value";
	public static final String attributes = "attributes";

	public AtributoDto[] getAttributes() {
		return _atributos;
	}

	public String getName() {
		return _name;
	}

	public String getValue() {
		return _value;
	}

	public void setAttributes(final AtributoDto[] attributes) {
		_atributos = attributes;
	}

	public void setName(final String name) {
		_name = name;
	}

	public void setvalue(final String value) {
		_value = value;
	}

}
