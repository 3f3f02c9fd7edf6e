package com.lannotix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lannotix.util.CustomProgress;

/** The screens' base: starts other screens and holds the progress dialog. */
public class BaseActivity extends FragmentActivity
{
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

	protected void initView()
	{
	}

	protected void initData()
	{
	}
}
