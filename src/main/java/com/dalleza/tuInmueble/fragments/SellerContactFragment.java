/*
 * Shows who sells or rents a property and lets the user call them or ask for information.
 * onCreateView looks up the views and wires both buttons but keeps them hidden. bindSeller then
 * fills in logo, name, address and contact, stores the property id and the phone numbers the click
 * handlers read, and shows the buttons. Calling opens ContactPhonesDialog when both numbers are
 * set, or dials the single number directly and posts a conversion for the property. Asking for
 * information needs connectivity and a login; without a login, LoginActivity is launched with
 * request code 4.
 */
package com.dalleza.tuInmueble.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalraria.functions.TextFunctions;
import com.zalraria.rest.EasyRest;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.Login.LoginActivity;
import com.dalleza.tuInmueble.activities.navigation.ActivityLauncher;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.callbacks.ValueCallback;
import com.dalleza.tuInmueble.dialogs.ContactPhonesDialog;
import com.dalleza.tuInmueble.dialogs.QuestionDialog;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.models.Seller;
import com.dalleza.tuInmueble.models.SellerContact;
import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.services.portal.PortalConversionService;
import com.dalleza.tuInmueble.views.Controls.DialogHelper;
import com.dalleza.tuInmueble.views.Controls.ToastHelper;
import com.squareup.picasso.Picasso;

public class SellerContactFragment extends Fragment {

    public String fragmentTag;

    /**
     * The two phone fields are set only from the SellerContact passed to bindSeller, and the call
     * handler may move phone2 into phone.
     */
    private String phone;
    private String phone2;
    private String propertyId;

