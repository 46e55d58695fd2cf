/*
 * Forwards clicks on the profile update layout to ProfileEditFragment.validateAndSave with the
 * clicked view; setFocusListeners wires it, and create is the only way to build one.
 */
package com.dalleza.tuInmueble.profile;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {
    private final ProfileEditFragment fragment;


    private UpdateClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ProfileEditFragment fragment) {

        return new UpdateClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        this.fragment.validateAndSave(v);
    }
}
