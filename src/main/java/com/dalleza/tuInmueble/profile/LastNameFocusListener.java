package com.dalleza.tuInmueble.profile;

import android.view.View;

/**
 * Responde a los cambios de foco de los text views last name del perfil de usuario
 * Este listener cede el control del foco al {@link ProfileEditFragment}
 */

final class LastNameFocusListener implements View.OnFocusChangeListener {


   private  final ProfileEditFragment fragment;

    /**
     * Private constructor; instances come only from create, which receives the owning fragment.
     */
    private LastNameFocusListener(ProfileEditFragment profileEditFragment) {
        this.fragment = profileEditFragment;
    }

    public static View.OnFocusChangeListener create(ProfileEditFragment fragment) {
        return new LastNameFocusListener(fragment);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only delegates. The fragment checks the view id and whether focus was gained.
        fragment.onLastNameFocusChange(v, hasFocus);
    }
}
