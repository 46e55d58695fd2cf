/*
 * Focus listener for the email field of CrearCuentaFragment that forwards every focus change, with
 * its view and flag unchanged, to the fragment's onEmailFocusChanged, where the id and focus check
 * happens.
 */
package com.dalleza.tuInmueble.login;

import android.view.View;

final class EmailFocusListener implements View.OnFocusChangeListener {
    //******************************************************************************************************************
    // region Constructors

    private final CrearCuentaFragment fragment;

    private EmailFocusListener(final CrearCuentaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory returning the platform interface type; with the constructor private, this is
     * the only way to create the listener bound to a fragment.
     */
    public static View.OnFocusChangeListener create(CrearCuentaFragment fragment) {
        return new EmailFocusListener(fragment);
    }
    //endregion

    //******************************************************************************************************************
    // region Callbacks

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        fragment.onEmailFocusChanged(view, hasFocus);
    }
    //endregion

    //******************************************************************************************************************
}
