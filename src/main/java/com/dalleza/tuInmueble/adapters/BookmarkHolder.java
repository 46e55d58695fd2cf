/*
 * Contract for views that show a bookmark button and can redraw their own state.
 */
package com.dalleza.tuInmueble.adapters;

import android.widget.ImageButton;

public interface BookmarkHolder {

    void refresh();

    ImageButton getBookmarkButton();
}
