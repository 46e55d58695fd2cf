package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The user's "identification" object. No field of it is read, so its keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Identification {
}
