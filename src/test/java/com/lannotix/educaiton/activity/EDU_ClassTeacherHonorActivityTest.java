/*
 * Exercises the teacher honours flow from the list to the detail screen to the add or edit form.
 * open runs before each test and builds the list with type 200. It waits until the adapter holds
 * four items, the two honours plus the list's header and footer, so rows 1 and 2 are the honours.
 * next takes the started Intent, checks its target and builds that activity, chaining the screens
 * the way the app starts them. pickPicture plays the photo wall's reply, and sent parses the last
 * JSON body posted to a path.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.Office1Support.choices;
import static com.lannotix.educaiton.activity.Office1Support.latestPopup;
import static com.lannotix.educaiton.activity.Office1Support.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassTeacherHonorActivityTest extends AppTest
{
	/**
	 * The list activity built in open; each test starts its navigation from here.
	 */
	private EDU_ClassTeacherHonorActivity list;
	/**
	 * The inner ListView of the pull-to-refresh view; child 0 is its header, so the honours start
	 * at child 1.
	 */
	private ListView rows;

	/** Opens the honours as the teacher home's 教师荣誉 entry does. */
	@Before
	public void open() throws Exception
	{
		Office1Support.teacher();
		serve("office2-ok");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassTeacherHonorActivity.class);
		intent.putExtra(Config.bundle_time, "教师荣誉");
		intent.putExtra(Config.bundle_type, 200);
		list = Robolectric.buildActivity(EDU_ClassTeacherHonorActivity.class, intent).setup().get();
		rows = ((PullToRefreshListView) list.findViewById(R.id.mylv)).getRefreshableView();
		// the pull-to-refresh list adds a header and a footer
		waitFor("the honours", () -> rows.getAdapter().getCount() == 4 && rows.getChildCount() > 2);
	}



	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> next)
	{
		// Each call consumes the next started Intent, so it must directly follow the click that
		// started the wanted activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		// setup takes the new activity through create, start and resume, so its views and requests
		// are in place for the checks.
		return Robolectric.buildActivity(next, intent).setup();
	}

	/** Hands the form a picture as the photo wall does. */
	private static void pickPicture(ActivityController<EDU_ClassTeacherHonorEditActivity> form) throws Exception
	{
		// The click must open EduPhotoWallActivity, but the wall itself is not run; its reply is
		// built below.
		form.get().findViewById(R.id.img).performClick();
		assertEquals(EduPhotoWallActivity.class.getName(),
				shadowOf(form.get()).getNextStartedActivity().getComponent().getClassName());
		File photo = Office1Support.file("honour.jpg", "jpeg");
		// The reply targets MyApplication's backActivity with code 100 and a one-path list, the
		// same shape EduPhotoWallActivityTest checks the wall sends.
		Intent picked = new Intent(form.get(), MyApplication.getInstance().backActivity);
		picked.putExtra(Config.bundle_code, 100);
		picked.putStringArrayListExtra(Config.bundle_select_pic_path, new ArrayList<String>(Arrays.asList(photo.getPath())));
		// newIntent delivers the reply to the form that is already running instead of building a
		// second form, so the fields filled so far stay.
		form.newIntent(picked);
	}

	private JsonObject sent(String path)
	{
		// If the path was never requested, backend.last gives null and this fails with a
		// NullPointerException rather than returning an empty object.
		return JsonParser.parseString(backend.last(path).body).getAsJsonObject();
	}

	@Test
	public void honoursShowTheirLevelKindAndStateAndAnUnapprovedOneIsEdited() throws Exception
	{
		View first = rows.getChildAt(1);
		assertEquals("优秀班主任", text(first, R.id.teacher_honor_name));
		assertEquals("市级", text(first, R.id.teacher_honor_level));
		assertEquals("优秀教师", text(first, R.id.teacher_honor_kind));
		assertEquals("审核通过", text(first, R.id.teacher_honor_infor));
		// The list asks for the honours of tcid 3.
		assertEquals("3", backend.last("selectTeacherHonorByTcid_FenviLia_TeacherHonorManage.htm").params.get("tcid"));

		// The second honour is the one not approved (未通过), so its detail screen allows editing.
		rows.getChildAt(2).findViewById(R.id.teacher_honor_detail).performClick();
		EDU_ClassTeacherHonorDetailActivity detail = next(list, EDU_ClassTeacherHonorDetailActivity.class).get();
		assertEquals("教学标兵", text(detail, R.id.thname));
		assertEquals("未通过", text(detail, R.id.thstate));
		detail.findViewById(R.id.titleRight).performClick();
		ActivityController<EDU_ClassTeacherHonorEditActivity> form = next(detail, EDU_ClassTeacherHonorEditActivity.class);
		assertEquals("荣誉编辑", text(form.get(), R.id.titleShow));
		assertEquals("遵义市教育局", text(form.get(), R.id.thunit));
		// The form fetches its own level and kind choices, so the test waits for two of each
		// before touching it.
		waitFor("the levels and kinds", () -> choices(form.get(), "levelPopWindow") == 2
				&& choices(form.get(), "kindPopWindow") == 2);
		// Runs the remaining main-looper work so the form has settled before the picture is
		// delivered.
		shadowOf(Looper.getMainLooper()).idle();
		pickPicture(form);
		((EditText) form.get().findViewById(R.id.thname)).setText("教学标兵一等");
		form.get().findViewById(R.id.titleRight).performClick();

		// The saved update must keep thid h2 and thpid p2 from the edited honour, carry the
		// changed name, and have a thurl ending with the picked file's name.
		waitFor("the saved toast", () -> ShadowToast.showedToast("修改成功"));
		JsonObject honour = sent("update_TeacherHonor_FenviLia_TeacherHonorManage.htm");
		assertEquals("h2", honour.get("thid").getAsString());
		assertEquals("教学标兵一等", honour.get("thname").getAsString());
		assertEquals("p2", honour.get("thpid").getAsString());
		assertTrue(honour.get("thurl").getAsString().endsWith("/honour.jpg"));
		// After one second the form must start the honours list again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(EDU_ClassTeacherHonorActivity.class.getName(),
				shadowOf(form.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anApprovedHonourCannotBeEdited() throws Exception
	{
		rows.getChildAt(1).findViewById(R.id.teacher_honor_detail).performClick();
		EDU_ClassTeacherHonorDetailActivity detail = next(list, EDU_ClassTeacherHonorDetailActivity.class).get();

		detail.findViewById(R.id.titleRight).performClick();

		// An approved honour is refused with a toast, and no edit form is started.
		assertEquals("审核通过不能修改", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void anHonourIsAddedOnceEveryFieldAndAPictureAreGiven() throws Exception
	{
		list.findViewById(R.id.titleRight).performClick();
		ActivityController<EDU_ClassTeacherHonorEditActivity> form = next(list, EDU_ClassTeacherHonorEditActivity.class);
		EDU_ClassTeacherHonorEditActivity add = form.get();
		assertEquals("荣誉新增", text(add, R.id.titleShow));
		waitFor("the levels and kinds", () -> choices(add, "levelPopWindow") == 2 && choices(add, "kindPopWindow") == 2);
		shadowOf(Looper.getMainLooper()).idle();

		add.findViewById(R.id.titleRight).performClick();
		// An empty form is refused first with the fill-in-order toast.
		assertEquals("请按顺序填入对应内容", ShadowToast.getTextOfLatestToast());

		((EditText) add.findViewById(R.id.thname)).setText("优秀教师");
		((EditText) add.findViewById(R.id.thunit)).setText("赤水市教育局");
		add.findViewById(R.id.thtime).performClick();
		// Confirming the date popup without changing it keeps today's date. That is why thtime is
		// later compared with today formatted as yyyy-MM-dd.
		latestPopup().getContentView().findViewById(R.id.tv_ensure).performClick();
		add.findViewById(R.id.thpname).performClick();
		// pick(1) chooses the second entry of the latest popup, which gives thpid p2; pick(0) on
		// the level popup gives thlid l1.
		pick(1);
		add.findViewById(R.id.thlname).performClick();
		pick(0);
		((EditText) add.findViewById(R.id.threm)).setText("年度评选");
		add.findViewById(R.id.titleRight).performClick();
		// With every field filled, only the missing picture is refused.
		assertEquals("请选择荣誉图片", ShadowToast.getTextOfLatestToast());

		pickPicture(form);
		add.findViewById(R.id.titleRight).performClick();

		waitFor("the saved toast", () -> ShadowToast.showedToast("新增成功"));
		// The picture is uploaded first, under /upload/classRecord/film/. thurl is
		// Config.OssEndpoint plus that path without its leading slash; for example,
		// /upload/classRecord/film/honour.jpg becomes OssEndpoint +
		// "upload/classRecord/film/honour.jpg".
		assertTrue(backend.last("honour.jpg").path.startsWith("/upload/classRecord/film/"));
		JsonObject honour = sent("add_TeacherHonor_FenviLia_TeacherHonorManage.htm");
		assertEquals("优秀教师", honour.get("thname").getAsString());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
				honour.get("thtime").getAsString());
		assertEquals("p2", honour.get("thpid").getAsString());
		assertEquals("l1", honour.get("thlid").getAsString());
		assertEquals(Config.OssEndpoint + backend.last("honour.jpg").path.substring(1), honour.get("thurl").getAsString());
		assertEquals("3", backend.last("add_TeacherHonor_FenviLia_TeacherHonorManage.htm").params.get("tcid"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After a one-second idle the add form finishes instead of starting a new list.
		assertTrue(add.isFinishing());
	}
}