    private ImageView logoView;
    private TextView sellerTitle;
    private TextView contactText;
    private TextView sellerNameView;
    private TextView addressText;
    private LinearLayout contactLayout;
    private LinearLayout addressLayout;
    private Button callButton;
    private Button infoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_inmueble_usado_contacto,
                container, false);
        fragmentTag = this.getClass().getCanonicalName();

        logoView = (ImageView) rootView.findViewById(R.id.inmueble_usado_contacto_img_logo);
        sellerTitle = (TextView) rootView.findViewById(R.id.inmueble_usado_contacto_titulo_seller);
        contactLayout = (LinearLayout) rootView.findViewById(R.id.inmueble_usado_contacto_lyt_contacto_contact);
        contactText = (TextView) rootView.findViewById(R.id.inmueble_usado_contacto_txt_contact);
        sellerNameView = (TextView) rootView.findViewById(R.id.inmueble_usado_contacto_txt_vendedor);
        addressText = (TextView) rootView.findViewById(R.id.inmueble_usado_contacto_txt_address_contact);
        addressLayout = (LinearLayout) rootView.findViewById(R.id.inmueble_usado_contacto_lyt_address_contact);
        callButton = (Button) rootView.findViewById(R.id.inmueble_usado_contacto_btn_llamar);
        infoButton = (Button) rootView.findViewById(R.id.inmueble_usado_contacto_btn_solicitud_informacion);


        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When both numbers are present, ContactPhonesDialog gets both plus the property
                // id and the choice is left to it.
                if (!phone.isEmpty() && !phone2.isEmpty()) {
                    Bundle args = new Bundle();
                    args.putSerializable("phone", phone);
                    args.putSerializable("phone2", phone2);
                    args.putSerializable("idItem", propertyId);

                    ContactPhonesDialog dialog = ContactPhonesDialog.newInstance(args);
                    dialog.show(getFragmentManager().beginTransaction(), "NumerosContactos");

                } else if (!phone.isEmpty() || !phone2.isEmpty()) {
                    // With the first number empty, the second one takes its place and is dialled.
                    if (phone.isEmpty()) {
                        phone = phone2;
                        phone2 = "";
                    }
                    // A number without a plus gets one prefixed, so for example 123 is dialled as
                    // +123.
                    if(!phone.contains("+")){
                        phone = "+"+phone;
                    }

                    // ACTION_CALL places the call directly; Uri.encode turns the plus into %2B so
                    // it survives inside the tel: URI.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + Uri.encode(phone)));
                    startActivity(callIntent);
                    GoogleAnalyticsTracker.trackEvent(113, 3);

                    // The conversion for propertyId is posted after the call starts; success and
                    // failure only print to standard output, and the two middle arguments are
                    // null.
                    PortalConversionService portalConversionMV = new PortalConversionService();
                    portalConversionMV.postConversion(propertyId, new afterTaskCompletion<Void>() {
                        @Override
                        public void onTaskCompleted(Void response) {
                            System.out.println("-Phone - Logged");
                        }

                    }, null, null, new afterTaskFailure() {
                        @Override
                        public void onTaskFailed(Object result, Exception ex) {
                            System.out.println("-Phone - Add this to a list");
                        }
                    });
                } else if (phone.isEmpty() && phone2.isEmpty()) {
                    ToastHelper.makeCenterToast(getActivity(), getString(R.string.telefono_invalido), Toast.LENGTH_SHORT).show();
                    GoogleAnalyticsTracker.trackEvent(125, 3);
                }
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before login, so an offline user sees the no-internet
                // dialog rather than the login screen.
                if (EasyRest.checkConnectivity(getActivity())) {
                    if (MainApplication.isLoggedIn()) {
                        requestInformation(propertyId);
                        GoogleAnalyticsTracker.trackEvent(120, 3);
                    } else {
                        Bundle args = new Bundle();
                        args.putSerializable("idItem", propertyId);
                        // The property id travels to LoginActivity in the arguments, launched for
                        // a result with request code 4.
                        ActivityLauncher.launchForResult(getActivity(), LoginActivity.class, args, 4);
                    }
                } else {
                    DialogHelper.createMessageDialog(getActivity(), getString(R.string.mensaje_sin_internet)).show();
                }
            }
        });

        // Both buttons start hidden until bindSeller shows them.
        callButton.setVisibility(View.GONE);
        infoButton.setVisibility(View.GONE);

        return rootView;
    }

    public void bindSeller(String idProperty, String typeOperation, SellerContact sellerContact, Seller seller) {
        // Any operation other than Venta, null included, relabels the title with the arrienda
        // string; for Venta the layout's title stays.
        if (!TipoOperacion.Venta.name().equals(typeOperation)) {
            sellerTitle.setText(MainApplication.getLocalizedString(R.string.arrienda));
        }

        this.propertyId = idProperty;

        if (seller != null) {
            if (seller.getEsCorredor()) {
                // For a broker with a non-empty logo, Picasso shows the no-logo image while
                // loading and on error; with an empty logo, logoView keeps what the layout gives
                // it.
                if (!seller.getLogo().isEmpty()) {

                    Picasso.with(getActivity())
                            .load(seller.getLogo())
                            .placeholder(R.drawable.img_sin_logo_corredora)
                            .fit()
                            .centerInside()
                            .error(R.drawable.img_sin_logo_corredora)
                            .into(logoView);
                }

                // A non-blank city goes on a new line in brackets, e.g. "Name\n(Town)".
                String sellerName = seller.getName();

                if (!TextFunctions.isBlankOrNull(seller.getAddress().getCity().getName())) {
                    sellerName += "\n(" + seller.getAddress().getCity().getName() + ")";
                }

                sellerNameView.setText(sellerName);
            } else {
                // Sellers who are not brokers get the fixed particular logo and the name view's
                // margins are zeroed; the name text is not set in this branch.
                Picasso.with(getActivity())
                        .load(R.drawable.img_logo_particular)
                        .into(logoView);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sellerNameView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            }

            String address = "";

            // The address row appears only when the line or the city is non-blank, joined as
            // "Street 1, Town" when both are, or either one alone.
            if (!TextFunctions.isBlankOrNull(seller.getAddress().getAddressLine()) || !TextFunctions.isBlankOrNull(seller.getAddress().getCity().getName())){

                if(!TextFunctions.isBlankOrNull(seller.getAddress().getAddressLine())){
                    address = seller.getAddress().getAddressLine();
                }

                String city = seller.getAddress().getCity().getName();
                if(!TextFunctions.isBlankOrNull(city)){

                    if(!TextFunctions.isBlankOrNull(address)){
                        address += ", " + city;
                    }else{
                        address = city;
                    }

                }

                addressText.setText(address);
                addressLayout.setVisibility(View.VISIBLE);
            }
        }

        // Without a SellerContact, the contact row stays as it was and the phone fields keep their
        // previous values.
        if (sellerContact != null) {
            if (!TextFunctions.isBlankOrNull(sellerContact.getContact())) {
                contactText.setText(sellerContact.getContact());
                contactLayout.setVisibility(View.VISIBLE);
            }

            this.phone = sellerContact.getPhone();
            this.phone2 = sellerContact.getPhone2();
        }
        // The buttons are shown whatever seller and sellerContact were, null included.
        callButton.setVisibility(View.VISIBLE);
        infoButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens QuestionDialog for the item. On a true answer it tracks one of two events, depending
     * on whether the profile's account origin is "facebook", and then shows a confirmation toast;
     * a false answer does nothing.
     */
    public void requestInformation(String idItem) {
        Bundle args = new Bundle();
        args.putSerializable("idItem", idItem);

        QuestionDialog dialog = QuestionDialog.newInstance(args);
        dialog.setCallback(new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean value) {
                if (value) {
                    if (SessionManager.getProfile().getAccountOrigin() != null && SessionManager.getProfile().getAccountOrigin().equals("facebook")) {
                        GoogleAnalyticsTracker.trackEvent(122, 5);
                    }else{
                        GoogleAnalyticsTracker.trackEvent(121, 5);
                    }

                    ToastHelper.makeAffirmationToast(getActivity(), getString(R.string.afirmacion_envio_solicitud_info), Toast.LENGTH_SHORT, 4).show();
                }
            }
        });
        dialog.show(getFragmentManager().beginTransaction(), "SolicitudInformacion");
    }

}
