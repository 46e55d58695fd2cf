/*
 * Checks ActivityLauncher's login gate. Without a session holding a token, FavoritosActivity,
 * PerfilActivity and CotizarActivity are replaced by LoginActivity carrying a motive extra, the
 * string resource of that screen's message. LoginActivity and SeleccionPaisActivity open directly.
 * The test walks the session states in order: guest, profile only, profile plus token, then
 * cleared again. It launches from a bare Activity and reads the started intent from its shadow,
 * and finally launches from the Application context with a Bundle.
 */
package com.dalleza.tuInmueble.activities.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.Login.CotizarActivity;
import com.dalleza.tuInmueble.activities.Login.FavoritosActivity;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;
import com.dalleza.tuInmueble.activities.Login.PerfilActivity;
import com.dalleza.tuInmueble.activities.SeleccionPaisActivity;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.datastore.TokenManager;
import com.dalleza.tuInmueble.models.portal.PortalProfile;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.MeliToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login gate: the Login package's screens need a session with a token. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    /**
     * A plain activity, rebuilt for each test, used only as the launching context.
     */
    private Activity from;

    @Before
    public void setUp() {
        MainApplication.clearSession();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        MainApplication.clearSession();
    }

    private Intent launch(Class<? extends Activity> target) {
        ActivityLauncher.launch(from, target);
        // Returns null when nothing was started, so a caller that expected an intent fails on
        // getComponent.
        return shadowOf(from).getNextStartedActivity();
    }

    private void assertSentToLogin(Class<? extends Activity> target, int motive) {
        Intent intent = launch(target);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The default 0 makes a missing motive extra fail the comparison, since no resource id is
        // 0.
        assertEquals(motive, intent.getIntExtra("com.dalleza.tuInmueble.Motive", 0));
    }

    private void assertOpens(Class<? extends Activity> target) {
        assertEquals(target.getName(), launch(target).getComponent().getClassName());
    }

    @Test
    public void loginPackageScreensNeedASessionWithAToken() {
        assertSentToLogin(FavoritosActivity.class, R.string.login_mensaje_favoritos);
        assertSentToLogin(PerfilActivity.class, R.string.login_mensaje_perfil);
        assertSentToLogin(CotizarActivity.class, R.string.login_mensaje_cotizar);
        // LoginActivity is in the Login package but passes the gate itself.
        assertOpens(LoginActivity.class);
        assertOpens(SeleccionPaisActivity.class);

        PortalProfile profile = new PortalProfile();
        profile.setEmail("ana@example.com");
        profile.setPortalId("100001");
        // A stored profile without a token is not enough: the profile screen still goes to login.
        SessionManager.saveProfile(profile);
        assertSentToLogin(PerfilActivity.class, R.string.login_mensaje_perfil);

        MeliToken token = new MeliToken();
        token.setAccessToken("APP_USR-1");
        // Once a token is stored, the gated screens open.
        TokenManager.storeToken(token);
        assertOpens(PerfilActivity.class);
        assertOpens(FavoritosActivity.class);

        // clearSession removes the token and profile, so the gate closes again.
        MainApplication.clearSession();
        assertSentToLogin(FavoritosActivity.class, R.string.login_mensaje_favoritos);

        // From the application, as the screens that hold only a context launch.
        Application app = RuntimeEnvironment.getApplication();
        ActivityLauncher.launch(app, PerfilActivity.class, new Bundle());
        // The intent is read from the application's shadow, because the launch was made from the
        // application context.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.login_mensaje_perfil, intent.getIntExtra("com.dalleza.tuInmueble.Motive", 0));
    }
}
