/*
 * Fixed Bolivar currency with symbol "Bs." and no decimals, so Moneda rounds 2.5 to "Bs. 2" under
 * HALF_EVEN.
 */
package com.dalleza.tuInmueble.models.common.moneda;

/**
 * Moneda Bolivar
 */
public class DivisaBolivar extends Divisa{
    @Override
    public String getSimbolo() {
        return "Bs.";
    }

    @Override
    public byte getCantidadDecimales() {
        return 0;
    }

    @Override
    public TipoDivisa getTipoDivisa() {
        return TipoDivisa.Bolivar;
    }
}
