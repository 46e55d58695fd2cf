/*
 * Directed rate from an origin currency type to a destination type, stamped with its date;
 * MonedaConverter multiplies a source amount by tasa to get the destination amount, so a rate of
 * 0.0011 turns 1,000,000 into 1,100. It keeps Object's identity equality, so two rates with equal
 * fields are still distinct.
 */
package com.dalleza.tuInmueble.models.common.moneda;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Entidad con la tasa de cambio entre dos divisas
 */
public class DivisaExchangeRate {
    private Date _fechaTasa;
    private BigDecimal _tasa;
    private TipoDivisa _tipoDivisaDestino;
    private TipoDivisa _tipoDivisaOrigen;

    public Date getFechaTasa() {
        return _fechaTasa;
    }

    public void setFechaTasa(Date fecha) {
        _fechaTasa = fecha;
    }

    public BigDecimal getTasa() {
        return _tasa;
    }

    public void setTasa(BigDecimal tasa) {
        _tasa = tasa;
    }

    public TipoDivisa getTipoDivisaDestino() {
        return _tipoDivisaDestino;
    }

    public void setTipoDivisaDestino(TipoDivisa tipoDivisa) {
        this._tipoDivisaDestino = tipoDivisa;
    }

    public TipoDivisa getTipoDivisaOrigen() {
        return _tipoDivisaOrigen;
    }

    public void setTipoDivisaOrigen(TipoDivisa tipoDivisa) {
        this._tipoDivisaOrigen = tipoDivisa;
    }
}
