/*
 * Shows the profile-editing fragment under an action bar with a white back arrow and no title.
 * onCreate starts a user fetch through MeliAuthService with no callbacks. It then attaches a
 * ProfileEditFragment under its tag, unless a restored one is already there. The back key, the
 * home arrow and the system back all end in onBackPressed, which restores the activity title
 * before the usual handling.
 */
package com.dalleza.tuInmueble.activities.Login;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.auth.MeliAuthService;
import com.dalleza.tuInmueble.profile.ProfileEditFragment;

public class PerfilActivity extends AppCompatActivity {
	protected RelativeLayout fragmentContainer;

	private LinearLayout progressLayout;
	
	private ProfileEditFragment fragment;
	
	private ActionBar actionBar;
	
	private void initialize(){
		
	}

	@Override
	public void onBackPressed(){
		// Restores the activity title before the superclass handles back.
		this.actionBar.setTitle(this.getTitle());
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.base_activity_no_drawer);
		
		GoogleAnalyticsTracker.trackScreen(8);
		
		new MeliAuthService().fetchUser(null, null, true);
		
		this.fragmentContainer = (RelativeLayout) this.findViewById(R.id.activity_fragment_container);
		this.fragmentContainer.setVisibility(View.VISIBLE);
		
		this.progressLayout = (LinearLayout) findViewById(R.id.layout_progressBar_center);
		this.progressLayout.setVisibility(View.GONE);
		
		
		this.actionBar = this.getSupportActionBar();
		
		this.actionBar.setDisplayShowHomeEnabled(true);
		this.actionBar.setDisplayHomeAsUpEnabled(true);
		this.actionBar.setDisplayShowCustomEnabled(true);		
		this.actionBar.setDisplayShowTitleEnabled(false);
    	
    	this.actionBar.setHomeAsUpIndicator(R.drawable.holo_back_white);
		
		if(this.fragment==null){
			this.fragment = new ProfileEditFragment();
		}
		
		// On a fresh start the fragment is added directly. On a restore the framework may already
		// have re-added it. If it has not, findFragmentByTag returns null, and calling getTag on
		// that null throws the NullPointerException that triggers the add below.
		if(savedInstanceState==null){
			
			this.getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment_container, this.fragment, this.fragment.tag).commit();		

			// Runs the add synchronously, so the fragment is attached before initialize runs.
			this.getSupportFragmentManager().executePendingTransactions();
		}
		else{
			try {
				this.getSupportFragmentManager().findFragmentByTag(this.fragment.tag).getTag();			
			} catch (NullPointerException e) {
				this.getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment_container, this.fragment, this.fragment.tag).commit();		
				this.getSupportFragmentManager().executePendingTransactions();
			}
		}
		
		this.initialize();
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		return true;
	}

    /**
     * The back key is handled here once; other keys go to the superclass.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	onBackPressed();
        	return true;
        }
        
		return super.onKeyDown(keyCode, event);
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		switch (id)
		{
		// The home arrow goes through the same onBackPressed as the back key.
		case android.R.id.home:
            this.onBackPressed();
			
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}


}
