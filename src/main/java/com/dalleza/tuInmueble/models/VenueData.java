/*
 * Holds a venue's identifier, name, street address and geographic coordinate as plain mutable
 * fields with no validation; every field starts null and each setter just replaces the stored
 * value, so callers must fill whatever they later read.
 */
package com.dalleza.tuInmueble.models;

/**
 * Entidad con los datos de un venue.
 */
public class VenueData {

        private String _id;
        private String _nombre;
        private CoordenadaGeografica _ubicacion;
        private String _direccion;

        public String getDireccion() {
            return _direccion;
        }

        public void setDireccion(String direccion) {
            _direccion = direccion;
        }

        public String getId() {
            return _id;
        }

        public void setId(String id) {
            _id = id;
        }

        public String getNombre() {
            return _nombre;
        }

        public void setNombre(String nombre) {
            _nombre = nombre;
        }

        public CoordenadaGeografica getUbicacion() {
            return _ubicacion;
        }

        public void setUbicacion(CoordenadaGeografica ubicacion) {
            _ubicacion = ubicacion;
        }

}
