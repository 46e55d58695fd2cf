/*
 * Login form screen: inflates its layout, fills the email field with a saved address, and binds
 * anonymous listeners inline. Focus gained on the email, password or login button sets the changed
 * flag, while focus gained on the recover-password link clears it. Clicking the login button hands
 * the email and password text to a new LoginPresenter and calls loginWithDefaults; clicking the
 * recover link calls the host activity's RecuperarPassListener, which onAttach requires the
 * activity to implement.
 */
package com.dalleza.tuInmueble.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.dalleza.tuInmueble.presenters.LoginPresenter;

/***
 * Template q contiene el formulario de login/ingresar
 */
public class IngresarFragment extends Fragment {

	public String className;
	private RecuperarPassListener listener;
	private ImageView logoImage;
	private TextView recuperarLink;
	private TextView emailInput;
	private TextView passwordInput;
	private Button ingresarButton;
	private boolean changed = false;

	//******************************************************************************************************************
	// region Callbacks

	private String getSavedEmail()
	{
		// The account is fetched first so it is still returned if the preferences lookup below
		// throws.
		String email = UserFunctions.getAccount(getActivity());
		try
		{
			String prefsName = getActivity().getClass().getCanonicalName();
			SharedPreferences prefs = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			// Reads the email key from private SharedPreferences named after the activity's
			// canonical class name, falling back to the UserFunctions account when the key is
			// absent.
			email = prefs.getString("email", UserFunctions.getAccount(getActivity()));
		}
		catch (NullPointerException ex)
		{
			// A NullPointerException during the lookup is printed and swallowed, leaving the
			// account value read above as the result.
			ex.printStackTrace();
		}

		return email;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		try
		{
			// Checked cast at attach time; the recover link's click handler later calls listener
			// without any null check.
			listener = (RecuperarPassListener) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(
					activity.toString() + " debe implementar _recuperarPassListener");
		}
	}

	public boolean isChanged() {
		return changed;
	}

	/**
	 * Flips the flag on each call, so calling it twice restores the original value.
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

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		className = getClass().getCanonicalName();
		View view = inflater.inflate(R.layout.fragment_login_template_ingresar, container, false);

		logoImage = (ImageView) view.findViewById(R.id.login_template_ingresar_img_mini);
		logoImage.setImageResource(R.drawable.img_login_ingresar_mini);

		emailInput = (TextView) view.findViewById(R.id.login_template_ingresar_txt_email);
		// onCreateView runs after onAttach, so getActivity inside getSavedEmail refers to the
		// attached activity.
		emailInput.setText(getSavedEmail());

		passwordInput = (TextView) view.findViewById(R.id.login_template_ingresar_txt_password);

		recuperarLink = (TextView) view.findViewById(R.id.login_template_ingresar_link_recupera);
		ingresarButton = (Button) view.findViewById(R.id.login_template_ingresar_btn_ingresar);

		// Must follow the lookups above, since it calls setters on every view field.
		bindListeners();

		return view;
	}
	//endregion

	//******************************************************************************************************************
	// region Métodos

	public void bindListeners() {
		emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View view, final boolean hasFocus) {
				if (view.getId() == emailInput.getId() && hasFocus)
				{
					changed = true;
				}
			}
		});

		passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View view, final boolean hasFocus) {
				if (view.getId() == passwordInput.getId() && hasFocus)
				{
					changed = true;
				}
			}
		});

		// The login button counts its own focus as a change too, unlike the recover link below.
		ingresarButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View view, final boolean hasFocus) {
				if (view.getId() == ingresarButton.getId() && hasFocus)
				{
					changed = true;
				}
			}
		});

		ingresarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// A new presenter is built on each click and given the texts exactly as typed;
				// this class checks neither for emptiness.
				LoginPresenter presenter = new LoginPresenter(getActivity());
				presenter.setUsername(emailInput.getText().toString());
				presenter.setPassword(passwordInput.getText().toString());
				presenter.loginWithDefaults();
			}
		});

		recuperarLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				listener.onRecuperarPassRequested();
			}
		});

		// Focus on the recover link resets changed to false, the only place in this class besides
		// toggleChanged that clears it.
		recuperarLink.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View view, final boolean hasFocus) {
				if (view.getId() == recuperarLink.getId() && hasFocus)
				{
					changed = false;
				}
			}
		});
	}
	//endregion

	//******************************************************************************************************************
	// region Interfaces

	/**
	 * Escucha los eventos sobre el TextView de 'Recuperar contraseña'
	 */
	public interface RecuperarPassListener {
		void onRecuperarPassRequested();
	}
	//endregion

	//******************************************************************************************************************
}
