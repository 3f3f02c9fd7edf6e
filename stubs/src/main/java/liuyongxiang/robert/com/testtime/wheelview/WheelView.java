/*
 * Replacement for the wheel picker library's WheelView (liuyongxiang.robert.com.testtime.wheelview):
 * a vertical wheel of text items. The chosen item sits in the middle between two lines with its
 * neighbours above and below; dragging turns the wheel, and on release the item in the middle is
 * chosen and the change listener is told.
 */
package liuyongxiang.robert.com.testtime.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View
{
	/** Told when a drag has chosen another item. */
	public interface OnWheelChangedListener
	{
		void onChanged(WheelView wheel, int oldValue, int newValue);
	}

	/** Items shown at once: the chosen one and two on each side. */
	private static final int VISIBLE_ITEMS = 5;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<String> items = new ArrayList<String>();
	private int currentItem;
	private OnWheelChangedListener listener;
	private int itemHeight;
	/** How far the items are dragged from their resting place, in pixels (down is positive). */
	private float offset;
	private float lastY;
	private int itemAtDown;

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** The text size in pixels; an item is twice as high. */
	public void setTextSize(float size)
	{
		textPaint.setTextSize(size);
		itemHeight = (int) (size * 2);
		requestLayout();
		invalidate();
	}

	public void setItems(List<String> items)
	{
		this.items = items;
		currentItem = Math.min(currentItem, items.size() - 1);
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int index)
	{
		currentItem = index;
		offset = 0;
		invalidate();
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	public void setOnWheelChangedListener(OnWheelChangedListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float textWidth = 0;
		for (String item : items)
		{
			textWidth = Math.max(textWidth, textPaint.measureText(item));
		}
		int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		float textMiddle = (textPaint.ascent() + textPaint.descent()) / 2;
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++)
		{
			int index = currentItem + i;
			if (index < 0 || index >= items.size())
			{
				continue;
			}
			float y = centerY + i * itemHeight + offset;
			float distance = Math.min(1, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2 + 1)));
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			textPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
			canvas.drawText(items.get(index), centerX, y - textMiddle, textPaint);
		}
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				itemAtDown = currentItem;
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				offset += event.getY() - lastY;
				lastY = event.getY();
				// Dragging down brings the earlier items to the middle, dragging up the later ones.
				while (offset > itemHeight / 2f && currentItem > 0)
				{
					currentItem--;
					offset -= itemHeight;
				}
				while (offset < -itemHeight / 2f && currentItem < items.size() - 1)
				{
					currentItem++;
					offset += itemHeight;
				}
				if ((currentItem == 0 && offset > 0) || (currentItem == items.size() - 1 && offset < 0))
				{
					offset = 0;
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				offset = 0;
				invalidate();
				if (currentItem != itemAtDown && listener != null)
				{
					listener.onChanged(this, itemAtDown, currentItem);
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
