/*
 * A scroll view that forwards each change in scroll position to one optional listener, after the
 * base class has handled it. The listener gets the view and the new and old horizontal and
 * vertical offsets.
 */
package com.dalleza.tuInmueble.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NotifyingScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public interface ScrollListener {
        public void onScrolled(ScrollView v, int l, int t, int oldl, int oldt);
    }

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, it scrolls like a plain ScrollView. A new listener replaces the
        // old one, and passing null removes it.
        if (this.scrollListener != null)
            scrollListener.onScrolled(this, l, t, oldl, oldt);
    }

    public void setOnScrollChangedListener(final ScrollListener listener) {
        this.scrollListener = listener;
    }

}
