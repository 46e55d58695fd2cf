/*
 * Recover-password screen: inflates its layout, sets the host LoginActivity's title, gives the
 * email field focus, and validates the address when the button is clicked. The click passes only
 * with connectivity, a mail-shaped address and non-blank text; then a progress dialog is shown and
 * an Email model is filled with the address. Otherwise exactly one message dialog appears, chosen
 * in the order blank, invalid format, no connection. Focus on the email field, routed through
 * RecuperarPasswordFocusListener, sets the changed flag.
 */
package com.dalleza.tuInmueble.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalraria.functions.TextFunctions;
import com.zalraria.rest.EasyRest;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;
import com.dalleza.tuInmueble.models.portal.Email;
import com.dalleza.tuInmueble.views.Controls.DialogHelper;

/***
 * Template q contiene el formulario de recuperar password
 */
public class RecuperarPasswordFragment extends Fragment {

	public String className;
	private TextView emailInput;
	private Button recuperarButton;
	/**
	 * Set to true when the email field gains focus; only toggleChanged sets it back to false.
	 */
	private boolean changed = false;

	//******************************************************************************************************************
	// region Callbacks

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		className = getClass().getCanonicalName();
		View view = inflater
				.inflate(R.layout.fragment_login_template_recuperar_password, container, false);

		emailInput = (TextView) view.findViewById(R.id.login_recuperar_password_txt_email);
		recuperarButton = (Button) view.findViewById(R.id.login_recuperar_password_btn_recuperar);

		bindListeners();

		((LoginActivity) getActivity()).setScreenTitle(
				getString(R.string.title_recuperar_contrasena));

		return view;
	}
	//endregion

	//******************************************************************************************************************
	// region Getters/Setters

	public boolean isChanged() {
		return changed;
	}

	/**
	 * Flips the flag on each call, so two calls restore the original value.
	 */
	public void toggleChanged() {
		if (changed)
		{
			changed = false;
		}
		else
		{
			changed = true;
		}
	}
	//endregion

	//******************************************************************************************************************
	// region Métodos

	public void bindListeners() {
		emailInput.setOnFocusChangeListener(RecuperarPasswordFocusListener.create(this));

		emailInput.requestFocus();

		recuperarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {

				// All three tests must pass. For example, empty text with a connection fails the
				// blank test, so the else branch shows the empty-email message and never reaches
				// the format or connectivity messages.
				if (EasyRest.checkConnectivity(getActivity()) && TextFunctions
						.isMail(emailInput.getText().toString()) && !TextFunctions
						.isBlankOrNull(emailInput.getText().toString()))
				{
					ProgressDialog progressDialog = DialogHelper.createProgressDialog(getActivity(),
							getActivity().getString(R.string.recuperando_contrasena),
							getActivity().getString(R.string.waiting_message)
					);
					progressDialog.show();

					Email mail = new Email();
					mail.email = emailInput.getText().toString();
				}
				else
				{
					if (TextFunctions.isBlankOrNull(emailInput.getText().toString()))
					{
						String message = getString(R.string.recuperar_contrasena_mensaje_email_vacio);
						DialogHelper.createMessageDialog(getActivity(), message).show();
					}
					else
					{
						if (!TextFunctions.isMail(emailInput.getText().toString()))
						{
							String message = getString(R.string.recuperar_contrasena_mensaje_email_invalido);
							DialogHelper.createMessageDialog(getActivity(), message).show();
						}
						else if (!EasyRest.checkConnectivity(getActivity()))
						{
							String message = getString(R.string.mensaje_sin_internet);
							DialogHelper.createMessageDialog(getActivity(), message).show();
						}
					}
				}
			}
		});
	}

	/**
	 * Reached through RecuperarPasswordFocusListener; only focus gain on this email field sets the
	 * flag, and losing focus leaves it unchanged.
	 */
	void onEmailFocusChanged(final View view, final boolean hasFocus) {
		if (view.getId() == emailInput.getId() && hasFocus)
		{
			changed = true;
		}
	}
	//endregion

	//******************************************************************************************************************
}
