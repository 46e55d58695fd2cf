/*
 * Collects a question about an item and sends it through QuestionsService. onCreateView reads the
 * item id from the arguments, prefills the text box with a formatted default and wires the send
 * and cancel areas. Send shows a progress layout, hides the keyboard and calls sendQuestion. Its
 * result comes back through QuestionResultListener into handleResult, which closes the dialog and,
 * on success only, tells the optional callback. For the caller to be notified, setCallback must be
 * called before the result arrives.
 */
package com.dalleza.tuInmueble.dialogs;

import android.app.Activity;
import android.app.Service;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalraria.functions.DeviceFunctions;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.callbacks.ValueCallback;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.models.Question;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Question.QuestionsService;
import com.dalleza.tuInmueble.views.Controls.ToastHelper;

public class QuestionDialog extends DialogFragment {

    private TextView commentInput;
    private String itemId;
    private LinearLayout progressLayout;

    /**
     * Optional; set through setCallback and only ever invoked with true.
     */
    private ValueCallback<Boolean> callback;

    private void sendQuestion() {
        Question postQuestion = new Question();
        postQuestion.item_id = itemId;
        // The question text is whatever is in the box at send time, including the prefilled
        // default if the user left it.
        postQuestion.text = commentInput.getText().toString();

        QuestionsService service = new QuestionsService();
        // The listener returned by create forwards the service's result to handleResult.
        service.sendQuestion(postQuestion, QuestionResultListener.create(this), getActivity());
        GoogleAnalyticsTracker.trackEvent(121, 6);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    /**
     * Both outcomes close the dialog if it is still showing. The null and isShowing checks cover a
     * result that arrives after the dialog has already been closed. A failure leaves the callback
     * uninvoked.
     */
    void handleResult(Boolean result) {
        if (result) {
            if (getDialog() != null && getDialog().isShowing())
                getDialog().dismiss();
            if (callback != null)
                callback.accept(true);
        } else {
            if (getDialog() != null && getDialog().isShowing())
                getDialog().dismiss();
        }

    }

    public static QuestionDialog newInstance(Bundle parameters) {
        QuestionDialog objDialogo = new QuestionDialog();
        if (parameters != null)
            objDialogo.setArguments(parameters);
        return objDialogo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.solicitud_informacion);

        Resources resources = getDialog().getContext().getResources();
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        View divider = getDialog().getWindow().getDecorView().findViewById(dividerId);
        int dividerColor = resources.getColor(R.color.bordeTabla_override);
        if (divider != null)
            divider.setBackgroundColor(dividerColor);

        View view = inflater.inflate(R.layout.layout_solicitud_informacion, container, false);

        commentInput = (TextView) view.findViewById(R.id.layout_solicitud_info_txt_comentario);

        // itemId is read before the default text is formatted because that text embeds it.
        if (getArguments() != null)
            itemId = (String) getArguments().getSerializable("idItem");
        commentInput.setText(String.format(getResources().getString(R.string.text_defaul_solicitud_informacion), itemId));

        RelativeLayout btnEnviar = (RelativeLayout) view.findViewById(R.id.layout_solicitud_info_btn_enviar);
        progressLayout = (LinearLayout) view.findViewById(R.id.layout_progressBar_center_color);
        progressLayout.setVisibility(View.GONE);
        RelativeLayout btnCancelar = (RelativeLayout) view.findViewById(R.id.layout_solicitud_info_btn_cancelar);

        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Whitespace-only text counts as empty, so it only shows a centered toast and
                // nothing is sent.
                if (!commentInput.getText().toString().trim().isEmpty())
                {
                    // The progress layout is shown and the title switched before the request goes
                    // out, so feedback is visible while it runs.
                    progressLayout.setVisibility(View.VISIBLE);
                    hideKeyboard();
                    getDialog().setTitle(R.string.enviando_solicitud);
                    // Moving focus to the root view takes it off the text field once the keyboard
                    // is hidden.
                    view.requestFocus();
                    sendQuestion();
                }
                else
                    ToastHelper.makeCenterToast(getActivity(), getString(R.string.comentario_requerido), Toast.LENGTH_SHORT).show();
            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling records its own analytics event before closing and does not invoke
                // the callback.
                GoogleAnalyticsTracker.trackEvent(124, 6);
                getDialog().dismiss();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogHoloLight);
    }

    public void setCallback(ValueCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        // Taps outside the window do not close the dialog. Height is half the reported screen
        // height, e.g. 1920 * 50 / 100 = 960 pixels, and the window sits at the top of the screen.
        getDialog().setCanceledOnTouchOutside(false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,(DeviceFunctions.giveScreenResolution(getActivity()).y * 50) / 100);
        window.setGravity(Gravity.TOP);
    }
}
