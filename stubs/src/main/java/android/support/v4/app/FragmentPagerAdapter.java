/*
 * Replacement for the support library's FragmentPagerAdapter: each page is a fragment added to the
 * pager (which needs an id) through the platform's FragmentManager, and detached when it leaves.
 */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter
{
	private final FragmentManager fragmentManager;
	private Fragment primary;

	public FragmentPagerAdapter(FragmentManager fm)
	{
		this.fragmentManager = fm;
	}

	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The tag uses the position; the library's uses getItemId(position).
		String tag = "android:switcher:" + container.getId() + ":" + position;
		Fragment fragment = (Fragment) fragmentManager.platform.findFragmentByTag(tag);
		android.app.FragmentTransaction transaction = fragmentManager.platform.beginTransaction();
		if (fragment != null)
		{
			transaction.attach(fragment);
		}
		else
		{
			fragment = getItem(position);
			fragment.setUserVisibleHint(false);
			transaction.add(container.getId(), fragment, tag);
		}
		// Committed per page here; the library commits once in finishUpdate.
		transaction.commitNowAllowingStateLoss();
		return fragment;
	}

	/** Tells the current page's fragment that it is the one the user sees, and the last one it is not. */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		if (object != primary)
		{
			if (primary != null)
			{
				primary.setUserVisibleHint(false);
			}
			primary = (Fragment) object;
			primary.setUserVisibleHint(true);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		fragmentManager.platform.beginTransaction().detach((Fragment) object).commitNowAllowingStateLoss();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return ((Fragment) object).getView() == view;
	}
}
