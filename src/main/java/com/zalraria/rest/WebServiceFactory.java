package com.zalraria.rest;

import android.content.Context;

import com.zalraria.rest.Model.BaseWebCall;

import org.springframework.http.HttpHeaders;

/**
 * Makes a new call for each request, with this factory's headers, timeout and context.
 */
public class WebServiceFactory {
    private final HttpHeaders requestHeaders = new HttpHeaders();
    private int timeOutValue;
    private Context context;

    public void setTimeOutValue(int timeOutValue) {
        this.timeOutValue = timeOutValue;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Always the same instance, so headers added here go with every later call.
     */
    public HttpHeaders getRequestHeaders() {
        return requestHeaders;
    }

    public <E extends BaseWebCall, R> EasyRestCall<E, R> getRestCallInstance(Class<E> entityClass, Class<R> responseClass) {
        return new EasyRestCall<E, R>(context, requestHeaders, timeOutValue, responseClass);
    }

    /**
     * errorClass is what a 4xx or 5xx body is mapped into.
     */
    public <E, R, X> GenericRestCall<E, R, X> getGenericRestCallInstance(Class<E> entityClass, Class<R> responseClass, Class<X> errorClass) {
        return new GenericRestCall<E, R, X>(context, requestHeaders, timeOutValue, responseClass, errorClass);
    }

    /**
     * Error bodies are not mapped: the failure callbacks get null.
     */
    public <E, R> GenericRestCall<E, R, Object> getGenericRestCallInstance(Class<E> entityClass, Class<R> responseClass) {
        return new GenericRestCall<E, R, Object>(context, requestHeaders, timeOutValue, responseClass, null);
    }
}
