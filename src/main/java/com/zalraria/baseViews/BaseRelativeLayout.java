/*
 * RelativeLayout counterpart of the same pattern: each constructor calls initLayout, which runs
 * prepareLayout, inflates layoutResId into this view, then calls bindViews.
 */
package com.zalraria.baseViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout {

	/**
	 * id.layout to inflate (include list etc.)
	 */
	protected int layoutResId = 0;

	public BaseRelativeLayout(Context context) {
		super(context);
		initLayout();
	}
	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}
	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayout();
	}
	protected void initLayout(){
		prepareLayout();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the inflated views as children of this layout; a layoutResId
		// still 0 here makes inflation fail.
		inflater.inflate(layoutResId, this, true);
		bindViews();
	}

	protected abstract void bindViews();

	protected abstract void prepareLayout();
}
