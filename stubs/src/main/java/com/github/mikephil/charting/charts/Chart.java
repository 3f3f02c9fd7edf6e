/*
 * Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting.charts): the base of the
 * chart views. It holds the data, description, no-data text and legend and draws them plainly on
 * its canvas. There is no animation engine: the animate calls just redraw.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View
{
	protected T mData;
	protected boolean mTouchEnabled = true;
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String mDescription = "Description";
	private String mNoDataText = "No chart data available.";
	private String mNoDataTextDescription;
	private final Legend mLegend = new Legend();
	private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

	public Chart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Shows the given data; null shows the no-data text. */
	public void setData(T data)
	{
		mData = data;
		invalidate();
	}

	/** Removes the data, so the no-data text shows. */
	public void clear()
	{
		mData = null;
		invalidate();
	}

	/** Text drawn in the lower right corner of the chart. */
	public void setDescription(String desc)
	{
		mDescription = desc;
		invalidate();
	}

	public void setNoDataText(String text)
	{
		mNoDataText = text;
		invalidate();
	}

	/** Second line drawn below the no-data text. */
	public void setNoDataTextDescription(String text)
	{
		mNoDataTextDescription = text;
		invalidate();
	}

	public void setTouchEnabled(boolean enabled)
	{
		mTouchEnabled = enabled;
	}

	public Legend getLegend()
	{
		return mLegend;
	}

	public ViewPortHandler getViewPortHandler()
	{
		return mViewPortHandler;
	}

	/**
	 * The duration is ignored and the chart is redrawn at once, whereas MPAndroidChart grows the
	 * drawing along x over that time.
	 */
	public void animateX(int durationMillis)
	{
		invalidate();
	}

	/**
	 * Redraws at once and ignores the duration; MPAndroidChart grows the drawing along y over it.
	 */
	public void animateY(int durationMillis)
	{
		invalidate();
	}

	/**
	 * Redraws at once; MPAndroidChart animates both axes over their own durations.
	 */
	public void animateXY(int durationMillisX, int durationMillisY)
	{
		invalidate();
	}

	/** Draws the data inside content, which is the view less the legend. */
	protected abstract void drawChart(Canvas canvas, RectF content);

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		if (mData == null)
		{
			mTextPaint.setTextSize(dp(12f));
			mTextPaint.setColor(Color.rgb(247, 189, 51));
			float lineHeight = mTextPaint.getFontSpacing();
			canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
			if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0)
				canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + lineHeight, mTextPaint);
			return;
		}
		RectF content = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		if (mLegend.isEnabled())
			drawLegend(canvas, content);
		drawChart(canvas, content);
		if (mDescription != null && mDescription.length() > 0)
		{
			mTextPaint.setTextSize(dp(9f));
			mTextPaint.setColor(Color.BLACK);
			mTextPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(mDescription, content.right - dp(10f), content.bottom - dp(10f), mTextPaint);
		}
	}

	/**
	 * Draws a form and a label for each data set (for a set of several colours, one per colour,
	 * labelled with the x values) above or below content, and takes their rows off content.
	 */
	private void drawLegend(Canvas canvas, RectF content)
	{
		List<Integer> colors = new ArrayList<Integer>();
		List<String> labels = new ArrayList<String>();
		for (DataSet<?> set : mData.getDataSets())
		{
			if (set.getColors().size() > 1)
			{
				for (int i = 0; i < set.getColors().size() && i < mData.getXValCount(); i++)
				{
					colors.add(set.getColor(i));
					labels.add(mData.getXVals().get(i));
				}
			}
			else
			{
				colors.add(set.getColor(0));
				labels.add(set.getLabel());
			}
		}
		mTextPaint.setTextSize(dp(mLegend.getTextSize()));
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		float formSize = dp(mLegend.getFormSize());
		float formToText = dp(5f);
		float xSpace = dp(mLegend.getXEntrySpace());
		float rowHeight = Math.max(formSize, fm.descent - fm.ascent) + dp(mLegend.getYEntrySpace());

		// Places the entries on rows, a new row when one does not fit and wrapping is on.
		float[] xs = new float[labels.size()];
		int[] rows = new int[labels.size()];
		float x = content.left;
		int row = 0;
		for (int i = 0; i < labels.size(); i++)
		{
			float width = formSize + formToText + mTextPaint.measureText(labels.get(i));
			if (mLegend.isWordWrapEnabled() && x > content.left && x + width > content.right)
			{
				row++;
				x = content.left;
			}
			xs[i] = x;
			rows[i] = row;
			x += width + xSpace;
		}
		float height = labels.isEmpty() ? 0f : (row + 1) * rowHeight;
		float offset = dp(mLegend.getYOffset());
		float top;
		if (mLegend.getPosition() == Legend.LegendPosition.ABOVE_CHART_LEFT)
		{
			top = content.top + offset;
			content.top += Math.max(0f, height + offset);
		}
		else
		{
			top = content.bottom - offset - height;
			content.bottom -= Math.max(0f, height + offset);
		}

		mTextPaint.setColor(mLegend.getTextColor());
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < labels.size(); i++)
		{
			float centerY = top + rows[i] * rowHeight + rowHeight / 2f;
			mPaint.setColor(colors.get(i));
			if (mLegend.getForm() == Legend.LegendForm.CIRCLE)
				canvas.drawCircle(xs[i] + formSize / 2f, centerY, formSize / 2f, mPaint);
			else
				canvas.drawRect(xs[i], centerY - formSize / 2f, xs[i] + formSize, centerY + formSize / 2f, mPaint);
			canvas.drawText(labels.get(i), xs[i] + formSize + formToText, centerY - (fm.ascent + fm.descent) / 2f,
					mTextPaint);
		}
	}

	protected float dp(float value)
	{
		return value * getResources().getDisplayMetrics().density;
	}

	protected String formatValue(float value)
	{
		return new DecimalFormat("0.#").format(value);
	}
}
