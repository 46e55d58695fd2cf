/*
 * Robolectric tests for the login screen's forms, run against the stub server, with the session
 * cleared both before and after each test so a login cannot leak into the next one. open builds
 * LoginActivity and clicks a container link to pick a form: either the existing-account form or
 * the create-account form. type fills a field and a button click submits it. Each outcome, whether
 * welcome, refusal or server failure, is read back from the most recent alert dialog. Checks done
 * before any request are asserted at once, while server answers are awaited.
 */
package com.dalleza.tuInmueble.activities.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.presenters.LoginPresenter;
import com.dalleza.tuInmueble.datastore.SessionTestHelper;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.datastore.TokenManager;
import com.dalleza.tuInmueble.login.CrearCuentaFragment;
import com.dalleza.tuInmueble.login.TerminosCondicionesFragment;

import org.brickred.socialauth.android.SocialAuthError;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import tuinmueble.stubserver.StubServer;

/** Log in, register, terms and password recovery on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        MainApplication.clearSession();
    }

    @After
    public void tearDown() {
        MainApplication.clearSession();
    }

    private static LoginActivity open(int form) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(form).performClick();
        return login;
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /**
     * Only the latest dialog is read, so each check must come right after the action that raised
     * it.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void logInWithTheForm() throws Exception {
        LoginActivity login = open(R.id.login_container_txt_tengo_cuenta);
        type(login, R.id.login_template_ingresar_txt_email, "ana@example.com");
        type(login, R.id.login_template_ingresar_txt_password, "tuinmueble");
        login.findViewById(R.id.login_template_ingresar_btn_ingresar).performClick();
        // Login completes asynchronously; the activity finishing with RESULT_OK marks success,
        // after which the token and the stored profile are checked.
        SessionTestHelper.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(login.getString(R.string.bienvenido), message());
        assertTrue(TokenManager.readToken().getAccessToken().startsWith("APP_USR-"));
        assertEquals("Ana", SessionManager.getProfile().getName());
        assertEquals("Pérez", SessionManager.getProfile().getLastName());
        assertEquals("3001234567", SessionManager.getProfile().getPhoneNumber());
        // The next login form starts with the e-mail used.
        login = open(R.id.login_container_txt_tengo_cuenta);
        assertEquals("ana@example.com", ((TextView) login.findViewById(R.id.login_template_ingresar_txt_email)).getText().toString());
    }

    @Test
    public void aWrongOrEmptyPasswordOrNoConnectionLogsNobodyIn() throws Exception {
        LoginActivity login = open(R.id.login_container_txt_tengo_cuenta);
        type(login, R.id.login_template_ingresar_txt_email, "carlos@example.com");
        type(login, R.id.login_template_ingresar_txt_password, "clave124");
        login.findViewById(R.id.login_template_ingresar_btn_ingresar).performClick();
        // A wrong password is refused by the server, so the failure message has to be awaited.
        SessionTestHelper.await(() -> login.getString(R.string.login_failure_message).equals(message()));

        // An empty password is refused before any request, so the message can be asserted at once;
        // it joins the general error and each field error with newlines.
        type(login, R.id.login_template_ingresar_txt_password, "");
        login.findViewById(R.id.login_template_ingresar_btn_ingresar).performClick();
        assertEquals(login.getString(R.string.login_error_mensaje) + "\n" + login.getString(R.string.password_vacia_error), message());
        // A presenter given no user name at all says that too.
        LoginPresenter presenter = new LoginPresenter(login);
        presenter.setPassword("");
        presenter.loginWithDefaults();
        assertEquals(login.getString(R.string.login_error_mensaje) + "\n" + login.getString(R.string.user_vacio_error)
                + "\n" + login.getString(R.string.password_vacia_error), message());

        type(login, R.id.login_template_ingresar_txt_password, "clave123");
        // With a valid password and no active network, the only error left is the missing
        // connection.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.findViewById(R.id.login_template_ingresar_btn_ingresar).performClick();
        assertEquals(login.getString(R.string.login_error_mensaje) + "\n" + login.getString(R.string.mensaje_sin_internet_2), message());
        // After all three refusals, the screen stays open, nobody is logged in and no token is
        // stored.
        assertFalse(login.isFinishing());
        assertFalse(MainApplication.isLoggedIn());
        assertNull(TokenManager.readToken());
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() throws Exception {
        // The nanoTime suffix gives each run a fresh e-mail, so the server does not refuse it as
        // already taken.
        String email = "lucia" + System.nanoTime() + "@example.com";
        LoginActivity login = open(R.id.login_container_btn_crear_cuenta);
        register(login, "Lucía", "Torres", email, "secreta1");
        SessionTestHelper.await(login::isFinishing);
        assertEquals(email, SessionManager.getProfile().getEmail());
        assertEquals("Lucía", SessionManager.getProfile().getName());
        // A new account has no verified phone.
        assertNull(SessionManager.getProfile().getPhoneNumber());
        assertTrue(TokenManager.hasValidToken());
    }

    /** Each empty field is refused with its message before any request; a taken e-mail fails on the server. */
    @Test
    public void registerFormChecks() throws Exception {
        LoginActivity login = open(R.id.login_container_btn_crear_cuenta);
        String refused = login.getString(R.string.cuenta_error_message) + "\n";
        // A name made only of a space is refused like an empty one, so blanks count as empty.
        register(login, " ", "Torres", "lucia@example.com", "secreta1");
        assertEquals(refused + login.getString(R.string.nombre_error_message), message());
        register(login, "Lucía", "", "lucia@example.com", "secreta1");
        assertEquals(refused + login.getString(R.string.apellido_error_message), message());
        register(login, "Lucía", "Torres", "lucia@example.com", "");
        assertEquals(refused + login.getString(R.string.password_vacia_error), message());

        // An e-mail that already has an account passes the form checks but fails on the server, so
        // that message is awaited and nobody ends up logged in.
        register(login, "Ana", "Pérez", "ana@example.com", "otra");
        SessionTestHelper.await(() -> login.getString(R.string.CrearCuentaFallo).equals(message()));
        assertFalse(MainApplication.isLoggedIn());
    }

    /**
     * All four fields are rewritten on every call, so values from an earlier attempt never carry
     * over.
     */
    private static void register(LoginActivity login, String names, String lastNames, String email, String password) {
        type(login, R.id.login_template_nuevo_txt_nombres, names);
        type(login, R.id.login_template_nuevo_txt_apellidos, lastNames);
        type(login, R.id.login_template_nuevo_txt_email, email);
        type(login, R.id.login_template_nuevo_txt_password, password);
        login.findViewById(R.id.login_template_nuevo_btn_crear_cuenta).performClick();
    }

    @Test
    public void termsFromTheRegisterFormAndBackToIt() {
        LoginActivity login = open(R.id.login_container_btn_crear_cuenta);
        // The terms link swaps the register fragment for the terms fragment in the same container,
        // loads the terms page in a WebView and retitles the action bar; back restores the
        // register fragment.
        login.findViewById(R.id.login_link_terminos_condiciones).performClick();
        Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.activity_login_container_fragments);
        assertTrue(shown instanceof TerminosCondicionesFragment);
        assertEquals("https://www.portal.example/terminos-y-condiciones",
                shadowOf((WebView) login.findViewById(R.id.login_webView_terminos_condiciones)).getLastLoadedUrl());
        assertEquals(login.getString(R.string.title_terminos_condiciones), login.getSupportActionBar().getTitle().toString());
        login.onBackPressed();
        shown = login.getSupportFragmentManager().findFragmentById(R.id.activity_login_container_fragments);
        assertTrue(shown instanceof CrearCuentaFragment);
    }

    /** Cancelling, leaving or failing the social sign-in leaves the login screen open. */
    @Test
    public void anEndedSocialSignInKeepsTheScreen() {
        LoginActivity login = open(R.id.login_container_txt_tengo_cuenta);
        // The social sign-in callbacks are called directly, without a real provider flow.
        login.onCancel();
        login.onBack();
        login.onError(new SocialAuthError("denied", null));
        assertFalse(login.isFinishing());
    }

    @Test
    public void recoverLinkOpensTheRecoveryPage() throws Exception {
        LoginActivity login = open(R.id.login_container_txt_tengo_cuenta);
        login.findViewById(R.id.login_template_ingresar_link_recupera).performClick();
        // SessionTestHelper.started returns the intent the link started, which is a view intent
        // for an outside recovery page.
        Intent page = SessionTestHelper.started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://accountrecovery.portal.example/"));
    }
}
