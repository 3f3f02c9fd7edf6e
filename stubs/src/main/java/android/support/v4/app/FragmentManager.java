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

	/**
	 * Draws from the platform manager, whereas the support library keeps its own fragment manager.
	 */
	public java.util.List<Fragment> getFragments()
	{
		java.util.List<Fragment> fragments = new java.util.ArrayList<Fragment>();
		for (android.app.Fragment fragment : platform.getFragments())
		{
			if (fragment instanceof Fragment)
			{
				fragments.add((Fragment) fragment);
			}
		}
		return fragments;
	}
}
