/*
 * A chart marker: refreshContent writes the value of the highlighted entry into the tvContent text
 * of the given layout.
 */
package com.lannotix.util;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.lannotix.chishui.R;

/**
 * 图表标记：在折线图上点中的点上方显示该点的数值（布局中的 tvContent）。
 */
public class MyMarkerView extends MarkerView {

	private TextView tvContent;

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	@Override
	public void refreshContent(Entry e) {
		// Concatenating with an empty string turns the float value into text.
		tvContent.setText("" + e.getVal());
	}
}
