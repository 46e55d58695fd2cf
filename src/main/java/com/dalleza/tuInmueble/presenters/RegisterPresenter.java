/*
 * Registers a new account and then logs straight in with the same credentials. register first
 * validates the fields and connectivity and shows every problem in one dialog; only when none are
 * found does it run a RegisterAction, by default the one built by createRegisterAction. That
 * action shows a progress dialog and sends the register request. When registration completes, it
 * sends a login request, and on success shows a welcome toast and finishes the activity. The
 * common-task callbacks on both requests dismiss the dialog, and each failure path shows a message
 * dialog and records a tracking event. The setters and the activity must be set before register is
 * called.
 */
package com.dalleza.tuInmueble.presenters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.zalraria.functions.DeviceFunctions;
import com.zalraria.functions.TextFunctions;
import com.zalraria.rest.EasyRest;
import com.zalraria.rest.Model.afterClientTaskFailure;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.zalraria.rest.Model.commonTasks;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.presenters.helpers.account.AccountUtils;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.models.portal.loginUser;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.CountryCodes;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliLoginRequest;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliRegisterRequest;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.MeliToken;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.auth.MeliAuthService;
import com.dalleza.tuInmueble.views.Controls.DialogHelper;
import com.dalleza.tuInmueble.views.Controls.ToastHelper;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

public class RegisterPresenter extends ActivityPresenter {

    private String firstName;
    private String lastName;
    private String email;
    private String password;


    public RegisterPresenter()
    {
        super();
    }

    public RegisterPresenter(Activity a)
    {
        super(a);
    }

    private RegisterAction createRegisterAction()
    {
        return new RegisterAction() {
            @Override
            public void run() {
                // Shown before any request is sent and not cancellable, so the user waits until a
                // common-task callback dismisses it.
                final ProgressDialog progressDialog =
                        DialogHelper.createProgressDialog(getActivity(),
                                getActivity().getString(R.string.loading_data),
                                getActivity().getString(R.string.waiting_message));
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);
                progressDialog.show();

                final MeliAuthService authService = new MeliAuthService();
                final MeliRegisterRequest registerRequest = new MeliRegisterRequest();
                registerRequest.setEmail(email);
                registerRequest.setFirstName(firstName);
                registerRequest.setLastName(lastName);
                registerRequest.setPassword(password);
                // The country id comes from CountryCodes at the time of the call, not from the
                // user's input.
                registerRequest.setCountryId(CountryCodes.getCurrentCountryCode());

                String ip = DeviceFunctions.getLocalIpAddress();
                // Addresses longer than 20 characters are cut to their first 20; for example, a
                // 25-character value keeps characters 0 to 19. The substring is taken from a
                // second call to getLocalIpAddress, not from the value checked on this line.
                ip = (ip.length() > 20)?DeviceFunctions.getLocalIpAddress().substring(0,20):ip;
                registerRequest.getContext().setIpAddress(ip);

                // The arguments after the request are the completion, general failure and client
                // failure callbacks, a null argument, the common task that dismisses the dialog,
                // and a final true flag.
                authService.register(registerRequest, new afterTaskCompletion() {

                    @Override
                    public void onTaskCompleted(Object object) {
                        loginUser user = new loginUser();
                        user.setGrantType("password");
                        user.setPassword(password);
                        user.setUserName(email);

                        // The login uses the email and password stored in the register request, so
                        // it signs in with exactly the credentials just registered.
                        final MeliLoginRequest loginRequest = new MeliLoginRequest(registerRequest.getEmail(), registerRequest.getPassword());
                        authService.login(loginRequest, new afterTaskCompletion<MeliToken>() {
                            public void handleLogin(MeliToken token) {
                                GoogleAnalyticsTracker.trackEvent(106, 11);
                                GoogleAnalyticsTracker
                                        .trackEvent(101, 11);
                                // The toast uses the application context, while the welcome text
                                // is read from the activity's resources.
                                ToastHelper.makeCenterToast(MainApplication.getInstance().getApplicationContext(), getActivity().getString(R.string.bienvenido), Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }

                            @Override
                            public void onTaskCompleted(MeliToken token) {
                                handleLogin(token);
                            }
                        }, new afterTaskFailure() {
                            @Override
                            public void onTaskFailed(Object obj, Exception ex) {
                                DialogHelper.createMessageDialog(getActivity(), getActivity().getString(R.string.login_failure_message)).show();
                                if(ex != null){
                                    ex.printStackTrace();
                                }
                                GoogleAnalyticsTracker.trackEvent(
                                        104, 11);
                            }
                        }, new commonTasks() {
                            @Override
                            public void performCommonTask(boolean wasSuccessful, HttpStatus statusCode) {
                                // Dismisses the progress dialog for the login request, whatever
                                // its outcome.
                                progressDialog.dismiss();
                            }
                        });
                    }
                },   new afterTaskFailure() {
                            @Override
                            public void onTaskFailed(Object obj, Exception ex) {
                                // A failed registration stops here; no login is attempted.
                                DialogHelper.createMessageDialog(getActivity(), getActivity().getString(R.string.CrearCuentaFallo)).show();
                                if(ex != null){
                                    ex.printStackTrace();
                                }
                                GoogleAnalyticsTracker.trackEvent(
                                        105, 11);
                            }
                        },
                        new afterClientTaskFailure() {
                            @Override
                            public void onClientTaskFailed(Object obj, HttpClientErrorException exception) {
                                // Client errors get the same account-creation failure message as
                                // other failures, but no stack trace is printed and no tracking
                                // event is recorded.
                                DialogHelper.createMessageDialog(getActivity(), getActivity().getString(R.string.CrearCuentaFallo)).show();
                            }
                        }, null,new commonTasks() {
                    @Override
                    public void performCommonTask(boolean wasSuccessful, HttpStatus statusCode) {
                        // Dismisses the progress dialog for the registration request itself.
                        progressDialog.dismiss();
                    }
                }, true);

            }
        };
    }
    /**
     * Each validator appends a line only when its check fails, so an empty result means every
     * check passed. For example, a blank first name with no network gives "\n" plus the name
     * message plus "\n" plus the no-connection message. The leading break is then stripped and the
     * text is shown under the account error heading.
     */
    public void register(RegisterAction action)
    {
        String errorMessage = "";
        errorMessage = AccountUtils.validateFirstName(errorMessage, firstName, getActivity());
        errorMessage = AccountUtils .validateLastName(errorMessage, lastName, getActivity());
        AccountUtils .validateSurname("", password, getActivity());
        errorMessage = AccountUtils .validatePassword(errorMessage, password, getActivity());
        if(!EasyRest.checkConnectivity(getActivity())) {
            errorMessage = errorMessage + "\n" + getActivity().getString(R.string.mensaje_sin_internet_2);
        }
        if (!TextFunctions.isBlankOrNull(errorMessage)) {

            if (errorMessage.startsWith("\n")) {
                errorMessage = errorMessage.substring(1, errorMessage.length());
            }
            DialogHelper.createMessageDialog(getActivity(),
                    getActivity().getString(R.string.cuenta_error_message) + "\n" + errorMessage).show();

        } else {
            // A null action falls back to the default registration flow; a supplied action runs
            // only after validation passes.
            if(action == null)
            {
                action = createRegisterAction();
            }
            action.run();
        }

    }
    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void registerWithDefaults()
    {
        register(null);
    }

    public  void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Lets a caller supply its own registration step, run in place of the default one.
     */
    public interface RegisterAction
    {
        public void run();
    }
}
