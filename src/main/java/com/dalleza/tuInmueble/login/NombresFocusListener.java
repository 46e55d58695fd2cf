/*
 * Focus listener for the first-name field of CrearCuentaFragment that forwards every focus change,
 * with its view and flag unchanged, to the fragment's onNombresFocusChanged, where the id and
 * focus check happens.
 */
package com.dalleza.tuInmueble.login;

import android.view.View;

final class NombresFocusListener implements View.OnFocusChangeListener {
    //******************************************************************************************************************
    // region Constructors

    private final CrearCuentaFragment fragment;

    private NombresFocusListener(final CrearCuentaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory returning the platform interface type; the private constructor makes this the
     * only way to bind a listener to a fragment.
     */
    public static View.OnFocusChangeListener create(CrearCuentaFragment fragment) {
        return new NombresFocusListener(fragment);
    }
    //endregion

    //******************************************************************************************************************
    // region Callbacks

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        fragment.onNombresFocusChanged(view, hasFocus);
    }
    //endregion

    //******************************************************************************************************************
}
