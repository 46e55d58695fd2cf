/*
 * Serializable list of property ids already visited, with adding and lookup by id. Duplicates are
 * allowed, and lookup uses String.equals.
 */
package com.dalleza.tuInmueble.adapters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListInmueblesVisitados implements Serializable{
    private List<String> _ids;

    public ListInmueblesVisitados(){
        // On a new instance the field is always null here, so every instance starts with an empty
        // list.
        if(_ids == null)
            _ids = new ArrayList<>();
    }

    public void add(String id){
        _ids.add(id);
    }

    public boolean contains(String id){
        return _ids.contains(id);
    }

    public List<String> getIds() {
        return _ids;
    }

    /**
     * Replaces the list reference. Passing null makes later add and contains calls throw.
     */
    public void setIds(List<String> ids) {
        this._ids = ids;
    }
}
