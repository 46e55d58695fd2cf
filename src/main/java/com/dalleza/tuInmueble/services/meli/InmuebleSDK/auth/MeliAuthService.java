/*
 * Calls the user and authentication endpoints through GenericRestCall instances from the inherited
 * webServiceFactory, using the base URLs from InmuebleService. fetchUser and fetchUserWithToken
 * load "/users/me", copy the reply into a PortalProfile saved through MainApplication, and start a
 * bookmark fetch before calling the caller's completion. login posts credentials, and on success
 * saves the token and applies the default headers before loading the user with async false.
 * register builds the request and passes every callback through unchanged.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.auth;

import com.zalraria.rest.GenericRestCall;
import com.zalraria.rest.Model.afterClientTaskFailure;
import com.zalraria.rest.Model.afterServerTaskFailure;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.zalraria.rest.Model.commonTasks;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.models.portal.PortalProfile;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Bookmark.BookmarkServices;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliGeneralResponse;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliLoginRequest;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliRegisterRequest;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.SimpleUser;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.MeliToken;

import org.springframework.http.HttpMethod;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Relies on InmuebleService for webServiceFactory, getApiBaseUrl, getSiteUrl and
 * applyDefaultHeaders.
 */
public class MeliAuthService extends InmuebleService {

    /**
     * completion and failure may each be null, since both are checked before use. The reply may
     * come from cache because caching is on here.
     */
    public void fetchUser(final afterTaskCompletion completion,
                          final afterTaskFailure failure,
                          boolean async) {
        // Type arguments are request body (none), success body and error body, in that order.
        GenericRestCall<Void, SimpleUser, MeliGeneralResponse> call = webServiceFactory.getGenericRestCallInstance(Void.class, SimpleUser.class, MeliGeneralResponse.class);
        call.setMethodToCall(HttpMethod.GET)
                .setUrl(getApiBaseUrl() + "/users/me")
                .isCacheEnabled(true)
                .setTaskCompletion(new afterTaskCompletion<SimpleUser>() {
                    @Override
                    public void onTaskCompleted(SimpleUser simpleUser) {

                        // setId must come before setPortalId, because the portal id is read back
                        // from getId; both end up holding the same user id.
                        PortalProfile portalUser = new PortalProfile();
                        portalUser.setId(simpleUser.getId());
                        portalUser.setEmail(simpleUser.getEmail());
                        portalUser.setLastName(simpleUser.getLastName());
                        portalUser.setName(simpleUser.getFirstName());
                        portalUser.setPortalId(portalUser.getId());
                        portalUser.setAccountOrigin("mercadolibre");
                        // A user without a verified phone keeps no phone number.
                        portalUser.setPhoneNumber(simpleUser.getVerifiedPhone() == null ? null : simpleUser.getVerifiedPhone().getNumber());

                        // The profile is saved before bookmarks are fetched and before completion
                        // runs, so the caller's completion sees the stored profile.
                        MainApplication.saveProfile(portalUser);

                        BookmarkServices servicio = new BookmarkServices();
                        // Null for the five leading arguments and true last; the caller's
                        // completion below runs after this call returns.
                        servicio.fetchBookmarks(null,null,null,null,null,true);

                        if(completion != null){
                            // The caller receives the SimpleUser itself, unlike
                            // fetchUserWithToken.
                            completion.onTaskCompleted(simpleUser);
                        }

                    }
                })
                .setTaskFailure(new afterTaskFailure() {
                    @Override
                    public void onTaskFailed(Object input, Exception e) {
                        // Prints a message and the stack trace, then forwards the same input and
                        // exception to the caller's failure.
                        System.out.println("Get user failed!");
                        if (e != null) {
                            e.printStackTrace();
                        }

                        if(failure != null){
                            failure.onTaskFailed(input, e);
                        }

                    }
                })
                .execute(async);
    }

