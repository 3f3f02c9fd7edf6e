package com.lannotix.sanguanai;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.sanguanai.db.entity.TableRegion;
import com.lannotix.util.CopyDataUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import zh.App.Beans.UsersBean;

/**
 * Heart care tests: the user signed in online (as LoginActivity with bundle_type 4 leaves it) or
 * offline (heartModle 9999, the user and data read from the local tables).
 */
public abstract class HeartTest extends AppTest
{
	@Before
	public void emptyLocalTables() throws Exception
	{
		MyApplication.getDb().dropDb();
	}

	/** Leaves the application online, as it starts, for the tests that follow. */
	@After
	public void backOnline()
	{
		MyApplication.heartModle = 9998;
		MyApplication.setUsersBean(null);
	}

	/** A county user of 赤水市 (520381) in 遵义市 (5203), as the heart login gives it. */
	protected static UsersBean user()
	{
		UsersBean bean = new UsersBean();
		bean.setUsid(7L);
		bean.setUslxr("李明");
		bean.setCyid("5203");
		bean.setCyname("遵义市");
		bean.setAaid("520381");
		bean.setAaname("赤水市");
		return bean;
	}

	protected static void online()
	{
		MyApplication.heartModle = 9998;
		MyApplication.setUsersBean(user());
	}

	/** Offline mode with the user the last online login saved. */
	protected static void offline() throws Exception
	{
		MyApplication.heartModle = 9999;
		MyApplication.setUsersBean(null);
		MyApplication.getDb().save(CopyDataUtil.copy(user(), UsersBean.class,
				new TableHeartUser(), TableHeartUser.class));
	}

	/** Two towns of the user's county, each with one village, kept for offline use. */
	protected static void keptTowns() throws Exception
	{
		long[] ids = { 52038101L, 52038102L, 5203810101L, 5203810201L };
		for (int i = 0; i < ids.length; i++)
		{
			TableRegion region = new TableRegion();
			region.setRgid(ids[i]);
			region.setRgname("地区" + i);
			region.setRgtype(i < 2 ? 3 : 4);
			MyApplication.getDb().save(region);
		}
	}

	/** Picks the first town and then the second; the number of villages the village list offers. */
	protected static int villagesAfterTwoTowns(Activity screen)
	{
		for (int town = 0; town < 2; town++)
		{
			screen.findViewById(R.id.spinner_town).performClick();
			ListView towns = (ListView) popup().getContentView().findViewById(R.id.listview);
			towns.performItemClick(towns.getAdapter().getView(town, null, towns), town, town);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		screen.findViewById(R.id.spinner_village).performClick();
		return ((ListView) popup().getContentView().findViewById(R.id.listview)).getAdapter().getCount();
	}

	/** Starts the screen that the given one asked for last, with the intent it gave. */
	protected static <T extends Activity> T start(Class<T> screen, Activity from)
	{
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Pictures in the device's library, as MediaStore lists them to the photo wall, newest first. */
	protected static void deviceImages(Context screen, String... names) throws Exception
	{
		for (int i = 0; i < names.length; i++)
		{
			ContentValues image = new ContentValues();
			image.put(MediaStore.Images.Media.DISPLAY_NAME, names[i]);
			image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
			// the library stamps its own time on an insert: the order is set after it
			ContentValues added = new ContentValues();
			added.put(MediaStore.Images.Media.DATE_ADDED, 100 - i);
			screen.getContentResolver().update(uri, added, null, null);
			Cursor row = screen.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
					null, null);
			row.moveToFirst();
			File file = new File(row.getString(0));
			row.close();
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, (byte) i });
		}
	}

	/** The user drags the list up by its last row, to the end, and lets go. */
	protected static void pullUp(PullToRefreshListView list)
	{
		ListView lv = list.getRefreshableView();
		long now = SystemClock.uptimeMillis();
		float x = lv.getWidth() / 2f;
		int y = lv.getChildAt(lv.getChildCount() - 1).getTop() + 2;
		lv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 10; step++)
		{
			lv.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 50, MotionEvent.ACTION_MOVE, x, y - step * 20, 0));
		}
		lv.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, y - 200, 0));
	}

	/** The popup window shown last. */
	protected static PopupWindow popup()
	{
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps a region drop-down until its list (once the regions have arrived) shows. */
	protected static ListView pick(final Activity screen, final int spinner) throws InterruptedException
	{
		waitFor("the drop-down", () -> {
			screen.findViewById(spinner).performClick();
			return popup() != null && popup().isShowing();
		});
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return (ListView) popup().getContentView().findViewById(R.id.listview);
	}
}
