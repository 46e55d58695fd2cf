package com.dalleza.tuInmueble.datastore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalleza.tuInmueble.fragments.MapContainerFragment;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliLoginRequest;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.auth.MeliAuthService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import tuinmueble.stubserver.StubServer;

/** Waiting for the app's rest calls and the activities it starts, logging in through the app's auth service, reading toasts and icons. */
public class SessionTestHelper {

    /** A returning user's map: the zoom an earlier search left stored (a first start shows the whole country). */
    public static void storeZoom(float zoom) {
        RuntimeEnvironment.getApplication().getSharedPreferences(MapContainerFragment.class.getCanonicalName(), Context.MODE_PRIVATE)
                .edit().putFloat("zoom", zoom).commit();
    }

    /** Runs the main looper (and its short delays) until done holds (asked once a round), for at most 15 seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 150 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(100);
            met = done.getAsBoolean();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(met);
    }

    /** The next activity the app starts, from any context. */
    public static Intent started() throws InterruptedException {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The intent as the other activity gets it: written to a parcel and read back. */
    public static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Logs in against the stand-in server and waits until the user's favourites are kept locally. */
    public static void login(String email, String password) throws InterruptedException {
        final boolean[] done = {false};
        new MeliAuthService().login(new MeliLoginRequest(email, password), token -> done[0] = true, (body, e) -> { }, null);
        await(() -> done[0] && FavoritesManager.getFavorites().size()
                == StubServer.bookmarkIds(SessionManager.getUser().getId()).size());
    }

    /** The drawable resource a button shows as its background. */
    public static int icon(View button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** The text of the last toast, whose view is the app's own layout. */
    public static String lastToast() {
        View view = ShadowToast.getLatestToast().getView();
        while (!(view instanceof TextView)) {
            ViewGroup group = (ViewGroup) view;
            view = group.getChildAt(group.getChildCount() - 1);
        }
        return ((TextView) view).getText().toString();
    }
}
