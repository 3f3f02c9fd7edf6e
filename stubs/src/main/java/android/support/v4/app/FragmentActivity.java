/*
 * Replacement for the support library's FragmentActivity: a platform Activity whose support
 * FragmentManager hands every transaction on to the platform's FragmentManager.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity
{
	public FragmentManager getSupportFragmentManager()
	{
		// A new wrapper on every call; the library returns one manager.
		return new FragmentManager(getFragmentManager());
	}
}
