/*
 * Displays one property's location as a single pin on a Google map. onCreate reads the address,
 * type and coordinates from the host intent. onCreateView then drives setupMapView, which starts
 * the MapView, asks for the map asynchronously and wires the map-type and Street View buttons.
 * When the map arrives, a custom info window showing the address is installed, the pin is added
 * and the camera moves to it. The lifecycle overrides pass each event on to the MapView. The host
 * activity must implement BoundingBoxCallback and ActionCallback, and onAttach enforces this.
 */
package com.dalleza.tuInmueble.fragments;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.callbacks.ActionCallback;
import com.dalleza.tuInmueble.callbacks.BoundingBoxCallback;
import com.dalleza.tuInmueble.callbacks.InmuebleCallback;
import com.dalleza.tuInmueble.functions.Messages;
import com.dalleza.tuInmueble.models.MapMarker;
import com.dalleza.tuInmueble.resources.PinDrawables;
import com.dalleza.tuInmueble.views.TouchableWrapper;
import com.simpleFunctions.android.Location.GeoLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one property pin on a map. The position, address and type come from the extras of
 * getActivity().getIntent().
 */
public class MapFragment extends Fragment {
	/**
	 * Set to the canonical class name in onCreateView.
	 */
	public String tag;
	/*Google Maps*/
	public GoogleMap googleMap;		
	private MapView mapView;	
	private MarkerOptions markerOptions;
	/**
	 * Built in onCreate and onResume and cleared in onStop. onMapReady calls requestLocation on
	 * it, so it must be non-null when the map arrives.
	 */
	private GeoLocation geoLocation = null;
	private boolean initialized = true;
	/**
	 * Read from the "direccionCompleta" extra and shown as the text of every info window.
	 */
	private String address;
	private Map<Marker, MapMarker> markers;
	private ImageButton mapTypeButton,streetViewButton;
	private String propertyType = "Casa";
	private TouchableWrapper mapEnvelope; 
	private BoundingBoxCallback hostListener = null;
	private InmuebleCallback hostMapListener = null;
	private ActionCallback streetViewListener = null;
	
