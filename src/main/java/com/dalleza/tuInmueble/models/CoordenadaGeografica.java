/*
 * Serializable latitude/longitude pair whose equals compares the decimal text of both values cut
 * to six fractional digits, so coordinates that differ only beyond that count as equal.
 */
package com.dalleza.tuInmueble.models;

import java.io.Serializable;

public class CoordenadaGeografica implements Serializable {
    private double _latitud;
    private double _longitud;

    public CoordenadaGeografica() {
    }

    public CoordenadaGeografica(double latitud, double longitud) {
        setLatitud(latitud);
        setLongitud(longitud);
    }

    /**
     * Truncates rather than rounds: 4.1234567 becomes 4.123456. Shorter fractions such as -74.0817
     * push the end index past the length, and the caught exception leaves the full text.
     */
    private String nivel6precision(double dato) {
        String ret = String.valueOf(dato);
        try {
            if (ret.length() >= 7) {
                ret = ret.substring(0, ret.indexOf(".") + 7);
            }
        } catch (StringIndexOutOfBoundsException ignore) {
        }

        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test comes first and also returns false for null.
        if (!(obj instanceof CoordenadaGeografica)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        CoordenadaGeografica rhs = (CoordenadaGeografica) obj;
        return nivel6precision(rhs.getLatitud()).equals(nivel6precision(_latitud)) &&
                nivel6precision(rhs.getLongitud()).equals(nivel6precision(_longitud));
    }

    public double getLatitud() {
        return _latitud;
    }

    public double getLongitud() {
        return _longitud;
    }

    public void setLatitud(double latitud) {
        _latitud = latitud;
    }

    public void setLongitud(double longitud) {
        _longitud = longitud;
    }
}
