/*
 * Describes one property listing persisted through ORMLite and keyed by _idMeli, with every column
 * name kept in a public constant. _dormitorios, _banos, both surfaces and _anosConstruccion are
 * held as raw strings. Several getters fill in a default on first read and store it back in the
 * field: currency "CLP", price zero, an empty image array, the Casa property type and a Moneda.
 * Coordinates live both in the in-memory _ubicacion and in the latitud and longitud columns, which
 * setUbicacion keeps in step. Images, attributes, seller data and the Moneda have no column and
 * exist only in memory.
 */
package com.dalleza.tuInmueble.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalraria.apf.Ormlite.Model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.dalleza.tuInmueble.functions.Numbers;
import com.dalleza.tuInmueble.models.common.moneda.Moneda;
import com.dalleza.tuInmueble.models.common.moneda.TipoDivisa;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * BaseModel is given String.class as its key type. getId and setId both route to _idMeli, so the
 * generic id and the listing id are one value.
 */
public class Inmueble extends BaseModel<String> {
    /**
     * Primary key column (id = true), set through setIdMeli or setId.
     */
    @DatabaseField(columnName = ID_MELI, id = true)
    private String _idMeli;
    @DatabaseField(columnName = ID_PORTAL)
    private String _idPortal;
    /**
     * Stored alongside its raw string. When this is null, getTipoPropiedad derives it from
     * _tipoPropiedadString and caches the result here.
     */
    @DatabaseField(columnName = TIPO_PROPIEDAD)
    private TipoPropiedad _tipoPropiedad;
    @DatabaseField(columnName = TIPO_PROPIEDAD_STRING)
    public String _tipoPropiedadString;
    @DatabaseField(columnName = TIPO_OPERACION)
    private TipoOperacion _tipoOperacion;
    /**
     * Kept as a separate column. Unlike the property type, nothing in this class derives
     * _tipoOperacion from it.
     */
    @DatabaseField(columnName = TIPO_OPERACION_STRING)
    public String _tipoOperacionString;
    @DatabaseField(columnName = PRECIO)
    private BigDecimal _precio;
    /**
     * A null or empty value reads as "CLP" through getCurrencyId, which also writes that value
     * back here.
     */
    @DatabaseField(columnName = CURRENCY_ID)
    private String _currencyId;
    /**
     * Not a column, so it is null after loading from the database until getMoneda or setMoneda
     * fills it.
     */
    private Moneda _moneda;
    @DatabaseField(columnName = ANOS_CONSTRUCCION)
    private String _anosConstruccion;
    @DatabaseField(columnName = THUMBNAIL)
    private String _thumbnail;
    /**
     * Not a column. getImagenesUrl replaces null with an empty array.
     */
    private String[] _imagenesUrl;
    @DatabaseField(columnName = DIRECION)
    private String _direccion;
    @DatabaseField(columnName = LOCALIDAD)
    private String _localidad;
    @DatabaseField(columnName = DESCRIPCION)
    private String _descripcion;
    @DatabaseField(columnName = DORMITORIOS)
    private String _dormitorios;
    @DatabaseField(columnName = BANOS)
    private String _banos;
    @DatabaseField(columnName = SUPERFICIE_TERRENO)
    private String _superficieTerreno;
    @DatabaseField(columnName = SUPERFICIE_CONSTRUIDA)
    private String _superficieConstruida;
    /**
     * Column copy of _ubicacion's latitude, written only by setUbicacion. Together with longitud,
     * it is what survives a database round trip.
     */
    @JsonIgnore
    @DatabaseField(columnName = LATITUD)
    private double latitud;
    @JsonIgnore
    @DatabaseField(columnName = LONGITUD)
    private double longitud;
    /**
     * In-memory only. A row read back from the database has latitud and longitud set but leaves
     * this null until setUbicacion is called.
     */
    private CoordenadaGeografica _ubicacion;
    @DatabaseField(columnName = FECHA_CREACION)
    private Date _fechaCreacion;
    @DatabaseField(columnName = STATE)
    private String _state;
    @DatabaseField(columnName = IS_SERVICES)
    private boolean _isServices;
    /**
     * Initialised from IS_BOOKMARKED, which unboxes to false, so a new listing starts
     * unbookmarked.
     */
    @JsonIgnore
    @DatabaseField(columnName = BOOKMARKED)
    private boolean _isBookmarked = IS_BOOKMARKED;
    /**
     * Attribute lists grouped under string keys. Like _seller and _sellerContact below, this has
     * no column and is not persisted with the row.
     */
    private Map<String, List<Atributo>> _atributos;
    @DatabaseField(columnName = PORTAL_URL)
    private String portalUrl;

