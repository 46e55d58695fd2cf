package com.dalleza.tuInmueble.activities.Login;

import android.app.Activity;

/**
 * Price quote screen. Only the drawer row that is always hidden opens it, so it shows nothing.
 */
public class CotizarActivity extends Activity {
}
