/*
 * Holds a single public email string, with no JSON or database mapping.
 */
package com.dalleza.tuInmueble.models.portal;

public class Email {

    public String email;

}
