package com.lannotix.educaiton.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.util.Config;

import fenviLia.Bean.Login.LoginUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** What the education office tests share: the signed-in user, the list pop-ups, picked files. */
final class Office1Support
{
	private Office1Support()
	{
	}

	/** Signs in a teacher of school 9 (user 7, teacher 3), as the education login leaves it. */
	static LoginUser teacher()
	{
		LoginUser user = new LoginUser();
		user.setUser_id("7");
		user.setTeach_id("3");
		user.setUser_level("1");
		user.setUser_level_id("9");
		user.setIstea("1");
		user.setIsstu("0");
		MyApplication.getInstance().setUser(user);
		return user;
	}

	static PopupWindow latestPopup()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps row index of the list pop-up (EduEditListPopWindow) that is showing. */
	static void pick(int index)
	{
		ListView rows = (ListView) latestPopup().getContentView().findViewById(R.id.listview);
		rows.performItemClick(rows.getChildAt(index), index, 0);
	}

	/**
	 * Opens the list pop-up of the view once its reply has filled it with count rows: a pop-up
	 * opened before the reply came keeps the list it had, so it is closed and opened again.
	 */
	static void openList(final View trigger, final int count) throws InterruptedException
	{
		AppTest.waitFor(count + " choices", () -> {
			PopupWindow popup = latestPopup();
			if (popup != null && popup.isShowing() && offered() != count)
			{
				popup.dismiss();
			}
			else if (popup == null || !popup.isShowing())
			{
				trigger.performClick();
			}
			return offered() == count;
		});
	}

	/** The number of rows the showing list pop-up offers. */
	static int offered()
	{
		PopupWindow popup = latestPopup();
		return popup == null || !popup.isShowing() ? 0
				: ((ListView) popup.getContentView().findViewById(R.id.listview)).getChildCount();
	}

	/** Drags a view vertically by dy pixels from its middle, as a finger does. */
	static void drag(View view, float dy)
	{
		drag(view, view.getHeight() / 2f, dy);
	}

	/** Drags a view vertically by dy pixels from the height y, as a finger does. */
	static void drag(View view, float y, float dy)
	{
		long now = android.os.SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++)
		{
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
		}
		// the finger rests before it lifts, so nothing flings on
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/**
	 * Pulls the list down from its top and lets go. The pull-down clears the list in a background
	 * task and shows the change only when the reply comes; run on the main thread, the clear cannot
	 * land in the middle of a layout.
	 */
	static void pullDown(PullToRefreshListView view)
	{
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		drag(view, 10, view.getHeight() / 2);
	}

	/** A picture or video file on the device, as the photo wall or the recorder hands it back. */
	static File file(String name, String content) throws IOException
	{
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes("UTF-8"));
		out.close();
		return file;
	}

	/** Hands the add screen two photos, one.jpg and two.jpg, as the photo wall does; their files. */
	static File[] pickTwo(ActivityController<? extends Activity> controller) throws IOException
	{
		File[] photos = { file("one.jpg", "jpeg 1"), file("two.jpg", "jpeg 2") };
		Intent picked = new Intent(controller.get(), controller.get().getClass());
		picked.putExtra(Config.bundle_code, 100);
		picked.putStringArrayListExtra(Config.bundle_select_pic_path,
				new ArrayList<String>(Arrays.asList(photos[0].getPath(), photos[1].getPath())));
		controller.newIntent(picked);
		return photos;
	}

	/** The shown rows of the screen's pull-to-refresh list that hold the view marker. */
	static List<View> shownRows(Activity screen, int list, int marker)
	{
		ListView view = ((PullToRefreshListView) screen.findViewById(list)).getRefreshableView();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < view.getChildCount(); i++)
		{
			if (view.getChildAt(i).findViewById(marker) != null)
			{
				rows.add(view.getChildAt(i));
			}
		}
		return rows;
	}

	/**
	 * The choices a reply has given the screen's list pop-up (the field named popup). Its list must
	 * be filled before the pop-up opens: one opened before its reply came stays empty, as the reply
	 * builds the pop-up anew only while it is closed.
	 */
	static int choices(Object screen, String popup)
	{
		List<String> list = ((EduEditListPopWindow) ReflectionHelpers.getField(screen, popup)).getList();
		return list == null ? 0 : list.size();
	}
}
