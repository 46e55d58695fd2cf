/*
 * Listing detail model that Jackson fills from snake_case JSON keys, ignoring unknown ones, and
 * that ORMLite can store through BaseModel. Only _idMeli carries @DatabaseField: it becomes the
 * primary-key column "ID", and getId and setId delegate to it, so the JSON "id" and the stored key
 * are one value. Most other fields are plain JSON properties with getters and setters, and counts
 * and areas are kept as text rather than numbers.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.dalleza.tuInmueble.services.meli.dto.SellerContactDto;
import com.dalleza.tuInmueble.services.meli.dto.SellerDto;
import com.dalleza.tuInmueble.services.meli.dto.UbicacionDto;
import com.dalleza.tuInmueble.services.meli.dto.UrlDto;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Item extends BaseModel<String> {

    @JsonProperty("date_created")
    private Date _fechaCreacion;
    @JsonProperty("permalink")
    private String _permalink;
    /**
     * Primitive double, so a listing without "price" reads as 0.0 instead of null.
     */
    @JsonProperty("price")
    private double _precio;
    @JsonProperty("currency_id")
    private String _currencyId;
    @JsonProperty("property_type")
    private String _tipoPropiedad;
    @JsonProperty("operation")
    private String _operacion;
    /**
     * This field and the bedroom, bathroom and area fields below are Strings, so a JSON number
     * such as 3 arrives as "3" and no arithmetic is done here.
     */
    @JsonProperty("construction_years")
    private String _anosConstruccion;
    @JsonProperty("bedrooms")
    private String _dormitorios;
    @JsonProperty("bathrooms")
    private String _banos;
    @JsonProperty("surface_terrain")
    private String _superficieTerreno;
    @JsonProperty("constructed_area")
    private String _superficieConstruida;
    @JsonProperty("location")
    private UbicacionDto _ubicacion;
    @JsonProperty("seller")
    private SellerDto _seller;
    @JsonProperty("seller_contact")
    private SellerContactDto _sellerContact;
    @JsonProperty("description")
    private String _descripcion;
    /**
     * Boxed Boolean, so a missing "is_bookmarked" leaves null; SearchItem uses a primitive that
     * would default to false.
     */
    @JsonProperty("is_bookmarked")
    private Boolean _isBookmarked;
    /**
     * Each element is an AttributesElementCollection, so an attribute can carry its own nested
     * "attributes" array.
     */
    @JsonProperty("attributes")
    private AttributesElementCollection[] _atributos;
    /**
     * The same value serves as the JSON id and the ORMLite primary key, stored in the column named
     * by the ID constant.
     */
    @JsonProperty("id")
    @DatabaseField(columnName = ID, id = true)
    private String _idMeli;
    /**
     * The "pictures" array maps to UrlDto entries and stays null when the key is absent.
     */
    @JsonProperty("pictures")
    private UrlDto[] imagenes;

    /**
     * ORMLite and Jackson construct the object through this no-argument constructor; it passes
     * String.class to BaseModel, matching the String key type.
     */
    public Item(){
        super(String.class);
    }

    public static final String ID = "ID";

    public String getAnosConstruccion(){
        return _anosConstruccion;
    }

    public AttributesElementCollection[] getAtributos() {
        return _atributos;
    }

    public String getBanos(){
        return _banos;
    }

    public String getCurrencyId(){
        return _currencyId;
    }

    public String getDescripcion(){
        return _descripcion;
    }

    public String getDormitorios(){
        return _dormitorios;
    }

    public String getIdMeli() {
        return _idMeli;
    }

    public Date getFechaCreacion(){
        return _fechaCreacion;
    }

    public Boolean getIsBookmarked(){
        return _isBookmarked;
    }

    public String getPermalink(){
        return _permalink;
    }

    public double getPrecio(){
        return _precio;
    }

    public SellerDto getSeller(){
        return _seller;
    }

    public SellerContactDto getSellerContact(){
        return _sellerContact;
    }

    public String getSuperficieConstruida(){
        return _superficieConstruida;
    }

    public String getSuperficieTerreno(){
        return _superficieTerreno;
    }

    /**
     * Named for the operation type, but it returns _operacion, which is filled from the JSON key
     * "operation".
     */
    public String getTipoOperacion(){
        return _operacion;
    }

    public String getTipoPropiedad(){
        return _tipoPropiedad;
    }

    public UbicacionDto getUbicacion(){
        return _ubicacion;
    }

    public void setAnosConstruccion(String anosConstruccion){
        _anosConstruccion = anosConstruccion;
    }

    public void setAtributos(AttributesElementCollection[] atributos) {
        this._atributos = atributos;
    }

    public void setBanos(String banos){
        _banos = banos;
    }
    public void setCurrencyId(String currencyId){
        _currencyId = currencyId;
    }

    public void setDescripcion(String descripcion){
        _descripcion = descripcion;
    }

    public void setDormitorios(String dormitorios){
        _dormitorios = dormitorios;
    }

    public void setFechaCreacion(Date fechaCreacion){
        _fechaCreacion = fechaCreacion;
    }

    public void setIdMeli(String idMeli) {
        _idMeli = idMeli;
    }

    public void setIsBookmarked(Boolean isBookmarked){
        _isBookmarked = isBookmarked;
    }

    public void setPermalink(String permalink){
        _permalink = permalink;
    }

    public void setPrecio(double precio){
        _precio = precio;
    }

    public void setSeller(SellerDto seller){
        _seller = seller;
    }

    public void setSellerContact(SellerContactDto sellerContact){
        _sellerContact = sellerContact;
    }

    public void setSuperficieConstruida(String superficieConstruida){
        _superficieConstruida = superficieConstruida;
    }

    public void setSuperficieTerreno(String superficieTerreno){
        _superficieTerreno = superficieTerreno;
    }

    public void setTipoOperacion(String tipoOperacion){
        _operacion = tipoOperacion;
    }

    public void setTipoPropiedad(String tipoPropiedad){
        _tipoPropiedad = tipoPropiedad;
    }

    public void setUbicacion(UbicacionDto ubicacion){
        _ubicacion = ubicacion;
    }

    public UrlDto[] getImagenes() {
        return imagenes;
    }

    public void setImagenes(UrlDto[] imagenes) {
        this.imagenes = imagenes;
    }

    /**
     * Routes BaseModel's id accessors to _idMeli, so setId("X") followed by getIdMeli() returns
     * "X" and there is no second id field to keep in sync.
     */
    @Override
    public String getId() {
        return getIdMeli();
    }

    @Override
    public void setId(String id) {
        setIdMeli(id);
    }
}
