/*
 * Create-account form screen: inflates its layout, looks up the logo, name, surname, email and
 * password inputs, the submit button and the terms link, and pre-fills the email with the account
 * from UserFunctions.getAccount. Each input is wired to a small forwarding listener class that
 * calls a package-private handler here, and those handlers set the shared changed flag when their
 * field gains focus. Submitting copies the four field texts into a new RegisterPresenter and calls
 * registerWithDefaults. The host activity must implement TerminosListener, which onAttach enforces
 * and the terms link calls.
 */
package com.dalleza.tuInmueble.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalraria.functions.UserFunctions;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.presenters.RegisterPresenter;

/***
 * Template que contiene el formulario de crear cuenta
 */
public class CrearCuentaFragment extends Fragment {

	public String className;
	private TerminosListener terminosListener;
	private ImageView logoImage;
	private TextView nombresInput;
	private TextView apellidosInput;
	private TextView emailInput;
	private TextView passwordInput;
	private Button crearCuentaButton;
	private TextView terminosLink;
	/**
	 * Becomes true when any of the four inputs gains focus or the form is submitted; no handler
	 * here sets it back to false, only toggleChanged can.
	 */
	private boolean changed = false;

	//******************************************************************************************************************
	// region Callbacks

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		try
		{
			// Casting at attach time fails fast, so onTerminosClick can later call the listener
			// without a check; the rethrown exception's message names the activity.
			terminosListener = (TerminosListener) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " debe implementar _terminosYCondicionesListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		className = getClass().getCanonicalName();
		View view = inflater.inflate(R.layout.fragment_login_template_crear_cuenta, container, false);

		// bindViews needs every id it looks up to exist in this layout; a missing one leaves its
		// field null and the next call on it throws NullPointerException.
		bindViews(view, savedInstanceState);

		return view;
	}
	//endregion

	//******************************************************************************************************************
	// region Getters/Setters

	public boolean isChanged() {
		return changed;
	}

	/**
	 * Flips the flag on each call, so two calls in a row restore the original value.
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

	public void bindViews(View view, Bundle savedInstanceState) {
		logoImage = (ImageView) view.findViewById(R.id.login_template_nuevo_img_mini);
		logoImage.setImageResource(R.drawable.img_login_ingresar_mini);
		logoImage.setClickable(false);

		nombresInput = (TextView) view.findViewById(R.id.login_template_nuevo_txt_nombres);
		apellidosInput = (TextView) view.findViewById(R.id.login_template_nuevo_txt_apellidos);
		emailInput = (TextView) view.findViewById(R.id.login_template_nuevo_txt_email);
		passwordInput = (TextView) view.findViewById(R.id.login_template_nuevo_txt_password);
		crearCuentaButton = (Button) view.findViewById(R.id.login_template_nuevo_btn_crear_cuenta);
		terminosLink = (TextView) view.findViewById(R.id.login_link_terminos_condiciones);

		emailInput.setText(UserFunctions.getAccount(getActivity()));

		// Must come after the lookups above, because it calls setters on each of those fields.
		bindListeners();
	}

	private void bindListeners() {
		nombresInput.setOnFocusChangeListener(NombresFocusListener.create(this));
		emailInput.setOnFocusChangeListener(EmailFocusListener.create(this));
		apellidosInput.setOnFocusChangeListener(ApellidosFocusListener.create(this));
		passwordInput.setOnFocusChangeListener(PasswordFocusListener.create(this));
		crearCuentaButton.setOnClickListener(CrearCuentaClickListener.create(this));
		terminosLink.setOnClickListener(TerminosClickListener.create(this));
	}

	/**
	 * Each focus handler compares the event view's id with its own field's id and acts only on
	 * focus gain, so losing focus leaves the flag as it was.
	 */
	final void onNombresFocusChanged(final View view, final boolean hasFocus) {
		if (view.getId() == nombresInput.getId() && hasFocus)
		{
			changed = true;
		}
	}

	final void onEmailFocusChanged(final View view, final boolean hasFocus) {
		if (view.getId() == emailInput.getId() && hasFocus)
		{
			changed = true;
		}
	}

	void onApellidosFocusChanged(final View view, final boolean hasFocus) {
		if (view.getId() == apellidosInput.getId() && hasFocus)
		{
			changed = true;
		}
	}

	void onPasswordFocusChanged(final View view, final boolean hasFocus) {
		if (view.getId() == passwordInput.getId() && hasFocus)
		{
			changed = true;
		}
	}

	/**
	 * Marks the form changed, then builds a fresh RegisterPresenter on every click and copies the
	 * current field texts into it; this method does no validation before calling
	 * registerWithDefaults.
	 */
	void submit(final View view) {
		changed = true;

		RegisterPresenter presenter = new RegisterPresenter(getActivity());
		presenter.setLastName(apellidosInput.getText().toString());
		presenter.setEmail(emailInput.getText().toString());
		presenter.setFirstName(nombresInput.getText().toString());
		presenter.setPassword(passwordInput.getText().toString());
		presenter.registerWithDefaults();
	}

	/**
	 * Delegates to the host activity stored in onAttach.
	 */
	void onTerminosClick(final View view) {
		terminosListener.onTerminosRequested();
	}
	//endregion

	//******************************************************************************************************************
	// region Interfaces

	public interface TerminosListener {
		void onTerminosRequested();
	}
	//endregion

	//******************************************************************************************************************
}
