/*
 * Holds one category's id and name as read from the JSON "id" and "name" keys; it is the element
 * type of CategoriasDto's array.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoriaDto {

	@JsonProperty("id")
	private String _idCategory;

	@JsonProperty("name")
	private String _name;

	public String getIdCategory() {
		return _idCategory;
	}

	public String getName() {
		return _name;
	}

	public void setIdCategory(final String idCategory) {
	}

	public void setName(final String name) {
		_name = name;
	}
}
