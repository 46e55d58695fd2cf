package com.dalleza.tuInmueble.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for the app's background calls, and intents across the process boundary. */
class SearchScreens {

    /** Runs the main looper (and its short delays) while the rest calls answer, up to 15 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean())
                return;
            Thread.sleep(100);
        }
        fail("the screen did not show the result in time");
    }

    /** The intent as the other activity gets it: written to a parcel and read back. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
