/*
 * Plain public-field holder pairing an item id, a requesting user and a message.
 */
package com.dalleza.tuInmueble.models.portal.solicitudInformacion;

public class SolicitudInformacion {

	public String item_id;
	public UsuarioSolicitante user;
	public String message;
}
