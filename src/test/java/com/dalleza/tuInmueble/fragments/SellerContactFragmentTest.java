/*
 * Opens an item's detail screen, waits until its contact part shows the call button, and checks
 * the seller contact flows against a freshly started stub server. A single phone starts an
 * ACTION_CALL intent and the server records one conversion. Two phones open a chooser dialog, and
 * no phone gives a toast. Asking the seller sends a guest to login, while a logged-in user gets a
 * prefilled question that the server stores with the sender's id. Dialogs are found by their
 * fragment tags after the main looper is idled.
 */
package com.dalleza.tuInmueble.fragments;

import static com.dalleza.tuInmueble.datastore.SessionTestHelper.await;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.lastToast;
import static com.dalleza.tuInmueble.datastore.SessionTestHelper.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.InmuebleUsadoFichaActivity;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;
import com.dalleza.tuInmueble.models.SellerContact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import tuinmueble.stubserver.StubServer;

/** Call the seller and ask the seller, from the contact part of the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class SellerContactFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        StubServer.start();
        // Each test begins as a guest; the server restart resets conversions and stored questions.
        MainApplication.clearSession();
    }

    /** The detail screen of an item, once its contact part shows the seller's buttons. */
    private static InmuebleUsadoFichaActivity openDetail(String itemId) throws InterruptedException {
        // The detail activity reads the item id from the "idInmueble" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InmuebleUsadoFichaActivity.class).putExtra("idInmueble", itemId);
        final InmuebleUsadoFichaActivity activity = Robolectric.buildActivity(InmuebleUsadoFichaActivity.class, intent).setup().get();
        // The call button turns visible only after the item's data has arrived.
        await(() -> activity.findViewById(R.id.inmueble_usado_contacto_btn_llamar).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static Dialog dialog(InmuebleUsadoFichaActivity activity, String tag) {
        // A dialog fragment is added through a posted transaction, so without idling
        // findFragmentByTag can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void callTheSellerWithOnePhone() throws Exception {
        // Each row holds the item id, the seller label the screen must show and the number the
        // call must dial; the second item's label is empty.
        String[][] items = {{"MCO400000015", "Finca Raíz Antioqueña\n(El Poblado)", "+576043125566"},
                {"MCO400000002", "", "+573157788990"}};
        for (final String[] item : items) {
            InmuebleUsadoFichaActivity activity = openDetail(item[0]);
            assertEquals(item[1], ((TextView) activity.findViewById(R.id.inmueble_usado_contacto_txt_vendedor)).getText().toString());
            activity.findViewById(R.id.inmueble_usado_contacto_btn_llamar).performClick();
            Intent call = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // The scheme-specific part is the dialed number, without the URI's scheme.
            assertEquals(item[2], call.getData().getSchemeSpecificPart());
            // Each item's count starts at zero after the restart in setUp, so one call gives
            // exactly one conversion.
            await(() -> StubServer.conversions(item[0]) == 1);
        }
    }

    @Test
    public void twoPhonesLetTheUserChooseAndNoPhoneIsRefused() throws Exception {
        InmuebleUsadoFichaActivity activity = openDetail("MCO400000001");
        activity.findViewById(R.id.inmueble_usado_contacto_btn_llamar).performClick();
        // With two numbers the click starts no activity and opens the "NumerosContactos" dialog
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog phones = dialog(activity, "NumerosContactos");
        // The first button's text has no plus sign, while the second dials a number with one.
        assertEquals("576017432210", ((TextView) phones.findViewById(R.id.inmueble_usado_contacto_btn_phone)).getText().toString());
        phones.findViewById(R.id.inmueble_usado_contacto_btn_phone2).performClick();
        assertEquals("+573104567890", shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());
        await(() -> StubServer.conversions("MCO400000001") == 1);

        SellerContactFragment contact = (SellerContactFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_cuadruple_contacto);
        SellerContact none = new SellerContact();
        none.setPhone("");
        none.setPhone2("");
        // Rebinding the fragment with two empty phones tests the no-phone case on the same screen.
        contact.bindSeller("MCO400000001", "Venta", none, null);
        activity.findViewById(R.id.inmueble_usado_contacto_btn_llamar).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no usable phone the call is refused and only a toast is shown.
        assertEquals("Teléfono inválido", lastToast());
    }

    @Test
    public void askTheSeller() throws Exception {
        InmuebleUsadoFichaActivity activity = openDetail("MLV400000008");
        activity.findViewById(R.id.inmueble_usado_contacto_btn_solicitud_informacion).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // Questions use request code 4, where bookmarks use 3; the item id travels in "idItem" as
        // well.
        assertEquals(4, toLogin.requestCode);
        assertEquals("MLV400000008", toLogin.intent.getSerializableExtra("idItem"));

        login("ana@example.com", "tuinmueble");
        activity.findViewById(R.id.inmueble_usado_contacto_btn_solicitud_informacion).performClick();
        // After login the same button opens the question dialog, prefilled with text naming the
        // item id.
        final Dialog question = dialog(activity, "SolicitudInformacion");
        assertEquals("Hola, quisiera más información sobre la propiedad MLV400000008.",
                ((TextView) question.findViewById(R.id.layout_solicitud_info_txt_comentario)).getText().toString());
        question.findViewById(R.id.layout_solicitud_info_btn_enviar).performClick();
        // The dialog closes once sending is done, so the server can be checked after this.
        await(() -> !question.isShowing());
        assertEquals("Tu solicitud fue enviada", lastToast());
        assertEquals("Hola, quisiera más información sobre la propiedad MLV400000008.",
                StubServer.questions("MLV400000008").get(0).get("text").asText());
        // The sender is stored as 100001, the id of the user logged in above.
        assertEquals("100001", StubServer.questions("MLV400000008").get(0).get("from").asText());
    }

    @Test
    public void anEmptyQuestionIsNotSent() throws Exception {
        login("carlos@example.com", "clave123");
        InmuebleUsadoFichaActivity activity = openDetail("MCO400000008");
        activity.findViewById(R.id.inmueble_usado_contacto_btn_solicitud_informacion).performClick();
        Dialog question = dialog(activity, "SolicitudInformacion");
        ((TextView) question.findViewById(R.id.layout_solicitud_info_txt_comentario)).setText("   ");
        question.findViewById(R.id.layout_solicitud_info_btn_enviar).performClick();
        // No condition marks that nothing happened, so a fixed 500 ms sleep and an idle give any
        // request time to run before the count is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(question.isShowing());
        assertEquals("Escribe un comentario", lastToast());
        assertEquals(0, StubServer.questions("MCO400000008").size());
    }
}