	/**
	 * The pin position comes from the intent's "latitude" and "longitude" extras. When flyto is
	 * true, the camera jumps there at zoom level 15. If the extras bundle is null, the resulting
	 * NullPointerException is caught by the outer handler and no pin is added.
	 */
	private void addMarker(Location loc, boolean flyto){
		   try{
			markerOptions = new MarkerOptions();
			Bundle arguments = getActivity().getIntent().getExtras();			
			LatLng latLng = new LatLng(arguments.getDouble("latitude"),arguments.getDouble("longitude"));
			markerOptions.position(latLng);
			// Example: a selected type whose toString gives " Casa " yields the key "pin_casa".
			String key = "pin_" + MainApplication.getSelectedPropertyType().toString().toLowerCase().trim();
				try{
					// If the icon can't be resolved, the NullPointerException is caught and the
					// marker keeps the default pin.
					markerOptions.icon(BitmapDescriptorFactory.fromResource(TextFunctions.getResourceId(PinDrawables.class, key)));
				}catch(NullPointerException e){
					e.printStackTrace();
				}
			// The info window is opened immediately, so the address appears without a tap.
			googleMap.addMarker(markerOptions).showInfoWindow();
			
			if(flyto){
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15));
			}
		   }catch(NullPointerException e){
			   System.out.println("My bare marker was null ");
			   if(e!=null){
				   e.printStackTrace();
			   }
		   }
	   }	

    private void setupMap(View view){	
        // The map is fetched only once, and handed over once it is ready. If it comes back null,
        // none of the adapter, marker or click listener is set, and a later call tries again.
        if(googleMap == null){
            ((MapView)view.findViewById(R.id.mapView)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
            googleMap = map;
                if(googleMap!=null){
			// The adapter is installed before addMarker, so the info window opened there already
			// uses the custom view.
			googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {				
				@Override
				public View getInfoContents(Marker marker) {
									
					// Returning null here is fine, because getInfoWindow always returns a full
					// view and that view is used instead.
					return null;
				}
				
				@Override
				//Render a custom info window
				public View getInfoWindow(Marker marker) {
					View v  = getActivity().getLayoutInflater().inflate(R.layout.infowindow_center, null);    
					TextView tv = (TextView) v.findViewById(R.id.toast_center_text);
					tv.setText(address);
					return v;
				}
			});//Set marker
			// The camera moves to the pin only on this first placement.
			addMarker(geoLocation.requestLocation(),true);
			
			googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {				
				@Override
				public boolean onMarkerClick(Marker marker) {
					marker.showInfoWindow();
					// Returning true consumes the tap, so the map's default centering is skipped
					// and only the info window is shown.
					return true;
				}
			});
		}
            }
            });
        }
    }

    private void setupButtons(){
    	
    	mapTypeButton.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				// The button then shows the image for the other type.
				if(googleMap.getMapType()==GoogleMap.MAP_TYPE_NORMAL){
					// This click relies on googleMap having been set by onMapReady.
					googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);	
					mapTypeButton.setImageResource(R.drawable.map_view_btn_normal);
				}else{
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);	
					mapTypeButton.setImageResource(R.drawable.map_view_btn_satellite);
				}						
			}
		});
    	
    	streetViewButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The host activity is set as the listener in onAttach, so a tap forwards to the
				// activity's onAction.
				if(streetViewListener!=null){
					streetViewListener.onAction();
				}
			}
		});
    	
    }
    
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		tag = getClass().getCanonicalName();
		View rootView = inflater.inflate(R.layout.fragment_mapa_barebone, container, false); 		
	    // setupMapView must run before anything touches mapView or the buttons.
	    setupMapView(rootView,savedInstanceState);
	    return rootView;
	}
	
	public void toggleMapControls(){
		// Flips the zoom controls between on and off. This needs the map to be ready, because
		// googleMap is null until onMapReady.
		boolean value = !googleMap.getUiSettings().isZoomControlsEnabled();
		googleMap.getUiSettings().setZoomControlsEnabled(value);
	}

	@Override 
	public void onAttach(Activity activity){
		super.onAttach(activity);
	    try{
	    	// Each cast fails fast. A host that lacks either interface gets a ClassCastException
	    	// with a descriptive message while attaching.
	    	hostListener = (BoundingBoxCallback) activity;
	    }catch(ClassCastException e){
	    	throw new ClassCastException(Messages.getImplementationError(activity.getClass(), BoundingBoxCallback.class));
	    }
        try{
	    	streetViewListener = (ActionCallback) activity;
	    }catch(ClassCastException e){
	    	throw new ClassCastException(Messages.getImplementationError(activity.getClass(), ActionCallback.class));
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The intent's extras seed geoLocation and fill address and propertyType for the rest of
		// the fragment.
		geoLocation = new GeoLocation(getActivity(),true);
		Bundle args = getActivity().getIntent().getExtras();
		if(args!=null){
			geoLocation.setLatitude(args.getDouble("latitude"));
			geoLocation.setLongitude(args.getDouble("longitude"));
			address = args.getString("direccionCompleta");
			propertyType = args.getString("tipoPropiedad");
		}else{
			System.out.println("DAMN GOOGLE ARGUMENTS IS NULL");
			if(getActivity().getIntent().getExtras()!=null){
				geoLocation.setLatitude(getActivity().getIntent().getExtras().getDouble("latitude"));
				geoLocation.setLongitude(getActivity().getIntent().getExtras().getDouble("longitude"));
				address = getActivity().getIntent().getExtras().getString("direccionCompleta");
			}else{
				System.out.println("OMFG I HATE BUNDLES");
			}
		}
		markers = new HashMap<Marker, MapMarker>();
	}
	
	public void setupMapView(View v,Bundle savedInstanceState){
		mapView = (MapView) v.findViewById(R.id.mapView);
		// The MapView is created and resumed right here, so on first display it gets onResume both
		// here and in the fragment's own onResume.
		mapView.onCreate(savedInstanceState);
		mapView.onResume();
		mapEnvelope = (TouchableWrapper) v.findViewById(R.id.map_envelope);

		mapTypeButton    = (ImageButton)v.findViewById(R.id.fragment_mapa_btn_maptype);
		streetViewButton = (ImageButton)v.findViewById(R.id.fragment_mapa_btn_streetview);	
		
		try{
			// Any failure during initialization is only printed, and setup continues.
			MapsInitializer.initialize(getActivity().getApplicationContext());
		}catch(Exception e){
			if(e!=null){
				e.printStackTrace();
			}
		}
		// The buttons are wired after the map request, and both rely on the views found above.
		setupMap(v);
		setupButtons();
	}
	

	@Override
	public void onStop(){
		super.onStop();
		// geoLocation is dropped here and rebuilt in onResume().
		geoLocation = null;
	}

	 @Override
	 public void onSaveInstanceState(Bundle bundle){
		 super.onSaveInstanceState(bundle);
		 // MapView needs these lifecycle calls forwarded to it to save its state and manage its
		 // resources.
		 mapView.onSaveInstanceState(bundle);
	 }
	
	 @Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	 @Override
	 public void onResume(){
		 super.onResume();
		 // Replaces the geoLocation dropped in onStop before the map resumes.
		 geoLocation = new GeoLocation(getActivity(),true);
		 mapView.onResume();
	 }
	
	 @Override
	 public void onPause(){
		 super.onPause();
		 mapView.onPause();
	 }
	
	 @Override
	 public void onDestroy(){
		 super.onDestroy();
		 mapView.onDestroy();
	 }
}
