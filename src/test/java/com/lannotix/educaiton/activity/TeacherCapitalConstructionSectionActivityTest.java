/*
 * Checks the capital-construction section screen, signed in as a school: it shows its title, and
 * each of five project-kind buttons starts a list screen. For each kind the test builds the
 * started activity from the Intent it received. It waits until that activity's pull-to-refresh
 * list has at least one row. It then checks that the list title matches the kind and that the last
 * request to that kind's endpoint carried csid cs1.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.chishui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeacherCapitalConstructionSectionActivityTest extends AppTest
{
	@Test
	public void eachProjectKindListsTheSchoolsProjects() throws Exception
	{
		serve("archive-project");
		SignedIn.school();
		TeacherCapitalConstructionSectionActivity section = Robolectric
				.buildActivity(TeacherCapitalConstructionSectionActivity.class).setup().get();
		assertEquals("基建科", ((TextView) section.findViewById(R.id.titleShow)).getText().toString());
		// Each row pairs a button id with the title its list screen should show and the endpoint
		// that list is expected to request.
		Object[][] kinds = { { R.id.preschool_education, "学前教育", "app_findListCount_Infrastructurepreschool.htm" },
				{ R.id.common_high_school, "普通高中", "app_findListCount_Infrastructurehighs.htm" },
				{ R.id.comprehensive_reform_project, "全面改薄项目", "app_findListCount_InfrastructureSch.htm" },
				{ R.id.dormitory_project, "教师宿舍周转项目", "app_findListCount_infrastructureDor.htm" },
				{ R.id.compulsory_education, "城镇义务教育学校项目", "app_listInfrastructureObl_infrastructureObl.htm" } };

		for (Object[] kind : kinds)
		{
			section.findViewById((Integer) kind[0]).performClick();
			Intent next = shadowOf(section).getNextStartedActivity();
			// The class is resolved by name from the started Intent, so the loop need not know
			// which activity each button opens. Passing the same Intent on gives the list screen
			// whatever extras the section screen put on it.
			Activity list = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mylv)).getRefreshableView();
			// The ListView wraps the data adapter in a HeaderViewListAdapter, whose own count
			// would include header and footer views, so the wrapped adapter is the one counted.
			final ListAdapter projects = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
			// The rows arrive after setup, so the test polls until the list is non-empty and
			// labels the wait with the kind's title.
			waitFor(kind[1] + "", () -> projects.getCount() > 0);
			assertEquals(kind[1], ((TextView) list.findViewById(R.id.title)).getText().toString());
			assertEquals("cs1", backend.last((String) kind[2]).params.get("csid"));
		}
	}
}
