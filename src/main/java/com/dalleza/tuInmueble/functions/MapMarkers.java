/*
 * Places property pins on a Google map and picks a drawable for each pin by property type, group
 * size and visited state. Properties whose coordinates truncate to the same three decimals share
 * one pin. addMarkers is the entry point: it clears the map and the caller's marker-to-data map,
 * increments the shared refresh counter, then builds markers either directly or in an AsyncTask.
 * The async path prepares MarkerOptions off the main thread and adds them in onPostExecute only if
 * no later refresh has started. Both paths cache icon resource ids per icon name in one static
 * concurrent map.
 */
package com.dalleza.tuInmueble.functions;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.PinResources;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.adapters.ListInmueblesVisitados;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.models.InmuebleMapMarker;
import com.dalleza.tuInmueble.models.MapMarker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapMarkers {
    /**
     * Cache from icon name to drawable resource id, filled lazily by setMarkerIcon; it is written
     * from the AsyncTask background thread as well as from the caller's thread.
     */
    private static Map<String, Integer> markerIconIds = new ConcurrentHashMap<>();

    /**
     * Counts the refreshes; a background run whose refresh is no longer the last adds no pins.
     */
    private static int refreshes;

    public static void putIconId(String iconName, int iconId){
        markerIconIds.put(iconName, iconId);
    }

    public static boolean hasIconId(String iconName){
        return markerIconIds.containsKey(iconName);
    }

    /**
     * Returns 0 for a name never cached; the containsKey check also keeps the unboxing of a
     * missing entry from throwing.
     */
    public static int getIconId(String iconName){
        if (markerIconIds.containsKey(iconName)){
            return markerIconIds.get(iconName);
        }
        return 0;
    }

    /**
     * Sets the marker drawable. When the property's type string equals the selected type's enum
     * name, the icon name is "pin_" plus the selected type's toString, lowercased and trimmed,
     * then "_grupo" for more than one property, then "_visited". For example, toString Casa with
     * two visited properties gives pin_casa_grupo_visited. Any other type falls back to
     * pin_casa_grupo or pin_casa, with no visited variant.
     */
    private static void setMarkerIcon(MarkerOptions markerOptions,
                               Inmueble inmueble,
                               boolean markerVisited,
                               List<Inmueble> markerData){
        if (MainApplication.getSelectedPropertyType().name().equals(inmueble.getTipoPropiedadString())) {
            String selectedPropertyType = MainApplication.getSelectedPropertyType().toString().toLowerCase().trim();
            String iconName = "pin_" + selectedPropertyType;
            if (markerData.size() > 1) {
                iconName += "_grupo";//pin_ <tipoPropiedad> _grupo
            }
            if (markerVisited) {
                iconName += "_visited";//pin_ <tipoPropiedad> _visited
            }

            try {
                // Resolves the id only on the first use of a name; later markers read it from the
                // cache.
                if (!MapMarkers.hasIconId(iconName)) {
                    MapMarkers.putIconId(iconName, TextFunctions.getResourceId(PinResources.PinDrawables.class, iconName));
                }
                markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(getIconId(iconName)));
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        } else if (markerData.size() > 1) {
            markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pin_casa_grupo));
        } else {
            markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pin_casa));
        }
    }

    /**
     * Builds and adds markers on the calling thread; addMarkers uses this path when memory is low.
     * Each marker's InmuebleMapMarker data is the list of properties that share the head
     * property's truncated coordinates.
     */
    private static void addMarkersSync(List<Inmueble> items,
                                       ListInmueblesVisitados visitados,
                                       GoogleMap map,
                                       Map<com.google.android.gms.maps.model.Marker, MapMarker> markers) {
        // Ids of properties already folded into an earlier group, so a property shown in an
        // earlier group does not start its own marker.
        List<String> addedMarkers = new ArrayList<>();
        Projection vr = map.getProjection();
        for (Inmueble inmueble : items) {
            if (inmueble.getUbicacion() != null && !addedMarkers.contains(inmueble.getIdMeli())) {
                // The bounds test uses the property's own latitude and longitude, while the marker
                // position below comes from its ubicacion.
                if (vr.getVisibleRegion().latLngBounds.contains(new LatLng(inmueble.getLatitud(), inmueble.getLongitud()))) {
                    List<Inmueble> markerData = new ArrayList<>();
                    markerData.add(inmueble);
                    //..tratar de agrupar los inmuebles que tengan una ubicacion igual
                    double inmuebleLat = Double.valueOf(new BigDecimal(inmueble.getLatitud()).setScale(3, BigDecimal.ROUND_DOWN).toString());
                    // Truncates toward zero to three decimals through BigDecimal. For example,
                    // -33.45678 and -33.45612 both become -33.456 and land in one group, while
                    // -33.4569 and -33.4571 do not.
                    double inmuebleLng = Double.valueOf(new BigDecimal(inmueble.getLongitud()).setScale(3, BigDecimal.ROUND_DOWN).toString());
                    for (Inmueble inmuebleIterator : items) {
                        // Scans every other item in the whole list, so grouping costs quadratic
                        // time and can pull in items that lie outside the visible bounds.
                        if (inmueble.getId() != inmuebleIterator.getId()) {
                            double itLat = Double.valueOf(new BigDecimal(inmuebleIterator.getLatitud()).setScale(3, BigDecimal.ROUND_DOWN).toString());
                            double itLng = Double.valueOf(new BigDecimal(inmuebleIterator.getLongitud()).setScale(3, BigDecimal.ROUND_DOWN).toString());
                            if (inmuebleLat == itLat && inmuebleLng == itLng) {
                                markerData.add(inmuebleIterator);
                                addedMarkers.add(inmuebleIterator.getIdMeli());
                            }
                        }
                    }
                    LatLng latLng = new LatLng(inmueble.getUbicacion().getLatitud(), inmueble.getUbicacion().getLongitud());
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    boolean markerVisited = false;
                    // The visited state comes from the group's head property only.
                    if (visitados.contains(inmueble.getIdMeli())) {
                        markerVisited = true;
                    }
                    setMarkerIcon(markerOptions, inmueble, markerVisited, markerData);
                    MapMarker pm = new InmuebleMapMarker();
                    pm.setData(markerData);
                    // The Marker returned by addMarker becomes the key, so the grouped data can be
                    // looked up from a marker on the map.
                    markers.put(map.addMarker(markerOptions), pm);
                }
            }
        }
    }

    /**
     * Returns without touching the map when the application or the map is missing, or the
     * fragment or its host fails the liveness checks. An empty list only clears the map.
     */
    public static <T extends Fragment> void addMarkers(final List<Inmueble> items,
                                                       final ListInmueblesVisitados visitados,
                                                       final GoogleMap map,
                                                       final Map<com.google.android.gms.maps.model.Marker, MapMarker> markers,
                                                       final T fragment) {

        if (MainApplication.getInstance() == null || map == null) {
            return;
        }
        if (!Utils.isActivityAlive(fragment.getActivity()) || !Utils.isFragmentReady(fragment)){
            return;
        }
        map.clear();
        markers.clear();
        // Incremented even when no markers follow, so any pending async run sees a stale refresh
        // and drops its results.
        refreshes++;

        if (items == null || items.size() <= 0){
            return;
        }
        // Low memory takes the synchronous path on the calling thread; otherwise markers are
        // prepared on the AsyncTask thread pool.
        if (MainApplication.isLowMemory()){
            addMarkersSync(items, visitados, map, markers);
        } else {
            addMarkersAsync(items, visitados, map, markers);
        }
    }

    /**
     * Uses the same selection and grouping as addMarkersSync, but across threads: doInBackground
     * fills markOpts, and onPostExecute, on the main thread, adds them to the map.
     */
    private static void addMarkersAsync(final List<Inmueble> items,
                                        final ListInmueblesVisitados visitados,
                                        final GoogleMap map,
                                        final Map<com.google.android.gms.maps.model.Marker, MapMarker> markers) {
        if (items == null || items.size() == 0) {
            return;
        }
        final List<String> addedMarkers = new ArrayList<>();
        // The projection is read here on the calling thread and reused by the background loop.
        final Projection vr = map.getProjection();
        // Snapshot of the refresh counter, compared in onPostExecute. Example: a run starts at
        // refresh 4, a new addMarkers call makes it 5, so this run adds nothing.
        final int refresh = refreshes;

        class MarkersTask extends AsyncTask<Void, Void, Boolean> {

            /**
             * Pending marker options with their data, written in the background and read only in
             * onPostExecute.
             */
            Map<MarkerOptions, MapMarker> markOpts = new HashMap<>();


            @Override
            protected Boolean doInBackground(Void... params) {
                for (Inmueble inmueble : items) {
                    if (inmueble.getUbicacion() != null && !addedMarkers.contains(inmueble.getIdMeli())) {
                        if (vr.getVisibleRegion().latLngBounds.contains(new LatLng(inmueble.getLatitud(), inmueble.getLongitud()))) {
                            List<Inmueble> markerData = new ArrayList<>();
                            markerData.add(inmueble);
                            //..tratar de agrupar los inmuebles que tengan una ubicacion igual
                            double inmuebleLat = Double.valueOf(new BigDecimal(inmueble.getLatitud()).setScale(3, BigDecimal.ROUND_DOWN).toString());
                            double inmuebleLng = Double.valueOf(new BigDecimal(inmueble.getLongitud()).setScale(3, BigDecimal.ROUND_DOWN).toString());
                            for (Inmueble inmuebleIterator : items) {
                                if (inmueble.getId() != inmuebleIterator.getId()) {
                                    double itLat = Double.valueOf(new BigDecimal(inmuebleIterator.getLatitud()).setScale(3, BigDecimal.ROUND_DOWN).toString());
                                    double itLng = Double.valueOf(new BigDecimal(inmuebleIterator.getLongitud()).setScale(3, BigDecimal.ROUND_DOWN).toString());
                                    if (inmuebleLat == itLat && inmuebleLng == itLng) {
                                        markerData.add(inmuebleIterator);
                                        addedMarkers.add(inmuebleIterator.getIdMeli());
                                    }
                                }
                            }
                            LatLng latLng = new LatLng(inmueble.getUbicacion().getLatitud(), inmueble.getUbicacion().getLongitud());
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(latLng);
                            boolean markerVisited = false;
                            if (visitados.contains(inmueble.getIdMeli())) {
                                markerVisited = true;
                            }
                            setMarkerIcon(markerOptions, inmueble, markerVisited, markerData);
                            MapMarker pm = new InmuebleMapMarker();
                            pm.setData(markerData);
                            markOpts.put(markerOptions, pm);
                        }
                    }
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // A newer refresh owns the map, so this run's options are dropped.
                if (refresh != refreshes) {
                    return;
                }
                // Clears the shared marker map first, so it holds only this run's markers.
                markers.clear();
                for (MarkerOptions options : markOpts.keySet()) {
                    markers.put(map.addMarker(options), markOpts.get(options));
                }
            }
        }
        // THREAD_POOL_EXECUTOR lets runs overlap instead of queuing; the refresh check lets only
        // the run matching the latest refresh publish.
        new MarkersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
