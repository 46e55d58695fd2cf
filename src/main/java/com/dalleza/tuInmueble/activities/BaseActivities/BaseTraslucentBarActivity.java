/*
 * Base for screens whose support action bar sits over the content with a dark background, either
 * opaque or fully transparent depending on DeviceFunctions.isJellyBeanDevice(). The bar is hidden
 * in onCreate and set up again in onCreateOptionsMenu. There the background is chosen once and
 * kept in backgroundDrawable, so a subclass that assigns that field first keeps its own drawable.
 */
package com.dalleza.tuInmueble.activities.BaseActivities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.zalraria.functions.DeviceFunctions;
import com.dalleza.tuInmueble.R;

public abstract class BaseTraslucentBarActivity extends ActionBarActivity {

	protected ColorDrawable backgroundDrawable = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The overlay feature is requested only when isJellyBeanDevice() is false, and the request
        // must come before the subclass calls setContentView.
        if( !DeviceFunctions.isJellyBeanDevice()){
        	
        	getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        	
        }
        
        this.getSupportActionBar().hide();
    }

    @SuppressLint("NewApi")
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.inmueble_holo, menu);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar bar = this.getSupportActionBar();
        bar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO
                | ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_CUSTOM);
        
        // Both branches use RGB 21,21,21 and differ only in alpha: 255 gives a solid bar and 0 a
        // fully see-through one.
        if (backgroundDrawable == null){
	        if( DeviceFunctions.isJellyBeanDevice()){
	        	backgroundDrawable = new ColorDrawable(Color.argb(255, 21, 21, 21));
	        }
	        else{
	        	backgroundDrawable = new ColorDrawable(Color.argb(0, 21, 21, 21));
	        }
        }
        
        bar.setBackgroundDrawable(backgroundDrawable);
        bar.setDisplayShowCustomEnabled(true);
 
        return true;
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch(id)
        {
            case R.id.action_settings:
                return true;

            // Back navigation from the home arrow; returning true keeps the superclass from
            // handling the same item.
            case android.R.id.home:
            	onBackPressed();
            	return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
