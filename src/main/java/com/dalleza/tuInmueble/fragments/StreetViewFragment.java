/*
 * Shows a Street View panorama at a property's coordinates. onCreate builds a GeoLocation and
 * overrides it from the fragment arguments. onCreateView calls initStreetView, which picks
 * coordinates, finds the StreetViewPanoramaView and requests the panorama asynchronously with this
 * fragment as the callback. onStreetViewPanoramaReady then sets the position, again preferring the
 * activity's intent extras. The lifecycle overrides forward each event to the view, which
 * StreetViewPanoramaView needs in order to work.
 */
package com.dalleza.tuInmueble.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;
import com.zalraria.functions.Conversions;
import com.dalleza.tuInmueble.R;
import com.simpleFunctions.android.Location.GeoLocation;

public class StreetViewFragment extends Fragment implements com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback {
    private GeoLocation geoLocation;
    private StreetViewPanoramaView streetViewView;

    public String tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        tag = this.getClass().getCanonicalName();
        View rootView = inflater.inflate(R.layout.fragment_mapa_streetview, container, false);

        initStreetView(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When getArguments() returns a bundle, its latitude and longitude replace the GeoLocation
        // values. A missing key reads as 0.0.
        geoLocation = new GeoLocation(getActivity(), true);

        Bundle extras = getArguments();
        if (extras != null) {
            geoLocation.setLatitude(extras.getDouble("latitude"));
            geoLocation.setLongitude(extras.getDouble("longitude"));
        }
    }

    @Override
    public void onStreetViewPanoramaReady(com.google.android.gms.maps.StreetViewPanorama streetViewPanorama) {
        // The extras of getActivity()'s intent win over the stored coordinates, but only when both
        // keys are present.
        LatLng mLatLng = new LatLng(geoLocation.getLatitude(), geoLocation.getLongitude());
        if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().containsKey("latitude") && getActivity().getIntent().getExtras().containsKey("longitude")) {
            mLatLng = new LatLng(getActivity().getIntent().getExtras().getDouble("latitude"), getActivity().getIntent().getExtras().getDouble("longitude"));
        }

        // Logs the chosen position at error level, rendered through Conversions.stringifyObject.
        Log.e("StreetView-", Conversions.stringifyObject(mLatLng));

        streetViewPanorama.setPosition(mLatLng);
    }

    public void initStreetView(View view, Bundle bundle) {
        StreetViewPanoramaOptions mSvOptions = new StreetViewPanoramaOptions();
        // The default comes from geoLocation. With no saved state, the intent extras can replace
        // it; after recreation, the saved bundle's latitude and longitude can.
        LatLng mLatLng = new LatLng(geoLocation.getLatitude(), geoLocation.getLongitude());

        if (bundle == null) {
            if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().containsKey("latitude") && getActivity().getIntent().getExtras().containsKey("longitude")) {
                mLatLng = new LatLng(getActivity().getIntent().getExtras().getDouble("latitude"), getActivity().getIntent().getExtras().getDouble("longitude"));
            }
        } else {
            if (bundle.containsKey("latitude") && bundle.containsKey("longitude")) {
                mLatLng = new LatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
            }
        }

        mSvOptions.position(mLatLng);
        streetViewView = (StreetViewPanoramaView) view.findViewById(R.id.streetView);
        // The ready callback may arrive later; the view's onCreate receives the saved bundle so
        // the view can restore its own state.
        streetViewView.getStreetViewPanoramaAsync(this);
        streetViewView.onCreate(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view writes its state into outState, which comes back as savedInstanceState and
        // reaches initStreetView on recreation.
        streetViewView.onSaveInstanceState(outState);
    }

    /**
     * onResume, onPause and onDestroy all call streetViewView before super, so initStreetView
     * must have run first, or these calls throw.
     */
    @Override
    public void onResume() {
        streetViewView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        streetViewView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        streetViewView.onDestroy();
        super.onDestroy();
    }


}
