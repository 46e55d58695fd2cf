/*
 * Posts a user's question about a listing to the API and reports the result through a one-method
 * listener. sendQuestion gives postQuestion a success and a failure callback, and postQuestion
 * sends the Question as the body of an uncached POST on the thread pool. After either result,
 * while the activity is not finishing, it checks the stored token and, if the token is no longer
 * valid, shows a log-in-again dialog and clears the session.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Question;

import android.app.Activity;
import android.os.AsyncTask;

import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.datastore.TokenManager;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.models.Question;
import com.dalleza.tuInmueble.services.TokenService;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.dalleza.tuInmueble.views.Controls.DialogHelper;

import org.springframework.http.HttpMethod;

public class QuestionsService extends TokenService {

	/**
	 * The success path calls the listener only while the activity is alive, but the failure path
	 * calls it with false first, even for a finishing activity.
	 */
	public <T extends Activity> void sendQuestion(final Question question, final OnGenericQuestionsListener listener, final T activity) {

		this.postQuestion(question, new afterTaskCompletion<Void>() {
			public void onTaskCompleted(Void body) {
				Utils.logDebug("AppMapa", "/******* RESPONDIO POST QUESTIONS *******/");
				if (!activity.isFinishing()) {
					listener.onCallbackQuestions( true);
					// The token check follows the listener call, so the caller sees the result
					// before the session is cleared.
					if (!TokenManager.hasValidToken()) {
						DialogHelper.createMessageDialog(activity, MainApplication.getLocalizedString(R.string.por_favor_relogee));
						MainApplication.clearSession();
					}
				}
			}
		}, new afterTaskFailure() {
			public void onTaskFailed(Object body, Exception e) {
				Utils.logDebug("AppMapa", "/******* FALLO POST QUESTIONS *******/");
				Utils.ignoreException(e);
				listener.onCallbackQuestions( false);
				if (!activity.isFinishing()) {
					if (!TokenManager.hasValidToken()) {
						DialogHelper.createMessageDialog(activity, MainApplication.getLocalizedString(R.string.por_favor_relogee));
						MainApplication.clearSession();
					}
				}
			}
		});
	}

	private void postQuestion(Question question, final afterTaskCompletion onSuccess, final afterTaskFailure onFailure) {
		// The question's item id is the last path segment, e.g. item_id "X1" gives
		// <base>/questions/X1.
		String url = InmuebleService.getApiBaseUrl() + "/questions/" + question.item_id;
		this.webServiceFactory.getGenericRestCallInstance(Question.class, Void.class)
				.setTaskCompletion(onSuccess).setTaskFailure(onFailure).setEntity(question)
				.setUrl(url).setMethodToCall(HttpMethod.POST).isCacheEnabled(false)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Gets true after a successful post and false after any failure.
	 */
	public interface OnGenericQuestionsListener {
		void onCallbackQuestions(Boolean success);
	}

}
