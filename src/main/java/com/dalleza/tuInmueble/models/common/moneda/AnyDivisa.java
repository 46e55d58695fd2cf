/*
 * Currency whose type, decimal count and symbol are supplied at runtime instead of being fixed in
 * code, as DivisaManager does when it builds its table of known currencies. The Divisa accessors
 * getTipoDivisa, getSimbolo and getCantidadDecimales read the same fields as getType, getSymbol
 * and getDecimalCount. The int overloads cast to byte, so a count outside -128 to 127 wraps, e.g.
 * 300 becomes 44.
 */
package com.dalleza.tuInmueble.models.common.moneda;

/**
 * Divisas internas del sistema.
 */
public class AnyDivisa extends Divisa {

    private TipoDivisa type;
    private byte decimalCount;
    private String symbol;

    public AnyDivisa(){ }

    public AnyDivisa(TipoDivisa tipo, byte cantidadDecimales, String simbolo){
        this.type = tipo;
        this.decimalCount = cantidadDecimales;
        this.symbol = simbolo;
    }

    public AnyDivisa(TipoDivisa tipo, int cantidadDecimales, String simbolo){
        this.type = tipo;
        this.decimalCount = (byte)cantidadDecimales;
        this.symbol = simbolo;
    }

    @Override
    public byte getCantidadDecimales() {
        return decimalCount;
    }

    public TipoDivisa getType() {
        return type;
    }

    public void setType(TipoDivisa type) {
        this.type = type;
    }

    public byte getDecimalCount() {
        return decimalCount;
    }

    public void setDecimalCount(byte decimalCount) {
        this.decimalCount = decimalCount;
    }

    public void setDecimalCount(int decimalCount) {
        setDecimalCount((byte)decimalCount);
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String getSimbolo() {
        return symbol;
    }

    @Override
    public TipoDivisa getTipoDivisa() {
        return type;
    }
}
