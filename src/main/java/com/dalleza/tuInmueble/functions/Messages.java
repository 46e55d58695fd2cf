/*
 * Builds error text of the form "pkg.Service must implement pkg.Contract" from two classes'
 * canonical names; implementationError only delegates to getImplementationError.
 */
package com.dalleza.tuInmueble.functions;

public class Messages {

    public static String getImplementationError(Class serviceClass, Class interfaceContract){
        return serviceClass.getCanonicalName() + " must implement " + interfaceContract.getCanonicalName();
    }

    public static String implementationError(Class serviceClass, Class interfaceContract){
        return getImplementationError(serviceClass, interfaceContract);
    }

}
