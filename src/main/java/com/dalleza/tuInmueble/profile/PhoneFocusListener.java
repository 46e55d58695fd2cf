/*
 * Forwards focus changes of the phone field to ProfileEditFragment.onPhoneFocusChange, which marks
 * the form modified when that field gains focus; create is the only way to build one.
 */
package com.dalleza.tuInmueble.profile;

import android.view.View;

final class PhoneFocusListener implements View.OnFocusChangeListener {

    private final ProfileEditFragment fragment;

    private PhoneFocusListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(ProfileEditFragment fragment) {
        return new PhoneFocusListener(fragment);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.fragment.onPhoneFocusChange(v, hasFocus);
    }
}
