/*
 * Computes financing figures for a price in one currency. The down payment is a percentage of the
 * price, and the rest is the amount financed. Constructors compute that financed amount once. The
 * monthly payment applies the annuity formula to it, using the stored rate and period, and the
 * three-argument getDividendo rewrites the stored period.
 */
package com.dalleza.tuInmueble.models;

import com.dalleza.tuInmueble.models.common.moneda.Moneda;
import com.dalleza.tuInmueble.models.common.moneda.TipoDivisa;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class Financiamiento {
    private TipoDivisa _tipoDivisa = TipoDivisa.Peso;
    private BigDecimal _monto;
    private double _tasaInteres = 4.6;// Porcentaje
    private int _periodo = 20; // 240 meses, 20 anios.
    private double _porcentajePie = 10.00; // En porcentaje
    private BigDecimal _montoAFinanciar;

    public Financiamiento(BigDecimal monto, double porcentajePie, TipoDivisa tipoDivisa) {
        _monto = monto;
        _porcentajePie = porcentajePie;
        _tipoDivisa = tipoDivisa;
        // _montoAFinanciar is set when the down payment percentage is 0 or more; a zero down
        // payment finances the whole amount. A negative one leaves it null.
        if (porcentajePie >= 0) {
            // getPie reads _monto and _porcentajePie, so both must be assigned above first;
            // 200,000,000 at 10 percent leaves 180,000,000 to finance.
            _montoAFinanciar = monto.subtract(getPie().getMonto());
        }
    }

    public Financiamiento(BigDecimal monto, int porcentajePie, double tasaInteres, int periodo, TipoDivisa tipoDivisa) {
        _monto = monto;
        _tasaInteres = tasaInteres;
        _periodo = periodo;
        _porcentajePie = porcentajePie;
        _tipoDivisa = tipoDivisa;

        if (porcentajePie >= 0) {
            _montoAFinanciar = monto.subtract(getPie().getMonto());
        }
    }

    public Moneda getDividendo() {
        double tasaInteresRealAnual = _tasaInteres;
        // Rates above 1 are read as percentages, so 4.6 becomes 0.046; a rate of 1 or less is used
        // as a fraction.
        if (tasaInteresRealAnual > 1) {
            tasaInteresRealAnual = _tasaInteres / 100;
        }
        // Monthly rate equivalent to the annual one: 1.046^(1/12) - 1 ≈ 0.003755. Over 240 months,
        // 1,000,000 financed pays about 6,330 a month. A rate of 0 gives 0/0, NaN, which new
        // BigDecimal rejects with NumberFormatException.
        double tasaInteresMensual = Math.pow((tasaInteresRealAnual + 1), (1 / 12.0)) - 1;
        double periodoMensual = _periodo * 12; // Años * 12.
        BigDecimal dividendoMensual = _montoAFinanciar.multiply(new BigDecimal(tasaInteresMensual / (1 - Math.pow((1 + tasaInteresMensual), -periodoMensual))));
        return new Moneda(_tipoDivisa, dividendoMensual);
    }

    public Moneda getDividendo(BigDecimal valorAPagar, int periodo, TipoDivisa tipoDivisa) {
        double tasaInteresRealAnual = _tasaInteres;
        // Overwrites the stored period, so later getPeriodo and getDividendo() calls use this
        // value.
        _periodo = periodo;
        if (tasaInteresRealAnual > 1) {
            tasaInteresRealAnual = _tasaInteres / 100;
        }
        double tasaInteresMensual = Math.pow((tasaInteresRealAnual + 1), (1 / 12.0)) - 1;
        BigDecimal dividendoMensual = valorAPagar.multiply(new BigDecimal(tasaInteresMensual / (1 - Math.pow((1 + tasaInteresMensual), -_periodo * 12))));
        return new Moneda(tipoDivisa, dividendoMensual);
    }

    public Moneda getMontoAFinanciar() {
        return new Moneda(_tipoDivisa, _montoAFinanciar);
    }

    public int getPeriodo() {
        return _periodo;
    }

    /**
     * @return Monto que corresponde al pie.
     */
    public Moneda getPie() {
        double porcentajePieAux = _porcentajePie / 100;
        // new BigDecimal(double) keeps the exact binary value of 0.1, so results carry a long
        // scale and a tiny error.
        BigDecimal montoAux = _monto.multiply(new BigDecimal(porcentajePieAux));
        return new Moneda(_tipoDivisa, montoAux);
    }

    public Moneda getPieApp(BigDecimal monto, double pie, TipoDivisa tipoDivisa) {
        BigDecimal montoAux = monto.multiply(new BigDecimal(pie / 100));
        return new Moneda(tipoDivisa, montoAux);
    }

    public String getPorcentajeAFinanciar() {
        // Rounds the financed share: a 12.5 percent down payment gives 87.5, shown as "88%".
        long porcentajeAFinanciar = Math.round(100 - _porcentajePie);
        return porcentajeAFinanciar + "%";
    }

    public String getTasaInteres() {
        // The Chilean Spanish format uses a comma as the decimal mark, so 4.6 prints as "4,6%".
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("es", "CL"));
        return format.format(_tasaInteres) + "%";
    }
}
