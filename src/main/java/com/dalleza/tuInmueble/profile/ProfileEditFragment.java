/*
 * Shows the session user's profile and validates edits before building an update request.
 * initViews fills the fields, falling back to the device line number for the phone. It then
 * disables them, hides the update button and wires the focus and click listeners, so every view
 * must exist before setFocusListeners runs. Each focus listener calls the matching
 * on...FocusChange method, which marks the form modified when its field gains focus, and the
 * update click calls validateAndSave.
 */
package com.dalleza.tuInmueble.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalraria.functions.TextFunctions;
import com.zalraria.rest.EasyRest;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.services.portal.dto.UserEdit;
import com.dalleza.tuInmueble.views.Controls.DialogHelper;

public class ProfileEditFragment extends Fragment {

    /**
     * Set when a wired field gains focus or a save is attempted; this class never resets it.
     */
    private boolean modified = false;
    public String tag = this.getClass().getCanonicalName();
    private TextView nameText;
    private TextView lastNameText;
    private TextView emailText;
    private TextView phoneText;
    private TextView rutText;
    private ImageView profileImage;
    private FrameLayout updateLayout;
    private TextView messageLabel;

    private void setFocusListeners() {
        nameText.setOnFocusChangeListener(NameFocusListener.create(this));
        lastNameText.setOnFocusChangeListener(LastNameFocusListener.create(this));
        emailText.setOnFocusChangeListener(EmailFocusListener.create(this));
        rutText.setOnFocusChangeListener(RutFocusListener.create(this));
        phoneText.setOnFocusChangeListener(PhoneFocusListener.create(this));
        updateLayout.setOnClickListener(UpdateClickListener.create(this));
    }


    /**
     * Collects every failing check as a newline-prefixed message, so all problems show in one
     * dialog. With no errors, it shows a progress dialog and fills a UserEdit from the fields.
     */
    final void validateAndSave(View view) {
        modified = true;

        String errors = "";

        if (!EasyRest.checkConnectivity(getActivity())) {
            errors += "\n" + getString(R.string.mensaje_sin_internet);
        }
        if (TextFunctions.isBlankOrNull(this.nameText.getText().toString())) {
            errors += "\n" + getString(R.string.nombre_error_message);
        }
        if (TextFunctions.isBlankOrNull(this.lastNameText.getText().toString())) {
            errors += "\n" + getString(R.string.apellido_error_message);
        }
        if (!TextFunctions.isMail(this.emailText.getText().toString())) {
            if (TextFunctions.isBlankOrNull(this.emailText.getText().toString())) {
                errors += "\n" + getString(R.string.email_vacio_error);
            } else {
                errors += "\n" + getString(R.string.email_perfil_error);
            }
        }
        // Phone is optional, but a non-blank value must be exactly 11 characters, start with 56
        // and be all digits. Example: 56912345678 passes, 5691234567x fails the digit loop, and
        // 12345678901 gets the Chile prefix error.
        if (!TextFunctions.isBlankOrNull(this.phoneText.getText().toString())) {
            String fono = this.phoneText.getText().toString();
            if (fono.length() < 11 || fono.length() > 11) {
                errors += "\n" + getString(R.string.telefono_invalido);

            } else if (fono.startsWith("56")) {
                // Adds at most one message, breaking on the first non-digit.
                for (int i = 0; i < fono.length(); i++) {
                    if (!Character.isDigit(fono.charAt(i))) {
                        errors += "\n" + getString(R.string.telefono_invalido);
                        break;
                    }
                }
            } else {
                errors += "\n" + getString(R.string.crear_cuenta_fono_chile_error);
            }
        }

        if (!TextFunctions.isBlankOrNull(errors)) {
            // Drops only the first message's leading newline, because the dialog text adds its own
            // newline after the heading.
            if (errors.startsWith("\n")) {
                errors = errors.substring(1, errors.length());
            }
            DialogHelper.createMessageDialog(this.getActivity(), getString(R.string.cuenta_edicion_error_message) + "\n" + errors).show();

        } else {
            // Non-cancelable and indeterminate, so back presses do not dismiss it and it shows no
            // progress value.
            ProgressDialog pd = DialogHelper.createProgressDialog(getActivity(), getString(R.string.loading_data), getString(R.string.waiting_message));
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();

            UserEdit usr = new UserEdit();
            usr.setName(this.nameText.getText().toString());
            usr.setLastName(this.lastNameText.getText().toString());
            usr.setEmail(this.emailText.getText().toString());
            usr.setMobilePhone(this.phoneText.getText().toString());
            // Rut comes from the session's national id, not from the rut field, and is set only
            // when non-blank.
            if (!TextFunctions.isBlankOrNull(SessionManager.getUser().getNationalId())) {
                usr.setRut(SessionManager.getUser().getNationalId());
            }
        }
    }


