/*
 * Replacement for the support library's FragmentManager: wraps the platform's FragmentManager.
 */
package android.support.v4.app;

public class FragmentManager
{
	final android.app.FragmentManager platform;

	FragmentManager(android.app.FragmentManager platform)
	{
		this.platform = platform;
	}

	public FragmentTransaction beginTransaction()
	{
		return new FragmentTransaction(platform);
	}
}
