/*
 * Forwards the questions service's success flag to QuestionDialog.handleResult. The private
 * constructor makes create the way other classes obtain one, and the owner dialog is fixed at
 * construction.
 */
package com.dalleza.tuInmueble.dialogs;

import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Question.QuestionsService;

final class QuestionResultListener implements QuestionsService.OnGenericQuestionsListener {

    private final QuestionDialog owner;

    private QuestionResultListener(QuestionDialog owner) {
        this.owner = owner;
    }

    public static QuestionsService.OnGenericQuestionsListener create(QuestionDialog owner) {
        return new QuestionResultListener(owner);
    }

    @Override
    public void onCallbackQuestions(Boolean success) {
        this.owner.handleResult(success);
    }
}
