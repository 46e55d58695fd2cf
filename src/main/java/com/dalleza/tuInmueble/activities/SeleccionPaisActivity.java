/*
 * Lets the user choose between two country sites, Colombia ("MCO") and Venezuela ("MLV"), shown as
 * rows styled like radio buttons. onCreate highlights the row matching MainApplication's current
 * country and wires each row to selectCountry with its code. selectCountry sets the service site,
 * moves the highlight to the tapped row and clears the stored search's bounding box. It then opens
 * the search screen.
 */
package com.dalleza.tuInmueble.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalraria.functions.DeviceFunctions;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.BaseActivities.BaseActionBarActivity;
import com.dalleza.tuInmueble.activities.navigation.ActivityLauncher;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.persistence.store.StoreProvider;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;

public class SeleccionPaisActivity extends BaseActionBarActivity
{
	/* Bindings */
	private LinearLayout selectedCountryLayout;
	
	/**
	 * The old row is reset before the new one is highlighted, so tapping the row already selected
	 * resets it and then re-highlights it, leaving it selected.
	 */
	private void selectCountry(LinearLayout newSelectedLayout, String country)
	{
		InmuebleService.setSite(country);
		
		selectedCountryLayout.setBackgroundResource(R.drawable.celda_icono_radio_button_right);
		newSelectedLayout.setBackgroundResource(R.drawable.celda_icono_radio_button_selected_right);
		selectedCountryLayout = newSelectedLayout;
		
		// The search is reloaded from the store rather than held in a field, so the box is cleared
		// on whatever was last saved and then saved back.
		InmuebleBusqueda busqueda = StoreProvider.getStore(InmuebleBusqueda.class).load();
		// Nothing is stored before the first search, and then there is no box to clear.
		if (busqueda != null) {
        busqueda.setBoundingBox(null);
        StoreProvider.getStore(InmuebleBusqueda.class).save(busqueda);
		}
		
		// The search screen is opened through the application context with an empty bundle, so it
		// gets no extras from this screen.
		ActivityLauncher.launch(getApplicationContext(), BusquedaActivity.class, new Bundle());
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_seleccionar_pais);
		
		/* ActionBar */
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		LinearLayout countryLayout = (LinearLayout) findViewById(R.id.layout_seleccionar_pais);
		countryLayout.setVisibility(View.VISIBLE);
		countryLayout.setBackgroundColor(getResources().getColor(R.color.layout_gray_light));
		
		TextView title = (TextView) findViewById(R.id.layout_seleccionar_pais_title);
		title.setTextColor(getResources().getColor(R.color.black));
		
		LinearLayout colombiaCountrySelector = (LinearLayout) findViewById(R.id.btn_pais_colombia);
		LinearLayout venezuelaCountrySelector = (LinearLayout) findViewById(R.id.btn_pais_venezuela);
		
		// The field stays null unless the current country matches one of the two codes in the
		// switch.
		this.selectedCountryLayout = null;
		
		// Switching on a String compares by equals, so only the exact codes "MCO" and "MLV"
		// highlight a row.
		switch(MainApplication.getCurrentCountry())
		{
			case "MCO":
				colombiaCountrySelector.setBackgroundResource(R.drawable.celda_icono_radio_button_selected_right);
				selectedCountryLayout = colombiaCountrySelector;
				break;
			case "MLV":
				venezuelaCountrySelector.setBackgroundResource(R.drawable.celda_icono_radio_button_selected_right);
				selectedCountryLayout = venezuelaCountrySelector;
				break;
			default:
				break;
		}
		
		// Each listener reads the local row variable, and passes that row along with its fixed
		// country code.
		colombiaCountrySelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectCountry(colombiaCountrySelector, "MCO");
			}
		});
		
		venezuelaCountrySelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectCountry(venezuelaCountrySelector, "MLV");
			}
		});
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		
		ActionBar actionbar = getSupportActionBar();
		
		// The white back indicator is set only when the device check reports false; returning true
		// keeps the menu shown.
		if(!DeviceFunctions.isJellyBeanDevice())
			actionbar.setHomeAsUpIndicator(R.drawable.holo_back_white);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		switch (item.getItemId()) 
		{
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				
				onBackPressed();
				
				break;
	
			default:

				break;
		}
		
		// Home triggers onBackPressed and then still falls through to the superclass handler.
		return super.onOptionsItemSelected(item);
	}
}
