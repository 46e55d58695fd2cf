package com.dalleza.tuInmueble.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.dalleza.tuInmueble.R;

/**
 * {@link AlertDialog} whose title divider, when present, is tinted with the app's border color.
 */
public class ThemedAlertDialog extends AlertDialog {

    /**
     * Callers that pass no theme get the platform's default dialog theme.
     */
    public ThemedAlertDialog(Context context) {
        super(context);
    }

    public ThemedAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Run super.onCreate first: it installs the platform dialog layout, so the divider view
        // only exists after this call.
        super.onCreate(savedInstanceState);

        final Context context = this.getContext();
        final Resources resources = context.getResources();

        final int dividerColor = resources.getColor(R.color.bordeTabla_override);

        // The title divider belongs to the platform layout, so it is looked up by name.
        final View divider = this.findViewById(resources.getIdentifier("titleDivider", "id", "android"));

        // Themes whose layout has no view by that name return nothing, and the tint is skipped.
        if(divider!=null)
        {
            divider.setBackgroundColor(dividerColor);
        }
    }
}
