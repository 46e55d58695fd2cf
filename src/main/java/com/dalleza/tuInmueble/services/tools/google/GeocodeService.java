package com.dalleza.tuInmueble.services.tools.google;

import com.zalraria.rest.Definitions.DefinitionsHttpMethods;
import com.zalraria.rest.EasyRestCall;
import com.zalraria.rest.Model.BaseWebCall;
import com.zalraria.rest.Model.RestContainer;
import com.dalleza.tuInmueble.models.google.geocode.Result;
import com.dalleza.tuInmueble.services.HeaderedService;
import com.dalleza.tuInmueble.services.tools.google.dto.GeocodeDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a place name into coordinates through the geocoding service.
 */
public class GeocodeService extends HeaderedService {

    /**
     * The place service's base: the setting tuinmueble.places.url when it is set, else Google's.
     */
    public static String getPlacesBaseUrl() {
        return System.getProperty("tuinmueble.places.url", "https://maps.googleapis.com/maps/api");
    }

    /**
     * Returns the call unstarted; the caller executes it and reads the GeocodeDTO. Answers are
     * cached.
     */
    public EasyRestCall geocode(String address) {
        BaseWebCall call = new BaseWebCall();
        RestContainer container = call.getRestContainer();
        Map<String, Object> urlParameters = new HashMap<String, Object>();
        urlParameters.put("address", address);

        container.setRequestUrl(getPlacesBaseUrl() + "/geocode/json");
        container.setMyHttpMethod(DefinitionsHttpMethods.METHOD_GET);
        container.setUrlParameters(urlParameters);
        return this.webServiceFactory.getRestCallInstance(BaseWebCall.class, GeocodeDTO.class)
                .isCacheEnabled(true).setEntity(call);
    }

    /**
     * An answer without results gives an empty list.
     */
    public List<Result> toResultList(GeocodeDTO geocodeDTO) {
        List<Result> results = new ArrayList<>();
        if (geocodeDTO.getResults() != null) {
            results.addAll(Arrays.asList(geocodeDTO.getResults()));
        }
        return results;
    }
}
