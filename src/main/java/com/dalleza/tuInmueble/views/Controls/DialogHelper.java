/*
 * Builds themed alert and progress dialogs and returns them unshown, so the caller must call show.
 * All three builders use one shared theme. The message dialog's title is the app name, which the
 * static initializer looks up once when the class first loads. That title therefore keeps the
 * locale in effect at that moment.
 */
package com.dalleza.tuInmueble.views.Controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.dialogs.ThemedAlertDialog;
import com.dalleza.tuInmueble.dialogs.ThemedProgressDialog;

public class DialogHelper {

    private static String appName;

    /**
     * Shared by the alert dialogs and the progress dialog alike.
     */
    private static int theme = R.style.DialogProgressHoloLight;

    static {
        appName = MainApplication.getLocalizedString(R.string.app_name);
    }

    /**
     * Create a message dialog.
     *
     * @param activity
     * @param message
     * @return The dialog.
     */
    public static AlertDialog createMessageDialog(Activity activity, CharSequence message) {

        // The OK handler is empty. Alert dialog buttons dismiss the dialog after their handler
        // runs, so this button only closes it.
        ThemedAlertDialog messageDialog = new ThemedAlertDialog(activity, theme);

        messageDialog.setTitle(appName);
        messageDialog.setMessage(message);
        messageDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return messageDialog;
    }

    /**
     * Create a confirmation dialog.
     *
     * @param activity
     * @param message
     * @param title
     * @param positiveText
     * @param negativeText
     * @param confirmListener
     * @return The dialog.
     */
    public static AlertDialog createConfirmDialog(Activity activity, CharSequence message, CharSequence title, CharSequence positiveText, CharSequence negativeText, final ConfirmListener confirmListener) {

        ThemedAlertDialog messageDialog = new ThemedAlertDialog(activity, theme);

        messageDialog.setTitle(title);
        messageDialog.setMessage(message);
        // confirmListener is called only from the positive button, so it must be non-null by the
        // time that button is pressed.
        messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmListener.onConfirm();
            }
        });
        // The negative button only closes the dialog. A back press also cancels it without calling
        // the listener.
        messageDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // do nothing.
            }
        });

        return messageDialog;
    }

    /**
     * Create a loading/progress dialog. (The dialog is NOT shown)
     *
     * @param activity
     * @param title
     * @param message
     * @return the dialog
     */
    public static ProgressDialog createProgressDialog(Activity activity, CharSequence title, CharSequence message) {

        ThemedProgressDialog progressDialog = new ThemedProgressDialog(activity, theme);

        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        // An outside touch does not close the progress dialog. The back key can still cancel it,
        // because cancelable keeps its default.
        progressDialog.setCanceledOnTouchOutside(false);

        return progressDialog;
    }

}
