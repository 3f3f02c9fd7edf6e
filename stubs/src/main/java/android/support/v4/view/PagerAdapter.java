/*
 * Replacement for the support library's PagerAdapter: supplies the pages of a ViewPager.
 */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter
{
	private final DataSetObservable observable = new DataSetObservable();

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object object);

	/** Called with the page that has become the current one. */
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
	}

	public void notifyDataSetChanged()
	{
		observable.notifyChanged();
	}

	/**
	 * Package-private here, public in the support library.
	 */
	void registerDataSetObserver(DataSetObserver observer)
	{
		observable.registerObserver(observer);
	}

	void unregisterDataSetObserver(DataSetObserver observer)
	{
		observable.unregisterObserver(observer);
	}
}