    private Seller _seller;
    private SellerContact _sellerContact;

    @JsonIgnore
    public static final String ID_MELI = "id_meli";
    @JsonIgnore
    public static final String ID_PORTAL = "id_portal";
    @JsonIgnore
    public static final String TIPO_PROPIEDAD = "tipo_propiedad";
    @JsonIgnore
    public static final String TIPO_PROPIEDAD_STRING = "tipo_propiedad_string";
    @JsonIgnore
    public static final String TIPO_OPERACION = "tipo_operacion";
    @JsonIgnore
    public static final String TIPO_OPERACION_STRING = "tipo_operacion_string";
    @JsonIgnore
    public static final String PRECIO = "precio";
    @JsonIgnore
    public static final String CURRENCY_ID = "currency_id";
    @JsonIgnore
    public static final String ANOS_CONSTRUCCION = "anos_construccion";
    @JsonIgnore
    public static final String THUMBNAIL = "thumbnail";
    @JsonIgnore
    public static final String DIRECION = "direccion";
    @JsonIgnore
    public static final String LOCALIDAD = "localidad";
    @JsonIgnore
    public static final String DESCRIPCION = "descripcion";
    @JsonIgnore
    public static final String DORMITORIOS = "dormitorios";
    @JsonIgnore
    public static final String BANOS = "banos";
    @JsonIgnore
    public static final String SUPERFICIE_TERRENO = "superficie_terreno";
    @JsonIgnore
    public static final String SUPERFICIE_CONSTRUIDA = "superficie_construida";
    @JsonIgnore
    public static final String LATITUD = "latitud";
    @JsonIgnore
    public static final String LONGITUD = "longitud";
    @JsonIgnore
    public static final String FECHA_CREACION = "fechaCreacion";
    @JsonIgnore
    public static final String STATE = "state";
    @JsonIgnore
    public static final String IS_SERVICES = "isServices";
    @JsonIgnore
    public static final String BOOKMARKED = "bookmarked";
    /**
     * A Boolean rather than a boolean; it is unboxed when assigned to _isBookmarked.
     */
    @JsonIgnore
    public static final Boolean IS_BOOKMARKED = false;
    @JsonIgnore
    public static final String PORTAL_URL = "portal_url";

    /**
     * Passes the key class to BaseModel. Every other field keeps its declared default until it is
     * set or lazily filled by a getter.
     */
    public Inmueble() {
        super(String.class);
    }

    /**
     * Returns true for the same reference. Otherwise it needs another Inmueble of the exact same
     * class that BaseModel's equals accepts and whose property type matches.
     */
    public boolean compatible(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        if(!super.equals(o)) return false;

        Inmueble inmueble = (Inmueble) o;

        // getTipoPropiedad never returns null, so this comparison cannot throw. Calling it on both
        // objects may also assign their cached _tipoPropiedad as a side effect.
        if(!getTipoPropiedad().equals(inmueble.getTipoPropiedad())) return false;

        return true;
    }

    public String getAnosConstruccion() {
        return _anosConstruccion;
    }

