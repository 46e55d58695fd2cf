/*
 * Completion callback tied to one property that asks the adapter to open its detail. The adapter
 * hands it to the image pager as the page-tap handler.
 */
package com.dalleza.tuInmueble.adapters;

import com.dalleza.tuInmueble.callbacks.CompletionCallback;
import com.dalleza.tuInmueble.models.Inmueble;

final class OpenDetailListener implements CompletionCallback {

    private final InmuebleAdapter adapter;
    private final Inmueble item;


    private OpenDetailListener(InmuebleAdapter adapter, Inmueble item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static CompletionCallback create(InmuebleAdapter adapter, Inmueble item) {
        return new OpenDetailListener(adapter, item);
    }

    @Override
    public void onComplete() {
        // openDetail runs the adapter's selection callback if one is set, and otherwise launches
        // the detail screen.
        adapter.openDetail(item);
    }
}
