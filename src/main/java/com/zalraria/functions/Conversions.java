package com.zalraria.functions;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversions {
    /**
     * Indexes data by what the no-argument getter getterName returns for each element.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> getDataAsMap(List<?> data, String getterName, Class<K> keyClass) {
        Map<K, V> map = new HashMap<K, V>();
        for (Object element : data) {
            try {
                map.put(keyClass.cast(element.getClass().getMethod(getterName).invoke(element)), (V) element);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * The object as JSON, or its toString when it does not map. Never null.
     */
    public static String stringifyObject(Object object) {
        try {
            return new ObjectMapper().writeValueAsString(object);
        } catch (JsonProcessingException e) {
            return String.valueOf(object);
        }
    }
}
