/*
 * Collects geographic coordinates into a list that BuildPoligono fills.
 */
package com.dalleza.tuInmueble.models;

import java.util.ArrayList;
import java.util.List;

public class Poligono {
    private List<CoordenadaGeografica> _geometria = new ArrayList<>();

    /**
     * Appends to any existing geometry rather than replacing it, so repeated calls accumulate. An
     * empty list adds nothing.
     */
    public void BuildPoligono(List<CoordenadaGeografica> coordenadas){
        if(coordenadas.size() == 0){
            return;
        }
        if(coordenadas.get(0) != coordenadas.get(coordenadas.size() - 1)){

        }

        _geometria.addAll(coordenadas);
    }

    public List<CoordenadaGeografica> getGeometria() {
        return _geometria;
    }
}
