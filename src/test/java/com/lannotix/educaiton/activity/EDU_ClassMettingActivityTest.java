/*
 * Exercises the class meeting list, its detail screen and the add-meeting screen as a signed-in
 * teacher against canned replies. startList and openFirst lead from the list into the first
 * meeting's detail, where the comments and the meeting video are checked and a comment is posted.
 * filledIn walks the add screen through theme, week, grade, class and content in the order each
 * picker's list arrives. It then hands the screen a recorded video and a picked picture as new
 * intents. The save tests compare the stored upload bytes and the JSON body, including a save
 * where both files fail to upload.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.Office1Support.openList;
import static com.lannotix.educaiton.activity.Office1Support.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.camera.activity.MediaRecorderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.poverty.activity.FullHalfVideoActivity;
import com.lannotix.util.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassMettingActivityTest extends AppTest
{
	@Before
	public void signIn() throws Exception
	{
		// Every test here runs as the user Office1Support.teacher() signs in, reading the meeting
		// reply set.
		Office1Support.teacher();
		serve("office1-meeting");
	}

	/** The meeting list as the home grid opens it (no extras). */
	private EDU_ClassMettingActivity startList() throws Exception
	{
		// No extras are needed, because the list loads its first page on setup.
		EDU_ClassMettingActivity list = Robolectric.buildActivity(EDU_ClassMettingActivity.class).setup().get();
		// Two rows is the canned first page, so the wait ends once the reply is applied.
		waitFor("the meetings", () -> rows(list).size() == 2);
		return list;
	}

	private static List<View> rows(Activity list)
	{
		return Office1Support.shownRows(list, R.id.mylv, R.id.count);
	}



	/** Opens the first meeting's detail from the list. */
	private Activity openFirst() throws Exception
	{
		EDU_ClassMettingActivity list = startList();
		// Clicking a row starts the detail screen, which is then built from that started intent so
		// that the row's data reaches it.
		rows(list).get(0).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(EDU_ClassMettingDetailActivity.class.getName(), next.getComponent().getClassName());
		Activity detail = Robolectric.buildActivity(EDU_ClassMettingDetailActivity.class, next).setup().get();
		// The detail loads its comments with its own request after setup, so the wait ends when
		// both canned comments are in addLine.
		waitFor("the comments", () -> ((ViewGroup) detail.findViewById(R.id.addLine)).getChildCount() == 2);
		return detail;
	}

	@Test
	public void meetingsAreListedAndOneOpensWithCommentsAndItsVideo() throws Exception
	{
		EDU_ClassMettingActivity list = startList();
		host.Backend.Request load = backend.last("findListCount_fenviLiaClasswideMeeting.htm");
		assertEquals("1", load.params.get("page"));
		// Pages are asked for ten rows at a time, starting at page 1.
		assertEquals("10", load.params.get("rows"));
		assertEquals("9", load.params.get("csid"));
		assertEquals("安全教育", text(rows(list).get(0), R.id.title));
		// The count field shows a number in brackets: 1 for the first meeting and 0 for the
		// second.
		assertEquals("(1)", text(rows(list).get(0), R.id.count));
		assertEquals("(0)", text(rows(list).get(1), R.id.count));

		Activity detail = openFirst();

		assertEquals("安全教育", text(detail, R.id.titleShow));
		assertEquals("讲交通安全", text(detail, R.id.title));
		// The comments are fetched by the meeting's crid, which is 41 for the first row.
		assertEquals("41", backend.last("findClassRecordComByCrid_fenviLiaClasswideMeeting.htm").params.get("crid"));
		ViewGroup comments = (ViewGroup) detail.findViewById(R.id.addLine);
		assertEquals("很有意义", text(comments.getChildAt(0), R.id.content));
		GridView videos = (GridView) detail.findViewById(R.id.solve_grid);
		waitFor("the video tile", () -> videos.getChildCount() == 1);
		// The video grid shows one tile for the meeting's one video. Tapping it starts the
		// half-screen player with the video's full URL.
		videos.getChildAt(0).findViewById(R.id.squareCenterImageView).performClick();
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(FullHalfVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://oss.chishui.example/upload/classRecord/film/v.mp4",
				play.getStringExtra(Config.bundle_content));
	}

	@Test
	public void aCommentIsPostedAndShownOnTopButAnEmptyOneIsRefused() throws Exception
	{
		Activity detail = openFirst();

		// An empty comment is refused on the device: a toast appears and no request is sent.
		detail.findViewById(R.id.submit).performClick();
		assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
		assertNull(backend.last("addClassRecordCom_fenviLiaClasswideMeeting.htm"));

		((EditText) detail.findViewById(R.id.discuss)).setText("谢谢支持");
		detail.findViewById(R.id.submit).performClick();

		waitFor("the posted toast", () -> ShadowToast.showedToast("评论成功"));
		host.Backend.Request post = backend.last("addClassRecordCom_fenviLiaClasswideMeeting.htm");
		assertEquals("谢谢支持", post.params.get("crccon"));
		assertEquals("7", post.params.get("usid"));
		assertEquals("41", post.params.get("crid"));
		ViewGroup comments = (ViewGroup) detail.findViewById(R.id.addLine);
		// The posted comment joins the two loaded ones at index 0, and the input box is emptied.
		assertEquals(3, comments.getChildCount());
		assertEquals("谢谢支持", text(comments.getChildAt(0), R.id.content));
		assertEquals("", text(detail, R.id.discuss));
	}

	@Test
	public void aNewMeetingIsSavedWithItsPickedThemeClassPictureAndVideo() throws Exception
	{
		EDU_ClassMettingAddActivity add = filledIn().get();
		GridView pictures = (GridView) add.findViewById(R.id.solve_grid);

		// Saving uploads the picture and the video first, then sends the meeting with their URLs.
		add.findViewById(R.id.save).performClick();

		waitFor("the saved toast", () -> ShadowToast.showedToast("提交成功"));
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
		// Both URLs join the OSS endpoint, a folder for each kind of file, today's date and the
		// file name, so the expected values are rebuilt here from today.
		String pictureUrl = Config.OssEndpoint + "upload/classRecord/pic//" + today + "/board.jpg";
		String videoUrl = Config.OssEndpoint + "upload/classRecord/film/" + today + "/VID_1.mp4";
		assertArrayEquals("jpeg bytes".getBytes("UTF-8"), backend.stored(pictureUrl));
		assertArrayEquals("mp4 bytes".getBytes("UTF-8"), backend.stored(videoUrl));
		host.Backend.Request save = backend.last("addClassRecordAddSubmit_fenviLiaClasswideMeeting.htm");
		assertEquals("7", save.params.get("usid"));
		JsonObject sent = JsonParser.parseString(save.body).getAsJsonObject();
		// bjid 32 is class row 1 and crtid 22 is theme row 1 from filledIn, while crijxz carries
		// the week typed as 3.
		assertEquals("32", sent.get("bjid").getAsString());
		assertEquals("22", sent.get("crtid").getAsString());
		assertEquals("3", sent.get("crijxz").getAsString());
		assertEquals("学习防溺水", sent.get("crcon").getAsString());
		assertEquals("3", sent.get("tcid").getAsString());
		assertEquals(pictureUrl, sent.getAsJsonArray("crpurl").get(0).getAsString());
		assertEquals(videoUrl, sent.getAsJsonArray("crdurl").get(0).getAsString());
		// After saving, the form shows an empty theme and only the add tile in the picture grid.
		waitFor("the cleared form", () -> "".equals(text(add, R.id.metting_title)) && pictures.getChildCount() == 1);
	}

	@Test
	public void savingChecksTheThemeFirstAndClassesWaitForAGrade() throws Exception
	{
		// Built without an intent, the screen still loads its themes and grades.
		EDU_ClassMettingAddActivity add = Robolectric.buildActivity(EDU_ClassMettingAddActivity.class).setup().get();
		waitFor("the themes", () -> Office1Support.choices(add, "themePopWindow") == 2);
		waitFor("the grades", () -> Office1Support.choices(add, "gradePopWindow") == 2);

		add.findViewById(R.id.save).performClick();
		// The theme is checked first, so its toast shows even though every field is empty.
		assertEquals("请输入班会主题", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.metting_class).performClick();
		// The class picker will not open before a grade is picked.
		assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());
		assertNull(backend.last("addClassRecordAddSubmit_fenviLiaClasswideMeeting.htm"));
	}

	@Test
	public void aPictureAndAVideoThatFailToUploadAreToldAndTheMeetingIsSavedWithoutThem() throws Exception
	{
		EDU_ClassMettingAddActivity add = filledIn().get();
		// filledIn wrote both files into the app's files directory, and removing them makes both
		// uploads fail.
		new File(add.getFilesDir(), "board.jpg").delete();
		new File(add.getFilesDir(), "VID_1.mp4").delete();

		add.findViewById(R.id.save).performClick();
		waitFor("the saved toast", () -> ShadowToast.showedToast("提交成功"));
		// Each failure is reported by its 1-based position among the pictures or the videos, and
		// the meeting is still saved with empty URL arrays.
		assertTrue(ShadowToast.showedToast("第1张图片上传失败"));
		assertTrue(ShadowToast.showedToast("第1个录像上传失败"));
		JsonObject sent = JsonParser.parseString(backend.last("addClassRecordAddSubmit_fenviLiaClasswideMeeting.htm").body)
				.getAsJsonObject();
		assertEquals(0, sent.getAsJsonArray("crpurl").size());
		assertEquals(0, sent.getAsJsonArray("crdurl").size());
	}

	/**
	 * Opens the add screen from the list and fills it in: theme, week, grade, class, content, a picture
	 * (board.jpg) and a recorded video (VID_1.mp4).
	 */
	private ActivityController<EDU_ClassMettingAddActivity> filledIn() throws Exception
	{
		EDU_ClassMettingActivity list = startList();
		list.findViewById(R.id.titleRight).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(EDU_ClassMettingAddActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<EDU_ClassMettingAddActivity> controller = Robolectric.buildActivity(
				EDU_ClassMettingAddActivity.class, next).setup();
		EDU_ClassMettingAddActivity add = controller.get();
		// Both picker lists are filled by requests sent at setup, and the grade request carries
		// csid 9.
		waitFor("the themes", () -> Office1Support.choices(add, "themePopWindow") == 2);
		waitFor("the grades", () -> Office1Support.choices(add, "gradePopWindow") == 2);
		assertEquals("9", backend.last("findNjByCsid_fenviLiaClasswideMeeting.htm").params.get("csid"));

		openList(add.findViewById(R.id.metting_title), 2);
		// Theme row 1 is the second theme. The week is a text field, not a picker.
		pick(1);
		((EditText) add.findViewById(R.id.metting_week)).setText("3");
		openList(add.findViewById(R.id.metting_grade), 2);
		// Grade row 0 sends njid 11 for the class list, and class row 1 then shows the full class
		// name.
		pick(0);
		waitFor("the classes", () -> Office1Support.choices(add, "classPopWindow") == 2);
		assertEquals("11", backend.last("findBjByNjid_fenviLiaClasswideMeeting.htm").params.get("njid"));
		openList(add.findViewById(R.id.metting_class), 2);
		pick(1);
		((EditText) add.findViewById(R.id.metting_content)).setText("学习防溺水");
		assertEquals("感恩教育", text(add, R.id.metting_title));
		assertEquals("一年级", text(add, R.id.metting_grade));
		assertEquals("一年级(2)班", text(add, R.id.metting_class));

		// a picture from the photo wall and a video from the recorder
		GridView pictures = (GridView) add.findViewById(R.id.solve_grid);
		GridView videos = (GridView) add.findViewById(R.id.solve_grid_video);
		waitFor("the add tiles", () -> pictures.getChildCount() == 1 && videos.getChildCount() == 1);
		// The video grid's add tile starts the recorder. The test does not run it but answers as
		// it would.
		videos.getChildAt(0).findViewById(R.id.squareCenterImageView).performClick();
		assertEquals(MediaRecorderActivity.class.getName(),
				shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		File video = Office1Support.file("VID_1.mp4", "mp4 bytes");
		Intent recorded = new Intent(add, EDU_ClassMettingAddActivity.class);
		// An intent carrying 101 and a video path in bundle_content is handled as the recorder's
		// result, and newIntent hands it to the running screen.
		recorded.putExtra(Config.bundle_code, 101);
		recorded.putExtra(Config.bundle_content, video.getPath());
		controller.newIntent(recorded);
		File picture = Office1Support.file("board.jpg", "jpeg bytes");
		Intent picked = new Intent(add, EDU_ClassMettingAddActivity.class);
		// An intent carrying 100 and a list of paths under bundle_select_pic_path is handled as
		// pictures picked from the wall.
		picked.putExtra(Config.bundle_code, 100);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picture.getPath());
		picked.putStringArrayListExtra(Config.bundle_select_pic_path, paths);
		controller.newIntent(picked);
		// Each grid grows to its add tile plus the one new file once both intents are handled.
		waitFor("the new tiles", () -> pictures.getChildCount() == 2 && videos.getChildCount() == 2);
		return controller;
	}
}
