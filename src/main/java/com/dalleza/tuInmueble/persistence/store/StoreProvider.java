/*
 * Static entry point that hands out one shared JsonFileStore per type from a single process-wide
 * registry.
 */
package com.dalleza.tuInmueble.persistence.store;

import java.io.Serializable;

public class StoreProvider {
    private static StoreRegistry registry = new StoreRegistry();

    public static <T extends Serializable> JsonFileStore<T> getStore(Class<T> t){
        return  registry.getStore(t);
    }
}
