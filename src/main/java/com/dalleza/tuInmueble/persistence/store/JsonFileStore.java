/*
 * Keeps one value per type as a JSON file in the app's internal files directory, named after the
 * type's simple name, and uses Jackson to read and write it. load returns null when the file is
 * missing or cannot be read, save overwrites the file, and delete removes it.
 */
package com.dalleza.tuInmueble.persistence.store;

import android.content.Context;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalleza.tuInmueble.MainApplication;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class JsonFileStore<T extends Serializable> {

    /**
     * Resolved when the store is constructed, so the application instance must already exist or
     * getFilesDir fails.
     */
    private Context context = MainApplication.getInstance();
    private String filesDir = context.getFilesDir().getAbsolutePath();
    private Class<T> type;
	private T cachedValue;

    public JsonFileStore(Class<T> t) {
        type = t;
    }

    @SuppressWarnings("unchecked")
    public T load() {
        T object = null;

        ObjectMapper mapper = new ObjectMapper();

        // Parse and I/O failures are printed and swallowed, leaving object null. Callers therefore
        // get the same result as for a missing file.
        try {
            // For a type named Perfil the path is the files directory plus "/Perfil". Classes that
            // share a simple name share one file.
            File file = new File(filesDir + File.separator + type.getSimpleName());
			if(file.exists()){
            	object = mapper.readValue(file, type);
			}

        } catch (JsonGenerationException e) {
            if (e != null)
                e.printStackTrace();
        } catch (JsonMappingException e) {
            if (e != null)
                e.printStackTrace();
        } catch (IOException e) {
            if (e != null)
                e.printStackTrace();
        } catch (NullPointerException e) {
            if (e != null)
                e.printStackTrace();
        }

        return object;
    }

    public void save(T value) {
		cachedValue = value;
        ObjectMapper mapper = new ObjectMapper();

        try {

			// The name comes from the value's runtime class, so it matches the file load reads
			// only when that class is exactly T. A null value throws NullPointerException here,
			// and that exception is not caught.
			File file = new File(filesDir + File.separator + cachedValue.getClass().getSimpleName());
			if(!file.exists()){
				file.createNewFile();
			}
            mapper.writeValue(file, cachedValue);

		} catch (IOException e) {
			e.printStackTrace();
		}

    }

    public void delete() {
        try {
            File file=new File(filesDir + File.separator + type
                    .getSimpleName());
            // Returns false without error when no file exists.
            file.delete();

        } catch (NullPointerException e) {
            if (e != null)
                e.printStackTrace();
        }
    }
}
