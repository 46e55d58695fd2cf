/*
 * A frame around child views that sees each touch event before its children do. It tracks whether
 * a finger is down, hands each event to an optional drag listener, and when capturing, swallows
 * events so the children receive none.
 */
package com.dalleza.tuInmueble.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapper extends FrameLayout {

    private DragListener dragListener;
    private boolean touching;
    private boolean captureTouches = false;

    public interface DragListener {
        public void onDrag(MotionEvent motionEvent);
    }

    public TouchableWrapper(Context context) {
        super(context);
    }

    public TouchableWrapper(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TouchableWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isCapturingTouches() {
        return captureTouches;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
        }

        // The listener sees every event, including the ones that are swallowed while capturing.
        if (dragListener != null) dragListener.onDrag(ev);

        // While capturing, returning true claims the event without dispatching it. Otherwise
        // normal dispatch decides the result.
        return !captureTouches ? super.dispatchTouchEvent(ev) : true;
    }

    public void setCaptureTouches(boolean captureTouches) {
        this.captureTouches = captureTouches;
    }

    public void setOnDragListener(final DragListener dragListener) {
        this.dragListener = dragListener;
    }

}
