/*
 * Tracks a page window over a result set and reports its 1-based first and last item numbers.
 */
package com.dalleza.tuInmueble.models;

import com.dalleza.tuInmueble.MainApplication;

import java.io.Serializable;

public class Paginacion  implements Serializable {
    private int _limit = 25;
    private int _offset = 0;
    private int _total = 0;

    /**
     * The page size comes from MainApplication.getMemoryTier(), replacing the 25 initializer.
     */
    public Paginacion() {
        _limit = MainApplication.getMemoryTier();
    }

    /**
     * With limit 25, offset 50 and total 60, getDesde gives 51 and getHasta gives 60, since 75 is
     * not below 60. With total 0, they give the raw offset and 0.
     */
    public int getDesde() {
        return _total == 0 ? _offset : _offset + 1;
    }
    public int getHasta() {
        return _limit + _offset < _total ? _limit + _offset : _total;
    }
    public int getLimit() {
        return _limit;
    }
    public int getOffset() {
        return _offset;
    }
    public int getTotal() {
        return _total;
    }
    public void setOffset(int offset) {
        _offset = offset;
    }
    public void setTotal(int total) {
        _total = total;
    }
}
