/*
 * Base for currency types, with a shared HALF_EVEN rounding mode, so 2.5 rounds to 2 and 3.5 to 4.
 * Equality needs the same concrete class and the same TipoDivisa, so an AnyDivisa of Peso never
 * equals a DivisaCLP; the hash uses the type alone.
 */
package com.dalleza.tuInmueble.models.common.moneda;

import java.math.RoundingMode;

/**
 * Clase base para las entidades internas del sistema que representan una divisa.
 */
public abstract class Divisa {

    public static RoundingMode ROUNDING_MODE = RoundingMode.HALF_EVEN;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Divisa d = (Divisa)obj;
        if (getTipoDivisa() != d.getTipoDivisa()) return false;
        return true;
    }

    public abstract byte getCantidadDecimales();

    public abstract String getSimbolo();

    public abstract TipoDivisa getTipoDivisa();

    @Override
    public int hashCode() {
        return getTipoDivisa().hashCode();
    }

}
