/*
 * Builds toasts with custom layouts and returns them unshown. One shows a plain message, and the
 * other shows an icon beside the message. Each one inflates its layout with no parent, sets the
 * text, then sets duration, view and horizontal-center gravity.
 */
package com.dalleza.tuInmueble.views.Controls;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalleza.tuInmueble.R;

public class ToastHelper {
    public static Toast makeCenterToast(Context context, CharSequence message, int duration) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastLayout = inflater.inflate(R.layout.toast_center, null, false);

        TextView text = (TextView) toastLayout.findViewById(R.id.toast_center_text);

        text.setText(message);

        Toast toast = new Toast(context);

        // The duration goes straight to Toast, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(duration);

        return toast;
    }

    public static Toast makeAffirmationToast(Context context, CharSequence message, int duration, int type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastLayout = inflater.inflate(R.layout.toast_center_affirmation, null, false);

        ImageView icon = (ImageView) toastLayout.findViewById(R.id.toast_center_affirmation_icon);
        TextView text = (TextView) toastLayout.findViewById(R.id.toast_center_affirmation_text);

        // Every type, 4 included, sets the same icon.
        switch (type) {
            case 4:
                icon.setImageResource(R.drawable.affirmation_icon);
                break;
            default:
                icon.setImageResource(R.drawable.affirmation_icon);
        }

        text.setText(message);

        Toast toast = new Toast(context);

        toast.setDuration(duration);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(duration);

        return toast;
    }
}
