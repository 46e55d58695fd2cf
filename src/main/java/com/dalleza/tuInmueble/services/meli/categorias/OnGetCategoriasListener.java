/*
 * Callback for a finished categories request, narrowing afterTaskCompletion to CategoriasDto so
 * implementers receive the typed result.
 */
package com.dalleza.tuInmueble.services.meli.categorias;

import com.zalraria.rest.Model.afterTaskCompletion;
import com.dalleza.tuInmueble.services.meli.dto.CategoriasDto;

public interface OnGetCategoriasListener extends afterTaskCompletion<CategoriasDto> {
    void onTaskCompleted(CategoriasDto output);
}
