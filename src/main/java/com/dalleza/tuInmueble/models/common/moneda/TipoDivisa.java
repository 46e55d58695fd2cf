package com.dalleza.tuInmueble.models.common.moneda;

/**
 * El tipo de divisa del sistema
 */
public enum TipoDivisa{
    /**
     * $ has no entry in DivisaManager's table. Moneda uses it when its divisa is null.
     */
    Peso, UF, Dolar, Bolivar, COL_Peso, $
}
