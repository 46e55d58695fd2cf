package com.dalleza.tuInmueble.models.common.moneda;

import java.math.BigDecimal;

/**
 * Utilería para convertir una moneda a otra diferente
 */
public class MonedaConverter {

    /**
     * Caching the instance is harmless, because all DivisaManager state is static.
     */
    private static DivisaManager _divisaManager = DivisaManager.getInstance();

    /**
     * Convierte una moneda a otra definida por una divisa
     * @param divisa Divisa a la cual se desea convertir la moneda
     * @param moneda La moneda a converir
     * @return La moneda convertida
     */
    public static Moneda convertTo(Divisa divisa, Moneda moneda) {
        // A missing rate gives zero, so the converted amount becomes 0 and toString prints "". The
        // source amount is never modified.
        BigDecimal tasa = getExchangeRate(moneda.getDivisa().getTipoDivisa(), divisa.getTipoDivisa());
        return new Moneda(
                divisa,
                tasa.multiply(moneda.getMonto())
        );
    }

    /**
     * Convierte una moneda a otra definida por un tipo de divisa
     * @param divisa Tipo de divisa a la cual se desea convertir la moneda
     * @param moneda La moneda a converir
     * @return La moneda convertida
     */
    public static Moneda convertTo(TipoDivisa divisa, Moneda moneda){
        return convertTo(_divisaManager.getDivisaByTipo(divisa), moneda);
    }

    /**
     * Obtiene la tasa de conversión entre dos tipos de divisas
     * @param origen Tipo de la divisa origen
     * @param destino Tipo de la divisa destino
     * @return La tasa de conversión, o cero si no existe
     */
    private static BigDecimal getExchangeRate(TipoDivisa origen, TipoDivisa destino) {
        // This rate is zero, not one, when no rate is registered for the pair.
        DivisaExchangeRate rate = _divisaManager.getDivisaExchangeRate(origen, destino);
        return rate != null ? rate.getTasa() : BigDecimal.ZERO;
    }
}
