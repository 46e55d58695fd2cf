/*
 * Pairs a currency with a non-negative BigDecimal amount and offers addition, subtraction and
 * es-CL formatting. The TipoDivisa constructors look the currency up through DivisaManager. sumar
 * and restar first convert the other operand through MonedaConverter into this instance's
 * currency, so the result keeps the left operand's currency. Rounding to the currency's decimals
 * happens only when formatting.
 */
package com.dalleza.tuInmueble.models.common.moneda;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Clase que provee utilerías para operaciones entre divisas
 */
public class Moneda {

    private Divisa _divisa;
    private BigDecimal _monto;

    public Moneda(Divisa divisa, BigDecimal monto) {
        this._divisa = divisa;
        // Negative amounts are clamped to zero, so subtracting 8 from 5 gives 0 rather than -3;
        // monto must be non-null because compareTo is called on it.
        this._monto = monto.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : monto;
    }

    public Moneda(TipoDivisa divisa, byte monto) {
        this(DivisaManager.getInstance().getDivisaByTipo(divisa), new BigDecimal(monto));
    }

    public Moneda(TipoDivisa divisa, double monto) {
        this(DivisaManager.getInstance().getDivisaByTipo(divisa), new BigDecimal(monto));
    }

    public Moneda(TipoDivisa divisa, float monto) {
        this(DivisaManager.getInstance().getDivisaByTipo(divisa), new BigDecimal(monto));
    }

    public Moneda(TipoDivisa divisa, int monto) {
        this(DivisaManager.getInstance().getDivisaByTipo(divisa), new BigDecimal(monto));
    }

    public Moneda(TipoDivisa divisa, long monto) {
        this(DivisaManager.getInstance().getDivisaByTipo(divisa), new BigDecimal(monto));
    }

    public Moneda(TipoDivisa divisa, BigDecimal monto) {
        this(DivisaManager.getInstance().getDivisaByTipo(divisa), monto);
    }

    public Moneda(TipoDivisa divisa, short monto) {
        this(DivisaManager.getInstance().getDivisaByTipo(divisa), new BigDecimal(monto));
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Moneda m = (Moneda)obj;
        if (!getDivisa().equals(m.getDivisa())) return false;
        // BigDecimal.equals also compares scale, so amounts 1.0 and 1.00 in the same currency are
        // not equal.
        if (!_monto.equals(m._monto)) return false;
        return true;
    }

    public Divisa getDivisa() {
        // A Moneda built with a null currency gets a zero-decimal "$" currency of type $ on first
        // access, and keeps it.
        if (_divisa == null) _divisa = new AnyDivisa(TipoDivisa.$, 0, "$");
        return _divisa;
    }

    public BigDecimal getMonto() {
        return _monto;
    }

    public String getMontoFormateado() {
        // The es-CL format groups digits with '.' and marks decimals with ','. For example,
        // 1234567 becomes 1.234.567. The currency's decimals are all printed, so 10.5 dollars
        // gives 10,50.
        NumberFormat nf = NumberFormat.getInstance(new Locale("es", "CL"));
        nf.setMinimumFractionDigits(getDivisa().getCantidadDecimales());
        // Rounds to the currency's decimals before formatting; with two decimals, 10.005 becomes
        // 10.00 under HALF_EVEN.
        return nf.format(getMonto().setScale(getDivisa().getCantidadDecimales(), Divisa.ROUNDING_MODE));
    }

    @Override
    public int hashCode() {
        return getDivisa().hashCode() * 31 + _monto.hashCode();
    }

    public Moneda restar(Moneda moneda) {
        moneda = MonedaConverter.convertTo(getDivisa(), moneda);
        return new Moneda(_divisa, _monto.subtract(moneda.getMonto()));
    }

    public Moneda sumar(Moneda moneda) {
        moneda = MonedaConverter.convertTo(getDivisa(), moneda);
        return new Moneda(_divisa, _monto.add(moneda.getMonto()));
    }

    @Override
    public String toString() {
        NumberFormat nf = NumberFormat.getInstance(new Locale("es", "CL"));
        nf.setMinimumFractionDigits(getDivisa().getCantidadDecimales());
        BigDecimal monto = getMonto().setScale(getDivisa().getCantidadDecimales(), Divisa.ROUNDING_MODE);
        // Only positive amounts produce text such as "US$ 10,50"; zero, or an amount that rounds
        // to zero such as 0.004 UF, yields an empty string.
        return monto.compareTo(BigDecimal.ZERO) > 0 ? String.format("%s %s", getDivisa().getSimbolo(), nf.format(monto)) : "";
    }

}
