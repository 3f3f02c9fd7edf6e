/*
 * Checks the health screen for a signed-in student. The record fields come from one request, and
 * the weight, height and eye growth charts from another. drawn renders a chart onto a
 * bitmap-backed canvas and joins every text drawn there, each followed by '|', so labels can be
 * read out of chart views. The eye chart is expected to show its no-data text.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

public class EDU_ClassHealthActivityTest extends AppTest
{
	/** What a chart draws: its texts, in order. */
	private static String drawn(View chart)
	{
		// The bitmap takes the view's laid-out size, so the view must already be measured;
		// createBitmap throws on a zero width or height.
		Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		ShadowCanvas shadow = Shadow.extract(canvas);
		StringBuilder texts = new StringBuilder();
		// ShadowCanvas records each drawText call in order, and this loop reads them back by
		// index.
		for (int i = 0; i < shadow.getTextHistoryCount(); i++)
		{
			texts.append(shadow.getDrawnTextEvent(i).text).append('|');
		}
		return texts.toString();
	}

	@Test
	public void aStudentSeesTheirRecordAndGrowthCharts() throws Exception
	{
		Office1Support.teacher();
		serve("office2-ok");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassHealthActivity.class);
		intent.putExtra(Config.bundle_title, "体质健康");
		EDU_ClassHealthActivity health = Robolectric.buildActivity(EDU_ClassHealthActivity.class, intent).setup().get();

		waitFor("the record", () -> "132(cm)".equals(((TextView) health.findViewById(R.id.sg)).getText().toString()));
		assertEquals("李华", ((TextView) health.findViewById(R.id.xm)).getText().toString());
		assertEquals("7", backend.last("selectStuexpensfsBeanByUsidOrSrid.htm").params.get("usid"));
		// The wait needs both the chart request and a drawn grade label, because the request being
		// recorded does not by itself mean the chart has drawn its data.
		waitFor("the charts", () -> backend.last("selectStuexpensfsByUsidOrSrid.htm") != null
				&& drawn(health.findViewById(R.id.line_chart_weight)).contains("二年级"));
		assertTrue(drawn(health.findViewById(R.id.line_chart_weight)).contains("单位（kg）"));
		assertTrue(drawn(health.findViewById(R.id.line_chart_height)).contains("单位（cm）"));
		// the eye chart needs both eyes' series; one is missing
		assertTrue(drawn(health.findViewById(R.id.line_chart_eye)).contains("没有数据可以显示!"));
	}
}
