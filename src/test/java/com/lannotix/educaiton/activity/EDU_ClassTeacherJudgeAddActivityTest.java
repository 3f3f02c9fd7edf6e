/*
 * Tests for the form that adds an evaluation for one student, opened with the student's bsid, the
 * tcid and the name as a student's add button passes them. Pictures are added by delivering a
 * photo-wall result through the controller's newIntent, as the real picker would. On save the
 * pictures are uploaded under upload/convenientevaluate/ and their URLs are sent in cepic with the
 * text, bsid and tcid. The tests cover a successful save, an empty text that sends nothing, and a
 * refused save that keeps the grid and resends the same picture URLs.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.EduImagPiassoAdapter;
import com.lannotix.util.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassTeacherJudgeAddActivityTest extends AppTest
{
	/**
	 * The save request's path, used both to read the sent body and to count how many saves were
	 * sent.
	 */
	private static final String PATH = "teacherEvaluationStu_fenviLiaConvenienteValuate.htm";

	/**
	 * Kept so tests can deliver the picture result with newIntent on the same activity instance.
	 */
	private ActivityController<EDU_ClassTeacherJudgeAddActivity> controller;
	private EDU_ClassTeacherJudgeAddActivity add;

	/** Opens the form as a student's 新增评价 button does. */
	@Before
	public void open() throws Exception
	{
		Office1Support.teacher();
		serve("office2-ok");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassTeacherJudgeAddActivity.class);
		// bs1 and 3 come back in the saved body as bsid and tcid.
		intent.putExtra(Config.bundle_id, "bs1");
		intent.putExtra(Config.bundle_upload_id, "3");
		intent.putExtra(Config.bundle_name, "李华");
		controller = Robolectric.buildActivity(EDU_ClassTeacherJudgeAddActivity.class, intent).setup();
		add = controller.get();
	}

	@Test
	public void anEvaluationIsSavedWithItsPicture() throws Exception
	{
		GridView pictures = (GridView) add.findViewById(R.id.log_grid);
		// A single tile is the add-picture tile shown before any picture is chosen.
		waitFor("the add-picture tile", () -> pictures.getChildCount() == 1);
		pictures.getChildAt(0).findViewById(R.id.squareCenterImageView).performClick();
		assertEquals(EduPhotoWallActivity.class.getName(),
				shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		File photo = Office1Support.file("judge.jpg", "jpeg");
		Intent picked = new Intent(add, MyApplication.getInstance().backActivity);
		// Result code 100 together with the path list is the picker result that the form accepts.
		picked.putExtra(Config.bundle_code, 100);
		picked.putStringArrayListExtra(Config.bundle_select_pic_path, new ArrayList<String>(Arrays.asList(photo.getPath())));
		controller.newIntent(picked);
		// A second tile appears once the chosen picture is in the grid ahead of the add tile.
		waitFor("the picture tile", () -> pictures.getChildCount() == 2);

		((EditText) add.findViewById(R.id.log_content)).setText("上课认真");
		add.findViewById(R.id.titleRight).performClick();

		waitFor("the saved toast", () -> ShadowToast.showedToast("评价成功"));
		String url = Config.OssEndpoint + "upload/convenientevaluate/";
		// The picture's upload goes to a path under upload/convenientevaluate/.
		assertTrue(backend.last("judge.jpg").path.contains("/upload/convenientevaluate/"));
		JsonObject sent = JsonParser.parseString(backend.last(PATH).body).getAsJsonObject();
		assertEquals("上课认真", sent.get("cecom").getAsString());
		assertEquals("bs1", sent.get("bsid").getAsString());
		assertEquals("3", sent.get("tcid").getAsString());
		// The sent picture URL must start with the OSS endpoint and folder, so the form sends the
		// uploaded URL and not the local path.
		assertTrue(sent.getAsJsonArray("cepic").get(0).getAsString().startsWith(url));
		// Advancing the main looper clock by one second lets delayed work run before the test
		// checks that the form is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(add.isFinishing());
	}

	@Test
	public void anEmptyEvaluationIsNotSent() throws Exception
	{
		add.findViewById(R.id.titleRight).performClick();

		// With no text the form complains at once, on the click itself.
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		// Idling before the check makes sure no request was queued for later either.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(backend.last(PATH));
	}

	@Test
	public void aSaveTheServerRefusesCanBeRetriedWithTheSamePhotos() throws Exception
	{
		GridView pictures = (GridView) add.findViewById(R.id.log_grid);
		waitFor("the add-picture tile", () -> pictures.getChildCount() == 1);
		// pickTwo returns the two files it delivered, one.jpg and two.jpg, so the grid can be
		// compared with their paths.
		File[] photos = Office1Support.pickTwo(controller);
		waitFor("the picture tiles", () -> pictures.getChildCount() == 3);
		// refuse makes the next save on PATH fail, giving the server-busy toast.
		refuse(PATH);
		((EditText) add.findViewById(R.id.log_content)).setText("上课认真");

		add.findViewById(R.id.titleRight).performClick();
		waitFor("the refused toast", () -> ShadowToast.showedToast("服务器繁忙"));
		List<String> grid = ((EduImagPiassoAdapter) pictures.getAdapter()).getList();
		assertEquals(3, grid.size());
		assertEquals("file://" + photos[0].getPath(), grid.get(0));
		assertEquals("file://" + photos[1].getPath(), grid.get(1));
		assertTrue(grid.get(2).startsWith("android.resource://"));
		add.findViewById(R.id.titleRight).performClick();

		// The second click is answered normally, so the count reaches 2 once the retry is sent.
		waitFor("the second save", () -> count(PATH) == 2);
		// The upload folder is dated with today's date in yyyy-MM-dd, so the expected URLs are
		// built with the same format.
		String url = Config.OssEndpoint + "upload/convenientevaluate/"
				+ new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date()) + "/";
		assertEquals("[\"" + url + "one.jpg\",\"" + url + "two.jpg\"]",
				JsonParser.parseString(backend.last(PATH).body).getAsJsonObject().getAsJsonArray("cepic").toString());
	}
}
