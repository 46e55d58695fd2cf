package com.dalleza.tuInmueble.resources;

import com.dalleza.tuInmueble.R;

/**
 * Single map pins by property type, looked up by field name through TextFunctions.getResourceId.
 */
public class PinDrawables {
    public static final int pin_casa = R.drawable.pin_casa;
    public static final int pin_apartamento = R.drawable.pin_apartamento;
    public static final int pin_oficina = R.drawable.pin_oficina;
    public static final int pin_finca = R.drawable.pin_finca;
}
