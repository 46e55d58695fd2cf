/*
 * Click listener for the terms link of CrearCuentaFragment that passes each click to
 * onTerminosClick, which hands the request to the host activity.
 */
package com.dalleza.tuInmueble.login;

import android.view.View;

final class TerminosClickListener implements View.OnClickListener {
    //******************************************************************************************************************
    // region Constructors

    private final CrearCuentaFragment fragment;

    private TerminosClickListener(final CrearCuentaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The only way to obtain an instance, since the constructor is private; it holds the fragment
     * for as long as the link keeps this listener.
     */
    public static View.OnClickListener create(CrearCuentaFragment fragment) {
        return new TerminosClickListener(fragment);
    }
    //endregion

    //******************************************************************************************************************
    // region Callbacks

    @Override
    public void onClick(final View view) {
        fragment.onTerminosClick(view);
    }
    //endregion

    //******************************************************************************************************************
}
