package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "ratings" object of a seller's transactions. No field of it is read, so its keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Ratings {
}