    /**
     * Like fetchUser, but caching is off and completion receives the given
     * token instead of the user. completion is called without a null check, so it must be
     * non-null.
     */
    public void fetchUserWithToken(final afterTaskCompletion<MeliToken> completion,
                                   final afterTaskFailure failure, boolean async, final MeliToken token) {
        GenericRestCall<Void, SimpleUser, MeliGeneralResponse> call = webServiceFactory.getGenericRestCallInstance(Void.class, SimpleUser.class, MeliGeneralResponse.class);
        call.setMethodToCall(HttpMethod.GET)
                .setUrl(getApiBaseUrl() + "/users/me")
                .isCacheEnabled(false)
                .setTaskCompletion(new afterTaskCompletion<SimpleUser>() {
                    @Override
                    public void onTaskCompleted(SimpleUser simpleUser) {

                        PortalProfile portalUser = new PortalProfile();
                        portalUser.setId(simpleUser.getId());
                        portalUser.setEmail(simpleUser.getEmail());
                        portalUser.setLastName(simpleUser.getLastName());
                        portalUser.setName(simpleUser.getFirstName());
                        portalUser.setPortalId(portalUser.getId());
                        portalUser.setAccountOrigin("mercadolibre");
                        // Same rule as fetchUser: no verified phone means a null phone number.
                        portalUser.setPhoneNumber(simpleUser.getVerifiedPhone() == null ? null : simpleUser.getVerifiedPhone().getNumber());
                        MainApplication.saveProfile(portalUser);

                        BookmarkServices servicio = new BookmarkServices();
                        servicio.fetchBookmarks(null,null,null,null,null,true);

                        // The token given as a parameter is passed on, not the user; this is how
                        // login hands its MeliToken to its own caller.
                        completion.onTaskCompleted(token);
                    }
                })
                .setTaskFailure(new afterTaskFailure() {
                    @Override
                    public void onTaskFailed(Object input, Exception e) {
                        // Unlike fetchUser, no message is printed, only the stack trace when there
                        // is one.
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if(failure != null){
                            failure.onTaskFailed(input, e);
                        }
                    }
                })
                .execute(async);
    }

    /**
     * Posts credentials to the site login, always with async true. On success it saves the token,
     * sends it in the request headers, loads the user, then syncs bookmarks. failure is called unchecked on
     * client and server errors, so it must be non-null.
     */
    public void login(final MeliLoginRequest request,
                      final afterTaskCompletion<MeliToken> completion,
                      final afterTaskFailure failure,
                      commonTasks tasks) {
        // The request body is the MeliLoginRequest and the success body is parsed as a MeliToken.
        GenericRestCall<MeliLoginRequest, MeliToken, MeliGeneralResponse> call = webServiceFactory.getGenericRestCallInstance(MeliLoginRequest.class, MeliToken.class, MeliGeneralResponse.class);
        call.setUrl(getSiteUrl() + "/login")
                .setMethodToCall(HttpMethod.POST)
                .setEntity(request).isCacheEnabled(false)
                .setTaskCompletion(new afterTaskCompletion<MeliToken>() {
                    @Override
                    public void onTaskCompleted(MeliToken meliToken) {
                        // The token is stored before the headers are applied, and both happen
                        // before the user request below is built.
                        MainApplication.saveToken(meliToken);
                        applyDefaultHeaders();
                        // The caller's completion and failure are handed on, so completion fires
                        // only once the user has also loaded, and with the token. async false is
                        // passed for this inner request.
                        fetchUserWithToken(completion,failure, false,meliToken
                        );
                        BookmarkServices servicio = new BookmarkServices();
                        // Runs after fetchUserWithToken returns, and this class does not wait for
                        // any result from it.
                        servicio.syncBookmarks();

                    }
                }).setTaskFailure(failure)
                .setClientTaskFailure(new afterClientTaskFailure<MeliGeneralResponse, HttpClientErrorException>() {
                    @Override
                    public void onClientTaskFailed(MeliGeneralResponse response, HttpClientErrorException errorResponse) {
                        if (errorResponse != null) {
                            errorResponse.printStackTrace();
                        }
                        // Spring raises HttpClientErrorException for 4xx statuses; the parsed
                        // error body and the exception go to failure.
                        failure.onTaskFailed(response, errorResponse);
                    }
                })
                .setServerTaskFailure(new afterServerTaskFailure<MeliGeneralResponse, HttpServerErrorException>() {
                    @Override
                    public void onServerTaskFailed(MeliGeneralResponse response, HttpServerErrorException errorResponse) {
                        if (errorResponse != null) {
                            errorResponse.printStackTrace();
                        }
                        // Same forwarding for 5xx statuses, raised as HttpServerErrorException.
                        failure.onTaskFailed(response, errorResponse);
                    }
                })
                .setCommonTasks(tasks)
                .execute(true);
    }

    /**
     * Every callback and tasks are set exactly as given, with no logging or profile handling here.
     * The success type is Void, so completion gets no parsed body.
     */
    public void register(
            MeliRegisterRequest request,
            afterTaskCompletion completion,
            afterTaskFailure failure,
            afterClientTaskFailure clientFailure,
            afterServerTaskFailure serverFailure,
            commonTasks tasks,
            boolean async
    ) {
        GenericRestCall<MeliRegisterRequest, Void, MeliGeneralResponse> call = webServiceFactory.getGenericRestCallInstance(MeliRegisterRequest.class, Void.class, MeliGeneralResponse.class);
        call.setUrl(getSiteUrl() + "/register")
                .setMethodToCall(HttpMethod.POST)
                .setEntity(request).isCacheEnabled(false)
                .setTaskCompletion(completion)
                .setTaskFailure(failure)
                .setClientTaskFailure(clientFailure)
                .setServerTaskFailure(serverFailure)
                .setCommonTasks(tasks)
                .execute(async);
    }
}
