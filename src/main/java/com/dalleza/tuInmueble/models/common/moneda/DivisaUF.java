/*
 * Fixed Unidad de Fomento currency with symbol "UF" and two decimals, so Moneda formats 1.5 as "UF
 * 1,50".
 */
package com.dalleza.tuInmueble.models.common.moneda;

/**
 * Moneda Unidad de Fomento
 */
public class DivisaUF extends Divisa{
    @Override
    public String getSimbolo() {
        return "UF";
    }

    @Override
    public byte getCantidadDecimales() {
        return 2;
    }

    @Override
    public TipoDivisa getTipoDivisa() {
        return TipoDivisa.UF;
    }
}
