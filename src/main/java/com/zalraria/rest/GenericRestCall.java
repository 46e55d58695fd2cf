/*
 * Performs one HTTP exchange as an AsyncTask. The setters fill in the URL, method, body entity and
 * callbacks. execute starts the task on the thread pool, doInBackground sends the request through
 * a RestTemplate and maps the answer, and onPostExecute dispatches the outcome on the main thread.
 * The mapped response, mapped error, status and exception are written in the background and read
 * in onPostExecute, an order AsyncTask guarantees. The body is fetched as raw bytes so the same
 * text can be both cached through EasyRest and mapped by a Jackson converter shared by all
 * instances.
 */
package com.zalraria.rest;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.zalraria.rest.Model.afterClientTaskFailure;
import com.zalraria.rest.Model.afterServerTaskFailure;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.zalraria.rest.Model.commonTasks;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * One REST call, used once. The entity E goes as a JSON body, the answer is mapped into R and an
 * error body into X. The request runs in the background; the callbacks run on the main thread:
 * completion on 2xx, the client or server failure on 4xx or 5xx when set, else the plain failure,
 * then commonTasks. With the cache on, a GET that cannot reach the server answers from the last
 * cached body. Its parameters are Object, so callers holding it raw can start it without any.
 */
public class GenericRestCall<E, R, X> extends AsyncTask<Object, Void, Boolean> {
    /**
     * This ObjectMapper is shared by every call and thread. Jackson mappers may be shared once
     * configured, and the static block configures this one before any instance exists.
     */
    private static final MappingJackson2HttpMessageConverter jsonConverter = new MappingJackson2HttpMessageConverter();
    static {
        // With this feature off, JSON fields that R or X lack are skipped instead of failing:
        // {"id":1,"extra":2} maps into a class that has only id.
        jsonConverter.getObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private final Context context;
    private final HttpHeaders requestHeaders;
    private final int timeOutValue;
    private final Class<R> responseClass;
    private final Class<X> errorClass;

    private String url;
    /**
     * The field is package-private so EasyRestCall can tell whether a method was already chosen.
     */
    HttpMethod methodToCall;
    private E entity;
    private boolean cacheEnabled;
    private afterTaskCompletion<? super R> taskCompletion;
    private afterTaskFailure<? super X> taskFailure;
    private afterClientTaskFailure<? super X, HttpClientErrorException> clientTaskFailure;
    private afterServerTaskFailure<? super X, HttpServerErrorException> serverTaskFailure;
    private commonTasks commonTasks;

    /**
     * These four fields are set in doInBackground and read in onPostExecute. statusCode stays null
     * when no HTTP answer arrived, and also when the answer came from the cache.
     */
    private R jsonResponseEntity;
    private X errorEntity;
    private HttpStatus statusCode;
    private Exception exception;

    GenericRestCall(Context context, HttpHeaders requestHeaders, int timeOutValue, Class<R> responseClass, Class<X> errorClass) {
        this.context = context;
        this.requestHeaders = requestHeaders;
        this.timeOutValue = timeOutValue;
        this.responseClass = responseClass;
        this.errorClass = errorClass;
    }

    public GenericRestCall<E, R, X> setUrl(String url) {
        this.url = url;
        return this;
    }

    public GenericRestCall<E, R, X> isCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public GenericRestCall<E, R, X> setEntity(E entity) {
        this.entity = entity;
        return this;
    }

    public GenericRestCall<E, R, X> setMethodToCall(HttpMethod methodToCall) {
        this.methodToCall = methodToCall;
        return this;
    }

    public GenericRestCall<E, R, X> setTaskCompletion(afterTaskCompletion<? super R> taskCompletion) {
        this.taskCompletion = taskCompletion;
        return this;
    }

    public GenericRestCall<E, R, X> setTaskFailure(afterTaskFailure<? super X> taskFailure) {
        this.taskFailure = taskFailure;
        return this;
    }

    public GenericRestCall<E, R, X> setClientTaskFailure(afterClientTaskFailure<? super X, HttpClientErrorException> clientTaskFailure) {
        this.clientTaskFailure = clientTaskFailure;
        return this;
    }

    public GenericRestCall<E, R, X> setServerTaskFailure(afterServerTaskFailure<? super X, HttpServerErrorException> serverTaskFailure) {
        this.serverTaskFailure = serverTaskFailure;
        return this;
    }

    public GenericRestCall<E, R, X> setCommonTasks(commonTasks commonTasks) {
        this.commonTasks = commonTasks;
        return this;
    }

    /**
     * The mapped answer, set in the background, so it can be read right after get().
     */
    public R getJsonResponseEntity() {
        return jsonResponseEntity;
    }

    /**
     * Runs on the thread pool either way. With async false the caller also waits for the request
     * to end; the callbacks still come later on the main thread.
     */
    public void execute(boolean async) {
        // THREAD_POOL_EXECUTOR lets several calls run at once instead of queuing on AsyncTask's
        // serial default executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // get() blocks the calling thread until doInBackground returns, so getJsonResponseEntity
        // already holds the answer. The Boolean result is dropped.
        if (!async) {
            try {
                get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Catching InterruptedException clears the interrupt flag, so it is set again for
                // code further up the stack.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                // doInBackground catches every Exception itself, so only what it lets escape
                // arrives here.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // Only a GET with the flag on and a context takes part in caching. A POST, for example,
        // never writes to or reads from the cache.
        boolean cacheable = cacheEnabled && context != null && HttpMethod.GET.equals(methodToCall);
        try {
            String json;
            try {
                json = request();
                // request throws on a 4xx or 5xx status before returning, so only a 2xx body that
                // is not null is stored. Error bodies are never cached.
                if (cacheable && json != null) {
                    // The key is the method and URL separated by a space, for example "GET
                    // /search?q=casa", stored together with the response class.
                    EasyRest.putCache(context, responseClass, methodToCall + " " + url, json);
                }
            } catch (ResourceAccessException e) {
                json = cacheable ? EasyRest.getCache(context, responseClass, methodToCall + " " + url) : null;
                if (json == null) {
                    // Rethrowing hands the failure to the outer catch when the call is not
                    // cacheable or nothing is cached for it.
                    throw e;
                }
                EasyRest.log("Cached answer for " + url);
            }
            // With Void as the response class no body is mapped, and a null body is not mapped
            // either, so jsonResponseEntity stays null.
            if (json != null && !Void.class.equals(responseClass)) {
                // A mapping failure throws an IOException, and the outer catch turns it into a
                // failed call even though statusCode still holds the 2xx.
                jsonResponseEntity = jsonConverter.getObjectMapper().readValue(json, responseClass);
            }
            return true;
        } catch (HttpStatusCodeException e) {
            statusCode = e.getStatusCode();
            errorEntity = readError(e.getResponseBodyAsString());
            exception = e;
        } catch (Exception e) {
            exception = e;
        }
        // This line is reached only from the two catches, because the success path has already
        // returned true.
        EasyRest.log("Failed " + methodToCall + " " + url + ": " + exception);
        return false;
    }

    /**
     * The body of a 2xx answer as text, or null when it has none.
     */
    private String request() {
        // A new factory and template are built for each call so this call's timeout applies. Both
        // timeouts are in milliseconds, and 0, the factory's default when no timeout is set, means
        // no limit.
        SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
        requestFactory.setConnectTimeout(timeOutValue);
        requestFactory.setReadTimeout(timeOutValue);
        RestTemplate restTemplate = new RestTemplate(requestFactory);
        // Only these two converters remain. The byte-array converter reads the answer as the
        // byte[] that exchange asks for, and the JSON converter writes an entity that is an
        // ordinary object.
        List<HttpMessageConverter<?>> converters = new ArrayList<HttpMessageConverter<?>>();
        converters.add(new ByteArrayHttpMessageConverter());
        converters.add(jsonConverter);
        restTemplate.setMessageConverters(converters);

        EasyRest.log(methodToCall + " " + url);
        // Passing a URI instead of a String keeps RestTemplate from expanding {} placeholders or
        // encoding the URL again. A URL that is not a valid URI makes URI.create throw
        // IllegalArgumentException, which ends as a plain failure.
        ResponseEntity<byte[]> response = restTemplate.exchange(URI.create(url), methodToCall, new HttpEntity<E>(entity, requestHeaders), byte[].class);
        statusCode = response.getStatusCode();
        EasyRest.log(statusCode + " " + url);
        // The body is decoded as UTF-8 whatever charset the response's Content-Type names.
        return response.getBody() == null ? null : new String(response.getBody(), Charset.forName("UTF-8"));
    }

    /**
     * Null when there is no error class or the body does not map.
     */
    private X readError(String body) {
        // The error class is null for EasyRestCall and for the factory method that takes two
        // classes.
        if (errorClass == null) {
            return null;
        }
        try {
            // A 400 body such as {"message":"bad"} maps into X. An empty or malformed body makes
            // Jackson throw an IOException, so the failure callback gets null.
            return jsonConverter.getObjectMapper().readValue(body, errorClass);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // doInBackground always returns a non-null Boolean, so the unboxing here cannot fail.
        if (success) {
            if (taskCompletion != null) {
                taskCompletion.onTaskCompleted(jsonResponseEntity);
            }
        } else if (exception instanceof HttpClientErrorException && clientTaskFailure != null) {
            clientTaskFailure.onClientTaskFailed(errorEntity, (HttpClientErrorException) exception);
        } else if (exception instanceof HttpServerErrorException && serverTaskFailure != null) {
            serverTaskFailure.onServerTaskFailed(errorEntity, (HttpServerErrorException) exception);
        } else if (taskFailure != null) {
            taskFailure.onTaskFailed(errorEntity, exception);
        }
        if (commonTasks != null) {
            // This runs on both outcomes after whichever outcome callback ran. statusCode is the
            // 2xx on success (null for a cached answer), the error code on a 4xx or 5xx, and null
            // for a connection failure with nothing cached.
            commonTasks.performCommonTask(success, statusCode);
        }
    }
}
