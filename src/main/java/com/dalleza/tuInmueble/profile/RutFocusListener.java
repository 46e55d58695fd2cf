/*
 * Forwards focus changes of the rut field to ProfileEditFragment.onRutFocusChange, which marks the
 * form modified when that field gains focus; create is the only way to build one.
 */
package com.dalleza.tuInmueble.profile;

import android.view.View;

final class RutFocusListener implements View.OnFocusChangeListener {

    private final ProfileEditFragment fragment;

    private RutFocusListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(ProfileEditFragment fragment) {
        return new RutFocusListener(fragment);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.onRutFocusChange(v, hasFocus);
    }
}