    public Map<String, List<Atributo>> getAtributos() {
        return _atributos;
    }
    public String getBanos() {
        return _banos;
    }
    public String getCurrencyId() {
        // Defaults in place: after the first call with no currency, the field itself holds "CLP".
        if(_currencyId == null || _currencyId.equalsIgnoreCase("")) _currencyId = "CLP";
        return _currencyId;
    }
    public String getDescripcion() {
        return _descripcion;
    }
    /**
     * Prefixes "$ " to the formatted price. It reads _precio directly, so the zero default of
     * getPrecio applies only if getPrecio ran earlier.
     */
    public String getDescripcionPrecio() {
        return "$ "+ Numbers.formatNumber(_precio);
    }
    public String getDireccion() {
        return _direccion;
    }
    public String getDormitorios() {
        return _dormitorios;
    }
    public Date getFechaCreacion() {
        return _fechaCreacion;
    }

    @Override
    public String getId() {
        return getIdMeli();
    }

    public String getIdMeli() {
        return _idMeli;
    }
    public String getIdPortal() {
        return _idPortal;
    }
    public String[] getImagenesUrl() {
        // An empty array is created once and kept in the field, so callers can loop without a null
        // check.
        if(_imagenesUrl == null) _imagenesUrl = new String[0];
        return _imagenesUrl;
    }
    public boolean getIsBookmarked() {
        return _isBookmarked;
    }
    /**
     * Converts the stored boolean into Confirmacion.Si or Confirmacion.No.
     */
    public Confirmacion getIsServices() {
        return _isServices ? Confirmacion.Si : Confirmacion.No;
    }

    public double getLatitud() {
        return latitud;
    }

    public String getLocalidad() {
        return _localidad;
    }

    public double getLongitud() {
        return longitud;
    }

    /**
     * Built on first read with TipoDivisa.Peso and getPrecio(), then cached. A later setPrecio
     * does not change the cached Moneda until setMoneda replaces it.
     */
    public Moneda getMoneda() {
        if(_moneda == null) _moneda = new Moneda(TipoDivisa.Peso, getPrecio());
        return _moneda;
    }

    public String getPortalUrl() {
        return portalUrl;
    }

    public BigDecimal getPrecio() {
        // A missing price becomes BigDecimal zero and is stored back, which also changes what
        // getDescripcionPrecio formats afterwards.
        if(_precio == null) _precio = new BigDecimal("0");
        return _precio;
    }

    public Seller getSeller() {
        return _seller;
    }
    public SellerContact getSellerContact() {
        return _sellerContact;
    }

    public String getState() {
        return _state;
    }

    public String getSuperficieConstruida() {
        // Null stays null instead of becoming an empty string.
        if (_superficieConstruida == null) return null;
        // Strips the unit and every non-digit. The "m2" alternative must come first or its 2 would
        // survive: "1.200 m2" gives "1200", while [^0-9] alone would give "12002".
        return _superficieConstruida.replaceAll("m2|[^0-9]", "");
    }
    public String getSuperficieTerreno() {
        return _superficieTerreno;
    }
    public String getThumbnail() {
        return _thumbnail;
    }
    public TipoOperacion getTipoOperacion() {
        return _tipoOperacion;
    }
    public String getTipoOperacionString() {
        return _tipoOperacionString;
    }
    /**
     * Derives the enum lazily from _tipoPropiedadString and caches it, so once this has run, later
     * changes to the string have no effect. A null string gives Casa.
     */
    public TipoPropiedad getTipoPropiedad() {
        if(_tipoPropiedad == null){
            if (_tipoPropiedadString != null) {
                // Matching is case-insensitive through toLowerCase; for example, "Departamento"
                // maps to Apartamento and "Parcela" maps to Finca.
                switch (_tipoPropiedadString.toLowerCase()) {
                    // Any unlisted text, such as "bodega", falls here and becomes Casa. Placing
                    // default first does not change which case matches.
                    default:
                        _tipoPropiedad = TipoPropiedad.Casa;
                        break;
                    case "departamento":
                        _tipoPropiedad = TipoPropiedad.Apartamento;
                        break;
                    case "oficina":
                        _tipoPropiedad = TipoPropiedad.Oficina;
                        break;
                    case "casa":
                        _tipoPropiedad = TipoPropiedad.Casa;
                        break;
                    case "parcela":
                        _tipoPropiedad = TipoPropiedad.Finca;
                        break;
                }
            }
            else _tipoPropiedad = TipoPropiedad.Casa;
        }
        return _tipoPropiedad;
    }
    public String getTipoPropiedadString() {
        return _tipoPropiedadString;
    }
    public CoordenadaGeografica getUbicacion() {
        return _ubicacion;
    }

