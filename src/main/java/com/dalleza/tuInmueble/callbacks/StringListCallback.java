package com.dalleza.tuInmueble.callbacks;

import java.util.List;

/**
 * Callback that receives a list of strings through its single accept method.
 */
public interface StringListCallback {
    void accept(List<String> value);
}
