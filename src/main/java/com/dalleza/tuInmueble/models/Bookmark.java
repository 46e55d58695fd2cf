/*
 * Holds one item id; the no-argument constructor leaves it null.
 */
package com.dalleza.tuInmueble.models;

public class Bookmark {

    public String item_id;

    public Bookmark(){}

    public  Bookmark(String item_id){
        this.item_id=item_id;
    }
}
