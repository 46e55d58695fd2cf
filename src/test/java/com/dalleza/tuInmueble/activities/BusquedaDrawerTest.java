/*
 * Robolectric tests that open the search activity, click rows of its navigation drawer and check
 * what each row does. The share row should start a chooser that wraps an ACTION_SEND intent, and
 * the rate row an ACTION_VIEW on the store listing. The leave row, after a confirmed dialog,
 * should end the session, drop the token and reset the drawer header. Every test starts StubServer
 * and clears the session before and after, so no login carries over from one test to the next.
 * SessionTestHelper.started hands back the intent the clicked row launched.
 */
package com.dalleza.tuInmueble.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalleza.tuInmueble.datastore.SessionTestHelper;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.datastore.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import tuinmueble.stubserver.StubServer;

/** The drawer rows of the search screen: share the app, rate it, log out. */
@RunWith(RobolectricTestRunner.class)
public class BusquedaDrawerTest {
    /**
     * The listing link that both the share text and the rate row are compared against, character
     * for character.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.dalleza.tuInmueble";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Each test begins as a guest, so the drawer shows only what the test itself logs in.
        MainApplication.clearSession();
    }

    @After
    public void tearDown() {
        MainApplication.clearSession();
    }

    @Test
    public void shareTheApp() throws Exception {
        BusquedaActivity search = Robolectric.buildActivity(BusquedaActivity.class).setup().get();
        search.findViewById(R.id.drawer_layout_lyt_compartir).performClick();
        // The chooser is the intent that gets started; the send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = SessionTestHelper.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(search.getString(R.string.compartir_por), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("tuInmueble", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is checked with contains, so it only has to hold these two messages in this
        // order, separated by a blank line, and not match as a whole.
        assertTrue(text.contains(search.getString(R.string.share_app_message) + "\n\n" + search.getString(R.string.share_app_message_1)));
        assertTrue(text.contains(search.getString(R.string.share_app_message_3) + " " + STORE_URL));
    }

    @Test
    public void rateTheApp() throws Exception {
        BusquedaActivity search = Robolectric.buildActivity(BusquedaActivity.class).setup().get();
        search.findViewById(R.id.drawer_layout_lyt_calificar).performClick();
        Intent view = SessionTestHelper.started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE_URL, view.getDataString());
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        // Logging in before the activity is built lets the drawer header show the profile name as
        // soon as the screen is created.
        SessionTestHelper.login("carlos@example.com", "clave123");
        BusquedaActivity search = Robolectric.buildActivity(BusquedaActivity.class).setup().get();
        TextView login = (TextView) search.findViewById(R.id.drawer_perfil_txt_login);
        assertEquals("Carlos Mendoza", login.getText().toString());
        View logout = search.findViewById(R.id.drawer_layout_lyt_leave);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logout completes asynchronously, so the test polls until the application reports no
        // session before it reads the stored token.
        SessionTestHelper.await(() -> !MainApplication.isLoggedIn());
        assertNull(TokenManager.readToken());
        assertEquals(search.getString(R.string.Ingresar), login.getText().toString());
        // The label and leave row found before the click are the ones checked, so the drawer has
        // to update these same views.
        assertEquals(View.GONE, logout.getVisibility());
    }
}
