/*
 * Shows a property's attributes grouped into collapsible sections. onCreateView inflates the
 * layout and caches the nine section containers. showAttributes then reads the property's
 * attribute map by section key. For each non-empty list it fills that section's CustomListValues,
 * makes the section visible and turns its title row into an expand/collapse toggle that starts
 * collapsed. showAttributes depends on rootView and the cached layouts, so it must run after
 * onCreateView.
 */
package com.dalleza.tuInmueble.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.models.Atributo;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.views.Controls.CustomListValues;

import java.util.List;
import java.util.Map;

public class AttributesFragment extends Fragment {
	//Layouts
	private LinearLayout 	
		mainLayout,
		additionalLayout, 
		comfortsLayout,
		nearbyLayout,
		commuteLayout,
		negotiationTermsLayout,
		interestLayout,
		negotiationLayout,
		nearbiesLayout;
	
	/**
	 * Set to the canonical class name in onCreateView.
	 */
	public String tag;
	/**
	 * Kept so showAttributes can look up each section's CustomListValues. It is null until
	 * onCreateView has run.
	 */
	View rootView;
	
   /**
    * Hides contenedor straight away, so every section bound here starts collapsed. Each click on
    * target flips the list's visibility and swaps target's background between the plus and minus
    * icons. Binding the same target again replaces its listener, collapses the list and resets the
    * state.
    */
   private void bindExpandToggle(View target,View contenedor){		
		contenedor.setVisibility(View.GONE);
		target.setOnClickListener(new View.OnClickListener() {
					// Each listener keeps its own state, so toggling one section never affects
					// another.
					boolean expandido = false;
					@Override
					public void onClick(View v) {						
						if( expandido){
							contenedor.setVisibility(View.GONE);
							target.setBackgroundResource(R.drawable.celda_icono_mas_right);
							expandido = false;						
						}else{
							contenedor.setVisibility(View.VISIBLE);
							target.setBackgroundResource(R.drawable.celda_icono_menos_right);
							expandido = true;
						}
					}});
    }
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){		
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.fragment_inmueble_usado_atributos, container, false); 
		tag = getClass().getCanonicalName();
		
		mainLayout 			= 	(LinearLayout)rootView.findViewById(R.id.inmueble_usado_layout_principales);
		additionalLayout    = 	(LinearLayout)rootView.findViewById(R.id.inmueble_usado_layout_adicionales);
		comfortsLayout 		= 	(LinearLayout)rootView.findViewById(R.id.inmueble_usado_layout_comodidades);
		nearbyLayout 		= 	(LinearLayout)rootView.findViewById(R.id.inmueble_usado_layout_cercania);
		nearbiesLayout		=   (LinearLayout)rootView.findViewById(R.id.inmueble_usado_layout_cercanias);	
		commuteLayout 		= 	(LinearLayout)rootView.findViewById(R.id.inmueble_usado_layout_comoyameni);
		negotiationTermsLayout = (LinearLayout)rootView.findViewById(R.id.inmueble_usado_layout_conoc_negociacion);
		interestLayout 	    = 	(LinearLayout)rootView.findViewById(R.id.inmueble_usado_layout_interes);
		negotiationLayout   = 	(LinearLayout)rootView.findViewById(R.id.inmueble_usado_layout_negociacion);
		
		return rootView;
	}

	public void showAttributes(Inmueble inmueble){
		// Each block below looks up one fixed key in this map. A key that is absent or maps to an
		// empty list leaves its section with whatever visibility the layout gives it.
		Map<String,List<Atributo>> atributos = inmueble.getAtributos();
		CustomListValues clv;

		List<Atributo> principales = atributos.get("principales");
		// The null check comes before size(), so a missing key is skipped rather than throwing.
		if(principales!=null && principales.size()>0){
			clv =  (CustomListValues) rootView.findViewById(R.id.contenedor_atributos_caracteristicas_principales);
			clv.setAtributos(principales);
			// The section becomes visible only once its list has been filled.
			mainLayout.setVisibility(View.VISIBLE);
			
			LinearLayout target = (LinearLayout) mainLayout.findViewById(R.id.inmueble_usado_layout_principales_titulo); 
			// The title row is looked up inside the section layout, while the list is looked up
			// from rootView.
			bindExpandToggle(target, clv);
		}

	 List<Atributo> caracteristicas = atributos.get("caracteristicas");
	 if(caracteristicas!=null && caracteristicas.size()>0){
		 clv =  (CustomListValues) rootView.findViewById(R.id.contenedor_atributos_caracteristicas_adicionales);
		 clv.setAtributos(caracteristicas);
		 additionalLayout.setVisibility(View.VISIBLE);
			
		 LinearLayout target = (LinearLayout) additionalLayout.findViewById(R.id.inmueble_usado_layout_adicionales_titulo); 
		 bindExpandToggle(target, clv);
	
	 }
	
	 List<Atributo> comodidades   = atributos.get("comodidades");
	 if(comodidades!=null && comodidades.size()>0){
		 clv =  (CustomListValues) rootView.findViewById(R.id.contenedor_atributos_caracteristicas_comodidades);
		 clv.setAtributos(comodidades);
		 comfortsLayout.setVisibility(View.VISIBLE);
			
		 LinearLayout target = (LinearLayout) comfortsLayout.findViewById(R.id.inmueble_usado_layout_comodidades_titulo); 
		 bindExpandToggle(target, clv);
	 }
		
	 List<Atributo> cercania  = atributos.get("cercania");
	 // The fallback applies only when "cercania" is absent. A present but empty "cercania" list is
	 // not replaced by "colorext", and the section stays as the layout defines it.
	 if(cercania==null){
		 cercania = atributos.get("colorext");
	 }
	 if(cercania!=null && cercania.size()>0){
		 clv =  (CustomListValues) rootView.findViewById(R.id.contenedor_atributos_caracteristicas_cercania);
		 clv.setAtributos(cercania);
		 nearbyLayout.setVisibility(View.VISIBLE);
			
		 LinearLayout target = (LinearLayout) nearbyLayout.findViewById(R.id.inmueble_usado_layout_cercania_titulo); 
		 bindExpandToggle(target, clv);
	 }
	 
	 List<Atributo> cercanias  = atributos.get("cercanias");
	 if(cercanias!=null && cercanias.size()>0){
		 clv =  (CustomListValues) rootView.findViewById(R.id.contenedor_atributos_caracteristicas_cercanias);
		 clv.setAtributos(cercanias);
		 nearbiesLayout.setVisibility(View.VISIBLE);
			
		 LinearLayout target = (LinearLayout) nearbiesLayout.findViewById(R.id.inmueble_usado_layout_cercanias_titulo); 
		 bindExpandToggle(target, clv);
	 }
	 
	 
	 // The key is "comoyamen", not the variable's name. An entry under "comoyameni" would not be
	 // shown.
	 List<Atributo> comoyameni  = atributos.get("comoyamen");
	 if(comoyameni!=null && comoyameni.size()>0){
		 clv =  (CustomListValues) rootView.findViewById(R.id.contenedor_atributos_caracteristicas_comoyameni);
		 clv.setAtributos(comoyameni);
		 commuteLayout.setVisibility(View.VISIBLE);
			
		 LinearLayout target = (LinearLayout) commuteLayout.findViewById(R.id.inmueble_usado_layout_comoyameni_titulo); 
		 bindExpandToggle(target, clv);
	 }
	
	 // This key contains a space and must match the map's key exactly.
	 List<Atributo> condiciones  = atributos.get("condiciones negociacion");
	 if(condiciones!=null && condiciones.size()>0){
		 clv =  (CustomListValues) rootView.findViewById(R.id.contenedor_atributos_caracteristicas_conoc_negociacion);
		 clv.setAtributos(condiciones);
		 negotiationTermsLayout.setVisibility(View.VISIBLE);
			
		 LinearLayout target = (LinearLayout) negotiationTermsLayout.findViewById(R.id.inmueble_usado_layout_conoc_negociacion_titulo); 
		 bindExpandToggle(target, clv);
	 }
	
	
	 List<Atributo> interes  = atributos.get("interes");
	 if(interes!=null && interes.size()>0){
		 clv  =  (CustomListValues) rootView.findViewById(R.id.contenedor_atributos_caracteristicas_interes);
		 clv.setAtributos(interes);
		 interestLayout.setVisibility(View.VISIBLE);
			
		 LinearLayout target = (LinearLayout) interestLayout.findViewById(R.id.inmueble_usado_layout_interes_titulo); 
		 bindExpandToggle(target, clv);
	 }
	 
	 List<Atributo> negociacion  = atributos.get("negociacion");
	 if(negociacion!=null && negociacion.size()>0){
		 clv  =  (CustomListValues) rootView.findViewById(R.id.contenedor_atributos_caracteristicas_negociacion);
		 clv.setAtributos(negociacion);
		 negotiationLayout.setVisibility(View.VISIBLE);
			
		 LinearLayout target = (LinearLayout) negotiationLayout.findViewById(R.id.inmueble_usado_layout_negociacion_titulo); 
		 bindExpandToggle(target, clv);
	 }
	
	}
	
}
