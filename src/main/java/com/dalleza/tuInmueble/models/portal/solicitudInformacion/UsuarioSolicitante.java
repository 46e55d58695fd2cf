package com.dalleza.tuInmueble.models.portal.solicitudInformacion;

/**
 * Requesting user. Accessors drop the field's leading underscore, but getLast_name and
 * setLast_name keep the inner one.
 */
public class UsuarioSolicitante {
	
	public UsuarioSolicitante() {

	}
	
	/**
	 * All fields stay null until their setter is called.
	 */
	private String _email;
	private String _id;
	private String _last_name;
	private String _name;
	
	
	/**
	 * @return the _email
	 */
	public String getEmail() {
		return _email;
	}
	/**
	 * @return the _id
	 */
	public String getId() {
		return _id;
	}
	/**
	 * @return the _last_name
	 */
	public String getLast_name() {
		return _last_name;
	}
	/**
	 * @return the _name
	 */
	public String getName() {
		return _name;
	}
	/**
	 * @param _email the _email to set
	 */
	public void setEmail(String _email) {
		this._email = _email;
	}
	/**
	 * @param _id the _id to set
	 */
	public void setId(String _id) {
		this._id = _id;
	}
	/**
	 * @param _last_name the _last_name to set
	 */
	public void setLast_name(String _last_name) {
		this._last_name = _last_name;
	}
	/**
	 * @param _name the _name to set
	 */
	public void setName(String _name) {
		this._name = _name;
	}
}
