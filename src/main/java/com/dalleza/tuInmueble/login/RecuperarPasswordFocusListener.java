/*
 * Focus listener for the email field of RecuperarPasswordFragment, despite sharing no code with
 * the other email listener; it forwards every focus change, with its view and flag unchanged, to
 * that fragment's onEmailFocusChanged.
 */
package com.dalleza.tuInmueble.login;

import android.view.View;

final class RecuperarPasswordFocusListener implements View.OnFocusChangeListener {
    //******************************************************************************************************************
    // region Constructors

    private final RecuperarPasswordFragment fragment;

    private RecuperarPasswordFocusListener(final RecuperarPasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory returning the platform interface type; with the constructor private, this is
     * the only way to create one bound to a fragment.
     */
    public static View.OnFocusChangeListener create(RecuperarPasswordFragment fragment) {
        return new RecuperarPasswordFocusListener(fragment);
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
