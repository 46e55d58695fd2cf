/*
 * Abstract base for property-detail views built on a RelativeLayout with an optional ViewPager.
 * Constructing with an Inmueble stores it, leaves a Mint breadcrumb with its id, then runs
 * initViews followed by refresh, while the context-only constructor runs only initViews.
 * Subclasses build their views and assign pager in initViews.
 */
package com.dalleza.tuInmueble.views.ficha;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalleza.tuInmueble.adapters.BookmarkHolder;
import com.dalleza.tuInmueble.models.Inmueble;
import com.splunk.mint.Mint;

public abstract class BaseFichaView extends RelativeLayout implements BookmarkHolder {

	protected ViewPager pager;
	protected Inmueble inmueble;

	public BaseFichaView(Context context) {
		super(context);
		// initViews runs inside this constructor, before subclass field initializers, so a
		// subclass must not rely on those initializers there.
		initViews();
	}

	public BaseFichaView(Context context, Inmueble inmueble) {
		super(context);
		this.inmueble = inmueble;
		// The Inmueble must be non-null, since its id is read at once.
		Mint.leaveBreadcrumb(this.inmueble.getId());
		init();
	}

	protected void init() {
		initViews();
		refresh();
	}

	protected abstract void initViews();

	public Inmueble getInmueble() {
		// Lazily substitutes an empty Inmueble so callers such as refresh never receive null.
		if (inmueble == null) {
			inmueble = new Inmueble();
		}
		return inmueble;
	}

	public void setInmueble(Inmueble inmueble) {
		this.inmueble = inmueble;
		Mint.leaveBreadcrumb(inmueble.getId());
	}

	public void setVisible(int visible) {
		// Values other than VISIBLE, INVISIBLE and GONE are ignored.
		switch (visible) {
		case View.VISIBLE:
		case View.INVISIBLE:
		case View.GONE:
			setVisibility(visible);
			break;
		}
	}

	public ViewPager getViewPager() {
		return pager;
	}

}
