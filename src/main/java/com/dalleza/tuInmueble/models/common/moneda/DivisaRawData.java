/*
 * One quoted value of a currency type on a date. DivisaManager stores the value as the rate from
 * this type to its global type and stores 1/valor for the reverse, so 800 gives 0.00125.
 */
package com.dalleza.tuInmueble.models.common.moneda;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Entidad con la información de una divisa
 */
public class DivisaRawData {
    private Date _fechaValor;
    private TipoDivisa _tipoDivisa;
    private BigDecimal _valor;

    public Date getFechaValor() {
        return _fechaValor;
    }

    public void setFechaValor(Date fecha) {
        this._fechaValor = fecha;
    }

    public TipoDivisa getTipoDivisa() {
        return _tipoDivisa;
    }

    public void setTipoDivisa(TipoDivisa tipoDivisa) {
        this._tipoDivisa = tipoDivisa;
    }

    public BigDecimal getValor() {
        return _valor;
    }

    public void setValor(BigDecimal valor) {
        this._valor = valor;
    }

}
