/*
 * Adds two things to an autocomplete text field: a clear icon at its right end, and a flag that
 * tells whether the current text came from a dropdown pick. Every constructor runs initView, which
 * installs the icon, a touch listener that fires the clear listener when a tap ends over the icon,
 * and the item-click hook. An icon tap resets the flag, and so does the back key pressed on
 * non-blank text, which also empties the field. setOnClearListener can replace the default clear
 * action.
 */
package com.dalleza.tuInmueble.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.dalleza.tuInmueble.R;

/**
 * An AutoCompleteTextView with a clear icon on the right and a flag that a dropdown item click
 * sets.
 */
public class ClearableAutoCompleteTextView extends AutoCompleteTextView {

    boolean clearPressed = false;
    boolean selected = false;

    private ClearListener defaultClearListener = new ClearListener() {
        @Override
        public void onClear() {
            ClearableAutoCompleteTextView.this.setText("");
        }
    };
    private ClearListener clearListener = defaultClearListener;

    /**
     * This initializer runs after the superclass constructor and before initView, so getResources
     * works here and initView finds the icon already set.
     */
    public Drawable clearIcon = getResources().getDrawable(R.drawable.abc_ic_clear_holo_light);

    public ClearableAutoCompleteTextView(Context context) {
        super(context);
        initView();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Each item click marks the text as picked, also a second pick after a change of mind. Clearing
     * the text takes the mark away.
     */
    private void markSelected() {
        selected = true;
    }

    void initView() {

        // Puts the icon in the right slot, which is index 2 of getCompoundDrawables, the slot the
        // touch listener checks.
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ClearableAutoCompleteTextView et = ClearableAutoCompleteTextView.this;

                // With no right drawable there is nothing to tap, so the event passes on
                // unchanged.
                if (et.getCompoundDrawables()[2] == null) {
                    return false;
                }

                // Only the finger-up event counts as a tap on the icon.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // The icon's hit area runs from width minus right padding minus icon width up to
                // the right edge. For example, with a 400 px view, 16 px padding and a 48 px icon,
                // an x above 336 clears.
                if (event.getX() > et.getWidth() - et.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                    clearListener.onClear();
                    clearPressed = true;
                    selected = false;
                }

                // Returning false lets normal text-field handling still receive the event, even
                // after a clear.
                return false;
            }
        });

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                markSelected();
            }
        });
    }

    /**
     * True from a dropdown item click until the next icon tap or clearing back press. Typing alone
     * does not reset it.
     */
    public boolean isItemSelected() {
        return selected;
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        boolean result = false;
        // The key's action is not checked. So the key-down empties the text and consumes the key,
        // and the key-up then finds the field empty and goes to the superclass.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) &&
                (!getText().toString().trim().equalsIgnoreCase("") && !getText().toString().trim().equals(null))) {

            this.setText("");
            selected = false;
            result = true;
        } else {
            result = super.onKeyPreIme(keyCode, event);
        }

        return result;
    }


    /**
     * The touch hit test uses this icon's intrinsic width, so the hit area follows the new icon.
     */
    public void setImgClearButton(Drawable icon) {
        this.clearIcon = icon;
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
    }

    /**
     * A replacement listener that still wants the text emptied must do it itself. The icon tap
     * resets the flag either way.
     */
    public void setOnClearListener(final ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public interface ClearListener {
        public void onClear();
    }
}
