/*
 * Tests the student's school-roll record: the view screen loads it by user id and shows it in
 * sections that open on a click. The edit screen is opened from the view's title button. On it the
 * name is changed in a text pop-up and the birthplace is picked in a pop-up of three chained
 * spinners, and the edit is sent after a confirm dialog. A second test shows that a birthplace
 * without city and county is refused. It also shows that an error reply for the record only gives
 * a toast and sends no edit.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E20: the student's school-roll record, seen and edited. */
public class StudentInforActivityTest extends AppTest
{
	/** Opens 学籍档案 as the student home's grid does (an empty bundle). */
	private StudentInforActivity record()
	{
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		user.setIsstu("1");
		MyApplication.getInstance().setUser(user);
		// The record screen is opened with an empty bundle, as the student home's grid opens it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentInforActivity.class);
		intent.putExtras(new android.os.Bundle());
		return Robolectric.buildActivity(StudentInforActivity.class, intent).setup().get();
	}

	private static PopupWindow latestPopup()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Clicks the view until it opens a new popup (the list behind it may still be loading). */
	private static PopupWindow clickForPopup(final View view) throws Exception
	{
		// The pop-up showing before the click is kept, so an older pop-up is not taken for the new
		// one.
		final PopupWindow before = latestPopup();
		// The click is repeated on each poll, because a spinner opens nothing until its list reply
		// has arrived.
		waitFor("a popup", () -> {
			view.performClick();
			return latestPopup() != before && latestPopup().isShowing();
		});
		return latestPopup();
	}

	private static void pick(PopupWindow popup, int row) throws Exception
	{
		final ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
		// The rows are awaited before the tap, since performItemClick needs a laid-out child view.
		waitFor("the rows", () -> list.getChildCount() > row);
		list.performItemClick(list.getChildAt(row), row, 0);
	}

	/** The row of a section: its title and value cells. */
	private static String row(ViewGroup section, int index)
	{
		View row = section.getChildAt(index);
		// A row gives a string such as "学籍号=G001,学籍辅号=F001": two title=value pairs joined by a
		// comma.
		return ((TextView) row.findViewById(R.id.line_stu_title1)).getText() + "="
				+ ((TextView) row.findViewById(R.id.line_stu_value1)).getText() + ","
				+ ((TextView) row.findViewById(R.id.line_stu_title2)).getText() + "="
				+ ((TextView) row.findViewById(R.id.line_stu_value2)).getText();
	}

