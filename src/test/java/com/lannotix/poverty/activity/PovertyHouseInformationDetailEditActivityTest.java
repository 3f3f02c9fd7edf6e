/*
 * Tests the household edit form in both of its modes, chosen by povertyType: 2 edits the record
 * passed as bundle_content, and 1 adds a new household. The helpers find a field by its label and
 * fill it through the popup its click opens. Input is typed into an EditText or picked from a
 * list. Saving first checks the required fields and shows a toast for the first one missing. Once
 * every field passes, saving shows a confirm dialog. After confirming, the test parses the body
 * sent to editDifficultInfo.shtm or addDifficultInfo.shtm back into PrepareDataDifficultInfo and
 * checks the fields sent.
 */
package com.lannotix.poverty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.PovertyTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import zh.CzjkApp.Beans.PrepareDataDifficultInfo;

public class PovertyHouseInformationDetailEditActivityTest extends PovertyTest
{
	/** The form (the list's one row) once the choices of appFindPrepareData are in it. */
	private static View form(PovertyHouseInformationDetailEditActivity screen) throws Exception
	{
		// The form is ready once the loading dialog has closed and the list holds its single row.
		final ListView list = (ListView) screen.findViewById(R.id.stu_list);
		waitFor("the choices", () -> !ShadowDialog.getLatestDialog().isShowing() && list.getChildCount() == 1);
		return list.getChildAt(0);
	}

