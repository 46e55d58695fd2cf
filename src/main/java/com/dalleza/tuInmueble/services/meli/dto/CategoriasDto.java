/*
 * Wraps the "children_categories" array from a category response into CategoriaDto entries,
 * ignoring every other key.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoriasDto {
	/**
	 * The field is public, so callers may bypass the accessors. It stays null when the key is
	 * missing.
	 */
	@JsonProperty("children_categories")
	public CategoriaDto[] _categorias;

	public CategoriaDto[] getCategorias() {
		return _categorias;
	}

	public void setCategorias(final CategoriaDto[] categorias) {
		_categorias = categorias;
	}
}
