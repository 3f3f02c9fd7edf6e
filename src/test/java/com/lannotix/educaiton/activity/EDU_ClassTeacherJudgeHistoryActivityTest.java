/*
 * Checks paging on the evaluation history screen. After the teacher sign-in, the first request
 * asks for page 1 for usid 7 and two evaluations appear. Dragging the list upward loads page 2 and
 * appends two more. Pulling down refreshes the list and brings it back to page 1 with two entries.
 * entries leaves out the list's header and footer, so it counts only evaluations.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.Office1Support.drag;
import static com.lannotix.educaiton.activity.Office1Support.pullDown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EDU_ClassTeacherJudgeHistoryActivityTest extends AppTest
{
	/**
	 * Every page load goes to this path, and each check reads the newest request to it.
	 */
	private static final String PATH = "stuCheckTeacherEvaluation_fenviLiaConvenienteValuate.htm";

	private static int entries(ListView list)
	{
		// the pull-to-refresh list adds a header and a footer
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void aStudentPagesThroughTheirTeachersEvaluations() throws Exception
	{
		Office1Support.teacher();
		serve("office2-ok");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassTeacherJudgeHistoryActivity.class);
		intent.putExtra(Config.bundle_title, "随手评");
		intent.putExtra(Config.bundle_type, 100);
		EDU_ClassTeacherJudgeHistoryActivity history = Robolectric
				.buildActivity(EDU_ClassTeacherJudgeHistoryActivity.class, intent).setup().get();
		PullToRefreshListView view = (PullToRefreshListView) history.findViewById(R.id.mylv);
		ListView list = view.getRefreshableView();

		// Child 0 is the header, so the first evaluation is child 1.
		waitFor("the evaluations", () -> entries(list) == 2);
		View first = list.getChildAt(1);
		assertEquals("评价人:张老师", ((TextView) first.findViewById(R.id.name)).getText().toString());
		assertEquals("评价时间:2017-03-08", ((TextView) first.findViewById(R.id.describe)).getText().toString());
		assertEquals("7", backend.last(PATH).params.get("usid"));
		assertEquals("1", backend.last(PATH).params.get("page"));

		// Drags upward from the first row's vertical middle by half a row. With only two rows this
		// reaches the end of the list and must trigger the request for page 2.
		drag(list, first.getTop() + first.getHeight() / 2f, -first.getHeight() / 2f);
		waitFor("the second page", () -> entries(list) == 4);
		assertEquals("2", backend.last(PATH).params.get("page"));

		pullDown(view);
		// The idle lets the refresh header finish returning before the test waits on the new
		// request.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header springs back
		// A refresh restarts at page 1 and replaces the four entries with two, so the page
		// parameter and the count are checked together.
		waitFor("the first page again", () -> "1".equals(backend.last(PATH).params.get("page")) && entries(list) == 2);
	}
}
