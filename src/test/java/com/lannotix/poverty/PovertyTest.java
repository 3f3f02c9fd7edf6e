package com.lannotix.poverty;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;


import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import zh.CzjkApp.Beans.UaccountBean;

/**
 * Poverty relief tests: the user is signed in as LoginActivity with bundle_type 5 leaves it, a
 * county account of 赤水市 (520381) in 遵义市 (5203).
 */
public abstract class PovertyTest extends AppTest
{
	/**
	 * Every subclass test starts with this account. The JSON uses single quotes and unquoted
	 * names, which Gson's lenient reading accepts.
	 */
	@Before
	public void signIn()
	{
		MyApplication.setPovertyBean(new Gson().fromJson(
				"{usid:'u1',cityId:'5203',cityName:'遵义市',countyId:'520381',countyName:'赤水市'}", UaccountBean.class));
	}

	/** Runs the main thread's messages that are due. */
	protected static void idle()
	{
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** The popup window shown last. */
	protected static PopupWindow popup()
	{
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Types into the shown popup's EditText and taps its button. */
	protected static void enter(String text, int edit, int button)
	{
		// A popup must be showing, or this fails with a NullPointerException.
		View content = popup().getContentView();
		((TextView) content.findViewById(edit)).setText(text);
		content.findViewById(button).performClick();
		// Runs what the click posted, so its result is visible on return.
		idle();
	}

	/** Taps an item of a list as the user does. */
	protected static void tap(ListView list, int position)
	{
		// Pending work runs first so the adapter is filled. A fresh row view is passed as the
		// clicked view, and the position doubles as the id.
		idle();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

}
