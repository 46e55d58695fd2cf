/*
 * Represents one listing read from JSON by Jackson and persisted through ORMLite by way of
 * BaseModel. Only the listing id is mapped to a database column. getId and setId route BaseModel's
 * id onto _idMeli, so the JSON "id" value also serves as the primary key and must be unique.
 * Nested seller, contact, location, pictures and attributes travel only through JSON, and the
 * remaining accessors are plain reads and writes of the mapped fields.
 */
package com.dalleza.tuInmueble.services.meli.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * Unknown keys in a listing response are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemDto extends BaseModel<String>{

    //Campo con el ID de meli.
    @DatabaseField(columnName = ID, id = true)
    @JsonProperty("id")
    private String _idMeli;

    /**
     * Year, bathroom, bedroom and area values are kept as raw strings, so no numeric parsing or
     * validation happens in this class.
     */
    @JsonProperty("construction_years")
    private String _anosConstruccion;

    @JsonProperty("attributes")
    private AtributoDto[] _atributos;

    @JsonProperty("bathrooms")
    private String _banos;

    @JsonProperty("currency_id")
    private String _currencyId;

    @JsonProperty("description")
    private String _descripcion;

    @JsonProperty("bedrooms")
    private String _dormitorios;

    /**
     * Parsed by Jackson according to whatever date format the mapper uses; a missing key leaves it
     * null.
     */
    @JsonProperty("date_created")
    private Date _fechaCreacion;

    @JsonProperty("operation")
    private String _operacion;

    /**
     * A primitive double, so a listing without a price reads as 0.0 rather than null.
     */
    @JsonProperty("price")
    private double _precio;

    @JsonProperty("seller")
    private SellerDto _seller;

    @JsonProperty("seller_contact")
    private SellerContactDto _sellerContact;

    @JsonProperty("location")
    private UbicacionDto _ubicacion;

    /**
     * Unlike the other fields, this one has no underscore, which is why its setter needs "this."
     * to tell it apart from the parameter.
     */
    @JsonProperty("pictures")
    private UrlDto[] imagenes;

    @JsonProperty("constructed_area")
    private String _superficieConstruida;

    @JsonProperty("surface_terrain")
    private String _superficieTerreno;

    @JsonProperty("property_type")
    private String _tipoPropiedad;

    /**
     * The wrapper type keeps three states: true, false, or null when the key is absent.
     */
    @JsonProperty("is_bookmarked")
    private Boolean _isBookmarked;

    public static final String ID = "ID";


    /**
     * Passes the id's class to BaseModel so it matches the String type parameter.
     */
    public ItemDto() {
        super(String.class);
    }

    /**
     * Retorna el valor que se guardara en la base de datos como ID.
     */
    @Override
    public String getId() {
        // No null check: an item without a JSON id hands null to the persistence layer as its id.
        return getIdMeli();
    }

    /**
     * Se almacena el ID de meli como ID.
     * Se debe garantizar que este sera unico.
     *
     * @param id
     */
    @Override
    public void setId(String id) { setIdMeli(id); }

    public String getAnosConstruccion() {
        return _anosConstruccion;
    }

    public AtributoDto[] getAtributos() {
        return _atributos;
    }

    public String getBanos() {
        return _banos;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public String getDescripcion() {
        return _descripcion;
    }

    public String getDormitorios() {
        return _dormitorios;
    }

    public Date getFechaCreacion() {
        return _fechaCreacion;
    }

    public String getIdMeli() {
        return _idMeli;
    }

    public UrlDto[] getImagenes() {
        return imagenes;
    }

    public Boolean getIsBookmarked() {
        return _isBookmarked;
    }

    public double getPrecio() {
        return _precio;
    }

    public SellerDto getSeller() {
        return _seller;
    }

    public SellerContactDto getSellerContact() {
        return _sellerContact;
    }

    public String getSuperficieConstruida() {
        return _superficieConstruida;
    }

    public String getSuperficieTerreno() {
        return _superficieTerreno;
    }

    /**
     * The accessor name differs from the field; it returns the value read from the JSON key
     * "operation".
     */
    public String getTipoOperacion() {
        return _operacion;
    }

    public String getTipoPropiedad() {
        return _tipoPropiedad;
    }

    public UbicacionDto getUbicacion() {
        return _ubicacion;
    }

    public void setAnosConstruccion(final String anosConstruccion) {
        _anosConstruccion = anosConstruccion;
    }

    public void setAtributos(final AtributoDto[] atributos) {
        _atributos = atributos;
    }

    public void setBanos(final String banos) {
        _banos = banos;
    }

    public void setCurrencyId(final String currencyId) { _currencyId = currencyId; }

    public void setDescripcion(final String descripcion) {
        _descripcion = descripcion;
    }

    public void setDormitorios(final String dormitorios) {
        _dormitorios = dormitorios;
    }

    public void setFechaCreacion(final Date fechaCreacion) {
        _fechaCreacion = fechaCreacion;
    }

    /**
     * Since getId reads this field, setting it also changes the record's database id.
     */
    public void setIdMeli(final String idMeli) { _idMeli = idMeli; }

    public void setImagenes(final UrlDto[] imagenes) {
        this.imagenes = imagenes;
    }

    public void setIsBookmarked(final Boolean isBookmarked) {
        _isBookmarked = isBookmarked;
    }

    public void setPrecio(final double precio) {
        _precio = precio;
    }

    public void setSeller(final SellerDto seller) {
        _seller = seller;
    }

    public void setSellerContact(final SellerContactDto sellerContact) {
        _sellerContact = sellerContact;
    }

    public void setSuperficieConstruida(final String superficieConstruida) {
        _superficieConstruida = superficieConstruida;
    }

    public void setSuperficieTerreno(final String superficieTerreno) {
        _superficieTerreno = superficieTerreno;
    }

    public void setTipoOperacion(final String tipoOperacion) {
        _operacion = tipoOperacion;
    }

    public void setTipoPropiedad(final String tipoPropiedad) {
        _tipoPropiedad = tipoPropiedad;
    }

    public void setUbicacion(final UbicacionDto ubicacion) {
        _ubicacion = ubicacion;
    }

}
