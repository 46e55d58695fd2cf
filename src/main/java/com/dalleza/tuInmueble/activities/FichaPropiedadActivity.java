package com.dalleza.tuInmueble.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalleza.tuInmueble.R;

/**
 * Only sets the shared base_activity layout and adds no logic of its own.
 */
public class FichaPropiedadActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
    }

}
