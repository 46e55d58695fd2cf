/*
 * Relays a click to LoginActivity.onHaveAccountClicked; because the constructor is private,
 * instances come only from create.
 */
package com.dalleza.tuInmueble.activities.Login;

import android.view.View;

/**
 * Holds the activity so the click can be forwarded to it.
 */
final class HaveAccountClickListener implements View.OnClickListener
{
	private final LoginActivity activity;
	
	private HaveAccountClickListener(final LoginActivity activity)
	{
		this.activity = activity;
	}
	
	public static View.OnClickListener create(final LoginActivity activity)
	{
		return new HaveAccountClickListener(activity);
	}

	@Override
	public void onClick(final View v)
	{
		this.activity.onHaveAccountClicked(v);
	}
}
