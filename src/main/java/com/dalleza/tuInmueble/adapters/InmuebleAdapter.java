/*
 * List adapter that renders each property as a card with an image pager and a bookmark button.
 * getView reuses a compatible card, binds the property, fills the pager with the thumbnail plus
 * gallery URLs, and attaches bookmark and open-detail listeners. Bookmark taps check connectivity
 * and login, flip the property's flag and icon at once, report a +1 or -1 count change, call the
 * bookmark service, and can animate the card out before removing it. Image taps either go to a
 * supplied selection callback or open the detail screen.
 */
package com.dalleza.tuInmueble.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalraria.rest.EasyRest;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.InmuebleUsadoFichaActivity;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;
import com.dalleza.tuInmueble.activities.navigation.ActivityLauncher;
import com.dalleza.tuInmueble.callbacks.GenericCallback;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.models.Bookmark;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Bookmark.BookmarkServices;
import com.dalleza.tuInmueble.views.Controls.ToastHelper;
import com.dalleza.tuInmueble.views.ficha.BaseFichaView;
import com.dalleza.tuInmueble.views.ficha.FichaView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Template adapter uses {@link BaseFichaView}
 */
public class InmuebleAdapter extends ArrayAdapter<Inmueble> {
    /**
     * When set, it receives the tapped property's id instead of the default screen launch. No
     * setter is shown in this adapter.
     */
    private GenericCallback<String> itemSelectedListener = null;
    /**
     * Receives +1 on each add and -1 on each removal, so a listener can keep a running total.
     */
    private GenericCallback<Integer> bookmarkCountListener = null;
    private BookmarkServices bookmarkServices = null;
    private Bookmark bookmark = null;
    /**
     * When true, removing a bookmark also slides the card out and drops it from the list.
     */
    private boolean animateRemoval = false;

    /**
     * Each row inflates a FichaView directly, so the layout id passed to ArrayAdapter is not used
     * for rows.
     */
    public InmuebleAdapter(Context context, List<Inmueble> data) {
        super(context, R.layout.fragment_propiedad_ficha, data);
        bookmarkServices = new BookmarkServices();
        bookmarkServices.setContext(getContext());
    }

    /**
     * Reached from image taps on a card. The property id goes into the bundle under the key read
     * by the detail screen.
     */
    void openDetail(Inmueble inmueble) {
        //closure has been passed, execute callback only:
        if(itemSelectedListener != null) {
            itemSelectedListener.accept(inmueble.getIdMeli());
            return;
        }

        //there's no callback, continue default behavior of adapter:
        Bundle options = new Bundle();
        options.putString("idInmueble", inmueble.getIdMeli());

        // One of three analytics event codes is sent, depending on whether the user is logged out,
        // logged in through Facebook, or logged in some other way.
        if (!MainApplication.isLoggedIn()) {
            GoogleAnalyticsTracker.trackEvent(107, 1);
        } else {
            if (SessionManager.getCurrentUser().getAccountOrigin() != null && SessionManager.getCurrentUser().getAccountOrigin().equalsIgnoreCase("facebook")) {
                GoogleAnalyticsTracker.trackEvent(110, 1);
            } else
                GoogleAnalyticsTracker.trackEvent(109, 1);
        }

        ActivityLauncher.launch(getContext(), InmuebleUsadoFichaActivity.class, options);
    }

    /**
     * Asynchronously sets text
     */
    public static void setTextAsync(final TextView text, final String beginning, final String middle, final String end) {

        class TextAsyncTask extends AsyncTask<Void, Void, Boolean> {

            /**
             * Written on the background thread and read in onPostExecute, which runs after
             * doInBackground finishes.
             */
            String title = "";

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread, so the normalized text is shown at once while the cleaned
                // title is still being computed.
                final String normalized = Utils.normalizeText(beginning, middle, end);
                text.setText(normalized);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                return fetchText(params);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                setResult(result);
            }

            protected void setResult(Boolean result) {
                // The Boolean result is ignored, and the cleaned title replaces the normalized
                // text.
                text.setText(title);
            }

            protected Boolean fetchText(Void... params) {
                // Always returns null, so the result passed on carries no meaning.
                title = Utils.cleanTitle(beginning, middle, end);
                return null;
            }
        }

        // The thread-pool executor lets these tasks run in parallel rather than one at a time.
        new TextAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The thumbnail is always page 0, followed by the gallery. For example, a thumbnail plus 3
     * gallery URLs gives a 4-page pager.
     */
    private void setupImages(Inmueble inmueble, BaseFichaView view) {
        List<String> imageUrls = new ArrayList<String>();
        imageUrls.add(inmueble.getThumbnail());
        imageUrls.addAll(Arrays.asList(inmueble.getImagenesUrl()));
        String[] imageUrlsArray = imageUrls.toArray(new String[imageUrls.size()]);

        ImageUrlPagerAdapter urlPagerAdapter = new ImageUrlPagerAdapter(imageUrlsArray, getContext());
        urlPagerAdapter.setOnImageClickListener(OpenDetailListener.create(this, inmueble));
        view.getViewPager().setAdapter(urlPagerAdapter);
        // Each bind builds a new pager adapter, so pages from a recycled card's previous property
        // are replaced.
        urlPagerAdapter.notifyDataSetChanged();
    }

