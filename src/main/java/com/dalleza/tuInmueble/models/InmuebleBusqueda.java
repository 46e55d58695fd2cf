/*
 * Holds a serializable property search filter: type, _dormitorios, _banos, a surface range,
 * _soloAmoblado, a BoundingBox, a product kind and one price filter per operation. The constructor
 * and setValoresPorDefecto both run initDefault, which builds the price filters and selects one of
 * them. Callers read the selected filter through getOperacion or look one up by type through
 * getOperacionPorTipo.
 */
package com.dalleza.tuInmueble.models;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.adapters.DataAdapterSpinner;
import com.dalleza.tuInmueble.models.common.moneda.TipoDivisa;
import com.dalleza.tuInmueble.viewModel.OperacionFiltroModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InmuebleBusqueda implements Serializable {
    private TipoPropiedad _tipoPropiedad;
    private int _dormitorios;
    private int _banos;
    private float _superficieDesde;
    private float _superficieHasta;
    /**
     * The selected entry. initDefault points it at the Venta element of _Operaciones, so it is the
     * same object as that list item, not a copy.
     */
    private OperacionFiltroModel Operacion;
    private boolean _soloAmoblado;
    private BoundingBox _boundingBox;
    /**
     * One OperacionFiltroModel per TipoOperacion, ordered Venta, Arriendo, ArriendoTemporada after
     * initDefault.
     */
    private List<OperacionFiltroModel> _Operaciones;
    private TipoProductoInmueble _tipoProductoInmueble;

    public InmuebleBusqueda() {
        initDefault();
    }

    /**
     * Resets _Operaciones, Operacion, _tipoPropiedad and both surface bounds. _dormitorios,
     * _banos, _soloAmoblado, _boundingBox and _tipoProductoInmueble keep whatever they held.
     */
    private void initDefault() {
        _Operaciones = new ArrayList<>();

        // Both placeholders carry the value 0F and a localized label. The same two objects are
        // assigned to all three operations, so mutating one in place shows up in every operation.
        DataAdapterSpinner itemDesde = new DataAdapterSpinner(0, MainApplication.getLocalizedString(R.string.Desde), 0F);
        DataAdapterSpinner itemHasta = new DataAdapterSpinner(0, MainApplication.getLocalizedString(R.string.Hasta), 0F);

        OperacionFiltroModel operacionVenta = new OperacionFiltroModel();
        operacionVenta.TipoOperacion = TipoOperacion.Venta;
        operacionVenta.TipoDivisa = TipoDivisa.Peso;
        operacionVenta.PrecioDesde = itemDesde;
        operacionVenta.PrecioHasta = itemHasta;

        OperacionFiltroModel operacionArriendo = new OperacionFiltroModel();
        operacionArriendo.TipoOperacion = TipoOperacion.Arriendo;
        operacionArriendo.TipoDivisa = TipoDivisa.Peso;
        operacionArriendo.PrecioDesde = itemDesde;
        operacionArriendo.PrecioHasta = itemHasta;

        OperacionFiltroModel operacionArriendoTemporada = new OperacionFiltroModel();
        operacionArriendoTemporada.TipoOperacion = TipoOperacion.ArriendoTemporada;
        operacionArriendoTemporada.TipoDivisa = TipoDivisa.Peso;
        operacionArriendoTemporada.PrecioDesde = itemDesde;
        operacionArriendoTemporada.PrecioHasta = itemHasta;

        List<OperacionFiltroModel> operaciones = new ArrayList<OperacionFiltroModel>();
        operaciones.add(operacionVenta);
        operaciones.add(operacionArriendo);
        operaciones.add(operacionArriendoTemporada);

        setOperaciones(operaciones);
        // Selects the Venta filter after the list is set, so getOperacion and
        // getOperacionPorTipo(Venta) return the same object.
        setOperacion(operacionVenta);
        setTipoPropiedad(TipoPropiedad.Casa);
        setSuperficieDesde(0F);
        setSuperficieHasta(0F);
    }

    public int getBanos() {
        return _banos;
    }
    public BoundingBox getBoundingBox() {
        return _boundingBox;
    }
    public int getDormitorios() {
        return _dormitorios;
    }
    public OperacionFiltroModel getOperacion() {
        // Falls back to a fresh OperacionFiltroModel if none is selected and keeps it, but that
        // new object is not added to _Operaciones.
        if(Operacion == null) Operacion = new OperacionFiltroModel();
        return Operacion;
    }
    /**
     * A linear search that returns the first element whose TipoOperacion equals the argument, or
     * null if none does. A null argument therefore yields null. Each element must have a non-null
     * TipoOperacion or the equals call throws.
     */
    public OperacionFiltroModel getOperacionPorTipo(TipoOperacion tipoOperacion){
        OperacionFiltroModel resultado = null;
        for (OperacionFiltroModel operacion : getOperaciones()) {
            if(operacion.TipoOperacion.equals(tipoOperacion)){
                resultado = operacion;
                break;
            }
        }
        return resultado;
    }

    public List<OperacionFiltroModel> getOperaciones() {
        return _Operaciones;
    }

    public boolean getSoloAmoblado() {
        return _soloAmoblado;
    }

    public float getSuperficieDesde() {
        return _superficieDesde;
    }

    public float getSuperficieHasta() {
        return _superficieHasta;
    }

    public TipoProductoInmueble getTipoProductoInmueble() {
        return _tipoProductoInmueble;
    }

    public TipoPropiedad getTipoPropiedad() {
        // A null type reads as Casa and is stored, matching initDefault's choice.
        if(_tipoPropiedad == null)_tipoPropiedad = TipoPropiedad.Casa;
        return _tipoPropiedad;
    }

    public void setBanos(int banos) {
        _banos = banos;
    }
    public void setBoundingBox(BoundingBox boundingBox) {
        _boundingBox = boundingBox;
    }
    public void setDormitorios(int dormitorios) {
        _dormitorios = dormitorios;
    }
    public void setOperacion(OperacionFiltroModel operacion) {
        Operacion = operacion;
    }
    public void setOperaciones(List<OperacionFiltroModel> operaciones) {
        _Operaciones = operaciones;
    }
    public void setSoloAmoblado(boolean soloAmoblado) {
        _soloAmoblado = soloAmoblado;
    }
    public void setSuperficieDesde(float superficieDesde) {
        _superficieDesde = superficieDesde;
    }
    public void setSuperficieHasta(float superficieHasta) {
        _superficieHasta = superficieHasta;
    }
    public void setTipoProductoInmueble(TipoProductoInmueble tipoProductoInmueble) {
        _tipoProductoInmueble = tipoProductoInmueble;
    }
    public void setTipoPropiedad(TipoPropiedad tipoPropiedad) {
        _tipoPropiedad = tipoPropiedad;
    }

    /**
     * Public entry to initDefault; it leaves the same fields untouched.
     */
    public void setValoresPorDefecto() {
        initDefault();
    }
}
