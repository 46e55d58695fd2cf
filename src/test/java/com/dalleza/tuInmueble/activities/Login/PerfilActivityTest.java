/*
 * A Robolectric test for the drawer's profile row on the search screen, run against the stub
 * server with the session cleared before and after. As a guest, the row starts LoginActivity, and
 * the test builds that screen from the same intent to check its profile-specific description.
 * After logging in through the helper, the row starts PerfilActivity, which is built from the
 * started intent and checked field by field.
 */
package com.dalleza.tuInmueble.activities.Login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.datastore.SessionTestHelper;
import com.dalleza.tuInmueble.activities.BusquedaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tuinmueble.stubserver.StubServer;

/** The drawer's profile row sends a guest to log in, and shows a logged-in user's profile. */
@RunWith(RobolectricTestRunner.class)
public class PerfilActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        MainApplication.clearSession();
    }

    @After
    public void tearDown() {
        MainApplication.clearSession();
    }

    @Test
    public void profileOfTheLoggedInUserAfterLoggingIn() throws Exception {
        BusquedaActivity search = Robolectric.buildActivity(BusquedaActivity.class).setup().get();
        search.findViewById(R.id.drawer_layout_lyt_perfil).performClick();
        Intent login = SessionTestHelper.started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the started intent, which is what gives it the
        // profile-specific description text.
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(search.getString(R.string.login_mensaje_perfil),
                ((TextView) loginScreen.findViewById(R.id.login_container_txt_descripcion)).getText().toString());

        SessionTestHelper.login("carlos@example.com", "clave123");
        search.findViewById(R.id.drawer_layout_lyt_perfil).performClick();
        // The profile screen shows the stored e-mail, names and phone number for this account.
        PerfilActivity profile = Robolectric.buildActivity(PerfilActivity.class, SessionTestHelper.started()).setup().get();
        assertEquals("carlos@example.com", text(profile, R.id.perfil_txt_email));
        assertEquals("Carlos", text(profile, R.id.perfil_txt_nombre));
        assertEquals("Mendoza", text(profile, R.id.perfil_txt_apellido));
        assertEquals("04141234567", text(profile, R.id.perfil_txt_telefono));
    }

    private static String text(PerfilActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}
