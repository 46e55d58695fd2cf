/*
 * Records a conversion for a listing by POSTing to the API's items endpoint. The URL is built from
 * the inherited getApiBaseUrl, and the call comes from the inherited webServiceFactory.
 */
package com.dalleza.tuInmueble.services.portal;

import com.zalraria.rest.GenericRestCall;
import com.zalraria.rest.Model.afterClientTaskFailure;
import com.zalraria.rest.Model.afterServerTaskFailure;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliGeneralResponse;

import org.springframework.http.HttpMethod;

/**
 * Reports a contact with the seller (a phone call) as a conversion of the listing.
 */
public class PortalConversionService extends InmuebleService {

    /**
     * Posts with no body; every callback may be null.
     */
    public void postConversion(String itemId,
                               afterTaskCompletion<Void> completion,
                               afterClientTaskFailure clientFailure,
                               afterServerTaskFailure serverFailure,
                               afterTaskFailure failure) {
        // Nothing is sent or expected back (both Void), and error bodies are read as
        // MeliGeneralResponse.
        GenericRestCall<Void, Void, MeliGeneralResponse> call = webServiceFactory.getGenericRestCallInstance(Void.class, Void.class, MeliGeneralResponse.class);
        // For item id "ABC" the URL is the base followed by "/items/ABC/conversions". Caching is
        // off, so each call reaches the server.
        call.setUrl(getApiBaseUrl() + "/items/" + itemId + "/conversions")
                .setMethodToCall(HttpMethod.POST)
                .isCacheEnabled(false)
                .setTaskCompletion(completion)
                .setTaskFailure(failure)
                .setClientTaskFailure(clientFailure)
                .setServerTaskFailure(serverFailure)
                .execute(true);
    }
}
