/*
 * Holds one entry of a search response's results array as Jackson binds it. Each private field is
 * filled from the JSON key named in its @JsonProperty, and keys with no matching field are skipped
 * because unknown properties are ignored. The getters return the stored values unchanged, except
 * for the attributes array, which is never returned as null.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalleza.tuInmueble.services.meli.dto.AtributoDto;
import com.dalleza.tuInmueble.services.meli.dto.UbicacionDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemBusquedaDto {

    @JsonProperty("id")
    private String _idMeli;

    /**
     * Starts as false, so a response without is_bookmarked reads as not bookmarked; because the
     * type is a wrapper, an explicit JSON null still leaves it null.
     */
    @JsonProperty("is_bookmarked")
    private Boolean _isBookmarked = false;

    @JsonProperty("thumbnail")
    private String _thumbnail;

    @JsonProperty("operation")
    private String _operacion;

    /**
     * The listing's title key is stored here and exposed as getTituloDireccion.
     */
    @JsonProperty("title")
    private String _direccion;

    /**
     * A primitive, so an absent price reads as 0.0 and cannot be told apart from a real zero
     * price.
     */
    @JsonProperty("price")
    private double _precio;

    @JsonProperty("currency_id")
    private String _currencyId;

    /**
     * Area, bedroom and bathroom counts are kept as strings, so a numeric JSON value is read as
     * its text and callers must parse it themselves.
     */
    @JsonProperty("constructed_area")
    private String _superficieConstruida;

    @JsonProperty("bedrooms")
    private String _dormitorios;

    @JsonProperty("bathrooms")
    private String _banos;

    @JsonProperty("property_type")
    private String _tipoPropiedad;

    private int idPortal;

    @JsonProperty("location")
    private UbicacionDto _ubicacion;

    @JsonProperty("attributes")
    private AtributoDto[] _atributos;

    /**
     * Replaces a missing attributes array with an empty one and stores it, so callers can loop
     * without a null check and later calls return that same empty array. After setAtributos(null),
     * the next call creates a fresh empty array.
     */
    public AtributoDto[] getAtributos(){
        if (_atributos == null) { _atributos = new AtributoDto[0]; }
        return _atributos;}

    public String getBanos() { return _banos; }

    public String getCurrencyId() { return _currencyId; }

    public String getDormitorios() { return _dormitorios; }

    public String getIdMeli() {
        return _idMeli;
    }

    public Boolean getIsBookmarked(){
        return _isBookmarked;
    }

    public double getPrecio() {
        return _precio;
    }

    public String getSuperficieConstruida() { return _superficieConstruida; }

    public String getThumbnail(){
        return _thumbnail;
    }

    public String getTipoOperacion(){
        return _operacion;
    }

    public String getTipoPropiedad() { return _tipoPropiedad; }

    public String getTituloDireccion(){
        return _direccion;
    }

    public UbicacionDto getUbicacion() { return _ubicacion; }

    public void setAtributos(AtributoDto[] atributos){ _atributos = atributos; }

    public void setBanos(String banos){ _banos = banos; }

    public void setCurrencyId(String currencyId){ _currencyId = currencyId; }

    public void setDormitorios(String dormitorios){ _dormitorios = dormitorios; }

    public void setIdMeli(String idMeli){
        _idMeli = idMeli;
    }

    public void setIsBookmarked(Boolean isBookmarked){
        _isBookmarked = isBookmarked;
    }

    public void setPrecio(double precio){ _precio = precio; }

    public void setSuperficieConstruida(String sc){ _superficieConstruida = sc; }

    public void setThumbnail(String thumbnail){
        _thumbnail = thumbnail;
    }

    public void setTipoOperacion(String tipoOperacion){ _operacion = tipoOperacion; }

    public void setTipoPropiedad(String tipoPropiedad){
        _tipoPropiedad = tipoPropiedad;
    }

    public void setTituloDireccion(String tituloDireccion){
        _direccion = tituloDireccion;
    }

    public void setUbicacion(UbicacionDto ubicacionDto) { _ubicacion = ubicacionDto; }
}
