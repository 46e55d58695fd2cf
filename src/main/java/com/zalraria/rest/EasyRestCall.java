/*
 * Builds a GenericRestCall from a BaseWebCall instead of sending that call as a body. setEntity
 * reads the call's RestContainer, turns its base URL and query parameters into the request URL,
 * and picks the HTTP method from the container's method code. R is both the success type and the
 * error type, and the error class passed up is null, so readError always returns null here. The
 * remaining overrides only narrow the return type, so a builder chain keeps EasyRestCall's
 * setEntity.
 */
package com.zalraria.rest;

import android.content.Context;
import android.net.Uri;

import com.zalraria.rest.Definitions.DefinitionsHttpMethods;
import com.zalraria.rest.Model.BaseWebCall;
import com.zalraria.rest.Model.RestContainer;
import com.zalraria.rest.Model.afterClientTaskFailure;
import com.zalraria.rest.Model.afterServerTaskFailure;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

import java.util.Map;

/**
 * A call described by a web call: its container gives the URL, the query and the method. No body
 * is sent and error bodies are not mapped, so the failures get null. The cache is on unless turned
 * off.
 */
public class EasyRestCall<E extends BaseWebCall, R> extends GenericRestCall<E, R, R> {

    /**
     * The constructor is package-private, so only code in this package, such as WebServiceFactory,
     * creates it. The null passed as the error class is what leaves every failure callback with a
     * null body.
     */
    EasyRestCall(Context context, HttpHeaders requestHeaders, int timeOutValue, Class<R> responseClass) {
        super(context, requestHeaders, timeOutValue, responseClass, null);
        // Caching only applies to GET calls made with a non-null context (see doInBackground), so
        // this default does nothing for other methods. A chained isCacheEnabled(false) turns it
        // off.
        isCacheEnabled(true);
    }

    /**
     * The container's method is used unless setMethodToCall gave one.
     */
    @Override
    public EasyRestCall<E, R> setEntity(E webCall) {
        RestContainer container = webCall.getRestContainer();
        // Uri.Builder keeps the base URL's own path and query, and appendQueryParameter encodes
        // each key and value. For example, a base of /search with {q=casa, limit=12} becomes
        // /search?q=casa&limit=12, in the map's iteration order.
        Uri.Builder url = Uri.parse(container.getRequestUrl()).buildUpon();
        if (container.getUrlParameters() != null) {
            for (Map.Entry<String, Object> parameter : container.getUrlParameters().entrySet()) {
                // String.valueOf turns a null value into the text null and a number into its
                // decimal text.
                url.appendQueryParameter(parameter.getKey(), String.valueOf(parameter.getValue()));
            }
        }
        setUrl(url.build().toString());
        // A method set before setEntity wins over the container's code. A method set after
        // setEntity replaces this one anyway.
        if (methodToCall == null) {
            setMethodToCall(DefinitionsHttpMethods.selectMethod(container.getMyHttpMethod()));
        }
        return this;
    }

    @Override
    public EasyRestCall<E, R> isCacheEnabled(boolean cacheEnabled) {
        super.isCacheEnabled(cacheEnabled);
        return this;
    }

    @Override
    public EasyRestCall<E, R> setMethodToCall(HttpMethod methodToCall) {
        super.setMethodToCall(methodToCall);
        return this;
    }

    /**
     * Because R is also the error type, the failure callbacks are typed on R but receive null.
     */
    @Override
    public EasyRestCall<E, R> setTaskCompletion(afterTaskCompletion<? super R> taskCompletion) {
        super.setTaskCompletion(taskCompletion);
        return this;
    }

    @Override
    public EasyRestCall<E, R> setTaskFailure(afterTaskFailure<? super R> taskFailure) {
        super.setTaskFailure(taskFailure);
        return this;
    }

    @Override
    public EasyRestCall<E, R> setClientTaskFailure(afterClientTaskFailure<? super R, HttpClientErrorException> clientTaskFailure) {
        super.setClientTaskFailure(clientTaskFailure);
        return this;
    }

    @Override
    public EasyRestCall<E, R> setServerTaskFailure(afterServerTaskFailure<? super R, HttpServerErrorException> serverTaskFailure) {
        super.setServerTaskFailure(serverTaskFailure);
        return this;
    }
}
