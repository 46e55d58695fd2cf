/*
 * An empty abstract base activity that adds nothing to AppCompatActivity.
 */
package com.dalleza.tuInmueble.activities.BaseActivities;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActionBarActivity 
extends AppCompatActivity
{
	
}
