package com.dalleza.tuInmueble.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;

/***
 * Template q contiene el formulario de terminos&condiciones
 */
public class TerminosCondicionesFragment extends Fragment {

	public String className;
	public WebView webView;

	//******************************************************************************************************************
	// region Callbacks

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		className = getClass().getCanonicalName();
		View view = inflater
				.inflate(R.layout.fragment_login_terminos_condiciones, container, false);

		// The host must be LoginActivity, because the title is set on it below.
		webView = (WebView) view.findViewById(R.id.login_webView_terminos_condiciones);
		// The address comes from a string resource.
		webView.loadUrl(getString(R.string.url_terminos_y_condiciones));
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());

		((LoginActivity) getActivity()).setScreenTitle(
				getString(R.string.title_terminos_condiciones));

		return view;
	}
	//endregion

	//******************************************************************************************************************
	// region Métodos

	/**
	 * Maneja el evento de boton back
	 *
	 * @return boolean devuelve true si se movio en el history del web view, false en caso
	 * contrario
	 */
	public boolean handleBackPressed() {
		// True only when there was history to go back to; when this returns false, the host should
		// handle back itself.
		boolean didMove = webView.canGoBack();

		if (webView.canGoBack())
		{
			webView.goBack();
		}

		return didMove;
	}
	//endregion

	//******************************************************************************************************************
}
