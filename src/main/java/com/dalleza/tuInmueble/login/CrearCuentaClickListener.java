/*
 * Click listener for the create-account button that passes each click to
 * CrearCuentaFragment.submit, which reads the form fields and starts registration.
 */
package com.dalleza.tuInmueble.login;

import android.view.View;

final class CrearCuentaClickListener implements View.OnClickListener {
    //******************************************************************************************************************
    // region Constructors

    private final CrearCuentaFragment fragment;

    private CrearCuentaClickListener(final CrearCuentaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The only way to build an instance, since the constructor is private; the fragment is held
     * for as long as the button keeps this listener.
     */
    public static View.OnClickListener create(CrearCuentaFragment fragment) {
        return new CrearCuentaClickListener(fragment);
    }
    //endregion

    //******************************************************************************************************************
    // region Callbacks

    @Override
    public void onClick(final View view) {
        fragment.submit(view);
    }
    //endregion

    //******************************************************************************************************************
}
