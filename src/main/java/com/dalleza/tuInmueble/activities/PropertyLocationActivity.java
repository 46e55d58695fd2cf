/*
 * Shows a property's location on a map in a screen of its own, and offers an action that opens
 * Street View at the same point. onCreate loads the stored search, or makes a fresh one. It builds
 * the map fragment from the launching intent's extras and adds it, or keeps the one restored into
 * the container. accept writes a bounding box into the in-memory search. onOptionsItemSelected
 * routes menu items to back navigation, the map's controls or onAction. onAction reads latitude
 * and longitude from the same extras the map was given.
 */
package com.dalleza.tuInmueble.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.callbacks.ActionCallback;
import com.dalleza.tuInmueble.callbacks.BoundingBoxCallback;
import com.dalleza.tuInmueble.fragments.MapFragment;
import com.dalleza.tuInmueble.fragments.StreetViewFragment;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.models.BoundingBox;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.models.common.moneda.DivisaManager;
import com.dalleza.tuInmueble.persistence.store.StoreProvider;

public class PropertyLocationActivity extends AppCompatActivity implements BoundingBoxCallback, ActionCallback
{
	/* bindings */
	private LinearLayout progressLayout;
	private DrawerLayout drawerLayout;
	private ScrollView leftDrawer;
	
	/* Variables miembro */
	private Inmueble inmueble = null;
	
	/**
	 * Search loaded from the store in onCreate, or a new one when nothing is stored; accept
	 * replaces its bounding box in memory.
	 */
	private InmuebleBusqueda busqueda;
	
	private boolean pending = false;
	
	private RelativeLayout mapContainer = null;
	private MapFragment mapFragment = null;
	private StreetViewFragment streetViewFragment = null;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity);
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (ScrollView) findViewById(R.id.left_drawer);
		
		progressLayout = (LinearLayout) findViewById(R.id.layout_progressBar_center);
		progressLayout.setVisibility(View.GONE);
		
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		
		if (getActionBar() != null) 
		{
			getActionBar().hide();
		}
		
		String title = "<font color='#FFFFFF'>"+getString(R.string.ubicacion_en_el_mapa)+"</font>";
		getSupportActionBar().setTitle(Html.fromHtml(title));
		
		Drawable backArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
		backArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(backArrow);
		
		/* store */
		busqueda = StoreProvider.getStore(InmuebleBusqueda.class).load();

		// With nothing stored the currency manager is left as it is; otherwise it is switched to
		// the stored operation's currency type.
		if(busqueda == null)
			busqueda = new InmuebleBusqueda();
		else
		{
			DivisaManager.getInstance().setDivisaActual(busqueda.getOperacion().TipoDivisa);
		}
				
		if(mapFragment == null)
		{
			mapFragment = new MapFragment();
			// The map receives the intent extras unchanged, so it sees the same latitude and
			// longitude keys that onAction reads.
			mapFragment.setArguments(getIntent().getExtras());
		}
				
		// First creation only: the add is executed at once so the fragment is attached before
		// onCreate returns, and the screen is tracked once, not again on each recreation.
		if(savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
			.add(R.id.activity_fragment_container, mapFragment, mapFragment.tag)
			.commit();
			
			getSupportFragmentManager().executePendingTransactions();
			
			GoogleAnalyticsTracker.trackScreen(4);
		}
		else
		{
			try
			{
				// Same restore rule as the detail screen: the field takes the map restored into its
				// container (its tag field is set only once its view exists), and a
				// NullPointerException on lookup re-adds the map.
				getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container).getTag();
				mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
			}
			catch(NullPointerException e)
			{
				// The lookup threw, so the fragment built above is added in its place and the
				// field keeps pointing at it.
				getSupportFragmentManager().beginTransaction()
				.add(R.id.activity_fragment_container, mapFragment, mapFragment.tag)
				.commit();
				
				getSupportFragmentManager().executePendingTransactions();
			}
		}
		
		mapContainer = (RelativeLayout) findViewById(R.id.activity_fragment_container);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
	public void accept(BoundingBox box) {
		// Only the in-memory search changes here; the stored copy is not rewritten by this method.
		busqueda.setBoundingBox(box);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				
				onBackPressed();
				
				break;
				
			case R.id.action_zoom_controls:
				
				// Relies on mapFragment being set, which every path through onCreate does.
				mapFragment.toggleMapControls();
				
				break;
					
			case R.id.action_settings:
				System.out.println("SETTINGS");
				break;
				
			case R.id.action_switch:
				
				onAction();
				
				break;
				
			default:

				break;
		}
			
		// Every case, home included, still reaches the superclass, and its result is what the menu
		// receives.
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void onRestart() 
	{
		super.onRestart();
	}
	
	
	@Override
	protected void onStart() 
	{
		super.onStart();
	}
	
	@Override
	public void onStop() 
	{
		super.onStop();
		
		// The map fragment's onStop is called directly, after the activity's own.
		mapFragment.onStop();
	}
	
	@Override
	public void onAction() 
	{
		Bundle extras = getIntent().getExtras();
		
		// Bundle.getDouble yields 0.0 for an absent key; with latitude 4.6 and longitude -74.08
		// the URI is "google.streetview:cbll=4.6,-74.08".
		Uri gmmIntentUri = Uri.parse("google.streetview:cbll=" + extras.getDouble("latitude") + "," + extras.getDouble("longitude"));
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
		// Pinned to the Google Maps package; without it nothing opens.
		mapIntent.setPackage("com.google.android.apps.maps");

		// When no activity can take the intent, the exception goes to Utils.ignoreException, so
		// the tap does nothing and the screen stays open.
		try {
			startActivity(mapIntent);
		} catch (ActivityNotFoundException e) {
			Utils.ignoreException(e);
		}
	}
}
