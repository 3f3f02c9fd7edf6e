/*
 * Covers the child consultation screens online and offline. Online, the children load for the
 * user's area, and a row's detail button opens the consultation form. A picture is picked on the
 * photo wall and handed back to that same form, and the submit uploads the picture before it posts
 * the record. Offline, the rows come from the local child table; the upload and submit buttons
 * only answer with an offline-mode toast, and no request is sent.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.sanguanai.HeartTest;
import com.lannotix.sanguanai.db.entity.TableChildInfor;
import com.lannotix.util.Config;

import host.Backend;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ChildPsychologicalConsultationActivityTest extends HeartTest
{
	@Test
	public void listsTheChildrenAndOpensAConsultationWithAPickedPicture() throws Exception
	{
		serve("heart");
		online();
		ChildPsychologicalConsultationActivity children = consultation();
		final PullToRefreshListView list = (PullToRefreshListView) children.findViewById(R.id.mylv);

		assertEquals("心理咨询", texts(children.findViewById(R.id.title)));
		// Rows load after start, so the test waits for both served children.
		waitFor("the children", () -> rows(list).size() == 2);
		assertTrue(rows(list).get(0).startsWith("王小明|男|"));
		assertTrue(rows(list).get(0).endsWith("咨询新增|咨询详情|离线记录查询"));
		// The list is asked for the signed-in user's county code.
		assertEquals("520381", backend.last("listAppLs_Ch_Info_app.htm").params.get("rgid"));
		row(list, 0).findViewById(R.id.pic_show).performClick();
		// Opening a child's detail records that child's id in the application, and the record
		// later sends it as lcoid.
		assertEquals("31", MyApplication.getInstance().getUpId());
		Intent detailStart = shadowOf(children).getNextStartedActivity();
		ActivityController<ChildPsychologicalConsultationDetailActivity> detail = Robolectric.buildActivity(
				ChildPsychologicalConsultationDetailActivity.class, detailStart).setup();

		// An empty submit is refused with the required-field toast before any request.
		detail.get().findViewById(R.id.sp_help_submit).performClick();
		assertEquals("请对应输入红色必填项", ShadowToast.getTextOfLatestToast());
		detail.get().findViewById(R.id.sp_help_imag).performClick();
		Intent pick = shadowOf(detail.get()).getNextStartedActivity();
		// The picker is started with bundle_content set to true.
		assertTrue(pick.getBooleanExtra(Config.bundle_content, false));
		ActivityController<EduPhotoWallActivity> wallStart = Robolectric.buildActivity(EduPhotoWallActivity.class, pick);
		// The images must be in MediaStore before setup, since the wall reads them as it is
		// created.
		deviceImages(wallStart.get(), "a.jpg", "b.jpg");
		EduPhotoWallActivity wall = wallStart.setup().get();
		GridView images = (GridView) wall.findViewById(R.id.photo_wall_grid);
		images.performItemClick(images.getChildAt(0), 0, 0);
		images.performItemClick(images.getChildAt(1), 1, 1);
		// Picking a second image is refused, because the wall allows one picture here.
		assertEquals("最多可选择1张图片。", ShadowToast.getTextOfLatestToast());
		wall.findViewById(R.id.topbar_right_btn).performClick();
		Intent back = shadowOf(wall).getNextStartedActivity();
		assertEquals(ChildPsychologicalConsultationDetailActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(1, back.getStringArrayListExtra(Config.bundle_select_pic_path).size());
		// The selection goes back to the detail screen already open, through newIntent, rather
		// than to a new one.
		detail.newIntent(back);

		final ChildPsychologicalConsultationDetailActivity form = detail.get();
		((TextView) form.findViewById(R.id.sp_help_name)).setText("刘老师");
		((TextView) form.findViewById(R.id.sp_help_time)).setText("2017-03-08");
		((TextView) form.findViewById(R.id.sp_help_addr)).setText("学校");
		((TextView) form.findViewById(R.id.sp_help_problem)).setText("不爱说话");
		((TextView) form.findViewById(R.id.sp_help_content)).setText("谈心");
		form.findViewById(R.id.sp_help_submit).performClick();
		// The form finishes once the record's reply arrives.
		waitFor("the record's reply", form::isFinishing);
		List<Backend.Request> sent = backend.requests();
		// The request just before the record is a PUT, the picture's upload, so the file goes up
		// first.
		assertEquals("PUT", sent.get(sent.indexOf(backend.last("addAppLs_Ch_XlzxInfo_app.htm")) - 1).method);
		String body = backend.last("addAppLs_Ch_XlzxInfo_app.htm").body;
		// The content field is sent as problemanalysis, and xlzxfile points at the uploaded
		// picture under the child's id.
		assertTrue(body, body.contains("\"lcoid\":31") && body.contains("\"tutor\":\"刘老师\"")
				&& body.contains("\"consultingtime\":\"2017-03-08\"") && body.contains("\"problemanalysis\":\"谈心\"")
				&& body.matches(".*\"xlzxfile\":\"http[^\"]*/child/31/[^\"]+\".*"));
		assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineListsTheKeptChildrenAndRefusesUploadsAndSubmits() throws Exception
	{
		serve("heart");
		offline();
		TableChildInfor child = new TableChildInfor();
		// The kept child needs only its id, name and region to show as a row.
		child.setLcoid(61L);
		child.setLconame("王小明");
		child.setRegion_id(52038101L);
		MyApplication.getDb().save(child);
		ChildPsychologicalConsultationActivity children = consultation();
		PullToRefreshListView list = (PullToRefreshListView) children.findViewById(R.id.mylv);

		assertEquals(1, rows(list).size());
		row(list, 0).findViewById(R.id.pic_upload).performClick();
		assertEquals("当前处于离线模式", ShadowToast.getTextOfLatestToast());
		row(list, 0).findViewById(R.id.pic_show).performClick();
		ChildPsychologicalConsultationDetailActivity detail = start(ChildPsychologicalConsultationDetailActivity.class,
				children);
		// Clears the earlier toast so the assertion below can only see the submit's.
		ShadowToast.reset();
		detail.findViewById(R.id.sp_help_submit).performClick();
		assertEquals("当前处于离线模式", ShadowToast.getTextOfLatestToast());
		// Nothing was sent in offline mode.
		assertTrue(backend.requests().isEmpty());
	}

	/** Nothing in the app starts this screen: it is started as the host would, with its title. */
	private static ChildPsychologicalConsultationActivity consultation()
	{
		// The title extra becomes the screen title checked in the first test.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildPsychologicalConsultationActivity.class);
		intent.putExtra(Config.bundle_title, "心理咨询");
		return Robolectric.buildActivity(ChildPsychologicalConsultationActivity.class, intent).setup().get();
	}
}
