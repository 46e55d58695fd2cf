package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Counts of a buyer's operations not yet rated. No field of it is read, so its keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnratedOperations {
}
