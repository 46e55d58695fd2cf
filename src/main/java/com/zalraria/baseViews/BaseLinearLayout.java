/*
 * Abstract LinearLayout that inflates a layout resource into itself in each constructor:
 * prepareLayout picks layoutResId, the resource is inflated as children, then bindViews runs once
 * those children exist.
 */
package com.zalraria.baseViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout{

	/**
	 * id.layout to inflate (include list etc.)
	 */
	protected int layoutResId = 0;

	public BaseLinearLayout(Context context) {
		super(context);
		initLayout();
	}
	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayout();
	}
	/**
	 * Called from the constructors before subclass field initializers run, so layoutResId must be
	 * set inside prepareLayout.
	 */
	protected void initLayout(){
		prepareLayout();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutResId, this, true);
		bindViews();
	}

	protected abstract void bindViews();

	protected abstract void prepareLayout();

}
