package com.dalleza.tuInmueble.models.common.moneda;

/**
 * Tipos de divisa en su representación numérica, ofrece algunas utilerías para trabajar con monedas.
 */
public class CurrencyType {

    /**
     * These codes are numbered 1 to 5, in the same order as the first five TipoDivisa constants.
     */
    public static int Peso = 1;
    public static int Dolar = 2;
    public static int UF = 3;
    public static int Bolivar = 4;
    public static int COL_Peso = 5;

    /**
     * Obtiene el representación textual, en su formato estándar, de la conversión a la segunda divisa
     * @param moneda La monera de la cual se desea obtener la conversión a la segunda divisa
     * @return La representación textual de la conversión, o vacío si no aplica
     */
    private static String convertSecondCurrencyFormatted(Moneda moneda) {
        String param = "";
        // The case labels are TipoDivisa constants, not the int fields above. Only Peso and UF
        // have a second currency. Any other type yields an empty string.
        switch (moneda.getDivisa().getTipoDivisa()) {
            case Peso:
                param = MonedaConverter.convertTo(TipoDivisa.Dolar, moneda).toString();
                break;
            case UF:
                param = MonedaConverter.convertTo(TipoDivisa.Peso, moneda).toString();
                break;
            default:
                break;
        }
        return param;
    }

    /**
     * Obtiene la instancia interna de divisa del sistema a partir del nombre de la misma
     * @param nombre El nombre de la divisa
     * @param monto El monto de la divisa
     * @return La instancia interna de divisa del sistema
     */
    public static Moneda getDivisa(String nombre, Double monto) {
        // Unknown names fall back to Peso rather than failing. The double constructor unboxes
        // monto, so a null amount throws.
        Moneda divisa = null;
        switch (getCurrencyCode(nombre)) {
            case 1:
                divisa = new Moneda(TipoDivisa.Peso, monto);
                break;
            case 2:
                divisa = new Moneda(TipoDivisa.Dolar, monto);
                break;
            case 3:
                divisa = new Moneda(TipoDivisa.UF, monto);
                break;
            case 4:
                divisa = new Moneda(TipoDivisa.Bolivar, monto);
                break;
            case 5:
                divisa = new Moneda(TipoDivisa.COL_Peso, monto);
                break;
            default:
                divisa = new Moneda(TipoDivisa.Peso, monto);
                break;
        }
        return divisa;
    }

    /**
     * Obtiene el representación numérica de la divisa a partir del tipo de divisa
     * @param currencyId El tipo de divisa
     * @return La representación numérica
     */
    private static int getCurrencyCode(String currencyId) {
        int code;
        // Switching on a null String throws NullPointerException. Both "Dolar" and "USD" map to
        // Dolar.
        switch (currencyId) {
            case "CLP":
                code =  Peso;
                break;
            case "Dolar": case "USD":
                code =  Dolar;
                break;
            case "CLF":
                code =  UF;
                break;
            case "VEF":
                code =  Bolivar;
                break;
            case "COP":
                code =  COL_Peso;
                break;
            default:
                code =  Peso;
        }
        return code;
    }

    /**
     * Obtiene la representación textual, en su formato estándar, de la conversión a la primary divisa
     * @param moneda La monera de la cual se desea obtener la conversión a la primary divisa
     * @return La representación textual de la moneda en la divisa actual
     */
    public static String getPrimaryCurrencyFormatted(Moneda moneda) {

        // No conversion happens when the amount is already in the selected type. If no type is
        // selected, the amount is converted to Peso.
        if (DivisaManager.getInstance().getDivisaActual() != null && moneda != null)
            return !DivisaManager.getInstance().getDivisaActual().equals(moneda.getDivisa().getTipoDivisa())
                    ? MonedaConverter.convertTo(DivisaManager.getInstance().getDivisaActual(), moneda).toString()
                    : moneda.toString();
        else
            return MonedaConverter.convertTo(TipoDivisa.Peso, moneda).toString();

    }

    /**
     * Obtiene la representación textual, en su formato estándar, de la conversión a la segunda divisa
     * @param moneda La monera de la cual se desea obtener la conversión a la segunda divisa
     * @return La representación textual de la moneda en la segunda divisa
     */
    public static String getSecondCurrencyFormatted(Moneda moneda) {
        // This reads the selected type without a null check, so DivisaManager must already hold
        // one. A different type returns the amount's own text. A matching type goes through
        // convertSecondCurrencyFormatted.
        return !DivisaManager.getInstance().getDivisaActual().equals(moneda.getDivisa().getTipoDivisa())
                ? moneda.toString()
                : convertSecondCurrencyFormatted(moneda);
    }

}
