/*
 * Reads only the "url" key of a JSON object; Jackson skips any other keys.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UrlDto {

	@JsonProperty("url")
	private String _url;

	public String getUrl() {
		return _url;
	}
}
