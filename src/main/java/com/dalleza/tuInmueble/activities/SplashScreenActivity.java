/*
 * Shows a fullscreen splash screen, then runs startup work on a worker thread before opening the
 * next screen. For a logged-in user with a portal id it syncs bookmarks, then it deletes the
 * "AppDB" database and waits half a second. Its finally block starts the crash-reporting session
 * and posts navigation to the main thread. So these steps run even when an earlier step throws.
 * The next screen is the first-user guide or the search screen, as the stored configuration
 * decides.
 */
package com.dalleza.tuInmueble.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.zalraria.functions.TextFunctions;
import com.zalraria.rest.EasyRest;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.TabFirstUserGuide.FirstUserGuideActivity;
import com.dalleza.tuInmueble.activities.navigation.ActivityLauncher;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Bookmark.BookmarkServices;
import com.dalleza.tuInmueble.views.Controls.ToastHelper;
import com.splunk.mint.Mint;

public class SplashScreenActivity extends AppCompatActivity 
{
	private void initialize() 
	{
		// Being offline only shows a toast; startup continues either way.
		if(!EasyRest.checkConnectivity(this))
			ToastHelper.makeCenterToast(this, getString(R.string.mensaje_sin_internet), Toast.LENGTH_SHORT).show();
		
		// The sync, database delete and sleep run here so the main thread stays free to draw the
		// splash.
		Thread thread = new Thread()
		{
			@Override
			public void run() 
			{
				try 
				{
					// Both checks must pass: a logged-in session and a portal id that is neither
					// null nor blank.
					if(SessionManager.isLoggedIn() && !TextFunctions.isBlankOrNull(SessionManager.getProfile().getPortalId()))
					{
						BookmarkServices bookmarkServices = new BookmarkServices();
						bookmarkServices.syncBookmarks();
					}
					
					try
					{
						// Borramos la DB
						Context context = getActivity(); 
						// Context.deleteDatabase returns false when no database of that name
						// exists, so a first run goes on normally.
						context.deleteDatabase("AppDB");
					}
					catch(NullPointerException e)
					{
						
					}
					
					// The pause follows the sync, so the splash lasts the sync time plus 500 ms.
					sleep(500);
				}
				catch(InterruptedException e) 
				{
					if (e != null)
						e.printStackTrace();
				} 
				finally 
				{
					Mint.initAndStartSession(MainApplication.getInstance(), MainApplication.getSplunkKey());
					
					// The next screen is opened on the main thread: offline the launcher shows a toast,
					// which this thread, having no looper, cannot.
					runOnUiThread(new Runnable()
					{
					@Override
					public void run()
					{
					// A true user-guide flag opens the guide; otherwise the current country is
					// copied into the static field before the search screen opens.
					if(MainApplication.loadConfiguration().getShowUserGuide())
					{
						ActivityLauncher.launch(getApplicationContext(), FirstUserGuideActivity.class, new Bundle());
					}
					else
					{
						MainApplication.currentCountry = MainApplication.getCurrentCountry();
						
						ActivityLauncher.launch(getApplicationContext(), BusquedaActivity.class, new Bundle());
					}
					
					// The fade transition is set right after the launch call, on the main thread.
					overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
					}
					});
				}
			}
		};
				
		thread.start();
	}
	
	/**
	 * Returns this activity as a Context.
	 */
	public Activity getActivity()
	{
		return this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Fullscreen para que quede mas bonito
		View decorView = getWindow().getDecorView();

        // Hide the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Checks run in this order: below API 16 only navigation is hidden; API 19 and up
            // takes the immersive branch before the Jelly Bean test can match; API 16 to 18 get
            // the same flags without the immersive one.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
		
		// Fin del fullscreen
		
		setContentView(R.layout.splash_screen);
		
		// Startup work begins only after the splash layout is set, so the layout is in place while
		// the thread runs.
		initialize();
	}
}
