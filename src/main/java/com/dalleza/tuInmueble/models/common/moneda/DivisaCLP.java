/*
 * Fixed Chilean peso currency of type Peso, with symbol "$" and no decimals, so Moneda shows
 * 1234.6 as "$ 1.235".
 */
package com.dalleza.tuInmueble.models.common.moneda;

/**
 * Moneda Peso Chileno
 */
public class DivisaCLP extends Divisa{
    @Override
    public String getSimbolo() {
        return "$";
    }

    @Override
    public byte getCantidadDecimales() {
        return 0;
    }

    @Override
    public TipoDivisa getTipoDivisa() {
        return TipoDivisa.Peso;
    }
}
