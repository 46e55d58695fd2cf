/*
 * Logs a user in from a username and password set beforehand, reporting progress and outcome
 * through dialogs on the bound activity. login runs a LoginAction, either one passed in or the
 * default one built by createLoginAction. The default action checks the password and connectivity,
 * then sends a login request. On success it stores the email, shows a welcome message, returns
 * RESULT_OK and finishes the activity. Otherwise it shows a combined list of validation errors.
 * The setters and an activity must be set before login is called, since every step reads them.
 */
package com.dalleza.tuInmueble.presenters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.zalraria.functions.TextFunctions;
import com.zalraria.rest.EasyRest;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.presenters.helpers.account.AccountUtils;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliLoginRequest;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Users.MeliToken;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.auth.MeliAuthService;
import com.dalleza.tuInmueble.views.Controls.DialogHelper;

public class LoginPresenter extends ActivityPresenter {

    private LoginCallback loginCallback;
    private String username;
    private String password;

    public LoginPresenter()
    {
        super();
    }

    public LoginPresenter(Activity a)
    {
        super(a);
    }

    /**
     * Built lazily and reused, so the progress dialog is created once per presenter and tied to
     * the activity set at that moment.
     */
    private LoginCallback getLoginCallback()
    {
        if(loginCallback == null) {
            final ProgressDialog progressDialog =
                    DialogHelper.createProgressDialog(this.getActivity(), getActivity().getString(R.string.loading_data),
                            getActivity().getString(R.string.waiting_message));
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);

            this.loginCallback = new LoginCallback() {
                @Override
                public void onStart() {
                    progressDialog.show();
                }

                @Override
                public void onSuccess(String message) {
                    progressDialog.dismiss();
                    // The activity finishes right after this on a successful login, so the message
                    // dialog is shown on an activity that is closing.
                    DialogHelper.createMessageDialog(LoginPresenter.this.getActivity(), message).show();
                }

                @Override
                public void onError(String message) {
                    DialogHelper.createMessageDialog(LoginPresenter.this.getActivity(), message).show();
                }
            };
        }
        return this.loginCallback;
    }

    private LoginAction createLoginAction()
    {
        return new LoginAction() {
            @Override
            public void run() {
                String errorMessage = "";

                // Only the password and connectivity gate the request; the username is checked
                // only in the error branch below, for building the message.
                if(!TextFunctions.isBlankOrNull(password)
                        && EasyRest.checkConnectivity(getActivity())) {
                   getLoginCallback().onStart();
                    final MeliLoginRequest request = new MeliLoginRequest();
                        request.setPassword(password);
                        request.setUsername(username);
                        // The request runs with a completion callback and a failure callback; the
                        // last argument is passed as null.
                        new MeliAuthService().login(request, new afterTaskCompletion<MeliToken>() {
                            public void handleLogin(MeliToken token) {
                                // The username, not a value from the token, is what gets stored as
                                // the email.
                                AccountUtils.saveEmail(request.getUsername(), getActivity());
                                getLoginCallback().onSuccess(getActivity().getString(R.string.bienvenido));
                                Intent returnIntent = new Intent();
                                // An empty intent with RESULT_OK tells the calling activity that
                                // the login succeeded.
                                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                                getActivity().finish();
                            }

                            @Override
                            public void onTaskCompleted(MeliToken token) {
                                handleLogin(token);
                            }
                        }, new afterTaskFailure() {
                            @Override
                            public void onTaskFailed(Object obj, Exception ex) {
                              // Also dismisses the progress dialog
                              getLoginCallback().onSuccess(getActivity().getString(R.string.login_failure_message));
                                if(ex != null){
                                    ex.printStackTrace();
                                }
                            }
                        }, null);
                }
                else{
                    //Show error message
                    errorMessage = getActivity().getString(R.string.login_error_mensaje);
                    // Each failing check adds its own line, so several problems can be reported at
                    // once; for example, a blank password with no network adds two lines.
                    if (TextFunctions.isBlankOrNull(username)) {
                        errorMessage = errorMessage + "\n" + getActivity().getString(R.string.user_vacio_error);
                    }
                    //validate email
                    if (username != null && username.contains("@") && !TextFunctions.isMail(username)) {
                        errorMessage = errorMessage + "\n" + getActivity().getString(R.string.email_vacio_error);
                    }
                    if (TextFunctions.isBlankOrNull(password)) {
                        errorMessage = errorMessage + "\n"  + getActivity().getString(R.string.password_vacia_error);
                    }
                    if (!EasyRest.checkConnectivity(getActivity())) {
                        errorMessage = errorMessage + "\n"  + getActivity().getString(R.string.mensaje_sin_internet_2);
                    }
                    // Removes a leading line break so the dialog text never starts with a blank
                    // line.
                    if (errorMessage.startsWith("\n")) {
                        errorMessage = errorMessage.substring(1, errorMessage.length());
                    }
                  getLoginCallback().onError(errorMessage);
                }
            }
        };
    }
    /**
     * A null action falls back to the default one, which lets tests or callers swap in their own
     * LoginAction.
     */
    public void login(LoginAction action)
    {
        if(action == null)
        {
            action = createLoginAction();
        }
        action.run();
    }

    public void setUsername(String username)
    {
       this.username = username;
    }

    public void loginWithDefaults()
    {
        login(null);
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Receives the start, success and error events of a login, with the text to show.
     */
    public interface LoginCallback
    {
        public void onStart();
        public void onSuccess(String loginMessage);
        public void onError(String errorMessage);
    }
    public interface LoginAction
    {
        public void run();
    }
}
