/*
 * Wraps one data object, or an ArrayList of them, for a map and compares markers by that data.
 * Every method except the constructor, getData and setData dereferences _data, so it must be set
 * first.
 */
package com.dalleza.tuInmueble.models;

import java.util.ArrayList;

public class MapMarker<T> {

    protected T _data;

    public MapMarker() {}

    public T getData() {
        return _data;
    }

    public Class getMarkerClass(){
        return _data.getClass();
    }

    public String getTipoMapMarker() {
        return _data.getClass().getCanonicalName();
    }

    /**
     * Class names are compared case-insensitively. The list branch needs the class to be exactly
     * ArrayList, and an empty list throws IndexOutOfBoundsException.
     */
    public boolean containsSame(Class compare){
        boolean result;
        if(compare.getCanonicalName().equalsIgnoreCase(_data.getClass().getCanonicalName())){
            result = true;
        }else{
            // a list of markers matches when its first element is of the compared class
            result = (_data.getClass().getCanonicalName().equalsIgnoreCase(ArrayList.class.getCanonicalName())
                      && compare.getCanonicalName().equalsIgnoreCase(((ArrayList) _data).get(0).getClass().getCanonicalName()));
        }

        return result;
    }

    /**
     * Equal when both data objects are equal and share a canonical class name. hashCode uses only
     * _data, which stays consistent because equal markers have equal data.
     */
    @Override public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof MapMarker)) return false;

        MapMarker<?> mapMarker = (MapMarker<?>) o;

        if(!_data.equals(mapMarker._data)) return false;

        if(!_data.getClass().getCanonicalName().equalsIgnoreCase(mapMarker.getData().getClass().getCanonicalName())) return false;

        return true;
    }

    @Override public int hashCode() {
        return _data.hashCode();
    }

    public void setData(T data) {
        _data = data;
    }
}
