/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): draws each data
 * set as a line through its points, spread evenly over the x labels, with circles and values at
 * the points, dashed or filled below as the set asks.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData>
{
	public LineChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected float xPos(int i)
	{
		int count = mData.getXValCount();
		if (count <= 1)
			return mContent.centerX();
		return mContent.left + mContent.width() * i / (count - 1);
	}

	@Override
	protected void drawData(Canvas canvas)
	{
		for (LineDataSet set : mData.getDataSets())
		{
			if (set.getYVals().isEmpty())
				continue;
			Path line = new Path();
			for (Entry e : set.getYVals())
			{
				if (line.isEmpty())
					line.moveTo(xPos(e.getXIndex()), yPos(e.getVal()));
				else
					line.lineTo(xPos(e.getXIndex()), yPos(e.getVal()));
			}
			if (set.isDrawFilledEnabled())
			{
				Path fill = new Path(line);
				fill.lineTo(xPos(set.getYVals().get(set.getYVals().size() - 1).getXIndex()), mContent.bottom);
				fill.lineTo(xPos(set.getYVals().get(0).getXIndex()), mContent.bottom);
				fill.close();
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setColor(set.getFillColor());
				// Fill alpha is fixed at 85 here, whereas MPAndroidChart takes it from the set's
				// fill alpha.
				mPaint.setAlpha(85);
				canvas.drawPath(fill, mPaint);
			}
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(dp(set.getLineWidth()));
			mPaint.setColor(set.getColor(0));
			mPaint.setPathEffect(set.getDashPathEffect());
			canvas.drawPath(line, mPaint);
			mPaint.setPathEffect(null);

			float radius = dp(set.getCircleSize());
			mPaint.setStyle(Paint.Style.FILL);
			// Circles, their white holes and values are always drawn here, whereas MPAndroidChart
			// draws each only when the set enables it.
			for (Entry e : set.getYVals())
			{
				float x = xPos(e.getXIndex());
				float y = yPos(e.getVal());
				mPaint.setColor(set.getCircleColor());
				canvas.drawCircle(x, y, radius, mPaint);
				mPaint.setColor(Color.WHITE);
				canvas.drawCircle(x, y, radius / 2f, mPaint);
				drawValue(canvas, e.getVal(), x, y - radius - dp(4f));
			}
		}
	}
}