	@Test
	public void aStudentRenamesThemselfAndPicksTheBirthplace() throws Exception
	{
		serve("eval-student");
		StudentInforActivity record = record();
		final TextView school = (TextView) record.findViewById(R.id.schoolName);
		waitFor("the record", () -> school.getText().toString().equals("学校名称：一中"));
		assertEquals("u7", backend.last("fenviLia_findSchoolRollByUsid_SchoolRoll.htm").params.get("usid"));
		// The sections exist only after the reply has been shown, and a section's rows appear once
		// its title is clicked.
		waitFor("the sections", () -> record.findViewById(R.id.liner_school_roll_title) != null);
		record.findViewById(R.id.liner_school_roll_title).performClick();
		ViewGroup roll = (ViewGroup) record.findViewById(R.id.liner_school_roll);
		assertEquals("学籍号=G001,学籍辅号=F001", row(roll, 0));
		record.findViewById(R.id.liner_basic_title).performClick();
		assertEquals("姓名=张三,性别=男", row((ViewGroup) record.findViewById(R.id.liner_basic), 0));

		record.findViewById(R.id.titleRight).performClick();
		// The title button starts the edit screen; the test builds it from the recorded intent.
		Intent next = shadowOf(record).getNextStartedActivity();
		StudentInforEditActivity edit = Robolectric.buildActivity(StudentInforEditActivity.class, next).setup()
				.get();
		assertEquals("修改资料", ((TextView) edit.findViewById(R.id.titleShow)).getText().toString());
		waitFor("the form", () -> edit.findViewById(R.id.liner_basic) != null);
		ViewGroup basic = (ViewGroup) edit.findViewById(R.id.liner_basic);
		assertEquals("出生日期=2012-05-01,出生地=赤水市", row(basic, 1));

		// The name cell opens a text pop-up, and its confirm button writes the typed text back
		// into the cell.
		PopupWindow name = clickForPopup(basic.getChildAt(0).findViewById(R.id.line_stu_value1));
		((TextView) name.getContentView().findViewById(R.id.infor_edit)).setText("张小三");
		name.getContentView().findViewById(R.id.infor_confirm).performClick();
		assertEquals("张小三", ((TextView) basic.getChildAt(0).findViewById(R.id.line_stu_value1)).getText()
				.toString());

		TextView birthplace = (TextView) basic.getChildAt(1).findViewById(R.id.line_stu_value2);
		PopupWindow area = clickForPopup(birthplace);
		View areaView = area.getContentView();
		// The three spinners are chained: picking province row 0 requests its cities with
		// provinceId 52, and picking the city requests its counties with cityId 5203.
		pick(clickForPopup(areaView.findViewById(R.id.spinner_province)), 0);
		pick(clickForPopup(areaView.findViewById(R.id.spinner_city)), 0);
		pick(clickForPopup(areaView.findViewById(R.id.spinner_county)), 0);
		areaView.findViewById(R.id.infor_confirm).performClick();
		// The main looper is idled so that the posted update of the birthplace cell has run before
		// the cell is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The cell shows the province, city and county names joined with nothing between them.
		assertEquals("贵州省遵义市赤水市", birthplace.getText().toString());
		assertEquals("52", backend.last("findCityByPeid_fenviLiaSchoolRollManage.htm").params.get("provinceId"));
		assertEquals("5203", backend.last("findAreaByCyid_fenviLiaSchoolRollManage.htm").params.get("cityId"));

		// Saving asks first with a confirm dialog; only its confirm button sends the edit.
		edit.findViewById(R.id.titleRight).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定修改？", ((TextView) confirm.findViewById(R.id.contenttxt)).getText().toString());
		confirm.findViewById(R.id.queding).performClick();

		waitFor("the toast", () -> ShadowToast.showedToast("修改成功"));
		String body = backend.last("submitSchoolRollManageEdit_fenviLiaSchoolRollManage.htm").body;
		// The body carries the new name, the county id 520381 picked above as birthaddressId, and
		// the record's srid.
		assertTrue(body, body.contains("\"studentName\":\"张小三\"") && body.contains("\"birthaddressId\":\"520381\"")
				&& body.contains("\"srid\":\"s1\""));
	}

	@Test
	public void theBirthplaceNeedsACountyAndTheRecordNeedsASuccessfulReply() throws Exception
	{
		serve("eval-student");
		StudentInforActivity record = record();
		waitFor("the record", () -> ((TextView) record.findViewById(R.id.schoolName)).length() > 0);
		record.findViewById(R.id.titleRight).performClick();
		StudentInforEditActivity edit = Robolectric.buildActivity(StudentInforEditActivity.class,
				shadowOf(record).getNextStartedActivity()).setup().get();
		waitFor("the form", () -> edit.findViewById(R.id.liner_basic) != null);
		ViewGroup basic = (ViewGroup) edit.findViewById(R.id.liner_basic);
		View areaView = clickForPopup(basic.getChildAt(1).findViewById(R.id.line_stu_value2)).getContentView();
		// Only a province is picked, so confirming is refused with a toast and the cell keeps its
		// old value.
		pick(clickForPopup(areaView.findViewById(R.id.spinner_province)), 1);
		areaView.findViewById(R.id.infor_confirm).performClick();
		assertEquals("请按照顺序选择对应省，市，县/区", ShadowToast.getTextOfLatestToast());
		assertEquals("赤水市", ((TextView) basic.getChildAt(1).findViewById(R.id.line_stu_value2)).getText().toString());

		// The replies are swapped mid-test, so the second record screen gets the error reply and
		// shows its message.
		backend.setReplies(new java.io.File("src/test/resources/replies/eval-student-error"));
		record();
		waitFor("the toast", () -> ShadowToast.showedToast("未找到学籍"));
		assertNull(backend.last("submitSchoolRollManageEdit_fenviLiaSchoolRollManage.htm"));
	}
}
