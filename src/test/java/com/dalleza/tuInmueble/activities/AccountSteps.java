package com.dalleza.tuInmueble.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliLoginRequest;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.auth.MeliAuthService;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Waiting for the app's background work, and a user logged in through the app's own service. */
public final class AccountSteps {

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** The next activity the app starts, from any context. */
    public static Intent started() throws InterruptedException {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in as the login form would; returns once the profile is stored. */
    public static void logIn(String email, String password) throws InterruptedException {
        final boolean[] done = new boolean[1];
        new MeliAuthService().login(new MeliLoginRequest(email, password), token -> done[0] = true, (input, e) -> { }, null);
        until(() -> done[0]);
    }
}
