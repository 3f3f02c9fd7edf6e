/*
 * Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts): draws a bar for
 * each entry in the slot of its x label (the sets side by side), in the set's colour for that
 * index, with its value above and, if asked, a grey shadow over the full height.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData>
{
	private boolean mDrawBarShadow = false;

	public BarChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setDrawBarShadow(boolean enabled)
	{
		mDrawBarShadow = enabled;
		invalidate();
	}

	@Override
	protected float xPos(int i)
	{
		return mContent.left + mContent.width() * (i + 0.5f) / Math.max(1, mData.getXValCount());
	}

	@Override
	protected void drawData(Canvas canvas)
	{
		float slot = mContent.width() / Math.max(1, mData.getXValCount());
		float barWidth = slot * 0.85f / Math.max(1, mData.getDataSets().size());
		mPaint.setStyle(Paint.Style.FILL);
		for (int d = 0; d < mData.getDataSets().size(); d++)
		{
			BarDataSet set = mData.getDataSets().get(d);
			for (BarEntry e : set.getYVals())
			{
				float left = mContent.left + slot * e.getXIndex() + slot * 0.075f + d * barWidth;
				if (mDrawBarShadow)
				{
					mPaint.setColor(Color.rgb(215, 215, 215));
					canvas.drawRect(left, mContent.top, left + barWidth, mContent.bottom, mPaint);
				}
				float top = yPos(Math.max(0f, e.getVal()));
				mPaint.setColor(set.getColor(e.getXIndex()));
				canvas.drawRect(left, top, left + barWidth, yPos(Math.min(0f, e.getVal())), mPaint);
				drawValue(canvas, e.getVal(), left + barWidth / 2f, top - dp(4f));
			}
		}
	}
}
