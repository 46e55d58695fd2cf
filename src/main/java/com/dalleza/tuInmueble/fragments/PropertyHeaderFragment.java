/*
 * Builds the top part of a property detail screen: an image pager with a position counter, the
 * price, address and size facts, and a location button. onCreateView finds the views, sizes the
 * pager to half the screen height and sets a minimum height that leaves room for the activity's
 * footer. bindProperty fills everything from an Inmueble. It must come after onCreateView, and
 * before any tap on the location button, because that click reads the stored property. The
 * location button opens PropertyLocationActivity with the extras that MapFragment reads. An image
 * tap opens a zoom activity.
 */
package com.dalleza.tuInmueble.fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalraria.functions.DeviceFunctions;
import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.ImageZoomActivityV2;
import com.dalleza.tuInmueble.activities.PropertyLocationActivity;
import com.dalleza.tuInmueble.activities.navigation.ActivityLauncher;
import com.dalleza.tuInmueble.adapters.ImageUrlPagerAdapter;
import com.dalleza.tuInmueble.callbacks.CompletionCallback;
import com.dalleza.tuInmueble.functions.Numbers;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.models.Inmueble;

public class PropertyHeaderFragment extends Fragment {
	public String tag;
	/*Views*/
	private ViewPager pager;
	private TextView surfaceText,
	                 ageText,
	                 publishedDateText,
	                 codeText,
	                 primaryPriceText,
	                 secondaryPriceText,
	                 descriptionText,
	                 bathroomsText,
					 bedroomsText,
					 addressText,
					 localityText,
		             stateText,
					 imageCounter;	
	private ImageButton locationButton,
						roomsIcon,
						bathroomsIcon;
	/*Variables*/
	private int currentImage = 0,imageCount = 0,pageIndex = 0;
	/**
	 * Set by bindProperty and read when the location button is clicked.
	 */
	private Inmueble property;
	
	
	/**
	 * Puts the property's coordinates, joined address and type name into a Bundle, then launches
	 * PropertyLocationActivity with it.
	 */
	private void setupLocationButton(){
		locationButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				Bundle b = new Bundle();
				b.putDouble("latitude", property.getLatitud());
				b.putDouble("longitude", property.getLongitud());
				String fulladdress = "";
				if(!TextFunctions.isBlankOrNull(property.getDireccion()))
					fulladdress = property.getDireccion();
				// Blank parts are skipped, and ", " is added only when text already exists.
				// Example: direccion "Calle 1", a blank localidad and state "X" give "Calle 1, X".
				if(!TextFunctions.isBlankOrNull(property.getLocalidad()))
					if(!fulladdress.isEmpty())
						fulladdress += ", " +property.getLocalidad();
					else
						fulladdress = property.getLocalidad();
				if(!TextFunctions.isBlankOrNull(property.getState()))
					if(!fulladdress.isEmpty())
						fulladdress += ", " +property.getState();
					else
						fulladdress = property.getState();
				
				// These keys match the ones MapFragment.onCreate reads from its intent.
				b.putString("direccionCompleta", fulladdress);
				b.putString("tipoPropiedad", property.getTipoPropiedadString());
				System.out.println("My bundle is " + b.getDouble("latitude") + "-" + b.getDouble("longitude"));
	    		ActivityLauncher.launch(getActivity(), PropertyLocationActivity.class,b);				
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		tag = getClass().getCanonicalName();
		View rootView = inflater.inflate(R.layout.fragment_inmueble_usado_cabecera, container, false); 
		/*Init Views*/
		pager        = (ViewPager)rootView.findViewById(R.id.inmueble_usado_viewPager);
	    primaryPriceText   = (TextView) rootView.findViewById(R.id.inmueble_usado_txt_precio_primario);
	    secondaryPriceText = (TextView) rootView.findViewById(R.id.inmueble_usado_txt_precio_secundario);	
	    descriptionText = (TextView)rootView.findViewById(R.id.inmueble_usado_txt_descripcionInmueble);	
	    bedroomsText  = (TextView)rootView.findViewById(R.id.inmueble_usado_txt_cantidad_dormitorios);
	    bathroomsText  = (TextView)rootView.findViewById(R.id.inmueble_usado_txt_cantidad_banos);
	    addressText     = (TextView)rootView.findViewById(R.id.inmueble_usado_txt_direccion);
	    localityText    = (TextView)rootView.findViewById(R.id.inmueble_usado_txt_direccion_localidad);	    
	    stateText		= (TextView)rootView.findViewById(R.id.inmueble_usado_txt_direccion_state);
	    surfaceText     = (TextView)rootView.findViewById(R.id.inmueble_usado_txt_area_construccion);
	    ageText         = (TextView)rootView.findViewById(R.id.inmueble_usado_txt_anos_construccion);
	    publishedDateText = (TextView)rootView.findViewById(R.id.inmueble_usado_txt_fecha_publicacion);
	    codeText          = (TextView)rootView.findViewById(R.id.inmueble_usado_txt_codigo);
	    imageCounter = (TextView)rootView.findViewById(R.id.inmueble_usado_contador_imagenes);
	    locationButton = (ImageButton)rootView.findViewById(R.id.inmueble_usado_btb_location);
	    roomsIcon      = (ImageButton)rootView.findViewById(R.id.inmueble_usado_img_ambientes);
	    bathroomsIcon  = (ImageButton)rootView.findViewById(R.id.inmueble_usado_img_sanitarios);

	    
	    //Fitting the screen
	    LinearLayout barebone;
	    	
	    try{
	    	// Looks up the footer in the activity's layout and falls back to a second id if the
	    	// first is missing.
	    	barebone = (LinearLayout)   getActivity().findViewById(R.id.activity_cuadruple_footbar_content);
	    	if (barebone == null)
	    		barebone = (LinearLayout)   getActivity().findViewById(R.id.activity_cuadruple_footbar_lyt);
	    }catch(NullPointerException e){
	    	barebone = (LinearLayout)   getActivity().findViewById(R.id.activity_cuadruple_footbar_lyt);
	    }
	    
	    // Stays at 45 if the footer view or its layout params are null.
	    int footheight = 45;
	    try{
	    	footheight = barebone.getLayoutParams().height;
	    }catch(NullPointerException e){
	    }
	    Point resolucion =  DeviceFunctions.giveScreenResolution(getActivity());
	    // Example: on a screen 1920 pixels high with a 45-pixel footer, the pager is 960 high and
	    // the root view's minimum height is 1875.
	    pager.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, resolucion.y/2 ) );
	    rootView.setMinimumHeight(resolucion.y - footheight);
	    setupLocationButton();
	    return rootView;
	}

	public void bindProperty(final Inmueble inmueble){
		property = inmueble;
		// Example: a selected type whose toString is "Casa" gives "boton_casa_ubicacion".
		String drawableName = "boton_" + MainApplication.getSelectedPropertyType().toString().toLowerCase().trim() + "_ubicacion";
		int id = Utils.drawableId(drawableName);
		locationButton.setBackgroundResource(id);
		String[] urls = inmueble.getImagenesUrl();			
		// With no images, the pager still gets one page with a blank URL. The counter below uses
		// the property's own URL count instead.
		if(urls.length==0){
			urls = new String[1];
			urls[0] = "";				
		}			
		ImageUrlPagerAdapter imageAdapter = new ImageUrlPagerAdapter(urls, getActivity());
		pager.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();				
		// String.valueOf turns a null operation into "null". Otherwise the result reads like "Casa
		// en venta".
		String descripcion = String.format("%s en %s"  ,inmueble.getTipoPropiedadString(),String.valueOf(inmueble.getTipoOperacionString()).toLowerCase());
		descriptionText.setText(descripcion);
		
		if(inmueble.getMoneda()!=null)
			primaryPriceText.setText(inmueble.getMoneda().toString());
		if(inmueble.getDormitorios()!=null)
			bedroomsText.setText(inmueble.getDormitorios());
		if(inmueble.getBanos()!=null)
			bathroomsText.setText(inmueble.getBanos());

		codeText.setText(inmueble.getIdMeli());
		addressText.setText(inmueble.getDireccion());
		localityText.setText(inmueble.getLocalidad());
		stateText.setText(inmueble.getState());
		// new Float parses the string, so a non-numeric surface value throws
		// NumberFormatException.
		if(!TextFunctions.isBlankOrNull(inmueble.getSuperficieConstruida()))
			surfaceText.setText(Numbers.formatNumber(new Float(inmueble.getSuperficieConstruida())));
		if(!TextFunctions.isBlankOrNull(inmueble.getAnosConstruccion()))
			ageText.setText(inmueble.getAnosConstruccion());
		if(inmueble.getFechaCreacion()!=null)
			publishedDateText.setText(Utils.formatDate(inmueble.getFechaCreacion(), getActivity()));
		// Only currentImage depends on this check. imageCount, the counter text and the icon
		// switch below run for every property, so a first bind with no images shows "0/0".
		if(inmueble.getImagenesUrl().length>0)
			currentImage = 1;
			imageCount   = inmueble.getImagenesUrl().length;
			imageCounter.setText(String.format("%s/%s", currentImage,imageCount));
			
			// Only the Oficina type swaps the room and bathroom icons. All other types keep the
			// icons from the layout.
			switch(inmueble.getTipoPropiedad()){
			case Oficina:
				roomsIcon.setBackgroundResource(R.drawable.icono_privado);
				bathroomsIcon.setBackgroundResource(R.drawable.icono_bano_simple);
			break;
			default:
			break;
			}
		
		imageAdapter.setOnImageClickListener(new CompletionCallback() {
			@Override
			public void onComplete() {				
				// The zoom activity opens only when real URLs exist, so a tap on the blank
				// placeholder page does nothing.
				if(inmueble.getImagenesUrl().length > 0){
					Bundle bundle = new Bundle();
					bundle.putStringArray("url", inmueble.getImagenesUrl());
					bundle.putInt("type",1);
					ActivityLauncher.launch(getActivity(),ImageZoomActivityV2.class,bundle);
				}
			}
		});

		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
			@Override
			public void onPageSelected(int index){
				super.onPageSelected(index);
				// ViewPager indexes are zero-based and the counter is one-based. Example: index 2
				// of 5 images shows "3/5".
				currentImage = index+1;
				pageIndex = index;
				imageCounter.setText(String.format("%s/%s", currentImage,imageCount));					
			}
		});
		
	}
	
	 
}
