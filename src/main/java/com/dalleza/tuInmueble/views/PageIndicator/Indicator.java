/*
 * Page indicator contract: a ViewPager page-change listener that binds to a pager and accepts
 * another listener.
 */
package com.dalleza.tuInmueble.views.PageIndicator;

import android.support.v4.view.ViewPager;

public interface Indicator extends ViewPager.OnPageChangeListener {
	public void setViewPager(ViewPager view);
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
