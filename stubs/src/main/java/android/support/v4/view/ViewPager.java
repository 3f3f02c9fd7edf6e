/*
 * Replacement for the support library's ViewPager (Maven Central's r7 lacks
 * addOnPageChangeListener): pages side by side, the current one filling the view, dragged and
 * snapped to the nearest page by touch, and the pages next to the current one kept instantiated.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup
{
	private static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_DRAGGING = 1;
	private static final int SCROLL_STATE_SETTLING = 2;

	public interface OnPageChangeListener
	{
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	private PagerAdapter adapter;
	private int currentItem;
	private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
	private OnPageChangeListener onPageChangeListener;
	/** instantiated pages: position and the adapter's key object */
	private final List<Object[]> items = new ArrayList<Object[]>();
	private final Scroller scroller;
	private float lastX;
	private float downX;
	private boolean dragging;

	private final DataSetObserver observer = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
			populate();
		}
	};

	public ViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setAdapter(PagerAdapter newAdapter)
	{
		if (adapter != null)
		{
			adapter.unregisterDataSetObserver(observer);
			for (Object[] item : items)
			{
				adapter.destroyItem(this, (Integer) item[0], item[1]);
			}
			items.clear();
		}
		adapter = newAdapter;
		currentItem = 0;
		scrollTo(0, 0);
		if (adapter != null)
		{
			adapter.registerDataSetObserver(observer);
			populate();
		}
	}

	public PagerAdapter getAdapter()
	{
		return adapter;
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	public void setCurrentItem(int item)
	{
		setCurrentItem(item, true);
	}

	private void setCurrentItem(int item, boolean smoothScroll)
	{
		if (adapter == null || adapter.getCount() == 0)
		{
			return;
		}
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		boolean changed = item != currentItem;
		currentItem = item;
		populate();
		int target = item * getWidth();
		if (smoothScroll && getWidth() > 0)
		{
			scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
			invalidate();
		}
		else
		{
			scroller.abortAnimation();
			scrollTo(target, 0);
		}
		if (changed)
		{
			for (OnPageChangeListener listener : allListeners())
			{
				listener.onPageSelected(item);
			}
		}
	}

	public void addOnPageChangeListener(OnPageChangeListener listener)
	{
		listeners.add(listener);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener)
	{
		onPageChangeListener = listener;
	}

	private List<OnPageChangeListener> allListeners()
	{
		List<OnPageChangeListener> all = new ArrayList<OnPageChangeListener>(listeners);
		if (onPageChangeListener != null)
		{
			all.add(onPageChangeListener);
		}
		return all;
	}

	/** Keeps the current page and its neighbours instantiated, and no others. */
	private void populate()
	{
		if (adapter == null)
		{
			return;
		}
		for (Object[] item : new ArrayList<Object[]>(items))
		{
			int position = (Integer) item[0];
			if (Math.abs(position - currentItem) > 1 || position >= adapter.getCount())
			{
				adapter.destroyItem(this, position, item[1]);
				items.remove(item);
			}
		}
		for (int position = currentItem - 1; position <= currentItem + 1; position++)
		{
			if (position >= 0 && position < adapter.getCount() && find(position) == null)
			{
				items.add(new Object[] { position, adapter.instantiateItem(this, position) });
			}
		}
		Object[] current = find(currentItem);
		if (current != null)
		{
			adapter.setPrimaryItem(this, currentItem, current[1]);
		}
		requestLayout();
	}

	private Object[] find(int position)
	{
		for (Object[] item : items)
		{
			if ((Integer) item[0] == position)
			{
				return item;
			}
		}
		return null;
	}

	private int positionOf(View child)
	{
		for (Object[] item : items)
		{
			if (adapter.isViewFromObject(child, item[1]))
			{
				return (Integer) item[0];
			}
		}
		return -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(),
				MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(),
				MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			int position = positionOf(child);
			if (position < 0)
			{
				child.layout(0, 0, 0, 0);
				continue;
			}
			int left = position * width + getPaddingLeft();
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
		}
		if (scroller.isFinished())
		{
			scrollTo(currentItem * width, 0);
		}
	}

	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Starts a drag after a fixed 16 pixels of sideways movement, whereas the support
				// library's ViewPager uses the system touch slop and also weighs vertical
				// movement.
				if (Math.abs(ev.getX() - downX) > 16)
				{
					dragging = true;
					lastX = ev.getX();
				}
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (adapter == null || adapter.getCount() == 0 || getWidth() == 0)
		{
			return false;
		}
		int width = getWidth();
		switch (ev.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				scroller.abortAnimation();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging)
				{
					dragging = true;
					for (OnPageChangeListener listener : allListeners())
					{
						listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
					}
				}
				int max = (adapter.getCount() - 1) * width;
				int x = (int) Math.max(0, Math.min(max, getScrollX() + lastX - ev.getX()));
				scrollTo(x, 0);
				lastX = ev.getX();
				for (OnPageChangeListener listener : allListeners())
				{
					// Scroll progress is reported only while dragging, unlike the support library,
					// which also reports it during the settle animation.
					listener.onPageScrolled(x / width, (x % width) / (float) width, x % width);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				int target = currentItem;
				float moved = downX - ev.getX();
				// The next page is chosen from a quarter-width drag alone; the support library's
				// ViewPager also uses fling velocity.
				if (moved > width / 4f)
				{
					target++;
				}
				else if (moved < -width / 4f)
				{
					target--;
				}
				for (OnPageChangeListener listener : allListeners())
				{
					listener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
				}
				setCurrentItem(target, true);
				for (OnPageChangeListener listener : allListeners())
				{
					// Idle is reported as soon as the settle scroll starts, whereas the support
					// library reports it when the scroll finishes.
					listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
				}
				return true;
		}
		return super.onTouchEvent(ev);
	}
}
