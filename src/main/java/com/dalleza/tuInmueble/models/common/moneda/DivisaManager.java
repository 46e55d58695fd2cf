package com.dalleza.tuInmueble.models.common.moneda;

import com.dalleza.tuInmueble.services.meli.Divisa.IDivisaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Administrador de divisas
 */
public class DivisaManager {

    /**
     * All state is static. INSTANCE is only an access handle, so every caller shares one selected
     * type and one rate table.
     */
    private static TipoDivisa _divisaActual;
    private static IDivisaService _divisaService;
    private static Map<TipoDivisa, Divisa> _divisas;
    private static Map<TipoDivisa, List<DivisaExchangeRate>> _divisasExchangeRates;

    private static final DivisaManager INSTANCE = new DivisaManager();


    private DivisaManager() {
    }

    public static DivisaManager getInstance(){
        return INSTANCE;
    }

    /**
     * This resets everything: it drops loaded rates and selects Peso. Rate lookups need it to have
     * run, because the rate map is created only here.
     */
    public static void init(IDivisaService divisaService) {
        _divisaService = divisaService;
        _divisas = new HashMap<>();
        _divisasExchangeRates = new HashMap<>();

        _divisas.put(TipoDivisa.Peso, new AnyDivisa(TipoDivisa.Peso, (byte)0, "$"));
        _divisas.put(TipoDivisa.UF, new AnyDivisa(TipoDivisa.UF, (byte)2, "UF"));
        _divisas.put(TipoDivisa.Dolar, new AnyDivisa(TipoDivisa.Dolar, (byte)2, "US$"));
        _divisas.put(TipoDivisa.Bolivar, new AnyDivisa(TipoDivisa.Bolivar, (byte)0,"Bs."));
        _divisas.put(TipoDivisa.COL_Peso, new AnyDivisa(TipoDivisa.COL_Peso, (byte)0,"$"));
        _divisaActual = TipoDivisa.Peso;
    }

    private static void setDivisaExchangeRate(TipoDivisa origen, TipoDivisa destino, Date fecha, BigDecimal valor, boolean inverse) {

        DivisaExchangeRate rate = new DivisaExchangeRate();
        rate.setTipoDivisaOrigen(origen);
        rate.setTipoDivisaDestino(destino);
        rate.setFechaTasa(fecha);
        // la tasa de conversión puede ser inversa (calculando manualmente 1/x),
        // o directa en donde el valor recibido puede ser usado directamente
        rate.setTasa(inverse ? BigDecimal.ONE.divide(valor, 16, Divisa.ROUNDING_MODE) : BigDecimal.ONE.multiply(valor));
        // agregar la tasa a la lista de la divisa origen solamente si no esta presente ya
        if (!_divisasExchangeRates.containsKey(origen)) {
            // Rates are grouped by origin type only. Lookups scan the destination within that
            // list.
            _divisasExchangeRates.put(origen, new ArrayList<>());
        }
        List<DivisaExchangeRate> list = _divisasExchangeRates.get(origen);
        if (!list.contains(rate)) {
            list.add(rate);
        }

    }

    /**
     * Each entry yields two rates. With global Peso and a Dolar valor of 800, Dolar→Peso is 800
     * and Peso→Dolar is 0.00125.
     */
    private static void setDivisaExchangeRates(TipoDivisa tipoDivisaGlobal, List<DivisaRawData> rawData) {

        for (DivisaRawData d : rawData) {

            // tasa de la divisa global a la divisa d (1/valor)
            setDivisaExchangeRate(
                tipoDivisaGlobal,
                d.getTipoDivisa(),
                d.getFechaValor(),
                d.getValor(), true
            );

            // tasa de la divisa d a la divisa global (valor)
            setDivisaExchangeRate(
                d.getTipoDivisa(),
                tipoDivisaGlobal,
                d.getFechaValor(), d.getValor(), false
            );
        }

    }

    /**
     * Obtiene la divisa actualmente seleccionada
     * @return la divisa
     */
    public TipoDivisa getDivisaActual() {
        return _divisaActual;
    }

    /**
     * Obtiene la instancia de la divisa interna a partir del tipo de divusa
     * @param tipoDivisa tipo de la divisa
     * @return la divisa interna del sistema
     */
    public Divisa getDivisaByTipo(TipoDivisa tipoDivisa) {
        // This builds the same table init builds, so it still works when init was never called.
        if (_divisas == null) {
            _divisas = new HashMap<>();
            _divisas.put(TipoDivisa.Peso, new AnyDivisa(TipoDivisa.Peso, 0,"$"));
            _divisas.put(TipoDivisa.UF, new AnyDivisa(TipoDivisa.UF,2,"UF"));
            _divisas.put(TipoDivisa.Dolar, new AnyDivisa(TipoDivisa.Dolar, 2,"US$"));
            _divisas.put(TipoDivisa.Bolivar, new AnyDivisa(TipoDivisa.Bolivar, 0, "Bs."));
            _divisas.put(TipoDivisa.COL_Peso, new AnyDivisa(TipoDivisa.COL_Peso, 0, "$"));
        }
        // An unmapped type gets a new, uncached instance with zero decimals.
        return !_divisas.containsKey(tipoDivisa) ?
                new AnyDivisa(tipoDivisa, 0, tipoDivisa.toString().substring(0,2) + "$")
                :
                _divisas.get(tipoDivisa);
    }

    /**
     * Obtiene la tasa de conversión entre dos tipos de divisa
     * @param tipoDivisaOrigen tipo de la divisa origen
     * @param tipoDivisaDestino tipo de la divisa destino
     * @return la tasa de conversión entre las dos tipos de divisa
     */
    public DivisaExchangeRate getDivisaExchangeRate(TipoDivisa tipoDivisaOrigen, TipoDivisa tipoDivisaDestino) {

        // puede que no haya tasas de cambio cargadas para la divisa origen
        List<DivisaExchangeRate> rates = _divisasExchangeRates.get(tipoDivisaOrigen);
        // A null result is turned into a zero rate by MonedaConverter.
        if (rates == null || rates.size() == 0) return null;
        // o que no existan tasas de cambio entre una divisa y otra
        for (DivisaExchangeRate rate : rates) {
            // The first match in insertion order wins, even if later entries share the
            // destination.
            if (rate.getTipoDivisaDestino().equals(tipoDivisaDestino)) {
                return rate;
            }
        }
        return null;
    }

    /**
     * Establece la divisa actualmente seleccionada
     * @param tipoDivisa tipo de la divisa
     */
    public void setDivisaActual(TipoDivisa tipoDivisa) {
        _divisaActual = tipoDivisa;
    }

}
