/*
 * Base for screens whose support action bar can carry a contact button in a custom view. onCreate
 * asks for the action bar to overlay the content. onCreateOptionsMenu later inflates the menu and
 * configures the bar. Only then, and only if contactButtonEnabled is already true, is the button
 * layout installed, looked up and wired so that a click reaches the subclass's onContactClicked.
 * Subclasses therefore set contactButtonEnabled before the menu is created.
 */
package com.dalleza.tuInmueble.activities.BaseActivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zalraria.functions.DeviceFunctions;
import com.dalleza.tuInmueble.R;

public abstract class BaseContactBarActivity extends AppCompatActivity
{
	protected Menu menu;
	protected ColorDrawable backgroundDrawable = null;
	protected Button contactButton = null;
	/**
	 * Read only in onCreateOptionsMenu, so changing it afterwards has no effect until the menu is
	 * created again.
	 */
	protected boolean contactButtonEnabled = false;
	
	@Override
	protected void attachBaseContext(Context newBase) {
	    // Every context this activity uses goes through the Calligraphy wrapper, which is how that
	    // library applies its fonts to inflated views.
	    super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
	}
	
	protected abstract void onContactClicked();
	
	/**
	 * Precondition: contactButton must already be assigned. onCreateOptionsMenu calls this right
	 * after finding the button in the custom view.
	 */
	protected void setupContactButton(){
		contactButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onContactClicked();
			}
		});			
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Requested before the subclass sets its content, because window features cannot be added
        // once the content exists.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        
        // getActionBar returns the framework bar, which can be absent under an AppCompat theme;
        // the null check keeps hide from being called on nothing.
        if (getActionBar() != null)
        	getActionBar().hide();
    }

    @SuppressLint("NewApi")
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.inmueble_usado_ficha, menu);

        this.menu = menu;
        
        ActionBar bar = this.getSupportActionBar();
        
        bar.setDisplayShowHomeEnabled(true);
    	bar.setDisplayHomeAsUpEnabled(true);
    	bar.setDisplayShowCustomEnabled(true);
    	bar.setDisplayShowTitleEnabled(false);
    	
    	if (!DeviceFunctions.isJellyBeanDevice())
    	{
    		bar.setHomeAsUpIndicator(R.drawable.holo_back_white);
    	}

    	if (contactButtonEnabled)
    	{
    		bar.setCustomView(R.layout.button_contact);
    		bar.setIcon(R.drawable.icono_portal_color_actionbar);
    		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_image_inversa));
    		
    		// View.setBackground exists only from API 16, so older devices use
    		// setBackgroundDrawable; the NewApi suppression quiets lint about the newer call.
    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            	bar.getCustomView().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
    		else
    			bar.getCustomView().setBackground(getResources().getDrawable(android.R.color.transparent));
    		
    		contactButton = (Button)bar.getCustomView().findViewById(R.id.global_btb_contact);
    		this.setupContactButton();
    		
    		bar.setDisplayShowCustomEnabled(true);
    	}
 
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

            case android.R.id.home:
            	onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
    public BaseContactBarActivity getSelf()
    {
    	return this;
    }
}