    /**
     * Acts only when the view is the phone field and focus is gained; losing focus changes
     * nothing.
     */
    final void onPhoneFocusChange(View v, boolean hasFocus) {
        if (v.getId() == this.phoneText.getId()) {
            if (hasFocus) {
                this.modified = true;
            }
        }
    }

    final void onRutFocusChange(View v, boolean hasFocus) {
        if (v.getId() == this.rutText.getId()) {
            if (hasFocus) {
                this.modified = true;
            }
        }
    }

    /**
     * Same rule as the phone handler, for the email field.
     */
    final void onEmailFocusChange(View v, boolean hasFocus) {
        if (v.getId() == this.emailText.getId()) {
            if (hasFocus) {
                this.modified = true;
            }
        }
    }

    final void onLastNameFocusChange(View v, boolean hasFocus) {
        if (v.getId() == this.lastNameText.getId()) {
            if (hasFocus) {
                this.modified = true;
            }
        }
    }

    final void onNameFocusChange(View v, boolean hasFocus) {
        if (v.getId() == this.nameText.getId()) {
            if (hasFocus) {
                this.modified = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recomputed here with the same value as the field initializer.
        this.tag = this.getClass().getCanonicalName();

        View rootView = inflater.inflate(R.layout.fragment_perfil, container, false);
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Order matters: every view is looked up before setFocusListeners, which dereferences all of
     * them.
     */
    public void initViews(View rootView, Bundle savedInstanceState){
        this.profileImage = (ImageView)rootView.findViewById(R.id.perfil_img_mini);
        this.profileImage.setClickable(false);
        this.emailText = (TextView)rootView.findViewById(R.id.perfil_txt_email);
        this.emailText.setText(SessionManager.getUser().getEmail());
        this.rutText = (TextView)rootView.findViewById(R.id.perfil_txt_rut);
        this.rutText.setClickable(false);
        this.phoneText = (TextView)rootView.findViewById(R.id.perfil_txt_telefono);
        if (TextFunctions.isBlankOrNull(SessionManager.getUser().getPhoneNumber())){
            TelephonyManager tMgr =(TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            final String userPhoneNumber = tMgr.getLine1Number();
            if (userPhoneNumber !=null) {
                this.phoneText.setText(tMgr.getLine1Number());
            }
        } else {
            this.phoneText.setText(SessionManager.getUser().getPhoneNumber());
        }
        this.nameText = (TextView)rootView.findViewById(R.id.perfil_txt_nombre);
        this.lastNameText = (TextView)rootView.findViewById(R.id.perfil_txt_apellido);

        // A NullPointerException here is printed and stops the remaining name assignment, but the
        // rest of initViews still runs.
        try {
            this.nameText.setText(TextFunctions.setAsName(SessionManager.getUser().getName()));

            this.lastNameText.setText(TextFunctions.setAsName(SessionManager.getUser().getLastName()));
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        this.updateLayout = (FrameLayout)rootView.findViewById(R.id.perfil_lyt_update);
        this.messageLabel = (TextView)rootView.findViewById(R.id.perfil_lbl_mensaje);

        // The form starts read-only: the update button is hidden and name, last name, email and
        // phone are disabled, while rut is only made non-clickable.
        this.updateLayout.setVisibility(View.GONE);
        this.nameText.setEnabled(false);
        this.lastNameText.setEnabled(false);
        this.emailText.setEnabled(false);
        this.phoneText.setEnabled(false);


        this.setFocusListeners();
    }

}
