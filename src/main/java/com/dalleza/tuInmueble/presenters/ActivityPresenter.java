/*
 * Holds the Activity that a presenter subclass works against, set at construction or later through
 * setActivity and cleared when the object is finalized.
 */
package com.dalleza.tuInmueble.presenters;

import android.app.Activity;

public abstract class ActivityPresenter {
    protected Activity activity = null;

    public ActivityPresenter()
    {

    }

    public ActivityPresenter(Activity a)
    {
        setActivity(a);
    }

    protected Activity getActivity()
    {
        return this.activity;
    }

    protected void setActivity(Activity a)
    {
        // An activity that is already finishing is refused with an exception; a null one also
        // throws, from the isFinishing call itself.
        if(a.isFinishing())
        {
            throw new NullPointerException("The provided activity must not be null");
        }
        this.activity = a;
    }

    @Override
    public void finalize() {
        this.activity = null;
    }
}