	/** The value of the field with the given label inside a section of the form. */
	private static TextView field(View section, String label)
	{
		if (section instanceof TextView && label.equals(((TextView) section).getText().toString())
				&& section.getId() != View.NO_ID)
		{
			ViewGroup cell = (ViewGroup) section.getParent();
			return (TextView) cell.getChildAt(cell.indexOfChild(section) + 1);
		}
		if (section instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) section).getChildCount(); i++)
			{
				TextView found = field(((ViewGroup) section).getChildAt(i), label);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Taps a field and types into the popup it opens. */
	private static void type(View section, String label, String text)
	{
		field(section, label).performClick();
		enter(text, R.id.infor_edit, R.id.infor_confirm);
	}

	/** Taps a field and picks from the list it opens. */
	private static void pick(View section, String label, int item)
	{
		field(section, label).performClick();
		tap((ListView) popup().getContentView().findViewById(R.id.listview), item);
	}

	/**
	 * The latest dialog is the confirm dialog only when every required field passed. When a toast
	 * is shown instead, the returned dialog is an older one, and the tests ignore it.
	 */
	private static Dialog save(Activity screen)
	{
		screen.findViewById(R.id.titleRight).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		return confirm;
	}

	@Test
	public void editsARecordsPhoneAndFamilyMembers() throws Exception
	{
		serve("poverty-house");
		// Reads the same reply file that the "poverty-house" set serves, and keeps only its data
		// object. The edit screen thus starts from the record the detail screen received.
		String reply = new String(Files.readAllBytes(new File(
				"src/test/resources/replies/poverty-house/getDetailDifficultInfo.json").toPath()), "UTF-8");
		PrepareDataDifficultInfo record = new Gson().fromJson(new Gson().fromJson(reply,
				com.google.gson.JsonObject.class).get("data"), PrepareDataDifficultInfo.class);
		// povertyType 2 gives the title "修改资料" and the editDifficultInfo request. The add test
		// sets 1.
		MyApplication.getInstance().setPovertyType(2);
		Intent intent = new Intent().putExtra(com.lannotix.util.Config.bundle_content, record);
		PovertyHouseInformationDetailEditActivity screen = Robolectric.buildActivity(
				PovertyHouseInformationDetailEditActivity.class, intent).setup().get();
		View form = form(screen);

		assertEquals("修改资料", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		View basic = form.findViewById(R.id.liner_basic);
		assertEquals("13800000001", field(basic, "手机号码").getText().toString());
		field(basic, "手机号码").performClick();
		enter("13900000002", R.id.infor_edit, R.id.infor_confirm);
		// addItme appends a second member block to the one from the record, and the two blocks are
		// sent in this order.
		form.findViewById(R.id.addItme).performClick();
		idle();
		ViewGroup members = (ViewGroup) form.findViewById(R.id.liner_connect_infor);
		assertEquals(2, members.getChildCount());
		View second = members.getChildAt(1);
		field(second, "姓名").performClick();
		enter("王小妹", R.id.infor_edit, R.id.infor_confirm);
		pick(second, "性别", 1);
		// button4 of the second block marks that member as a soldier. The first member is sent
		// with "1" as well.
		second.findViewById(R.id.button4).performClick();
		idle();

		Dialog confirm = save(screen);
		assertEquals("确定修改？", ((TextView) confirm.findViewById(R.id.contenttxt)).getText().toString());
		confirm.findViewById(R.id.queding).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("修改成功"));
		PrepareDataDifficultInfo sent = new Gson().fromJson(backend.last("editDifficultInfo.shtm").body,
				PrepareDataDifficultInfo.class);
		assertEquals("13900000002", sent.getDetailDifficultBean().getMobilePhone());
		// setusid is filled from the signed-in account's usid, not from the form.
		assertEquals("u1", sent.getDetailDifficultBean().getSetusid());
		assertEquals(2, sent.getMembersList().size());
		assertEquals("王小妹", sent.getMembersList().get(1).getName());
		assertEquals("女", sent.getMembersList().get(1).getSex());
		assertEquals("the second member is the soldier", "1", sent.getMembersList().get(1).getIsSoldier());
		assertEquals("1", sent.getMembersList().get(0).getIsSoldier());
	}

	@Test
	public void addsAHouseholdWithItsPhotoAfterEveryRequiredField() throws Exception
	{
		serve("poverty-house");
		// Without a bundle_content extra and with povertyType 1, the form starts blank and saving
		// adds a household.
		MyApplication.getInstance().setPovertyType(1);
		PovertyHouseInformationDetailEditActivity screen = Robolectric.buildActivity(
				PovertyHouseInformationDetailEditActivity.class).setup().get();
		View form = form(screen);
		View basic = form.findViewById(R.id.liner_basic);

		// Saving is refused three times in turn, first for the name, then for the total income,
		// then for the main cause. Each refusal checks what the form still lacks.
		save(screen);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

		type(basic, "姓名", "张三");
		pick(basic, "性别", 0);
		field(basic, "身份证号").performClick();
		enter("520381198001010000", R.id.infor_edit, R.id.infor_confirm);
		// The rejected number leaves the same popup open, so the valid number is typed into it
		// without a new click.
		assertEquals("身份证验证失败，请重新输入", ShadowToast.getTextOfLatestToast());
		enter("11010519491231002X", R.id.infor_edit, R.id.infor_confirm);
		field(basic, "出生日期").performClick();
		View date = popup().getContentView();
		// The date popup is filled through three list pickers that reuse the province, city and
		// county ids. The first item is taken in each, then confirmed.
		for (int part : new int[] { R.id.spinner_province, R.id.spinner_city, R.id.spinner_county })
		{
			date.findViewById(part).performClick();
			tap((ListView) popup().getContentView().findViewById(R.id.listview), 0);
		}
		date.findViewById(R.id.infor_confirm).performClick();
		pick(basic, "民族", 1);
		pick(basic, "政治面貌", 1);
		pick(basic, "健康状况", 0);
		field(basic, "家庭住址").performClick();
		View address = popup().getContentView();
		// button2 is pressed before the address is typed. The typed text is what is sent as
		// addressname.
		address.findViewById(R.id.button2).performClick();
		((TextView) address.findViewById(R.id.edit)).setText("四川省泸州市");
		address.findViewById(R.id.infor_confirm).performClick();
		type(basic, "本人月平均收入(元)", "800");
		type(basic, "家庭月人均可支配收入(元)", "600");
		type(basic, "医保状况", "新农合");
		pick(basic, "婚姻状况", 1);
		type(basic, "户籍人口(人)", "3");
		type(basic, "手机号码", "13800000009");
		type(basic, "住房面积(平方米)", "60");
		pick(basic, "住房性质", 0);
		pick(basic, "优抚对象", 0);
		save(screen);
		assertEquals("请输入家庭总收入", ShadowToast.getTextOfLatestToast());

		View income = form.findViewById(R.id.liner_extend_infor);
		type(income, "a.工资性收入(元)", "9000");
		type(income, "b.家庭经营性收入(元)", "2000");
		type(income, "c.转移性收入(元)", "500");
		type(income, "d.财产性收入(元)", "0");
		type(income, "e.其他收入(元)", "500");
		// The total is the sum of fields a to e, 9000 + 2000 + 500 + 0 + 500 = 12000. It is shown
		// as "12000.0" and sent in the same form.
		assertEquals("12000.0", field(income, "1.家庭总收入(元)(a+b+c+d+e)").getText().toString());
		type(income, "2.生产生活费用总支出(元)", "4000");
		type(income, "3.家庭纯收入(元)", "8000");
		type(income, "4.家庭年人均纯收入(元)", "2666");
		type(income, "5.上年得到的项目扶持补贴资金和捐赠物资折款(元)", "0");
		save(screen);
		assertEquals("请选择主要致困原因", ShadowToast.getTextOfLatestToast());
		// The second cause box and the first help box are checked. They are sent as aaa102 values
		// "2" and "4".
		form.findViewById(R.id.liner_traffic_infor).findViewById(R.id.button_check_2).performClick();
		form.findViewById(R.id.liner_help).findViewById(R.id.button_check_1).performClick();
		idle();

		// External storage is reported as mounted, so take_photo starts the camera with an output
		// file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		form.findViewById(R.id.img).performClick();
		popup().getContentView().findViewById(R.id.take_photo).performClick();
		idle();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The test writes the camera's output itself, then returns RESULT_OK with no data intent,
		// so the screen must read the photo from the file it asked for.
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

		Dialog confirm = save(screen);
		assertEquals("确定新增？", ((TextView) confirm.findViewById(R.id.contenttxt)).getText().toString());
		confirm.findViewById(R.id.queding).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("新增成功"));
		// The photo is uploaded under the file's own name. The same URL is then sent as tpfile.
		String stored = "http://oss.chishui.example/upload/difficult/" + photo.getName();
		assertTrue(backend.stored(stored) != null);
		PrepareDataDifficultInfo sent = new Gson().fromJson(backend.last("addDifficultInfo.shtm").body,
				PrepareDataDifficultInfo.class);
		assertEquals("张三", sent.getDetailDifficultBean().getName());
		assertEquals("11010519491231002X", sent.getDetailDifficultBean().getIdCard());
		// Picking item 1 for the nationality sends the code "02".
		assertEquals("02", sent.getDetailDifficultBean().getNations());
		assertEquals("四川省泸州市", sent.getDetailDifficultBean().getAddressname());
		// rgid comes from the account's county, not from the typed address.
		assertEquals("the account's county", "520381", sent.getDetailDifficultBean().getRgid());
		assertEquals(stored, sent.getDetailDifficultBean().getTpfile());
		assertEquals("12000.0", sent.getFamicoutBean().getAllinCome());
		assertEquals("2", sent.getPoolCauseList().get(0).getAaa102());
		assertEquals("4", sent.getHelpNeedsList().get(0).getAaa102());
	}
}
