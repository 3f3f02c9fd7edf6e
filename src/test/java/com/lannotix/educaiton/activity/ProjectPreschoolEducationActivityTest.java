/*
 * Tests the preschool project list for two kinds of user. A school sees its projects page by page,
 * and each row's photo count opens the photo screen while its upload link sets up the upload
 * screen. A county account starts on its own area. It narrows the list to one town picked from a
 * pop-up and searches by name. Each step is checked through the parameters of the last list
 * request.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Param.Param;
import fenviLia.Path.Path;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProjectPreschoolEducationActivityTest extends AppTest
{
	@Test
	public void aSchoolSeesItsProjectsAndOpensTheirPhotos() throws Exception
	{
		serve("archive-project");
		SignedIn.school();
		ProjectPreschoolEducationActivity screen = Robolectric.buildActivity(ProjectPreschoolEducationActivity.class)
				.setup().get();
		ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.mylv)).getRefreshableView();
		// The header adapter is unwrapped, so count and positions are those of the projects alone.
		final ListAdapter projects = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();

		waitFor("the projects", () -> projects.getCount() == 2);
		// The first load asks for page 1 with 10 rows.
		assertEquals("10", backend.last("app_findListCount_Infrastructurepreschool.htm").params.get("rows"));
		assertEquals("1", backend.last("app_findListCount_Infrastructurepreschool.htm").params.get("page"));
		// getView with no recycled view builds the first row directly, so it can be read without
		// waiting for a layout pass.
		View first = projects.getView(0, null, rows);
		assertEquals("赤水市第一幼儿园", ((TextView) first.findViewById(R.id.p_project_name)).getText().toString());
		// The photo link's label carries the project's photo count, here 2.
		assertEquals("图片查看（2）", ((TextView) first.findViewById(R.id.pic_show)).getText().toString());

		first.findViewById(R.id.pic_show).performClick();
		// The photo link passes the project id and the name of the parameter to send it under,
		// Param.preschid.
		Intent photos = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProjectPhototShowActivity.class.getName(), photos.getComponent().getClassName());
		assertEquals("61", photos.getStringExtra(Config.bundle_id));
		assertEquals(Param.preschid, photos.getStringExtra(Config.bundle_name));
		// The upload link does not put the id in the intent. It stores the project id and the
		// picture-add path in the application, where the upload screen reads them.
		first.findViewById(R.id.pic_upload).performClick();
		assertEquals(ProjectPhotoUploadActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("61", MyApplication.getInstance().getUpId());
		assertEquals(Path.app_infrastructurpreschoolPicAdd_Infrastructureprescool,
				MyApplication.getInstance().getServerPath());
	}

	@Test
	public void aCountyNarrowsTheListToATownAndSearchesByName() throws Exception
	{
		serve("archive-project");
		// A county user (level 3, area 520381) filters by town instead of seeing one school's
		// list.
		SignedIn.county();
		ProjectPreschoolEducationActivity screen = Robolectric.buildActivity(ProjectPreschoolEducationActivity.class)
				.setup().get();
		// The town list and the first project list are both requested on opening; both must be
		// recorded before their parameters are read.
		waitFor("the county's towns", () -> backend.last("app_selectTownByAaid_teacherManage.htm") != null
				&& backend.last("app_findListCount_Infrastructurepreschool.htm") != null);
		// The first list is narrowed to the county's own area id, 520381.
		assertEquals("520381", backend.last("app_findListCount_Infrastructurepreschool.htm").params.get("aaid"));
		// The town spinner shows the county's area name.
		assertEquals("赤水", ((TextView) screen.findViewById(R.id.spinner_town)).getText().toString());

		// The village spinner is clicked until a pop-up appears, since its choices come from the
		// town reply.
		waitFor("the towns", () -> {
			screen.findViewById(R.id.spinner_village).performClick();
			return TeacherTrainEditActivityTest.latestPopup() != null;
		});
		ListView towns = (ListView) TeacherTrainEditActivityTest.latestPopup().findViewById(R.id.listview);
		// Picking row 1 reloads the list with that town's id as tnid, and the spinner shows the
		// town's name.
		towns.performItemClick(towns.getAdapter().getView(1, null, towns), 1, 1);
		waitFor("the town's projects", () -> "52038102"
				.equals(backend.last("app_findListCount_Infrastructurepreschool.htm").params.get("tnid")));
		assertEquals("旺隆镇", ((TextView) screen.findViewById(R.id.spinner_village)).getText().toString());

		// The search pop-up sends its text as csname and restarts at page 1.
		screen.findViewById(R.id.spinner_other).performClick();
		View search = TeacherTrainEditActivityTest.latestPopup();
		((EditText) search.findViewById(R.id.sp_other_name)).setText("幼儿园");
		search.findViewById(R.id.sp_other_serarch).performClick();
		waitFor("the search", () -> "幼儿园"
				.equals(backend.last("app_findListCount_Infrastructurepreschool.htm").params.get("csname")));
		assertEquals("1", backend.last("app_findListCount_Infrastructurepreschool.htm").params.get("page"));
	}
}
