/*
 * Empty class that declares no fields or methods.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items;

public class Attributes {
}
