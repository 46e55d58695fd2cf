/*
 * Caches JsonFileStore instances keyed by the type's simple name and creates each one on first
 * request, so repeated calls for a type return the same store.
 */
package com.dalleza.tuInmueble.persistence.store;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StoreRegistry {

    private Map<String, Object> stores;

    @SuppressWarnings("unchecked")
    public <T extends Serializable> JsonFileStore<T> getStore(Class<T> type){

        if (stores == null) {
            stores = new HashMap<String, Object>();
        }

        // Two classes with the same simple name receive the store created for whichever was
        // requested first.
        if(!stores.containsKey(type.getSimpleName())){
            stores.put(type.getSimpleName(), new JsonFileStore<T>(type));
        }

        return (JsonFileStore<T>) stores.get(type.getSimpleName());
    }
}
