/*
 * Property kinds, each tagged with a numeric code and able to give a localized or a fixed label.
 */
package com.dalleza.tuInmueble.models;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;

public enum TipoPropiedad {
    Casa(1),
    Apartamento(2),
    Oficina(3),
    Finca(4);

    private int value;
    TipoPropiedad(int value){
        this.value = value;
    }

    /**
     * Looks up the string resource for the code through MainApplication, so the result follows the
     * app's language.
     */
    public String getTipoPropiedad(){
        String res = "";
        switch (value){
            case 1 : res = MainApplication.getLocalizedString(R.string.Casa);break;
            case 2 : res = MainApplication.getLocalizedString(R.string.Apartamento);break;
            case 3 : res = MainApplication.getLocalizedString(R.string.Oficina);break;
            case 4 : res = MainApplication.getLocalizedString(R.string.Finca);break;
            default:res = MainApplication.getLocalizedString(R.string.Casa);
        }
        return res;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns fixed names that match name() for all four constants, whatever the locale, unlike
     * getTipoPropiedad.
     */
    @Override public String toString() {
        String res = "";
        switch (value){
            case 1 : res = "Casa";break;
            case 2 : res = "Apartamento";break;
            case 3 : res = "Oficina";break;
            case 4 : res = "Finca";break;
            default:res = "Casa";
        }
        return res;
    }
}