    public void setAnosConstruccion(String anosConstruccion) {
        _anosConstruccion = anosConstruccion;
    }

    public void setAtributos(Map<String, List<Atributo>> atributos) {
        _atributos= atributos;
    }
    public void setBanos(String banos) {
        _banos= banos;
    }
    public void setCurrencyId(String currencyId) {
        _currencyId = currencyId;
    }
    public void setDescripcion(String descripcion) {
        _descripcion = descripcion;
    }
    public void setDireccion(String direccion) {
        _direccion = direccion;
    }
    public void setDormitorios(String dormitorios) {
        _dormitorios = dormitorios;
    }
    public void setFechaCreacion(Date fechaCreacion) {
        _fechaCreacion = fechaCreacion;
    }
    /**
     * Overrides BaseModel so the generic id writes the primary key column _idMeli.
     */
    @Override
    public void setId(String id) {
        setIdMeli(id);
    }
    public void setIdMeli(String idMeli) {
        _idMeli = idMeli;
    }
    public void setIdPortal(String idPortal) {
        _idPortal = idPortal;
    }
    public void  setImagenesUrl(String[] imagenesUrl) {
        _imagenesUrl = imagenesUrl;
    }
    /**
     * Takes a Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setIsBookmarked(Boolean isBookmarked) {
        _isBookmarked = isBookmarked;
    }
    public void setIsServices(boolean isServices) {
        _isServices = isServices;
    }
    public void setLocalidad(String localidad) {
        _localidad = localidad;
    }
    public void setMoneda(Moneda moneda) {
        _moneda = moneda;
    }
    public void setPortalUrl(String portalUrl) {
        this.portalUrl = portalUrl;
    }
    public void setPrecio(BigDecimal precio) {
        _precio = precio;
    }
    public void setSeller(Seller seller) {
        _seller = seller;
    }
    public void setSellerContact(SellerContact sellerContact) {
        _sellerContact = sellerContact;
    }
    public void setState(String state) {
        _state = state;
    }
    public void setSuperficieConstruida(String superficieConstruida) {
        _superficieConstruida = superficieConstruida;
    }
    public void setSuperficieTerreno(String superficieTerreno) {
        _superficieTerreno = superficieTerreno;
    }
    public void setThumbnail(String thumbnail) {
        _thumbnail = thumbnail;
    }
    public void setTipoOperacion(TipoOperacion tipoOperacion) {
        _tipoOperacion = tipoOperacion;
    }
    public void setTipoOperacionString(String tipoOperacionString) {
        _tipoOperacionString = tipoOperacionString;
    }
    /**
     * Setting the enum directly bypasses the string mapping in getTipoPropiedad and leaves the
     * string column unchanged.
     */
    public void setTipoPropiedad(TipoPropiedad tipoPropiedad) {
        _tipoPropiedad = tipoPropiedad;
    }
    /**
     * Does not clear the cached _tipoPropiedad, so if getTipoPropiedad already ran, the enum keeps
     * its old value.
     */
    public void setTipoPropiedadString(String tipoPropiedadString) {
        _tipoPropiedadString = tipoPropiedadString;
    }
    /**
     * Keeps the object and the two coordinate columns in step. A null argument throws
     * NullPointerException after _ubicacion has already been set to null.
     */
    public void setUbicacion(CoordenadaGeografica ubicacion) {
        _ubicacion = ubicacion;
        longitud = ubicacion.getLongitud();
        latitud = ubicacion.getLatitud();
    }
}
