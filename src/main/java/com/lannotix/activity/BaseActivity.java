package com.lannotix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lannotix.util.CustomProgress;

/** The screens' base: starts other screens and holds the progress dialog. */
public class BaseActivity extends FragmentActivity
{
	/**
	 * Screens create and show the dialog themselves; the base only holds the field.
	 */
	protected CustomProgress mCustomProgress;

	/** Starts the screen with the bundle as its extras (none when the bundle is null). */
	public void changeActivtiy(Class<?> cls, Bundle bundle)
	{
		Intent intent = new Intent(this, cls);
		if (bundle != null)
		{
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/** The title bar's right button (android:onClick="rightAction"); screens with one override it. */
	public void rightAction(View view)
	{
	}

	/**
	 * For screens that add fresh fragments in onCreate: removes the ones restored with the saved
	 * state, which would otherwise stay in the container under the new ones.
	 */
	protected void removeRestoredFragments(Bundle savedInstanceState)
	{
		// With no saved state this is a fresh start and nothing was restored. The fragment list
		// may also be null.
		if (savedInstanceState == null || getSupportFragmentManager().getFragments() == null)
		{
			return;
		}
		FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
		for (Fragment f : getSupportFragmentManager().getFragments())
		{
			if (f != null)
			{
				restored.remove(f);
			}
		}
		// Committed before the caller adds its own fragments, so these removals run first.
		restored.commit();
	}

	protected void initView()
	{
	}

	protected void initData()
	{
	}
}
