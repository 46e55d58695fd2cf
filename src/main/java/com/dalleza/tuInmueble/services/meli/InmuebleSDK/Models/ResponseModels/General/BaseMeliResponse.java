/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.General;

public abstract class BaseMeliResponse {
}
