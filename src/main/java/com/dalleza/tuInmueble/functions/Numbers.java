/*
 * Formats numbers with dot thousands grouping and tests whether a string parses as a double.
 */
package com.dalleza.tuInmueble.functions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Numbers {

    public static String formatNumber(Number number) {
        Utils.logDebug("numbers", "the number is " + number);
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setGroupingSeparator('.');
        // Keeps at most two decimals, so 1234567 becomes 1.234.567; the decimal separator comes
        // from the default locale.
        DecimalFormat formateador = new DecimalFormat("###,###.##", simbolos);
        return formateador.format(number);
    }

    public static boolean isNumeric(String str)
    {
        boolean resultado;
        try
        {
            // Accepts whatever Double.parseDouble accepts, including 1e3 or NaN.
            Double.parseDouble(str);
            resultado = true;
        }
        catch (NumberFormatException excepcion)
        {
            resultado = false;
        }
        return resultado;
    }
}
