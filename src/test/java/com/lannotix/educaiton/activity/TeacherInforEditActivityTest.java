/*
 * Drives the teacher profile edit screen from start to save. It opens with a profile passed in the
 * intent, changes the name through the text pop-up and the nation through the list pop-up, swaps
 * the head photo through the photo wall, adds a work row and confirms the save. The checks then
 * look for the head photo in object storage under upload/teacherHead. They also check that the
 * saved body carries the typed name, the picked nation code, the stored photo address, the user id
 * and a work list.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Bean.TeacherManagement.TeacherInforLook;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TeacherInforEditActivityTest extends AppTest
{
	@Test
	public void savesWhatWasTypedAndPickedWithTheNewHeadPhoto() throws Exception
	{
		serve("archive-infor");
		MyApplication app = MyApplication.getInstance();
		SignedIn.teacher();
		TeacherInforLook profile = new TeacherInforLook();
		profile.setTcname("王芳");
		profile.setTcnation("汉族");
		ActivityController<TeacherInforEditActivity> controller = Robolectric.buildActivity(
				TeacherInforEditActivity.class,
				new Intent(app, TeacherInforEditActivity.class).putExtra(Config.bundle_content, profile)).setup();
		final ListView list = (ListView) controller.get().findViewById(R.id.stu_list);
		// The form is a list whose only row may appear after setup; without the wait, the child
		// lookups below would find nothing.
		waitFor("the form", () -> list.getChildCount() == 1);
		LinearLayout basic = (LinearLayout) list.getChildAt(0).findViewById(R.id.liner_basic);

		// Children of liner_basic are addressed by position: 0 holds the head image, 1 the name
		// and 3 the nation, so a reordered layout breaks these taps.
		basic.getChildAt(1).findViewById(R.id.line_stu_value1).performClick();
		View name = shadowOf(app).getLatestPopupWindow().getContentView();
		((EditText) name.findViewById(R.id.infor_edit)).setText("李红");
		name.findViewById(R.id.infor_confirm).performClick();
		basic.getChildAt(3).findViewById(R.id.line_stu_value2).performClick();
		PopupWindow nations = shadowOf(app).getLatestPopupWindow();
		ListView nationList = (ListView) nations.getContentView().findViewById(R.id.listview);
		// Position 1 of the nation list is picked; the assertion at the end expects nation code 03
		// for this pick.
		nationList.performItemClick(null, 1, 1);

		File photo = EduPhotoWallActivityTest.onTheDevice(1)[0];
		basic.getChildAt(0).findViewById(R.id.img).performClick();
		// local_get starts the photo wall; the wall built from that intent selects its first
		// picture and hands it back to the edit screen through newIntent.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.local_get).performClick();
		EduPhotoWallActivity wall = Robolectric.buildActivity(EduPhotoWallActivity.class,
				shadowOf(controller.get()).getNextStartedActivity()).setup().get();
		((GridView) wall.findViewById(R.id.photo_wall_grid)).performItemClick(null, 0, 0);
		wall.findViewById(R.id.topbar_right_btn).performClick();
		controller.newIntent(shadowOf(wall).getNextStartedActivity());

		list.getChildAt(0).findViewById(R.id.addItme).performClick();
		// Runs what the add tap posted to the main looper, so the new work row is in place before
		// the save is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		controller.get().findViewById(R.id.titleRight).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.queding).performClick();
		waitFor("the saved reply", () -> ShadowToast.showedToast("修改成功"));
		// The head photo is expected under the storage endpoint's upload/teacherHead folder,
		// keeping the file's own name.
		String head = Config.OssEndpoint + "upload/teacherHead/" + photo.getName();
		assertNotNull(backend.stored(head));
		String sent = backend.last("app_submitteacherEdit_teacherManage.htm").body;
		assertTrue(sent, sent.contains("\"tcname\":\"李红\"") && sent.contains("\"tcnation\":\"03\"")
				&& sent.contains("\"tsrc\":\"" + head + "\"") && sent.contains("\"usId\":\"u7\"")
				&& sent.contains("\"workBean\":[{"));
	}
}
