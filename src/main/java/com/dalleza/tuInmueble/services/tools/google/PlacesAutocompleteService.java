/*
 * Sends the typed text to the place-autocomplete endpoint under the shared places base URL. The
 * descriptions of the predictions are collected, in the order received, into a list for a
 * StringListCallback. No failure callback is registered.
 */
package com.dalleza.tuInmueble.services.tools.google;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.zalraria.rest.Definitions.DefinitionsHttpMethods;
import com.zalraria.rest.Model.BaseWebCall;
import com.zalraria.rest.Model.RestContainer;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.dalleza.tuInmueble.callbacks.StringListCallback;
import com.dalleza.tuInmueble.services.HeaderedService;
import com.dalleza.tuInmueble.services.tools.google.dto.AutoCompleteResponseDto;
import com.dalleza.tuInmueble.services.tools.google.dto.PredictionsDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Place suggestions for the text typed in the search box.
 */
public class PlacesAutocompleteService extends HeaderedService {

    /**
     * The descriptions reach the callback only while the activity is not finishing. Failures show
     * nothing.
     */
    public <T extends Activity> void fetchPredictions(String input, Context context, final T activity, final StringListCallback callback) {
        setContext(context);
        BaseWebCall call = new BaseWebCall();
        RestContainer container = call.getRestContainer();
        Map<String, Object> urlParameters = new HashMap<String, Object>();
        urlParameters.put("input", input);

        container.setRequestUrl(GeocodeService.getPlacesBaseUrl() + "/place/autocomplete/json");
        container.setMyHttpMethod(DefinitionsHttpMethods.METHOD_GET);
        container.setUrlParameters(urlParameters);
        // Runs on AsyncTask.THREAD_POOL_EXECUTOR, so requests for successive keystrokes can
        // overlap and their answers can arrive out of order.
        this.webServiceFactory.getRestCallInstance(BaseWebCall.class, AutoCompleteResponseDto.class)
                .setTaskCompletion(new afterTaskCompletion<AutoCompleteResponseDto>() {
                    public void onTaskCompleted(AutoCompleteResponseDto response) {
                        List<String> descriptions = new ArrayList<>();
                        // A response with an empty predictions array delivers an empty list.
                        for (PredictionsDTO prediction : response.getPredictions()) {
                            descriptions.add(prediction.getDescription());
                        }
                        // Results that arrive after the activity has started finishing are
                        // dropped, so the callback never touches a screen that is closing.
                        if (!activity.isFinishing()) {
                            callback.accept(descriptions);
                        }
                    }
                })
                .setEntity(call).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
