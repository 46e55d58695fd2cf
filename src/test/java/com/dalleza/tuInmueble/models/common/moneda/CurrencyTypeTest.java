package com.dalleza.tuInmueble.models.common.moneda;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price text a listing shows, from the currency id and amount the server sends. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyTypeTest {

    @Test
    public void priceTextFollowsTheCurrencyIdAndRoundsToItsDecimals() {
        assertEquals(new Moneda(TipoDivisa.COL_Peso, 250000000.0).toString(),
                CurrencyType.getDivisa("COP", 250000000.0).toString());
        assertEquals(new Moneda(TipoDivisa.Dolar, 1500.0).toString(),
                CurrencyType.getDivisa("USD", 1500.0).toString());
        assertEquals("", CurrencyType.getDivisa("COP", 0.0).toString());
        // A two-decimal currency prints both decimals.
        assertEquals("US$ 10,50", CurrencyType.getDivisa("USD", 10.5).toString());
        assertEquals("10,50", CurrencyType.getDivisa("USD", 10.5).getMontoFormateado());
    }
}
