/*
 * Click handler for a property card's bookmark button. It holds the adapter, the property and its
 * card, and on each click passes them, with the clicked view, to the adapter's bookmark toggle.
 */
package com.dalleza.tuInmueble.adapters;

import android.view.View;

import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.views.ficha.BaseFichaView;

final class BookmarkClickListener implements View.OnClickListener {

    private final InmuebleAdapter adapter;
    private final Inmueble item;
    private final BaseFichaView view;


    private BookmarkClickListener(InmuebleAdapter adapter, Inmueble item, BaseFichaView view) {
        this.adapter = adapter;
        this.item = item;
        this.view = view;
    }

    /**
     * A new listener is built for each bind, so it always refers to the property the recycled card
     * currently shows.
     */
    public static View.OnClickListener create(InmuebleAdapter adapter, Inmueble item, BaseFichaView view) {
        return new BookmarkClickListener(adapter, item, view);
    }

    @Override
    public void onClick(View v) {
        adapter.toggleBookmark(item, view, v);
    }
}
