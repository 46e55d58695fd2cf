/*
 * Forwards focus changes of the email field to ProfileEditFragment.onEmailFocusChange, which
 * checks the view id and marks the form modified on gain; create is the only way to build one.
 */
package com.dalleza.tuInmueble.profile;

import android.view.View;

final class EmailFocusListener implements View.OnFocusChangeListener {

    private final ProfileEditFragment fragment;

    private EmailFocusListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(ProfileEditFragment fragment) {
        return new EmailFocusListener(fragment);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.onEmailFocusChange(v, hasFocus);
    }
}
