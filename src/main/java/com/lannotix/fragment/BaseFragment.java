package com.lannotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/** The fragments' base: starts screens from the fragment's activity. */
public class BaseFragment extends Fragment
{
	/** Starts the screen with the bundle as its extras (none when the bundle is null). */
	public void launchActivity(Class<?> cls, Bundle bundle)
	{
		// Built from getActivity(), so call this only while the fragment is attached.
		Intent intent = new Intent(getActivity(), cls);
		if (bundle != null)
		{
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * initView and initData are empty hooks for subclasses to override.
	 */
	protected void initView()
	{
	}

	protected void initData()
	{
	}
}
