/*
 * Fixed US dollar currency with symbol "US$" and two decimals, so Moneda shows 10.5 as "US$
 * 10,50".
 */
package com.dalleza.tuInmueble.models.common.moneda;

/**
 * Moneda Dolar Americano
 */
public class DivisaUSD extends Divisa{
    @Override
    public String getSimbolo() {
        return "US$";
    }

    @Override
    public byte getCantidadDecimales() {
        return 2;
    }

    @Override
    public TipoDivisa getTipoDivisa() {
        return TipoDivisa.Dolar;
    }
}
