/*
 * Shows a dialog with two phone buttons and a cancel area; tapping a phone places a call at once,
 * records an analytics event and posts a conversion for the item. The numbers and item id come
 * from the fragment arguments. onCreateView reads them into fields that the click listeners later
 * read and may rewrite. onCreate sets the style before the view is built, and onResume sizes and
 * places the window once it is shown.
 */
package com.dalleza.tuInmueble.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalraria.functions.DeviceFunctions;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.services.portal.PortalConversionService;

public class ContactPhonesDialog extends DialogFragment {

    private Button phoneButton;
    private Button secondPhoneButton;

    /**
     * The click listeners rewrite both numbers in place when they lack a plus sign, so the prefix
     * is added at most once per dialog instance.
     */
    private String phone;
    private String secondPhone;
    private String itemId;

    public static ContactPhonesDialog newInstance(Bundle parameters) {
        ContactPhonesDialog objDialogo = new ContactPhonesDialog();
        // With null parameters no arguments are set, and onCreateView then falls back to an empty
        // Bundle.
        if (parameters != null)
            objDialogo.setArguments(parameters);
        return objDialogo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.numeros_de_contacto);

        Resources resources = getDialog().getContext().getResources();
        // The divider is part of the platform's title layout and may not exist, so it is tinted
        // only when found.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        View divider = getDialog().getWindow().getDecorView().findViewById(dividerId);
        int dividerColor = resources.getColor(R.color.bordeTabla_override);
        if (divider != null)
            divider.setBackgroundColor(dividerColor);

        View view = inflater.inflate(R.layout.layout_contact_phones, container, false);

        // All three arguments are cast to String, so a value of another type throws
        // ClassCastException here. Without arguments all three stay null.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        phone = (String) arguments.getSerializable("phone");
        secondPhone = (String) arguments.getSerializable("phone2");
        itemId = (String) arguments.getSerializable("idItem");

        phoneButton = (Button) view.findViewById(R.id.inmueble_usado_contacto_btn_phone);
        phoneButton.setText(phone);
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A number with no plus anywhere in it gets one prepended, e.g. 123 becomes +123.
                // A number already holding a plus is left as it is.
                if (!phone.contains("+"))
                    phone = "+" + phone;

                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Uri.encode escapes the plus, so +123 yields the data tel:%2B123.
                intent.setData(Uri.parse("tel:" + Uri.encode(phone)));
                startActivity(intent);
                // Both phone buttons send the same event pair, so analytics cannot tell which
                // number was called.
                GoogleAnalyticsTracker.trackEvent(113, 5);
                PortalConversionService conversion = new PortalConversionService();
                // The conversion is posted after the call intent starts. Both its completion and
                // failure callbacks only print to standard output, and nothing here posts it
                // again.
                conversion.postConversion(itemId, new afterTaskCompletion<Void>() {
                    @Override
                    public void onTaskCompleted(Void aVoid) {
                        System.out.println("-Phone - Logged");
                    }
                }, null, null, new afterTaskFailure() {
                    @Override
                    public void onTaskFailed(Object caller, Exception e) {
                        System.out.println("-Phone - Add this to a list");
                    }
                });
            }
        });

        secondPhoneButton = (Button) view.findViewById(R.id.inmueble_usado_contacto_btn_phone2);
        secondPhoneButton.setText(secondPhone);
        secondPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This works like the first button, but uses the second number and its own field.
                if (!secondPhone.contains("+"))
                    secondPhone = "+" + secondPhone;

                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + Uri.encode(secondPhone)));
                startActivity(intent);
                GoogleAnalyticsTracker.trackEvent(113, 5);
                PortalConversionService conversion = new PortalConversionService();
                conversion.postConversion(itemId, new afterTaskCompletion<Void>() {
                    @Override
                    public void onTaskCompleted(Void aVoid) {
                        System.out.println("-Phone - Logged");
                    }
                }, null, null, new afterTaskFailure() {
                    @Override
                    public void onTaskFailed(Object caller, Exception e) {
                        System.out.println("-Phone - Add this to a list");
                    }
                });
            }
        });

        RelativeLayout btnCancelar = (RelativeLayout) view.findViewById(R.id.layout_contacto_call_btn_cancelar);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the cancel area makes no call and posts no conversion.
                getDialog().dismiss();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NORMAL keeps the title bar that the divider tint relies on.
        setStyle(STYLE_NORMAL, R.style.DialogHoloLight);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        // Width wraps the content, and height is 55 percent of the y value DeviceFunctions
        // reports. Multiplying before dividing keeps integer precision: 1920 * 55 / 100 = 1056,
        // whereas 55 / 100 alone would be 0. The window is pinned to the top of the screen.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,(DeviceFunctions.giveScreenResolution(getActivity()).y * 55) / 100);
        window.setGravity(Gravity.TOP);
    }

}