    /**
     * The UI changes before the service call, which is invoked with no result handling here.
     */
    void toggleBookmark(final Inmueble inmueble, BaseFichaView inmuebleView, View view) {
        boolean hasConnection = EasyRest.checkConnectivity(getContext());

        if (hasConnection) {
            if (MainApplication.isLoggedIn()) {
                bookmark = new Bookmark();
                bookmark.item_id = inmueble.getIdMeli();

                // A property not yet bookmarked is added. Otherwise it is removed.
                if (inmueble.getIsBookmarked() == false) {
                    inmuebleView.getBookmarkButton().setBackgroundResource(R.drawable.ic_favorito_lleno);
                    inmueble.setIsBookmarked(true);
                    if (bookmarkCountListener != null) {
                        bookmarkCountListener.accept(1);
                    }
                    // getContext() must be an Activity, or this cast throws.
                    new BookmarkServices().addBookmark(inmueble.getId(), null, null, null, null, null, false, (Activity) getContext());
                    GoogleAnalyticsTracker.trackEvent(115, 1);

                } else {
                    inmuebleView.getBookmarkButton().setBackgroundResource(R.drawable.ic_favorito_vacio);
                    inmueble.setIsBookmarked(false);
                    if (bookmarkCountListener != null) {
                        bookmarkCountListener.accept(-1);
                    }
                    BookmarkServices bookmarkServiceDelete = new BookmarkServices();

                    bookmarkServiceDelete.removeBookmark(inmueble.getId(), null, null, null, null, null, false, (Activity) getContext());

                    // The row is removed only after a delay equal to the animation duration, so
                    // the slide-out can finish first.
                    if (isAnimateRemoval()) {

                        final Animation animationRemoval = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);

                        inmuebleView.startAnimation(animationRemoval);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // remove and notifyDataSetChanged run on the main thread through
                                // the Handler, as ArrayAdapter expects.
                                remove(inmueble);
                                notifyDataSetChanged();
                            }
                        }, animationRemoval.getDuration());
                    }
                }
            } else {
                Bundle options = new Bundle();
                options.putSerializable("idItem", inmueble.getIdMeli());
                // Logged-out users are sent to login with request code 3 and the item id, so the
                // caller's activity can resume the action.
                ActivityLauncher.launchForResult((Activity) getContext(), LoginActivity.class, options, 3);
            }

        } else {
            // Offline taps change nothing and only show a toast.
            ToastHelper.makeCenterToast(getContext(), getContext().getString(R.string.mensaje_sin_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When logged in, the flag is reloaded from FavoritesManager on every bind. Logged out, the
     * property keeps whatever flag it already had. Both paths attach the same click listener.
     */
    private void bindBookmark(final BaseFichaView view, final Inmueble inmueble, int position) {

        boolean isLogged = SessionManager.isLoggedIn();

        if (isLogged) {
            inmueble.setIsBookmarked(FavoritesManager.isFavorite(inmueble.getId(), SessionManager.getCurrentUser().getId()));

            view.getBookmarkButton().setOnClickListener(BookmarkClickListener.create(this, inmueble, view));
        } else {
            view.getBookmarkButton().setOnClickListener(BookmarkClickListener.create(this, inmueble, view));
        }
    }

    public void setBookmarkCountListener(GenericCallback<Integer> bookmarkCountListener) {
        this.bookmarkCountListener = bookmarkCountListener;
    }

    public void setAnimateRemoval(boolean value) {
        this.animateRemoval = value;
    }

    public boolean isAnimateRemoval() {
        return this.animateRemoval;
    }

    /**
     * Only delegates to ArrayAdapter.
     */
    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * Recycles if {@code convertView} instanceof {@link BaseFichaView}
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Inmueble inmueble = getItem(position);

        // A new FichaView is made when there is nothing to reuse, the view is not a card, or the
        // card's current property is not compatible with this one.
        if (convertView == null || !(convertView instanceof BaseFichaView) || !inmueble.compatible(((BaseFichaView) convertView).getInmueble())) {
            convertView = new FichaView(getContext(), inmueble);
        }

        BaseFichaView base = (BaseFichaView) convertView;
        // The property must be set before refresh so the card redraws from the new data.
        base.setInmueble(inmueble);
        base.refresh();

        setupImages(inmueble, base);
        bindBookmark(base, inmueble, position);

        return convertView;
    }

}
