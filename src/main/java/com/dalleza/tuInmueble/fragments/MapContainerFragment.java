/*
 * Shows property search results as pins on a map inside a Fragment, reports the visible map area
 * to the host activity so it can search, and shows a bottom card for the tapped pin. onAttach
 * casts the host activity to the five callback interfaces, onCreateView binds the views and asks
 * the MapView for its map, and onMapReady sets up location, padding and camera before initialize()
 * attaches the map and button listeners. Each camera change either searches at once or, in
 * low-memory mode, goes through scheduleRefresh, which defers the search using the shared fields
 * delayMillis, loadIncrement and skipNextMove. The host sends results back through showInmuebles,
 * which adds pins and updates the paginator. A pin tap picks the property, records it as visited,
 * swaps the pin icon and opens or refills the card.
 */
package com.dalleza.tuInmueble.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.zalraria.apf.Exceptions.GrizzlyModelException;
import com.zalraria.functions.DeviceFunctions;
import com.zalraria.functions.TextFunctions;
import com.zalraria.rest.EasyRest;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.InmuebleUsadoFichaActivity;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;
import com.dalleza.tuInmueble.activities.navigation.ActivityLauncher;
import com.dalleza.tuInmueble.adapters.ImageUrlPagerAdapter;
import com.dalleza.tuInmueble.adapters.InmuebleAdapter;
import com.dalleza.tuInmueble.adapters.ListInmueblesVisitados;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.persistence.store.StoreProvider;
import com.dalleza.tuInmueble.callbacks.ActionCallback;
import com.dalleza.tuInmueble.callbacks.BoundingBoxCallback;
import com.dalleza.tuInmueble.callbacks.CompletionCallback;
import com.dalleza.tuInmueble.callbacks.InmuebleCallback;
import com.dalleza.tuInmueble.callbacks.ListInmueblesVisitadosCallback;
import com.dalleza.tuInmueble.callbacks.PaginacionCallback;
import com.dalleza.tuInmueble.functions.MapMarkers;
import com.dalleza.tuInmueble.functions.Messages;
import com.dalleza.tuInmueble.functions.Numbers;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.models.Bookmark;
import com.dalleza.tuInmueble.models.BoundingBox;
import com.dalleza.tuInmueble.models.CoordenadaGeografica;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.models.MapMarker;
import com.dalleza.tuInmueble.models.Paginacion;
import com.dalleza.tuInmueble.models.VenueData;
import com.dalleza.tuInmueble.models.portal.UserFavorites;
import com.dalleza.tuInmueble.PinResources;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Bookmark.BookmarkServices;
import com.dalleza.tuInmueble.services.meli.categorias.CategoriasDispatcher;
import com.dalleza.tuInmueble.views.Controls.ToastHelper;
import com.dalleza.tuInmueble.views.TouchableWrapper;
import com.simpleFunctions.android.Location.GeoLocation;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapContainerFragment extends Fragment implements OnMapReadyCallback, CompletionCallback {
    public String className;
    /**
     * Created again on every scheduleDelayedRefresh call and used only to post refreshOnResume; a
     * Handler made this way posts to the looper of the thread that created it.
     */
    private Handler handler;
    /**
     * Milliseconds before the deferred search in low-memory mode. Zero means no deferred search is
     * pending; scheduleRefresh and restoreCamera add loadIncrement to it, and requestSearch sets
     * it back to 0. A delay already posted keeps the value it had when it was posted.
     */
    private long delayMillis = 0l;
    /**
     * Starts true. moveCamera sets it to false; the next low-memory scheduleRefresh then only sets
     * it back to true without scheduling anything, and refreshOnResume searches only while it is
     * true.
     */
    private boolean skipNextMove = true;
    /**
     * Set in onAttach to 6 in low-memory mode and 2 otherwise, and added to delayMillis in
     * milliseconds.
     */
    private int loadIncrement = 0;
    /**
     * Map coordinates collected while the touch wrapper reports a finger down. Each drag event
     * while touching adds one point and draws a new polyline through the whole path so far, and a
     * drag event while not touching empties it.
     */
    private List<LatLng> drawnPath = new ArrayList<>();

    // GoogleMap to display properties
    public GoogleMap map;
    /**
     * Links each pin on the map to the data behind it. It is created in onCreate and passed to
     * MapMarkers.addMarkers, and onMarkerClick and resetMarkerIcon read it to find the properties
     * behind a tapped pin.
     */
    private Map<Marker, MapMarker> markers;
    /**
     * The user's location pin. moveToLocation removes the old one before adding a new one, so this
     * code keeps at most one of these pins on the map.
     */
    private Marker currentLocationMarker = null;
    private MarkerOptions locationMarkerOptions;

    // Data for display
    private BoundingBox boundingBox;
    /**
     * Computed lazily through getCenter, which runs updateBoundingBox the first time it is read.
     */
    private CoordenadaGeografica center;
    /**
     * The page info from the last showInmuebles call. The next and previous buttons shift its
     * offset and hand the same object back to the host.
     */
    private Paginacion paginacion;
    /**
     * Ids (getIdMeli) of properties whose pin was tapped. It comes from the constructor or,
     * failing that, from the store in onAttach, is passed to MapMarkers.addMarkers, and is saved
     * through visitedStore after each new id.
     */
    private ListInmueblesVisitados visitedList;

    // Callbacks
    private BoundingBoxCallback searchListener = null;
    /**
     * The five callbacks below are set only in onAttach, by casting the host activity.
     */
    private ActionCallback mapPresenter = null;
    private InmuebleCallback inmuebleSelectionListener = null;
    private ListInmueblesVisitadosCallback visitedStore = null;
    private PaginacionCallback paginationListener = null;

    // Location services
    private GeoLocation geoLocation = null;

    // Selection logic
    private Marker selectedMarker;
    /**
     * The first property behind the last tapped pin. The card, the bookmark button, updateImages
     * and onComplete all read it, so none of them work before a pin has been tapped.
     */
    private Inmueble selectedInmueble;
    /**
     * Holds the results of the last showInmuebles call. inmuebleList below is the separate list
     * handed to the list adapter in bindViews.
     */
    private List<Inmueble> inmuebles;
    private List<Inmueble> inmuebleList;

    // Views
    private MapView mapView;
    /**
     * Wraps the map view. onCameraChange skips searching and the drag listener draws only while
     * isTouching is true.
     */
    private TouchableWrapper touchWrapper;
    private ImageButton currentLocationButton;
    private ImageButton nextButton;
    private ImageButton backButton;
    private TextView paginationText;
    private LinearLayout paginatorContainer;
    private FrameLayout listButton;

    /**
     * Bottom card shown by showMicroFicha. Inside it, fichaImageLayout shows a single property and
     * fichaListLayout a group of properties, and onMarkerClick makes exactly one of the two
     * visible.
     */
    private RelativeLayout microFichaLayout;
    /**
     * Top message panel. Map taps and camera changes hide it while mensajeShowing is true.
     */
    private RelativeLayout mensajeLayout;
    private RelativeLayout fichaImageLayout;

    private RelativeLayout fichaListLayout;

    private ViewPager fichaViewPager;
    private ImageUrlPagerAdapter fichaImageAdapter;

    private ListView fichaList;
    private InmuebleAdapter listAdapter;

    /**
     * True while the bottom card is open. Only toggleFicha flips it, through toggleFichaState.
     */
    private boolean fichaVisible = false;
    private boolean mensajeShowing = false;

    /**
     * Created in onCreate only when a session exists at that moment, and otherwise left null.
     */
    private Map<Object, UserFavorites> userFavorites = null;

    public MapContainerFragment() {
    }

    /**
     * Android re-creates fragments through the no-arg constructor, so these two fields are not set
     * after such a re-creation; onAttach then reads the visited list back from its store.
     */
    public MapContainerFragment(BoundingBox box, ListInmueblesVisitados visitados) {
        boundingBox = box;
        visitedList = visitados;
    }

    /**
     * Needs map to be set, so it runs only through initialize, which onMapReady calls.
     */
    private void setupMapListeners() {
        // Selection and interaction listeners
        map.setOnCameraChangeListener(this::onCameraChange);
        map.setOnMarkerClickListener(this::onMarkerClick);
        map.setOnMyLocationChangeListener(MapContainerFragment::onLocationUpdate);
        map.setOnMapClickListener(this::onMapClick);
    }

    /**
     * Fills the single-property part of the card and does nothing when the group list is showing.
     * The bookmark flag is first set from FavoritesManager, but refreshBookmarkState then
     * overwrites it from the local favourites table, so the table decides the icon.
     */
    private void showFicha() {
        Mint.leaveBreadcrumb("Item ID :" +selectedInmueble.getId());

        if (fichaImageLayout.getVisibility() == View.VISIBLE) {
            try {
                // Clears the old pages before a new adapter is set; a NullPointerException here is
                // only logged.
                fichaViewPager.removeAllViews();
            } catch (NullPointerException e) {
                System.out.println("ViewPager was empty");
            }

            setupFichaPager();

            TextView price = (TextView) fichaImageLayout.findViewById(R.id.viewpager_ficha_txt_precio_primario);
            TextView descripcionTextView = (TextView) fichaImageLayout
                    .findViewById(R.id.viewpager_ficha_txt_descripcion);
            TextView direccionTextView = (TextView) fichaImageLayout.findViewById(R.id.viewpager_ficha_txt_direccion);
            ImageButton favorito = (ImageButton) fichaImageLayout.findViewById(R.id.viewpager_ficha_btn_favorito);
            TextView superficie = (TextView) fichaImageLayout
                    .findViewById(R.id.viewpager_ficha_txt_superficie_construida);

            LinearLayout superficieLayout = (LinearLayout) fichaImageLayout
                    .findViewById(R.id.viewpager_ficha_content_superficie_construida);
            // A non-blank area must parse as a float, because Float.parseFloat throws
            // NumberFormatException otherwise and nothing here catches it. For example "85.5" is
            // formatted by Numbers.formatNumber, while a blank value hides the whole row.
            if (!TextFunctions.isBlankOrNull(selectedInmueble.getSuperficieConstruida())) {
                superficieLayout.setVisibility(View.VISIBLE);
                float superficieConstruida = Float.parseFloat(selectedInmueble.getSuperficieConstruida());
                superficie.setText(Numbers.formatNumber(superficieConstruida));
            } else {
                superficieLayout.setVisibility(View.GONE);
            }

            // For property type "Casa" and operation "Venta" this gives "Casa en venta", and the
            // plural form below gives "Casas en venta". String.valueOf turns a null operation into
            // "null" before it is lowercased.
            String fichaInmuebleTitle = String.format("%s en %s", selectedInmueble.getTipoPropiedadString(), String.valueOf
                            (selectedInmueble.getTipoOperacionString()).toLowerCase()
            );
            String fichaInmuebleManyTitle = String.format("%s en %s", selectedInmueble.getTipoPropiedadString() + "s", String.valueOf
                    (selectedInmueble.getTipoOperacionString()).toLowerCase());

            descripcionTextView.setText(fichaInmuebleTitle);

            InmuebleAdapter.setTextAsync(direccionTextView, selectedInmueble.getDireccion(), fichaInmuebleTitle, fichaInmuebleManyTitle);

            // With no currency the price view is left unchanged, so it keeps whatever text it had
            // before.
            if (selectedInmueble.getMoneda() != null) {
                price.setText(selectedInmueble.getMoneda().toString());
            }

            selectedInmueble.setIsBookmarked(FavoritesManager.isFavorite(selectedInmueble
                    .getId(), SessionManager.getCurrentUser().getId()
            ));

            if (selectedInmueble.getIsBookmarked()) {
                favorito.setBackgroundResource(R.drawable.ic_favorito_lleno);
            } else {
                favorito.setBackgroundResource(R.drawable.ic_favorito_vacio);
            }

            refreshBookmarkState();

            // The lambda reads the selectedInmueble field when it is clicked, not when it is set,
            // so it always acts on the property selected at that moment.
            favorito.setOnClickListener(v -> toggleBookmark(getActivity(), selectedInmueble, favorito));
        }
    }

    private void setupFichaPager() {
        // The pager starts with the thumbnail only; updateImages later swaps in the full list of
        // image URLs.
        fichaImageAdapter = new ImageUrlPagerAdapter(new String[]{selectedInmueble.getThumbnail()}, getActivity().getApplicationContext());

        fichaImageAdapter.setOnImageClickListener(this);
        fichaViewPager.setAdapter(fichaImageAdapter);
        fichaImageAdapter.notifyDataSetChanged();
    }

    private void setupDragListener() {
        touchWrapper.setOnDragListener(new TouchableWrapper.DragListener() {
            @Override
            public void onDrag(MotionEvent motionEvent) {
                if (touchWrapper.isCapturingTouches()) {
                    Utils.logDebug("ON_DRAG", "X:" + String.valueOf(motionEvent.getX()));
                    Utils.logDebug("ON_DRAG", "Y:" + String.valueOf(motionEvent.getY()));

                    // The drag position in view pixels is rounded to whole pixels, because the map
                    // projection takes a Point.
                    int x = Math.round(motionEvent.getX());
                    int y = Math.round(motionEvent.getY());

                    Point pointLeft = new Point(x, y);
                    LatLng coords = map.getProjection().fromScreenLocation(pointLeft);

                    double lat = coords.latitude;
                    double lng = coords.longitude;

                    Utils.logDebug("ON_DRAG", "lat:" + lat);
                    Utils.logDebug("ON_DRAG", "long:" + lng);

                    if (touchWrapper.isTouching()) {
                        drawnPath.add(coords);
                        map.addPolyline(new PolylineOptions().addAll(drawnPath).width(3.0f).color(Color.BLUE));
                    } else {
                        drawnPath.clear();
                    }
                }
            }
        });
    }

    /**
     * Clickable follows visibility, so the card only takes taps while it is shown; the animation
     * starts before the view is set to GONE.
     */
    private void hideMicroFicha() {
        Animation bottomDown = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bottom_down);
        microFichaLayout.startAnimation(bottomDown);
        microFichaLayout.setVisibility(View.GONE);
        microFichaLayout.setClickable(false);

    }

    private void showMicroFicha() {
        Animation bottomUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bottom_up);
        microFichaLayout.startAnimation(bottomUp);
        microFichaLayout.setVisibility(View.VISIBLE);
        microFichaLayout.setClickable(true);
    }

    private void bindClickListeners() {
        listButton.setOnClickListener(this::onFichaButtonClick);

        currentLocationButton.setOnClickListener(this::onLocationButtonClick);

        nextButton.setOnClickListener(this::onNextClick);

        backButton.setOnClickListener(this::onPreviousClick);
    }

    /**
     * Sends the current box to the host. Resetting delayMillis to 0 marks the deferred search as
     * done, so the next low-memory scheduleRefresh schedules a new one instead of only growing the
     * delay.
     */
    private void requestSearch() {
        searchListener.accept(boundingBox);
        delayMillis = 0l;
    }

    /**
     * Starts from "not bookmarked". Only for a logged-in user does it look up the pair of portal
     * user id and property id in the local favourites table. If that lookup throws
     * GrizzlyModelException, the flag stays false and the icon is left as it was.
     */
    private void refreshBookmarkState() {
        try {
            ImageButton favorito = (ImageButton) fichaImageLayout.findViewById(R.id.viewpager_ficha_btn_favorito);
            selectedInmueble.setIsBookmarked(false);

            if (MainApplication.isLoggedIn()) {
                UserFavorites currentFavorite = new UserFavorites(SessionManager.getCurrentUser().getPortalId(), selectedInmueble.getId());
                if (MainApplication.getDaoFactory().getProperDao(UserFavorites.class, getActivity()).find(currentFavorite.getId())) {
                    selectedInmueble.setIsBookmarked(true);
                } else {
                    selectedInmueble.setIsBookmarked(false);
                }
            }

            if (selectedInmueble.getIsBookmarked()) {
                favorito.setBackgroundResource(R.drawable.ic_favorito_lleno);

            } else {
                favorito.setBackgroundResource(R.drawable.ic_favorito_vacio);
            }
        } catch (GrizzlyModelException e) {
            if (e != null) e.printStackTrace();
        }
    }


    /**
     * Reads the theme's android.R.attr.actionBarSize as a pixel size, with -1 when the attribute
     * does not resolve, and recycles the TypedArray after the read.
     */
    private int getActionBarHeight() {
        int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
        TypedValue tv = new TypedValue();
        TypedArray typedArray = getActivity().obtainStyledAttributes(tv.data, abSzAttr);
        int height = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();
        return height;
    }

    private void hideMensaje() {
        Animation topUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.top_up);
        mensajeLayout.startAnimation(topUp);
        mensajeLayout.setVisibility(View.GONE);
        mensajeShowing = false;
    }

    /**
     * Must run after onMapReady has set map, because it attaches the map listeners. In low-memory
     * mode it also posts refreshOnResume after the current delayMillis.
     */
    public void initialize() {
        setupMapListeners();
        bindClickListeners();

        if (MainApplication.isLowMemory())
            scheduleDelayedRefresh();
    }

    /**
     * Never returns null; the list is created on first use and the same object is returned after
     * that.
     */
    public List<Inmueble> getInmuebleList() {
        if (inmuebleList == null) {
            inmuebleList = new ArrayList<>();
        }
        return inmuebleList;
    }

    public boolean isFichaVisible() {
        return fichaVisible;
    }

    /**
     * When opening, the card is filled before the flag flips and it slides in. When closing, it
     * slides out and the selected pin goes back to its visited icon.
     */
    public void toggleFicha() {
        if (!fichaVisible) {
            showFicha();
            toggleFichaState();
            showMicroFicha();
        } else {
            hideMicroFicha();
            toggleFichaState();
            resetMarkerIcon();
        }
    }

    /**
     * Works only in low-memory mode: it runs scheduleRefresh and then searches at once. Otherwise
     * it does nothing.
     */
    public void refreshData() {
        if (MainApplication.isLowMemory()) {
            scheduleRefresh();
            requestSearch();
        }
    }

    /**
     * The posted refreshOnResume uses delayMillis as read at this call; raising delayMillis later
     * does not change the delay of this post.
     */
    public void scheduleDelayedRefresh() {
        handler = new Handler();
        handler.postDelayed(this::refreshOnResume, delayMillis);
    }

    /**
     * The map must be ready, because the lazy path reads the map projection.
     */
    public CoordenadaGeografica getCenter() {
        if (center == null) {
            updateBoundingBox();
        }
        return center;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        className = getClass().getCanonicalName();

        View view = inflater.inflate(R.layout.fragment_mapa, container, false);
        bindViews(view, savedInstanceState);

        return view;
    }

    /**
     * With a saved box the camera fits its two corners to the whole screen and then zooms to the
     * saved level, which is 15 by default. The builder includes both points, so their order does
     * not matter. Without a box the camera goes to the device location. Example in low-memory mode
     * with a box: delayMillis goes 0 to 6, scheduleRefresh makes it 12 without posting, and then
     * initialize posts the search 12 ms later.
     */
    public void restoreCamera() {
        if (boundingBox != null) {
            delayMillis += loadIncrement;
            LatLng farRight = new LatLng(boundingBox.getNearLeft().getLatitud(), boundingBox.getNearLeft().getLongitud());
            LatLng nearLeft = new LatLng(boundingBox.getFarRight().getLatitud(), boundingBox.getFarRight().getLongitud());


            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(farRight);
            builder.include(nearLeft);
            LatLngBounds bounds = builder.build();

            Point p = DeviceFunctions.giveScreenResolution(getActivity());

            // Width and height are the device screen resolution with no padding, so the bounds
            // fill the full screen size.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, p.x, p.y, 0);
            map.moveCamera(cu);
            map.animateCamera(CameraUpdateFactory.zoomTo(getSavedZoom(true)));
        } else {
            moveToLocation(getGeoLocation().requestLocation(), true);
            getGeoLocation().setDialogShown(true);
        }

        scheduleRefresh();
    }

    /**
     * Clearing skipNextMove first means that, in low-memory mode, the scheduleRefresh below only
     * sets it back to true and schedules no search. The zoom used with updateZoom is 15.
     */
    public void moveCamera(double lat, double lng, boolean updateZoom) {
        skipNextMove = false;
        LatLng latLng = new LatLng(lat, lng);

        if (updateZoom) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }

        scheduleRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (MainApplication.isLowMemory()) {
            loadIncrement = 6;
        } else {
            loadIncrement = 2;
        }

        try {
            searchListener = (BoundingBoxCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(Messages.implementationError(activity.getClass(), BoundingBoxCallback.class));
        }

        try {
            mapPresenter = (ActionCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(Messages.implementationError(activity.getClass(), ActionCallback.class));
        }

        try {
            inmuebleSelectionListener = (InmuebleCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(Messages.implementationError(activity.getClass(), InmuebleCallback.class));
        }

        try {
            visitedStore = (ListInmueblesVisitadosCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(Messages.implementationError(activity.getClass(), ListInmueblesVisitadosCallback.class));
        }

        if (visitedList == null) {
            visitedList = (ListInmueblesVisitados) StoreProvider.getStore(ListInmueblesVisitados.class).load();
            if (visitedList == null) {
                visitedList = new ListInmueblesVisitados();
            }
        }

        try {
            paginationListener = (PaginacionCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(Messages.implementationError(activity.getClass(), PaginacionCallback.class));
        }
    }

    /**
     * Needs a selected property and the pager adapter made by setupFichaPager, which means the
     * card must have been filled at least once.
     */
    public void updateImages(Inmueble item) {
        selectedInmueble.setImagenesUrl(item.getImagenesUrl());

        fichaImageAdapter.setImageUrls(selectedInmueble.getImagenesUrl());
        fichaImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geoLocation = new GeoLocation(getActivity());

        markers = new HashMap<>();

        if (SessionManager.isLoggedIn()) {
            userFavorites = new HashMap<>();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        if (map != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    map.setMyLocationEnabled(true);
                } else {
                    // Check FINE
                    if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                            Toast toast = ToastHelper.makeCenterToast(getActivity(), getString(R.string.mensaje_permiso_localizacion), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                            toast.show();

                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                        }
                    }

                    if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            Toast toast = ToastHelper.makeCenterToast(getActivity(), getString(R.string.mensaje_permiso_localizacion), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                            toast.show();

                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
                        }
                    }
                }
            } else {
                map.setMyLocationEnabled(true);
            }

            // Zoom controls are turned off only on devices that are not small; small devices keep
            // the map's default.
            if (!DeviceFunctions.isDeviceSmall(getActivity().getApplicationContext())) {
                map.getUiSettings().setZoomControlsEnabled(false);
            }

            // The map's own location button is hidden; currentLocationButton takes its place
            // through onLocationButtonClick.
            map.getUiSettings().setMyLocationButtonEnabled(false);

            int height = getActionBarHeight();
            map.setPadding(0, height, 0, 0); // Ajuste en pixels necesario para salvar el Action Bar

            // Both calls use map. The camera is placed by restoreCamera before initialize attaches
            // the listeners.
            restoreCamera();
            initialize();
        }
    }

    /**
     * Closes any open card first, which also restores the selected pin's icon, then adds the new
     * pins and redraws the location pin without zooming. It clears the selection, updates the
     * paginator and saves the current zoom, which restoreCamera reuses later.
     */
    public void showInmuebles(final List<Inmueble> newList, Paginacion p) {
        if (isFichaVisible()) {
            toggleFicha();
        }

        inmuebles = newList;

        if (geoLocation == null) {
            geoLocation = new GeoLocation(getActivity(), true);
        }

        MapMarkers.addMarkers(inmuebles, visitedList, map, markers, this);
        moveToLocation(getGeoLocation().requestLocation(), false);
        selectedMarker = null;
        updatePagination(p);

        saveZoom(map.getCameraPosition().zoom);
    }

    public void resetGeoLocation() {
        geoLocation = new GeoLocation(getActivity(), true);
    }

    /**
     * The MapView is created and resumed right here, and the later lifecycle methods pass pause,
     * resume, save, low memory and destroy on to it. The map arrives later in onMapReady. Both
     * pager buttons stay disabled until updatePagination runs. MapsInitializer runs before
     * getMapAsync, and any error from it is only printed.
     */
    public void bindViews(View view, Bundle savedInstanceState) {
        mapView = (MapView) view.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        microFichaLayout = (RelativeLayout) view.findViewById(R.id.mapa_contentMicroFicha);
        mensajeLayout = (RelativeLayout) view.findViewById(R.id.mapa_content_mensaje);
        fichaImageLayout = (RelativeLayout) view.findViewById(R.id.viewpager_ficha_lyt_image);
        fichaViewPager = (ViewPager) view.findViewById(R.id.viewpager_ficha);
        // The pager does not save or restore its own state; showFicha builds a new adapter each
        // time.
        fichaViewPager.setSaveEnabled(false);

        fichaListLayout = (RelativeLayout) view.findViewById(R.id.ficha_lyt_list);
        fichaList = (ListView) view.findViewById(R.id.ficha_list_list);
        listAdapter = new InmuebleAdapter(getActivity(), getInmuebleList());
        fichaList.setAdapter(listAdapter);

        listButton = (FrameLayout) view.findViewById(R.id.mapa_botones_btn_lista);
        currentLocationButton = (ImageButton) view.findViewById(R.id.fragment_mapa_btb_current_location);

        backButton = (ImageButton) view.findViewById(R.id.mapa_paginador_back);
        backButton.setEnabled(false);
        nextButton = (ImageButton) view.findViewById(R.id.mapa_paginador_next);
        nextButton.setEnabled(false);
        paginationText = (TextView) view.findViewById(R.id.mapa_paginacion_descripcion);

        touchWrapper = (TouchableWrapper) view.findViewById(R.id.map_envelope);

        paginatorContainer = (LinearLayout) view.findViewById(R.id.fragment_mapa_lyt_paginador_container);

        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            if (e != null) e.printStackTrace();
        }

        setupDragListener();

        mapView.getMapAsync(this);
    }

    /**
     * First resets the paginator to back disabled and next enabled, then adjusts it. Example with
     * from 21, to 40, total 57: the text reads the Viendo string, then 21-40, the de string and
     * 57; next stays on because 40 is not 57, and back turns on because 21 is greater than 1. With
     * total 0 the ellipsis text stays. A detached fragment makes getString throw
     * IllegalStateException, which leaves the buttons half updated. p must not be null.
     */
    private void updatePagination(Paginacion p) {
        this.paginacion = p;

        try {
            backButton.setBackgroundResource(R.drawable.paginador_btn_back_disabled);
            backButton.setEnabled(false);

            nextButton.setBackgroundResource(R.drawable.paginador_selector_btn_next);
            // The activated flag is what the click handlers check. They clear it after one tap, so
            // a second tap before the next page arrives is ignored.
            nextButton.setActivated(true);
            nextButton.setEnabled(true);

            paginationText.setText(R.string.puntos_suspensivos);

            if (p.getTotal() > 0) {
                paginationText.setText(String.format("%s %s-%s %s %s", getString(R.string.Viendo), p.getDesde(), p.getHasta(),
                        getString(R.string.de), String.valueOf(p.getTotal())
                ));
            }

            if (p.getHasta() == p.getTotal()) {
                nextButton.setBackgroundResource(R.drawable.paginador_btn_next_disabled);
                nextButton.setActivated(false);
                nextButton.setEnabled(false);
            }

            if (p.getDesde() > 1) {
                backButton.setActivated(true);
                backButton.setEnabled(true);
                backButton.setBackgroundResource(R.drawable.paginador_selector_btn_back);
            }
        } catch (IllegalStateException e) {
            System.out.println("MapContainerFragment not attached to Activity");
        }
    }

    public void setPaginationText(String text) {
        paginationText.setText(text);
    }

    /**
     * The northeast corner of the visible region becomes farRight and the southwest corner becomes
     * nearLeft. On the first call, with no center yet, an existing box, such as one from the
     * constructor, is kept and the center is taken from it. Only when no box exists is the visible
     * region used. Once center exists, every call replaces both the box and the center with the
     * visible region.
     */
    private void updateBoundingBox() {
        VisibleRegion region = map.getProjection().getVisibleRegion();

        LatLng farRight = map.getProjection().getVisibleRegion().latLngBounds.northeast;
        LatLng nearLeft = map.getProjection().getVisibleRegion().latLngBounds.southwest;

        BoundingBox newBoundingBox = new BoundingBox();
        newBoundingBox.setNearLeft(new CoordenadaGeografica(nearLeft.latitude, nearLeft.longitude));
        newBoundingBox.setFarRight(new CoordenadaGeografica(farRight.latitude, farRight.longitude));
        if (boundingBox == null) {
            boundingBox = newBoundingBox;
        }

        if (center == null) {
            center = new CoordenadaGeografica();
            center.setLatitud(boundingBox.getCenter().getLatitud());
            center.setLongitud(boundingBox.getCenter().getLongitud());
        } else {
            boundingBox = newBoundingBox;
            center = new CoordenadaGeografica();
            center.setLatitud(region.latLngBounds.getCenter().latitude);
            center.setLongitud(region.latLngBounds.getCenter().longitude);
        }
    }

    /**
     * Records the camera target when the task is created, looks up a place name for it on the
     * thread pool, and sets the action bar title only if the camera still points at that same
     * target. Lookups started by quick camera moves can run at the same time, and this check keeps
     * a stale name from replacing a newer one.
     */
    private void loadTitleAsync() {
        class TitleLoader extends AsyncTask<Void, Void, String> {
            LatLng position = map.getCameraPosition().target;

            private String loadTitle(Void... input) {
                return getGeoLocation().getLocationName(position.latitude, position.longitude);
            }

            @Override
            protected String doInBackground(Void... params) {
                return loadTitle(params);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            private void showTitle(String result) {
                super.onPostExecute(result);
                try {
                    if (position.equals(map.getCameraPosition().target)) {
                        Activity activity = getActivity();

                        if (activity != null && !activity.isFinishing()) {
                            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                            bar.setTitle(result);
                        }
                    }
                } catch (NullPointerException e) {
                    System.out.println("The map title cannot be set now");
                }
            }

            @Override
            protected void onPostExecute(String result) {
                showTitle(result);
            }
        }

        TitleLoader loader = new TitleLoader();

        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private float getSavedZoom(boolean userLocation) {
        // 15 is the default when the zoom is used for a position near the user (restoreCamera),
        // and 6 is the wider default used when moveToLocation falls back to default coordinates.
        float defaultZoom = userLocation ? 15f : 6f;
        float zoom = defaultZoom;

        try {
            // Stored in private preferences named after the class, under "zoom". With none stored,
            // or with no activity (the NullPointerException is caught), the computed default is
            // returned.
            SharedPreferences prefs = getActivity().getSharedPreferences(getClass().getCanonicalName(), Activity.MODE_PRIVATE);
            zoom = prefs.getFloat("zoom", defaultZoom);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return zoom;
    }

    /**
     * Writes to the same preferences file and key that getSavedZoom reads. commit writes
     * synchronously. With no activity attached, the NullPointerException is printed and nothing is
     * stored.
     */
    private void saveZoom(float zoom) {
        try {
            SharedPreferences prefs = getActivity().getSharedPreferences(getClass().getCanonicalName(), Activity.MODE_PRIVATE);
            SharedPreferences.Editor prefsEd = prefs.edit();
            prefsEd.putFloat("zoom", zoom);
            prefsEd.commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null location makes getLatitude throw before the old pin is removed, so the fallback
     * leaves any previous location pin in place. The camera then goes to CategoriasDispatcher's
     * default coordinates at the saved zoom, 6 by default, and only when shouldZoom is set. With a
     * real location, the zoom is 15.
     */
    private void moveToLocation(Location location, boolean shouldZoom) {
        try {
            LatLng myLoc = new LatLng(location.getLatitude(), location.getLongitude());

            if (currentLocationMarker != null) {
                currentLocationMarker.remove();
            }

            locationMarkerOptions = new MarkerOptions();
            locationMarkerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
            locationMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_donde_estoy));
            currentLocationMarker = map.addMarker(locationMarkerOptions);

            if (shouldZoom) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(myLoc, 15f));
            }
        } catch (NullPointerException e) {
            System.out.println("My marker was null");
            CoordenadaGeografica defaultCoordinates = CategoriasDispatcher.defaultCoordinates();
            LatLng defaultLatLng = new LatLng(defaultCoordinates.getLatitud(), defaultCoordinates.getLongitud());

            if (shouldZoom) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, getSavedZoom(false)));
            }
        }
    }

    /**
     * A tap on the map outside any pin closes the card and the top message.
     */
    private void onMapClick(LatLng posicion) {
        if (isFichaVisible()) {
            toggleFicha();
        }

        if (mensajeShowing) {
            hideMensaje();
        }
    }

    /**
     * Ignored while a finger is on the map, so a pan searches only after it is released. In
     * low-memory mode the search is deferred through scheduleRefresh. Otherwise each camera change
     * recomputes the box, starts a title lookup and searches at once.
     */
    private void onCameraChange(CameraPosition position) {
        if (mensajeShowing) {
            hideMensaje();
        }

        if (!touchWrapper.isTouching()) {
            if (MainApplication.isLowMemory()) {
                scheduleRefresh();
            } else {
                updateBoundingBox();
                loadTitleAsync();
                requestSearch();
            }
        }
    }

    private static void onLocationUpdate(Location location) {
        // Location changes are ignored
    }

    /**
     * Advances by one page: offset 20 with limit 20 becomes 40. The same Paginacion object goes
     * back to the host. paginacion is set by updatePagination, which is also what enables this
     * button.
     */
    private void onNextClick(View v) {
        if (nextButton.isActivated()) {
            if (paginationListener != null) {
                paginacion.setOffset(paginacion.getOffset() + paginacion.getLimit());
                paginationListener.accept(paginacion);

                nextButton.setActivated(false);
            }
        }
    }

    /**
     * Goes back one page: offset 40 with limit 20 becomes 20. updatePagination activates this
     * button only when the current page starts after 1, so the offset should not go below 0 here.
     */
    private void onPreviousClick(View v) {
        if (backButton.isActivated()) {
            if (paginationListener != null) {
                paginacion.setOffset(paginacion.getOffset() - paginacion.getLimit());
                paginationListener.accept(paginacion);

                backButton.setActivated(false);
            }
        }
    }

    /**
     * Resets the dialog flag before asking for a location, whereas restoreCamera sets it after its
     * request. The camera always zooms to the result, or to the default coordinates when there is
     * none.
     */
    private void onLocationButtonClick(View v) {
        getGeoLocation().setDialogShown(false);
        Location location = getGeoLocation().requestLocation();
        moveToLocation(location, true);
    }

    private void onFichaButtonClick(View v) {
        mapPresenter.onAction();
    }

    /**
     * Always returns true, which stops the map's default tap handling, so the info window for
     * venue pins is shown by hand. The first property behind the pin is selected and its id is
     * added to the visited list and saved only once. For a group, all of its properties fill the
     * list and the host is not told. For a single property the host gets it through
     * inmuebleSelectionListener. The card is then refilled if open, or opened.
     */
    private boolean onMarkerClick(Marker marker) {
        if (inmuebleSelectionListener != null) {
            resetMarkerIcon();

            if (markers.get(marker) != null) {
                MapMarker venueMarkers = markers.get(marker);

                if (venueMarkers.containsSame(Inmueble.class)) {
                    List<Inmueble> items = (List<Inmueble>) venueMarkers.getData();
                    selectedInmueble = items.get(0);

                    if (!visitedList.contains(selectedInmueble.getIdMeli())) {
                        visitedList.add(selectedInmueble.getIdMeli());
                        visitedStore.accept(visitedList);
                    }

                    microFichaLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    // The icon name uses the globally selected property type, not the type of the
                    // tapped item. Example: with type Casa and a pin holding 3 properties the name
                    // is "pin_casa_grupo_showing", and with one property it is "pin_casa_showing".
                    // The resource id is found on PinResources by name and cached in MapMarkers.
                    String preIcon = "pin_";
                    preIcon += MainApplication.getSelectedPropertyType().toString().toLowerCase().trim();
                    if (items.size() > 1) {
                        preIcon += "_grupo";
                    }

                    preIcon += "_showing";

                    try {
                        if (MapMarkers.hasIconId(preIcon) == false) {
                            MapMarkers.putIconId(preIcon, TextFunctions.getResourceId(PinResources.class, preIcon));
                        }
                        marker.setIcon(BitmapDescriptorFactory.fromResource(MapMarkers.getIconId(preIcon)));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    if (items.size() > 1) {
                        listAdapter.clear();
                        listAdapter.addAll(items);
                        listAdapter.notifyDataSetChanged();
                        fichaList.setSelection(0);
                        fichaListLayout.setVisibility(View.VISIBLE);
                        fichaImageLayout.setVisibility(View.GONE);
                    } else {
                        fichaImageLayout.setVisibility(View.VISIBLE);
                        fichaListLayout.setVisibility(View.GONE);
                        inmuebleSelectionListener.accept(selectedInmueble);
                    }

                    if (isFichaVisible())
                        showFicha();
                    else
                        toggleFicha();
                    // selectedMarker is set after toggleFicha, so the close path in toggleFicha
                    // cannot reset the icon of the pin just tapped.
                    this.selectedMarker = marker;
                } else if (venueMarkers.containsSame(VenueData.class)) {
                    marker.showInfoWindow();
                }
            }
        }
        return true;
    }

    /**
     * Does anything only in low-memory mode. If skipNextMove is false, it is set back to true and
     * nothing is scheduled. If delayMillis is 0, the box and title are updated now and the search
     * is posted. Otherwise a search is already waiting: the delay grows by loadIncrement and the
     * box is not recomputed, so the search sends the box captured when it was scheduled.
     */
    private void scheduleRefresh() {
        if (MainApplication.isLowMemory()) {
            if (skipNextMove == false) {
                skipNextMove = true;
            } else {
                if (delayMillis == 0) {
                    updateBoundingBox();
                    loadTitleAsync();

                    scheduleDelayedRefresh();
                } else {
                    delayMillis += loadIncrement;
                }
            }
        }
    }

    /**
     * Gives the selected pin the visited icon of the selected property type, in its group or
     * single form. Nothing changes when the first item's type string differs from the selected
     * type's enum name, such as "Casa", or for a type outside these four cases. selectedMarker
     * itself stays set.
     */
    private void resetMarkerIcon() {
        if (selectedMarker != null) {
            MapMarker venueMarkers = markers.get(selectedMarker);

            if (venueMarkers.containsSame(Inmueble.class)) {
                List<Inmueble> items = (List<Inmueble>) venueMarkers.getData();
                if (items.get(0).getTipoPropiedadString().equals(MainApplication.getSelectedPropertyType().name())) {
                    switch (MainApplication.getSelectedPropertyType()) {
                        case Casa:
                            if (items.size() > 1)
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_casa_grupo_visited));
                            else
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_casa_visited));
                            break;
                        case Apartamento:
                            if (items.size() > 1)
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_apartamento_grupo_visited));
                            else
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_apartamento_visited));
                            break;
                        case Oficina:
                            if (items.size() > 1)
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_oficina_grupo_visited));
                            else
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_oficina_visited));
                            break;
                        case Finca:
                            if (items.size() > 1)
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_finca_grupo_visited));
                            else
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_finca_visited));
                            break;
                    }
                }
            }
        }
    }

    /**
     * The icon and flag change before the service call, without waiting for its result. Without
     * connectivity nothing changes and a toast is shown. The detail screen's favourite button
     * does the same.
     */
    public static void toggleBookmark(Activity activity, Inmueble selectedInmueble, ImageButton view) {
        if (EasyRest.checkConnectivity(activity)) {

            // A logged-in user's tap flips both the icon and the flag, then records one of two
            // analytics event ids depending on the account origin. A user who is not logged in is
            // sent to the login screen for result with request code 3, and the property id goes
            // along under "idItem".
            if (MainApplication.isLoggedIn()) {
                Bookmark bookmark = new Bookmark();
                bookmark.item_id = selectedInmueble.getIdMeli();

                if (!selectedInmueble.getIsBookmarked()) {
                    view.setBackgroundResource(R.drawable.ic_favorito_lleno);
                    selectedInmueble.setIsBookmarked(true);
                    new BookmarkServices().addBookmark(selectedInmueble.getId(), null, null, null, null, null, true, activity);
                }

                else {
                    view.setBackgroundResource(R.drawable.ic_favorito_vacio);
                    selectedInmueble.setIsBookmarked(false);
                    new BookmarkServices().removeBookmark(selectedInmueble.getId(), null, null, null, null, null, true, activity);
                }

                if (SessionManager.getCurrentUser().getAccountOrigin() != null && SessionManager.getCurrentUser().getAccountOrigin().equals("facebook")){
                    GoogleAnalyticsTracker.trackEvent(117, 1);
                }
                else{
                    GoogleAnalyticsTracker.trackEvent(115, 1);

                }

            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("idItem", selectedInmueble.getIdMeli());
                ActivityLauncher.launchForResult(activity, LoginActivity.class, bundle, 3);
            }

        } else {
            ToastHelper.makeCenterToast(activity, activity.getString(R.string.mensaje_sin_internet), Toast.LENGTH_SHORT).show()
            ;
        }
    }

    /**
     * The only place fichaVisible changes; it is called from both branches of toggleFicha.
     */
    private void toggleFichaState() {
        if (fichaVisible)
            fichaVisible = false;
        else
            fichaVisible = true;
    }

    /**
     * Runs once the posted delay ends. It searches only while the host is alive and skipNextMove
     * is true; otherwise it just sets skipNextMove back to true, which skips this one deferred
     * search.
     */
    final void refreshOnResume() {
        if (getActivity() != null && !getActivity().isFinishing() && skipNextMove) {
            requestSearch();
        }

        if (skipNextMove == false) {
            skipNextMove = true;
        }
    }

    private GeoLocation getGeoLocation() {
        // Rebuilt on demand, since it is cleared in onStop() and replaced in onResume().
        if (geoLocation == null) {
            geoLocation = new GeoLocation(getActivity(), true);
        }

        return geoLocation;
    }

    /**
     * Opens the detail screen for the selected property with its id under "idInmueble", and closes
     * the card first so it is not open on return.
     */
    @Override
    public void onComplete() {
        Bundle bundle = new Bundle();
        bundle.putString("idInmueble", selectedInmueble.getIdMeli());

        if (isFichaVisible())
            toggleFicha();

        ActivityLauncher.launch(getActivity(), InmuebleUsadoFichaActivity.class, bundle);
        getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
    }

    /**
     * Drops the location helper; getGeoLocation or onResume builds a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        geoLocation = null;
    }

    /**
     * MapView needs the host's lifecycle calls passed on to it, and this method and the ones below
     * do that.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * While the card is open, the bookmark icon is read again from the local favourites table, so
     * it reflects changes made while the fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        geoLocation = new GeoLocation(getActivity(), true);
        mapView.onResume();
        if (this.fichaVisible) {
            refreshBookmarkState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (map != null)
            map.setMyLocationEnabled(false);
        mapView.onDestroy();
    }
}
