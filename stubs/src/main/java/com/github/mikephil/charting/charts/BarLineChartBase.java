/*
 * Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting.charts): the base of
 * bar and line charts. It lays out the x axis below and the two y axes beside the data, draws
 * their labels, grid and lines, and on a tap highlights the nearest entry and shows the marker
 * view above it. Dragging and zooming are not done: the whole data range is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T>
{
	protected final RectF mContent = new RectF();
	private float mYMin;
	private float mYMax;
	private boolean mDrawBorders = false;
	private int mBorderColor = Color.BLACK;
	private boolean mDrawGridBackground = true;
	private int mGridBackgroundColor = Color.rgb(240, 240, 240);
	private final XAxis mXAxis = new XAxis();
	private final YAxis mAxisLeft = new YAxis();
	private final YAxis mAxisRight = new YAxis();
	private MarkerView mMarkerView;
	private DataSet<?> mHighlightSet;
	private Entry mHighlightEntry;

	public BarLineChartBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void setData(T data)
	{
		mHighlightEntry = null;
		super.setData(data);
	}

	@Override
	public void clear()
	{
		mHighlightEntry = null;
		super.clear();
	}

	public void setDrawBorders(boolean enabled)
	{
		mDrawBorders = enabled;
	}

	public void setBorderColor(int color)
	{
		mBorderColor = color;
	}

	public void setDrawGridBackground(boolean enabled)
	{
		mDrawGridBackground = enabled;
	}

	public void setGridBackgroundColor(int color)
	{
		mGridBackgroundColor = color;
	}

	/** Accepted as the callers give it: the stand-in does not drag. */
	public void setDragEnabled(boolean enabled)
	{
	}

	/** Accepted as the callers give it: the stand-in does not zoom. */
	public void setScaleEnabled(boolean enabled)
	{
	}

	/** Accepted as the callers give it: the stand-in does not zoom. */
	public void setPinchZoom(boolean enabled)
	{
	}

	/** View drawn above a tapped entry. */
	public void setMarkerView(MarkerView markerView)
	{
		mMarkerView = markerView;
	}

	public XAxis getXAxis()
	{
		return mXAxis;
	}

	public YAxis getAxisLeft()
	{
		return mAxisLeft;
	}

	public YAxis getAxisRight()
	{
		return mAxisRight;
	}

	/** Horizontal position of x index i within mContent. */
	protected abstract float xPos(int i);

	/** Draws the data sets within mContent. */
	protected abstract void drawData(Canvas canvas);

	/** Vertical position of value v within mContent. */
	protected float yPos(float v)
	{
		return mContent.bottom - (v - mYMin) / (mYMax - mYMin) * mContent.height();
	}

	/** Writes a value centred at x with its baseline at y. */
	protected void drawValue(Canvas canvas, float value, float x, float y)
	{
		mTextPaint.setTextSize(dp(9f));
		mTextPaint.setColor(mData.getValueTextColor());
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(formatValue(value), x, y, mTextPaint);
	}

	@Override
	protected void drawChart(Canvas canvas, RectF content)
	{
		// The value range starts at zero and leaves a tenth free above the highest value.
		mYMin = Math.min(0f, mData.getYMin());
		float max = Math.max(0f, mData.getYMax());
		if (max <= mYMin)
			max = mYMin + 1f;
		mYMax = max + (max - mYMin) * 0.1f;

		// Room for the labels of the axes.
		mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		float textHeight = fm.descent - fm.ascent;
		float labelWidth = 0f;
		for (String label : mData.getXVals())
			labelWidth = Math.max(labelWidth, mTextPaint.measureText(label));
		double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
		float rotatedWidth = (float) (Math.abs(Math.cos(angle)) * labelWidth + Math.abs(Math.sin(angle)) * textHeight);
		float rotatedHeight = (float) (Math.abs(Math.sin(angle)) * labelWidth + Math.abs(Math.cos(angle)) * textHeight);
		mContent.set(content);
		mContent.left += yLabelRoom(mAxisLeft);
		mContent.right -= yLabelRoom(mAxisRight);
		mContent.top += textHeight / 2f;
		if (mXAxis.isEnabled())
			mContent.bottom -= rotatedHeight + dp(mXAxis.getYOffset());

		if (mDrawGridBackground)
		{
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mGridBackgroundColor);
			canvas.drawRect(mContent, mPaint);
		}
		drawYAxis(canvas, mAxisLeft, true);
		drawYAxis(canvas, mAxisRight, false);
		if (mXAxis.isEnabled())
			drawXAxis(canvas, labelWidth, rotatedWidth, rotatedHeight);
		drawData(canvas);
		if (mDrawBorders)
		{
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(dp(1f));
			mPaint.setColor(mBorderColor);
			canvas.drawRect(mContent, mPaint);
		}
		if (mHighlightEntry != null)
			drawHighlight(canvas);
	}

	private float yLabelRoom(YAxis axis)
	{
		if (!axis.isEnabled())
			return 0f;
		mTextPaint.setTextSize(dp(axis.getTextSize()));
		float width = Math.max(mTextPaint.measureText(formatValue(mYMin)), mTextPaint.measureText(formatValue(mYMax)));
		return width + dp(axis.getXOffset());
	}

	private void drawYAxis(Canvas canvas, YAxis axis, boolean left)
	{
		if (!axis.isEnabled())
			return;
		float lineX = left ? mContent.left : mContent.right;
		float textX = left ? lineX - dp(axis.getXOffset()) : lineX + dp(axis.getXOffset());
		mTextPaint.setTextSize(dp(axis.getTextSize()));
		mTextPaint.setColor(axis.getTextColor());
		mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(dp(1f));
		int count = Math.max(2, axis.getLabelCount());
		for (int i = 0; i < count; i++)
		{
			float v = mYMin + (mYMax - mYMin) * i / (count - 1);
			float y = yPos(v);
			if (axis.isDrawGridLinesEnabled())
			{
				mPaint.setColor(axis.getGridColor());
				canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
			}
			canvas.drawText(formatValue(v), textX, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
		}
		if (axis.isDrawAxisLineEnabled())
		{
			mPaint.setColor(axis.getAxisLineColor());
			canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mPaint);
		}
	}

	private void drawXAxis(Canvas canvas, float labelWidth, float rotatedWidth, float rotatedHeight)
	{
		int count = mData.getXValCount();
		mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
		mTextPaint.setColor(mXAxis.getTextColor());
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(dp(1f));

		// Every (skip + 1)th label is drawn; without a set skip, as many are left out as keep the
		// drawn ones from overlapping.
		int step = mXAxis.getLabelsToSkip() + 1;
		if (mXAxis.getLabelsToSkip() < 0 && count > 0)
		{
			float room = labelWidth + mXAxis.getSpaceBetweenLabels() * mTextPaint.measureText("h");
			step = (int) Math.ceil(room / (mContent.width() / count));
		}
		step = Math.max(1, step);
		float centerY = mContent.bottom + dp(mXAxis.getYOffset()) + rotatedHeight / 2f;
		for (int i = 0; i < count; i += step)
		{
			float x = xPos(i);
			if (mXAxis.isDrawGridLinesEnabled())
			{
				mPaint.setColor(mXAxis.getGridColor());
				canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
			}
			if (mXAxis.isAvoidFirstLastClippingEnabled())
				x = Math.max(mContent.left + rotatedWidth / 2f, Math.min(mContent.right - rotatedWidth / 2f, x));
			canvas.save();
			canvas.rotate(mXAxis.getLabelRotationAngle(), x, centerY);
			canvas.drawText(mData.getXVals().get(i), x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
			canvas.restore();
		}
		if (mXAxis.isDrawAxisLineEnabled())
		{
			mPaint.setColor(mXAxis.getAxisLineColor());
			canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
		}
	}

	/** Crosses the highlighted entry with lines in its set's highlight colour, and draws the marker there. */
	private void drawHighlight(Canvas canvas)
	{
		float x = xPos(mHighlightEntry.getXIndex());
		float y = yPos(mHighlightEntry.getVal());
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(dp(1f));
		mPaint.setColor(mHighlightSet.getHighLightColor());
		canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
		canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
		if (mMarkerView != null)
		{
			mMarkerView.refreshContent(mHighlightEntry);
			mMarkerView.draw(canvas, x, y);
		}
	}

	/**
	 * A tap highlights the entry nearest to it: at the nearest x index, the one of all sets that
	 * is nearest in height. Tapping the highlighted entry again removes the highlight.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!mTouchEnabled || mData == null || mData.getXValCount() == 0)
			return super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			int index = 0;
			for (int i = 1; i < mData.getXValCount(); i++)
			{
				if (Math.abs(xPos(i) - event.getX()) < Math.abs(xPos(index) - event.getX()))
					index = i;
			}
			DataSet<?> nearestSet = null;
			Entry nearest = null;
			for (DataSet<?> set : mData.getDataSets())
			{
				Entry e = set.getEntryForXIndex(index);
				if (e != null && (nearest == null
						|| Math.abs(yPos(e.getVal()) - event.getY()) < Math.abs(yPos(nearest.getVal()) - event.getY())))
				{
					nearestSet = set;
					nearest = e;
				}
			}
			mHighlightSet = nearestSet;
			mHighlightEntry = nearest == mHighlightEntry ? null : nearest;
			invalidate();
			performClick();
		}
		return true;
	}
}
