/*
 * Exercises the homework list and the add-homework screen as a signed-in teacher, with canned
 * replies and a backend that records every request. The list tests check what the rows show, the
 * video player launch, the hidden controls for a student and the confirm-then-delete flow. fillIn
 * walks the add screen through date, grade, class, subject and difficulty in the order each
 * picker's list arrives. recorded hands it a video as the recorder would. The save tests then
 * compare the uploaded bytes, the JSON body and the count of PUT requests across failed saves and
 * failed uploads.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.Office1Support.latestPopup;
import static com.lannotix.educaiton.activity.Office1Support.openList;
import static com.lannotix.educaiton.activity.Office1Support.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.poverty.activity.FullVideoActivity;
import com.lannotix.util.Config;

import fenviLia.Bean.Login.LoginUser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassHomeWorkListActivityTest extends AppTest
{
	/**
	 * Kept so a test can change this user's flags before startList builds the screen, as the
	 * student test does.
	 */
	private LoginUser user;

	@Before
	public void signIn() throws Exception
	{
		user = Office1Support.teacher();
		// Chooses the canned reply set, which a test can switch later with backend.setReplies.
		serve("office1-homework");
	}

	/** The homework list as the home grid opens it. */
	private EDU_ClassHomeWorkListActivity startList() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassHomeWorkListActivity.class);
		// The list takes its title from bundle_time, as the home grid passes it.
		intent.putExtra(Config.bundle_time, "家庭作业");
		EDU_ClassHomeWorkListActivity list = Robolectric.buildActivity(EDU_ClassHomeWorkListActivity.class, intent)
				.setup().get();
		// Two rows is the size of the canned first page, so reaching it means the load reply was
		// applied.
		waitFor("the homework", () -> rows(list).size() == 2);
		return list;
	}

	private static List<View> rows(Activity list)
	{
		return Office1Support.shownRows(list, R.id.mylv, R.id.home_title);
	}



	/**
	 * Counts the requests sent with PUT among all that the backend recorded. The save tests use it
	 * to see whether the video upload was sent again.
	 */
	private int puts()
	{
		int n = 0;
		for (host.Backend.Request request : backend.requests())
		{
			// Any other method, or a null one, adds nothing, since equals is called on the
			// literal.
			n += "PUT".equals(request.method) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void homeworkIsListedAndItsVideoPlays() throws Exception
	{
		EDU_ClassHomeWorkListActivity list = startList();

		host.Backend.Request load = backend.last("app_findHongWorkPage_AppHongWork.htm");
		// The first page is asked for, and tcid and usid are the signed-in teacher's.
		assertEquals("1", load.params.get("page"));
		assertEquals("3", load.params.get("tcid"));
		assertEquals("7", load.params.get("usid"));
		View first = rows(list).get(0);
		assertEquals("语文(张老师)", text(first, R.id.home_title));
		// The row's date line is numbered from 1 by the row's position in the list.
		assertEquals("1.日期:2024-09-09", text(first, R.id.home_time));
		assertEquals("查看图片(1)", text(first, R.id.home_pic));
		assertEquals("查看视频(0)", text(rows(list).get(1), R.id.home_video));

		// Opens the first row's video chooser, expecting one entry, and pick takes that entry.
		openList(first.findViewById(R.id.home_video), 1);
		pick(0);
		// The player is started after the pick is handled, so the test polls until an activity has
		// been started instead of reading it at once.
		waitFor("the player", () -> shadowOf(list).peekNextStartedActivity() != null);
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(FullVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://oss.chishui.example/upload/homework/v.mp4", play.getStringExtra(Config.bundle_content));
	}

	@Test
	public void aStudentCanNeitherAddNorDelete() throws Exception
	{
		// Turning the teacher flag off and the student flag on before the list starts is what
		// hides the add button and each row's delete button.
		user.setIstea("0");
		user.setIsstu("1");
		EDU_ClassHomeWorkListActivity list = startList();

		assertEquals(View.GONE, list.findViewById(R.id.titleRight).getVisibility());
		assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.delete).getVisibility());
	}

	@Test
	public void deletingHomeworkAsksFirstThenDropsTheRow() throws Exception
	{
		EDU_ClassHomeWorkListActivity list = startList();

		rows(list).get(0).findViewById(R.id.delete).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定删除？", ((TextView) dialog.findViewById(R.id.contenttxt)).getText().toString());
		// Confirming the dialog sends the delete with the first row's hwid. The list then drops
		// that row, leaving the former second row first.
		dialog.findViewById(R.id.queding).performClick();

		waitFor("the deleted toast", () -> ShadowToast.showedToast("删除成功"));
		assertEquals("51", backend.last("app_deleteHongWork_AppHongWork.htm").params.get("hwid"));
		assertEquals("3", backend.last("app_deleteHongWork_AppHongWork.htm").params.get("tcid"));
		waitFor("one row left", () -> rows(list).size() == 1);
		assertEquals("数学(李老师)", text(rows(list).get(0), R.id.home_title));
	}

	/** Opens the add screen from the list and fills in everything but the content and the video. */
	private ActivityController<EDU_ClassHomeWorkAddActivity> fillIn() throws Exception
	{
		EDU_ClassHomeWorkListActivity list = startList();
		// titleRight opens the add screen, which is built from the intent the click started so
		// that the same extras reach it.
		list.findViewById(R.id.titleRight).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(EDU_ClassHomeWorkAddActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<EDU_ClassHomeWorkAddActivity> controller = Robolectric.buildActivity(
				EDU_ClassHomeWorkAddActivity.class, next).setup();
		EDU_ClassHomeWorkAddActivity add = controller.get();
		// choices reads how many entries the named picker holds. The grade list is filled from a
		// request sent at setup with the teacher's tcid.
		waitFor("the grades", () -> Office1Support.choices(add, "gradePopWindow") == 2);
		assertEquals("3", backend.last("app_findnjBydateList_AppHongWork.htm").params.get("tcid"));

		add.findViewById(R.id.metting_time).performClick();
		// Confirming the date picker without moving it gives today's date, which the save test
		// later finds as hwdate.
		waitFor("the date picker", () -> latestPopup().isShowing());
		latestPopup().getContentView().findViewById(R.id.tv_ensure).performClick();
		// Each later picker is filled from a request keyed by the choice before it. Grade row 1
		// sends njid 12, class row 0 sends bjid 31, and the subject list waits for that class.
		openList(add.findViewById(R.id.metting_grade), 2);
		pick(1);
		waitFor("the classes", () -> Office1Support.choices(add, "classPopWindow") == 2);
		assertEquals("12", backend.last("app_findBjByDateAndNj_AppHongWork.htm").params.get("njid"));
		openList(add.findViewById(R.id.metting_class), 2);
		pick(0);
		waitFor("the subjects", () -> Office1Support.choices(add, "subjectPopWindow") == 2);
		assertEquals("31", backend.last("app_findStNameByteacher_AppHongWork.htm").params.get("bjid"));
		openList(add.findViewById(R.id.metting_title), 2);
		pick(1);
		// Difficulty row 2 of the four shows three stars and is later sent as hwndid 3.
		openList(add.findViewById(R.id.metting_week), 4);
		pick(2);
		assertEquals("数学", text(add, R.id.metting_title));
		assertEquals("较难:★★★", text(add, R.id.metting_week));
		return controller;
	}

	/** Hands the add screen a recorded video, as the recorder does; the screen's video grid. */
	private static GridView recorded(ActivityController<EDU_ClassHomeWorkAddActivity> controller, File video)
			throws Exception
	{
		EDU_ClassHomeWorkAddActivity add = controller.get();
		GridView videos = (GridView) add.findViewById(R.id.solve_grid_video);
		// The grid must first show only its add tile, so a second tile appearing afterwards marks
		// the video as taken in.
		waitFor("the add-video tile", () -> videos.getChildCount() == 1);
		Intent recorded = new Intent(add, EDU_ClassHomeWorkAddActivity.class);
		// The add screen handles an intent carrying 101 and a file path in bundle_content as a
		// recorded video. newIntent delivers it to the running screen.
		recorded.putExtra(Config.bundle_code, 101);
		recorded.putExtra(Config.bundle_content, video.getPath());
		controller.newIntent(recorded);
		return videos;
	}

	@Test
	public void newHomeworkIsSavedWithWhatWasPickedAndItsVideo() throws Exception
	{
		ActivityController<EDU_ClassHomeWorkAddActivity> controller = fillIn();
		EDU_ClassHomeWorkAddActivity add = controller.get();
		((EditText) add.findViewById(R.id.metting_content)).setText("练习册第5页");
		GridView videos = recorded(controller, Office1Support.file("VID_2.mp4", "mp4 bytes"));
		waitFor("the video tile", () -> videos.getChildCount() == 2);

		add.findViewById(R.id.save).performClick();

		waitFor("the saved toast", () -> ShadowToast.showedToast("布置成功"));
		// Uploads are filed under the day of saving, so the expected URL joins the OSS endpoint,
		// upload/homework/, today's date in the same yyyy-MM-dd form and the file name.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
		String url = Config.OssEndpoint + "upload/homework/" + today + "/VID_2.mp4";
		assertArrayEquals("mp4 bytes".getBytes("UTF-8"), backend.stored(url));
		host.Backend.Request save = backend.last("app_insertHongWork_AppHongWork.htm");
		assertEquals("7", save.params.get("usid"));
		// The homework itself travels as a JSON body, while usid rides as a request parameter.
		JsonObject sent = JsonParser.parseString(save.body).getAsJsonObject();
		assertEquals(today, sent.get("hwdate").getAsString());
		assertEquals("练习册第5页", sent.get("hwcon").getAsString());
		assertEquals(3, sent.get("tcid").getAsLong());
		assertEquals(12, sent.get("njid").getAsLong());
		assertEquals(31, sent.get("bjid").getAsLong());
		// stid 62 is subject row 1 from fillIn, and hwndid 3 is difficulty row 2.
		assertEquals(62, sent.get("stid").getAsLong());
		assertEquals(3, sent.get("hwndid").getAsInt());
		JsonObject attachment = sent.getAsJsonArray("appHomeworkaccessory").get(0).getAsJsonObject();
		assertEquals(url, attachment.get("hwaurl").getAsString());
		// The single attachment is the uploaded video, marked with type "2".
		assertEquals("2", attachment.get("hwatype").getAsString());
		// After a successful save the form is cleared: the date is empty again and the video grid
		// is back to its add tile.
		waitFor("the cleared form", () -> "".equals(text(add, R.id.metting_time)) && videos.getChildCount() == 1);
	}

	@Test
	public void afterAFailedSaveTheNextSaveResendsWithoutUploadingAgain() throws Exception
	{
		ActivityController<EDU_ClassHomeWorkAddActivity> controller = fillIn();
		EDU_ClassHomeWorkAddActivity add = controller.get();
		recorded(controller, Office1Support.file("VID_3.mp4", "mp4"));
		// The error reply set makes the save request fail after the upload itself has gone
		// through.
		backend.setReplies(new File("src/test/resources/replies/office1-homework-error"));

		add.findViewById(R.id.save).performClick();
		waitFor("the error toast", () -> ShadowToast.showedToast("服务器繁忙"));
		// Exactly one PUT means the video went up once before the save failed.
		assertEquals(1, puts());

		backend.setReplies(new File("src/test/resources/replies/office1-homework"));
		add.findViewById(R.id.save).performClick();
		waitFor("the saved toast", () -> ShadowToast.showedToast("布置成功"));
		// There is still one PUT after the second save, because the URL from the first upload is
		// reused and the body carries it as the only attachment.
		assertEquals(1, puts());
		JsonObject sent = JsonParser.parseString(backend.last("app_insertHongWork_AppHongWork.htm").body)
				.getAsJsonObject();
		assertEquals(1, sent.getAsJsonArray("appHomeworkaccessory").size());
	}

	@Test
	public void aVideoThatFailsToUploadIsToldAndTheHomeworkIsSavedWithoutIt() throws Exception
	{
		ActivityController<EDU_ClassHomeWorkAddActivity> controller = fillIn();
		EDU_ClassHomeWorkAddActivity add = controller.get();
		File video = Office1Support.file("VID_4.mp4", "mp4");
		recorded(controller, video);
		// Deleting the file after it was handed over makes its upload fail at save time.
		video.delete();

		add.findViewById(R.id.save).performClick();
		waitFor("the saved toast", () -> ShadowToast.showedToast("布置成功"));
		// A failed upload is reported by its 1-based position among the videos, and the save still
		// goes on with an empty attachment list.
		assertTrue(ShadowToast.showedToast("第1个录像上传失败"));
		JsonObject sent = JsonParser.parseString(backend.last("app_insertHongWork_AppHongWork.htm").body)
				.getAsJsonObject();
		assertEquals(0, sent.getAsJsonArray("appHomeworkaccessory").size());
	}

	@Test
	public void savingAsksForTheDateFirstAndSubjectsWaitForAClass() throws Exception
	{
		// Built without an intent, the screen still loads its grades, so the checks below run on
		// an otherwise empty form.
		EDU_ClassHomeWorkAddActivity add = Robolectric.buildActivity(EDU_ClassHomeWorkAddActivity.class).setup().get();
		waitFor("the grades", () -> Office1Support.choices(add, "gradePopWindow") == 2);

		add.findViewById(R.id.save).performClick();
		// The date is checked first, so this toast shows even though every other field is also
		// empty.
		assertEquals("请选择日期!", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.metting_title).performClick();
		// The subject picker refuses to open before a class is chosen and shows a toast instead.
		assertEquals("请先选择班级", ShadowToast.getTextOfLatestToast());
		assertNull(backend.last("app_insertHongWork_AppHongWork.htm"));
	}
}
