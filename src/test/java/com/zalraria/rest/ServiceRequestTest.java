/*
 * Sends real HTTP requests from SearchService and MeliAuthService to a local HttpServer whose
 * status and body each test chooses. It records which callbacks fire: the completion callback on
 * success, the client-failure or server-failure callback on 4xx or 5xx, the plain failure callback
 * when no server answers, and then the common callback. The callbacks run on the main looper, so
 * awaitOutcome drains that looper until something is recorded. The API base address comes from a
 * system property that is set when the server starts and cleared when it stops. Each test records
 * results in order in the outcome list.
 */
package com.zalraria.rest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliGeneralResponse;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliRegisterRequest;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items.Item;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Search.SearchService;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.auth.MeliAuthService;
import com.sun.net.httpserver.HttpServer;
import com.zalraria.rest.Model.afterClientTaskFailure;
import com.zalraria.rest.Model.afterServerTaskFailure;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.zalraria.rest.Model.commonTasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Service requests against a local server: the answer goes to the callback its status calls for. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {
    private HttpServer server;
    /**
     * Every request is answered with the current status and body, which answer() sets before the
     * call.
     */
    private int status;
    private String body;
    /**
     * Synchronized because the handler adds to it on the server's own thread.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Filled only by the callbacks, which run on the test thread while the main looper is drained.
     */
    private final List<Object> outcome = new ArrayList<Object>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the property below is built from the port
        // it actually chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request is recorded as its method and URI and then answered as JSON.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is given in bytes, not characters, so non-ASCII bodies still have the
            // right Content-Length.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Points the services' API base address at this server; stopServer clears it again.
        System.setProperty("tuinmueble.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("tuinmueble.api.url");
    }

    @Test
    public void itemAnswerIsMappedIntoItem() throws Exception {
        // The extra field not_in_item checks that an unknown field in the answer does not stop the
        // mapping.
        answer(200, "{\"id\":\"MCO1\",\"currency_id\":\"COP\",\"not_in_item\":true}");
        fetchItem();
        // Exactly one request is sent, and its path carries the site and the item id.
        assertEquals(Arrays.asList("GET /sites/MCO/items/MCO1"), requests);
        Item item = (Item) outcome.get(0);
        assertEquals("MCO1", item.getId());
        assertEquals("COP", item.getCurrencyId());
    }

    @Test
    public void clientErrorGoesToTheClientFailure() throws Exception {
        answer(400, "{\"message\":\"email taken\",\"status\":\"400\"}");
        register();
        // A 400 answer goes to the client-failure callback with its body mapped to
        // MeliGeneralResponse, and then to the common callback with false and the status.
        assertEquals(Arrays.<Object>asList("client 400 MeliGeneralResponse", "common false 400"), outcome);
    }

    @Test
    public void serverErrorGoesToTheServerFailure() throws Exception {
        answer(503, "{\"message\":\"down\"}");
        register();
        assertEquals(Arrays.<Object>asList("server 503 MeliGeneralResponse", "common false 503"), outcome);
    }

    @Test
    public void noServerGoesToTheFailure() throws Exception {
        server.stop(0);
        register();
        // With no server listening, the connection fails with a ResourceAccessException, the body
        // and the status are null, and the common callback still runs.
        assertEquals(Arrays.<Object>asList("failed null ResourceAccessException", "common false null"), outcome);
    }

    /**
     * The first fetch is answered by the server; the second succeeds from the cache with the
     * server stopped; after deleteCache removes the Item entries up to now, the third fetch fails.
     */
    @Test
    public void cachedItemAnswersWithoutServerUntilDeleted() throws Exception {
        answer(200, "{\"id\":\"MCO1\"}");
        fetchItem();
        server.stop(0);
        outcome.clear();
        fetchItem();
        assertEquals("MCO1", ((Item) outcome.get(0)).getId());

        EasyRest.deleteCache(MainApplication.getInstance(), Collections.<Class>singletonList(Item.class), System.currentTimeMillis());
        outcome.clear();
        fetchItem();
        assertEquals("failed", outcome.get(0));
    }

    private void answer(int status, String body) {
        this.status = status;
        this.body = body;
    }

    private void fetchItem() throws InterruptedException {
        new SearchService().fetchItem("MCO1", new afterTaskCompletion() {
            public void onTaskCompleted(Object item) {
                outcome.add(item);
            }
        }, new afterTaskFailure() {
            public void onTaskFailed(Object body, Exception e) {
                outcome.add("failed");
            }
        });
        awaitOutcome();
    }

    private void register() throws InterruptedException {
        new MeliAuthService().register(new MeliRegisterRequest(), new afterTaskCompletion() {
            public void onTaskCompleted(Object body) {
                outcome.add("completed");
            }
        }, new afterTaskFailure() {
            public void onTaskFailed(Object body, Exception e) {
                outcome.add("failed " + body + " " + e.getClass().getSimpleName());
            }
        }, new afterClientTaskFailure() {
            public void onClientTaskFailed(Object body, HttpClientErrorException e) {
                outcome.add("client " + e.getStatusCode() + " " + ((MeliGeneralResponse) body).getClass().getSimpleName());
            }
        }, new afterServerTaskFailure() {
            public void onServerTaskFailed(Object body, HttpServerErrorException e) {
                outcome.add("server " + e.getStatusCode() + " " + ((MeliGeneralResponse) body).getClass().getSimpleName());
            }
        }, new commonTasks() {
            public void performCommonTask(boolean wasSuccessful, HttpStatus statusCode) {
                outcome.add("common " + wasSuccessful + " " + statusCode);
            }
        }, true);
        awaitOutcome();
    }

    /** The callbacks come on the main looper once the background request has ended. */
    private void awaitOutcome() throws InterruptedException {
        // The wait gives up after 10 s and ends at the first entry. Tests that expect two entries
        // therefore rely on both callbacks running within the same idle() pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (outcome.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
