/*
 * Hosts the sign-in, registration, password-recovery and terms fragments in one container laid
 * over a landing screen with a have-account link and a create-account button. Clicks from those
 * controls and requests from the fragments all go through showFragment, which swaps the fragment
 * and reveals the container. A back press steps out of the terms screen to registration, or closes
 * the container, before leaving the activity. The SocialAuth callbacks dismiss progressDialog when
 * it is showing. A completed dialog leads to an asynchronous profile request whose result reaches
 * onFacebookProfileReceived.
 */
package com.dalleza.tuInmueble.activities.Login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalraria.functions.DeviceFunctions;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.services.portal.dto.AuthFacebook;
import com.dalleza.tuInmueble.login.CrearCuentaFragment;
import com.dalleza.tuInmueble.login.IngresarFragment;
import com.dalleza.tuInmueble.login.RecuperarPasswordFragment;
import com.dalleza.tuInmueble.login.TerminosCondicionesFragment;

import org.brickred.socialauth.Profile;
import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public class LoginActivity extends ActionBarActivity 
	implements CrearCuentaFragment.TerminosListener, IngresarFragment.RecuperarPassListener, DialogListener, SocialAuthListener
{
	/**
	 * The fragment host itself. Its visibility decides whether back closes the overlay or leaves
	 * the activity.
	 */
	protected RelativeLayout container;

	protected TextView haveAccountText;
	protected Button createAccountButton;
	protected ImageView descriptionImage;
	protected TextView descriptionText;
	
	private CrearCuentaFragment registerFragment;
	private IngresarFragment loginFragment;
	private RecuperarPasswordFragment passwordRecoveryFragment;
	private TerminosCondicionesFragment termsFragment;
	
	private ActionBar actionBar;
	
	private SocialAuthAdapter socialAuthAdapter;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Package-private so that CreateAccountClickListener, in the same package, can call it.
	 */
	final void onCreateAccountClicked(final View view)
	{
		this.showFragment(this.registerFragment);
	}

	final void onHaveAccountClicked(final View view)
	{
		this.showFragment(this.loginFragment);
	}

	/**
	 * Needs both views already found, which is why onCreate calls it last.
	 */
	private void bindClickListeners()
	{
		
		this.haveAccountText.setOnClickListener(HaveAccountClickListener.create(this));
		this.createAccountButton.setOnClickListener(CreateAccountClickListener.create(this));
	}
	
	/**
	 * Hides the keyboard using the decor view's window token. Each of the three form fragments
	 * that is visible then has toggleChanged called; the terms fragment is not touched.
	 */
	private void hideKeyboardAndResetFragments()
	{
		InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
			
		//RESET LOGIN FRAGMENTS
		if (this.registerFragment.isVisible())
			this.registerFragment.toggleChanged();
		
		if (this.loginFragment.isVisible())
			this.loginFragment.toggleChanged();
		
		if (this.passwordRecoveryFragment.isVisible())
			this.passwordRecoveryFragment.toggleChanged();
	}	

	protected void showView(final View view)
	{
		view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swap_right));
		view.setVisibility(View.VISIBLE);
		view.setClickable(true);

	}

	public void setScreenTitle(final String title)
	{
		this.actionBar.setTitle(title);
	}
	
	/**
	 * Builds an AuthFacebook request whose token is the current provider's access-grant key.
	 */
	public void onFacebookProfileReceived(final String provider, final Profile profile)
	{
		AuthFacebook request = new AuthFacebook();
		request.setToken(socialAuthAdapter.getCurrentProvider().getAccessGrant().getKey().toString());
	}


	/**
	 * executePendingTransactions runs the commit at once, so isVisible checks made right after, as
	 * in onBackPressed, see the new fragment. The container is animated in only when it was GONE,
	 * so a swap while it is open does not replay the animation.
	 */
	protected void showFragment(final Fragment fragment)
	{
		this.getSupportFragmentManager().beginTransaction().replace(R.id.activity_login_container_fragments,
				fragment).commit();
		this.getSupportFragmentManager().executePendingTransactions();
		
		if (this.container.getVisibility() == View.GONE)
		{
			showView(this.container);
		}
	}
	
	protected void hideView(final View view)
	{
		view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swap_left));
		view.setVisibility(View.GONE);
		view.setClickable(false);

	}
	
	@Override
	public void onRecuperarPassRequested()
	{
		// Password recovery leaves the app: a fixed web address is opened through ACTION_VIEW.
		startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://accountrecovery.portal.example/mlv/accountrecovery/passwordRecovery/recovery?FtewBMlFBJmdjnqTCmLXYDoWaythpyvzlLZXSYZAjwddltXjWn=RECOVERY_TOKEN&execution=e1s1&siteId=MLV&redirUrl=http%3A%2F%2Fwww.portal.example&sctp=1435947662989")));
	}

	@Override
	public void onTerminosRequested()
	{
		// Clears the keyboard and any visible form changes before the terms replace the current
		// fragment. A later back press returns from terms to registration.
		hideKeyboardAndResetFragments();

		this.showFragment(this.termsFragment);
	}
	
	
	// SOCIAL AUTH LISTENER METHODS
	public Activity getActivity()
	{
		return this;
	}
	
	@Override
	public void onBack()
	{
		// The dialog is touched only while the activity is not finishing, and only once one exists.
		if (!this.getActivity().isFinishing())
        {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
        }

	}
	
	@Override
	public void onBackPressed()
	{
		// Resets any title a fragment set through setScreenTitle before deciding where back goes.
		this.actionBar.setTitle(this.getTitle());
		
		if (this.container.getVisibility() == View.VISIBLE)
        {
			// With terms open, the fragment gets handleBackPressed first; if it returns false,
			// registration is shown again and the container stays open. With another fragment
			// open, its changes are reset if it reports isChanged, and then the container is
			// hidden. With the container hidden, the normal back runs instead.
			if (this.termsFragment.isVisible())
			{
				if (!this.termsFragment.handleBackPressed())
				{
					this.showFragment(this.registerFragment);
				}
			} 
			else
			{
				if ((this.registerFragment.isVisible() && this.registerFragment.isChanged()) ||
						(this.loginFragment.isVisible() && this.loginFragment.isChanged()) ||
								(this.passwordRecoveryFragment.isVisible() && this.passwordRecoveryFragment.isChanged()))
				{
					this.hideKeyboardAndResetFragments();
				}
				
				this.hideView(this.container);
			}
		} else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onCancel()
	{
		if (!this.getActivity().isFinishing())
        {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
        } 
	}

	/**
	 * Passes this activity as the SocialAuthListener, so the profile arrives in onExecute.
	 */
	@Override
	public void onComplete(Bundle values)
	{	
		//get profile information
        socialAuthAdapter.getUserProfileAsync(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.base_activity_login_container);

		GoogleAnalyticsTracker.trackScreen(9);
		
		this.container = (RelativeLayout) this.findViewById(R.id.activity_login_container_fragments);

		this.actionBar = this.getSupportActionBar();
		
		// Shows the home icon, title and up arrow; setDisplayOptions replaces every display flag
		// set earlier.
		this.actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP 
				| ActionBar.DISPLAY_SHOW_TITLE 
				| ActionBar.DISPLAY_SHOW_HOME);
		
		if (!DeviceFunctions.isJellyBeanDevice())
    	{
    		this.actionBar.setHomeAsUpIndicator(R.drawable.holo_back_white);
    	}

		this.haveAccountText = (TextView) this.findViewById(R.id.login_container_txt_tengo_cuenta);
		this.createAccountButton = (Button) this.findViewById(R.id.login_container_btn_crear_cuenta);
		this.descriptionImage = (ImageView) this.findViewById(R.id.login_container_img_descripcion);
		this.descriptionImage.setImageResource(R.drawable.img_login_home_ingresar);
		this.descriptionText = (TextView) this.findViewById(R.id.login_container_txt_descripcion);
		
		// Callers may pass a string resource id under the Motive key and an image resource id
		// under ImageLogin. A missing ImageLogin reads as 0 from getInt and keeps the default
		// image.
		if ((this.getIntent().getExtras() != null)
				&& (getIntent().getExtras().containsKey("com.dalleza.tuInmueble.Motive")))
		{
			this.descriptionText.setText(getIntent().getExtras().getInt(
					"com.dalleza.tuInmueble.Motive"));
			
			int resId = getIntent().getExtras().getInt("com.dalleza.tuInmueble.ImageLogin");
			if (resId > 0)
			{
				this.descriptionImage.setImageResource(resId);
			}
		} 
		else
		{
			System.out.println("MOTIVE NOT FOUND");
			this.descriptionText.setText(R.string.login_text_nueva_cuenta);			
		}
		
		if (this.registerFragment == null)
		{
			this.registerFragment = new CrearCuentaFragment();
		}
		
		if (this.loginFragment == null)
		{
			this.loginFragment = new IngresarFragment();
		}
		
		if (this.passwordRecoveryFragment == null)
		{
			this.passwordRecoveryFragment = new RecuperarPasswordFragment();
		}
		
		if (this.termsFragment == null)
		{
			this.termsFragment = new TerminosCondicionesFragment();
		}
		
		
		// This activity is the adapter's DialogListener, so onComplete, onError, onCancel and
		// onBack receive its dialog results.
		socialAuthAdapter = new SocialAuthAdapter(this);
		
		this.bindClickListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		return true;
	}


	@Override
	public void onError(SocialAuthError error)
	{
		if (!this.getActivity().isFinishing())
        {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
        }

        error.printStackTrace();
	}
	
	//LOGIN
	@Override
	public void onExecute(String provider, Object result)
	{
		
		// result must be a Profile; any other object makes the cast throw ClassCastException.
		onFacebookProfileReceived(provider, (Profile)result);
		
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection

		switch (item.getItemId())
		{
			case android.R.id.home:				
				onBackPressed();				
				
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}
}
