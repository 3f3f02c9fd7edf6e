/*
 * Walks the pairing help pages from the data collection menu. Online, the child list loads for the
 * user's county, a popup form adds a help record and the row's record count goes up; the records
 * page then edits a served record through the same form. Offline, the form's offline button saves
 * to the local detail table and the row's offline count follows. The offline records page then
 * edits the kept record in place and deletes it after a confirmation, with no request sent. The
 * fill helper sets the text fields and picks the date through the form's three date lists.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.HeartTest;
import com.lannotix.sanguanai.db.entity.TableChildHelp;
import com.lannotix.sanguanai.db.entity.TableChildHelpDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DataCollectionChildManageActivityTest extends HeartTest
{
	@Test
	public void pairingHelpAddsARecordAndEditsOne() throws Exception
	{
		serve("heart");
		online();
		DataCollectionChildManageActivity menu = Robolectric.buildActivity(DataCollectionChildManageActivity.class)
				.setup().get();
		// This menu button starts the pairing list page.
		menu.findViewById(R.id.bfcssjcj).performClick();
		DataCollectionChildHelpItemActivity children = start(DataCollectionChildHelpItemActivity.class, menu);
		final PullToRefreshListView list = (PullToRefreshListView) children.findViewById(R.id.mylv);

		assertEquals("留守儿童结对帮扶", texts(children.findViewById(R.id.title)));
		waitFor("the children", () -> rows(list).size() == 2);
		// A row's texts are joined with "|", ending with the record counts and the action labels.
		assertEquals("姓名:王小明|性别:男|出生年月:2008-05-01|身份证号:520381200805010011|户籍所在地:赤水市|查看帮扶记录(2)|新增帮扶记录|查看离线记录（0）",
				rows(list).get(0));
		assertEquals("520381", backend.last("listLs_Ch_Info_General_app.htm").params.get("rgid"));
		row(list, 0).findViewById(R.id.help_add).performClick();
		// The add form opens as a popup, not as a new screen.
		View form = popup().getContentView();
		form.findViewById(R.id.sp_help_submit).performClick();
		assertEquals("请对应输入红色必填项", ShadowToast.getTextOfLatestToast());
		// The required fields and the date are all set before the second submit.
		fill(form, "刘老师", "学校", "学习困难", "课后辅导");
		form.findViewById(R.id.sp_help_submit).performClick();

		// The list reloads after the add, so the served count moves from 2 to 3.
		waitFor("the new record", () -> rows(list).get(0).contains("查看帮扶记录(3)"));
		assertEquals("新增成功!", ShadowToast.getTextOfLatestToast());
		String body = backend.last("addChildBFMsg_app.htm").body;
		// The record goes out with the child's id 31 and the date the date lists produced.
		assertTrue(body, body.contains("\"lcoid\":31") && body.contains("\"lcdname\":\"刘老师\"")
				&& body.contains("\"lcdtime\":\"" + texts(form.findViewById(R.id.sp_help_time)) + "\""));

		row(list, 0).findViewById(R.id.help_record).performClick();
		DataCollectionChildHelpActivity records = start(DataCollectionChildHelpActivity.class, children);
		final PullToRefreshListView kept = (PullToRefreshListView) records.findViewById(R.id.mylv);
		waitFor("the records", () -> rows(kept).size() == 1);
		// The records page asks for the picked child's id.
		assertEquals("31", backend.last("list_BFchildMsgById_app.htm").params.get("id"));
		row(kept, 0).findViewById(R.id.help_change).performClick();
		form = popup().getContentView();
		// The edit form opens filled with the record's saved place.
		assertEquals("学校", texts(form.findViewById(R.id.sp_help_addr)));
		((EditText) form.findViewById(R.id.sp_help_addr)).setText("家中");
		form.findViewById(R.id.sp_help_submit).performClick();
		waitFor("the edit", () -> ShadowToast.showedToast("修改成功！"));
		body = backend.last("editChildBFMsg_app.htm").body;
		// The edit sends the record's id 81, the new place and the signed-in user's id 7.
		assertTrue(body, body.contains("\"lcdid\":81") && body.contains("\"lcdplace\":\"家中\"")
				&& body.contains("\"usid\":7"));
	}

	@Test
	public void offlineARecordIsSavedEditedAndDeletedLocally() throws Exception
	{
		serve("heart");
		offline();
		TableChildHelp child = new TableChildHelp();
		// Ids are strings in this table, unlike the numeric ids of the other local tables.
		child.setLcoid("31");
		child.setLconame("王小明");
		child.setRegionId("520381");
		MyApplication.getDb().save(child);
		DataCollectionChildManageActivity menu = Robolectric.buildActivity(DataCollectionChildManageActivity.class)
				.setup().get();
		menu.findViewById(R.id.bfcssjcj).performClick();
		DataCollectionChildHelpItemActivity children = start(DataCollectionChildHelpItemActivity.class, menu);
		PullToRefreshListView list = (PullToRefreshListView) children.findViewById(R.id.mylv);

		assertEquals(1, rows(list).size());
		row(list, 0).findViewById(R.id.help_add).performClick();
		View form = popup().getContentView();
		form.findViewById(R.id.sp_help_offline).performClick();
		// The offline save needs at least one field filled.
		assertEquals("至少输入一项内容", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.sp_help_addr)).setText("学校");
		form.findViewById(R.id.sp_help_offline).performClick();
		assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
		// The row's offline count counts the kept detail records.
		assertTrue(rows(list).get(0).endsWith("查看离线记录（1）"));

		row(list, 0).findViewById(R.id.offline_data).performClick();
		DataCollectionChildHelpOfflineActivity saved = start(DataCollectionChildHelpOfflineActivity.class, children);
		PullToRefreshListView records = (PullToRefreshListView) saved.findViewById(R.id.mylv);
		assertTrue(rows(records).get(0).contains("帮扶地点:学校"));
		row(records, 0).findViewById(R.id.help_change).performClick();
		form = popup().getContentView();
		((EditText) form.findViewById(R.id.sp_help_addr)).setText("家中");
		form.findViewById(R.id.sp_help_offline).performClick();
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
		// The list redraws only after the main looper has run its pending work.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rows(records).get(0).contains("帮扶地点:家中"));
		// Editing replaces the kept record instead of adding a second one.
		assertEquals(1, MyApplication.getDb().selector(TableChildHelpDetail.class).count());

		row(records, 0).findViewById(R.id.help_delete).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The delete happens only after the positive button of the confirmation dialog.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(records).size());
		// Every step here stayed local.
		assertTrue(backend.requests().isEmpty());
	}

	/** Fills the pairing record form, the date through its year, month and day lists. */
	private static void fill(View form, String name, String place, String problem, String content)
	{
		((EditText) form.findViewById(R.id.sp_help_name)).setText(name);
		((EditText) form.findViewById(R.id.sp_help_addr)).setText(place);
		((EditText) form.findViewById(R.id.sp_help_problem)).setText(problem);
		((EditText) form.findViewById(R.id.sp_help_content)).setText(content);
		form.findViewById(R.id.sp_help_time).performClick();
		// The date popup is held because popup() moves on to each choice list as it opens.
		PopupWindow date = popup();
		// The three region drop-down ids serve here as the year, month and day lists.
		for (int part : new int[] { R.id.spinner_province, R.id.spinner_city, R.id.spinner_county })
		{
			date.getContentView().findViewById(part).performClick();
			ListView choices = (ListView) popup().getContentView().findViewById(R.id.listview);
			// Position 1 in each list gives month 02 and day 02; the year is not checked.
			choices.performItemClick(null, 1, 1);
		}
		date.getContentView().findViewById(R.id.infor_confirm).performClick();
		// The form field shows the chosen date as year-month-day.
		assertTrue(((TextView) form.findViewById(R.id.sp_help_time)).getText().toString().matches("\\d{4}-02-02"));
	}
}
