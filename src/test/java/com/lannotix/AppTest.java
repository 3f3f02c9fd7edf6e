package com.lannotix;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.util.UrlConnectionHandle;

import host.Backend;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

/**
 * Base of the app's tests: the backend stand-in answers from src/test/resources/replies/<folder>,
 * and waitFor lets replies arrive on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	protected Backend backend;
	private static Backend serving;

	protected Backend serve(String folder) throws Exception
	{
		backend = new Backend(new File("src/test/resources/replies/" + folder)).useAsProxy();
		serving = backend;
		return backend;
	}

	/** Points the stand-in at replies in which path answers code 501, 服务器繁忙. */
	protected void refuse(String path) throws IOException
	{
		File refused = Files.createTempDirectory("refused").toFile();
		Files.write(new File(refused, path.substring(0, path.lastIndexOf('.')) + ".json").toPath(),
				"{\"code\":\"501\",\"msg\":\"服务器繁忙\"}".getBytes("UTF-8"));
		backend.setReplies(refused);
	}

	/** The number of requests so far whose path ends with the given text. */
	protected int count(String path)
	{
		int n = 0;
		for (Backend.Request request : backend.requests())
		{
			n += request.path.endsWith(path) ? 1 : 0;
		}
		return n;
	}

	/**
	 * The device the host stands for has an id, as a phone does. xUtils drops a click that comes
	 * within 300 ms of the one before; its time of the last click is kept across tests while the
	 * host's clock starts again with each, so it is cleared.
	 */
	@Before
	public void device() throws Exception
	{
		Field lastClick = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField(
				"lastClickTime");
		lastClick.setAccessible(true);
		lastClick.setLong(null, 0);
		Shadows.shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	@After
	public void stopBackend() throws Exception
	{
		if (backend != null)
		{
			backend.close();
			// Work that the test started may still be under way: it ends here, against the closed
			// stand-in, and reaches none of the next test's. A reply that came after the host's
			// reset would run before the next test has its application. The app's requests, on
			// xUtils' pools and in UrlConnectionHandle's threads, are waited for until none has
			// been under way across one pass of the main thread, so that their last replies have
			// been handled.
			long end = System.currentTimeMillis() + 150;
			ThreadPoolExecutor[] pools = { xUtilsPool("HTTP_EXECUTOR"), xUtilsPool("CACHE_EXECUTOR") };
			boolean[] quiet = { false };
			waitFor("the test's work to end", () ->
			{
				boolean wasQuiet = quiet[0];
				quiet[0] = !requestUnderWay(pools);
				return wasQuiet && quiet[0] && System.currentTimeMillis() > end;
			});
		}
	}

	/**
	 * Whether one of the app's requests is under way: a task on the pools, or a thread in
	 * UrlConnectionHandle.
	 */
	private static boolean requestUnderWay(ThreadPoolExecutor[] pools)
	{
		for (ThreadPoolExecutor pool : pools)
		{
			if (pool.getTaskCount() != pool.getCompletedTaskCount())
			{
				return true;
			}
		}
		for (StackTraceElement[] frames : Thread.getAllStackTraces().values())
		{
			for (StackTraceElement frame : frames)
			{
				if (frame.getClassName().equals(UrlConnectionHandle.class.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	private static ThreadPoolExecutor xUtilsPool(String name) throws Exception
	{
		Field field = HttpTask.class.getDeclaredField(name);
		field.setAccessible(true);
		return ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
	}

	/**
	 * Runs the main thread's messages, its clock keeping pace with real time so that delayed ones
	 * come too, until the condition holds; fails after ten seconds.
	 */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
			{
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what + (serving == null ? "" : "; requests: " + serving.requests()));
	}

	/** The text of a TextView. */
	protected static String text(View view)
	{
		return ((TextView) view).getText().toString();
	}

	/** The text of the TextView id within parent. */
	protected static String text(View parent, int id)
	{
		return text(parent.findViewById(id));
	}

	/** The text of the TextView id on the screen. */
	protected static String text(Activity screen, int id)
	{
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The texts of a view that are visible, those of a group joined by "|". */
	protected static String texts(View view)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return "";
		}
		if (view instanceof TextView)
		{
			return ((TextView) view).getText().toString();
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				String text = texts(((ViewGroup) view).getChildAt(i));
				if (text.length() > 0)
				{
					all.append(all.length() > 0 ? "|" : "").append(text);
				}
			}
		}
		return all.toString();
	}

	/** The texts of a list's rows, each row's texts joined by "|". */
	protected static List<String> rows(AdapterView<?> list)
	{
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
		{
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	protected static List<String> rows(PullToRefreshListView list)
	{
		return rows(list.getRefreshableView());
	}

	/** A shown row of a pull-to-refresh list, as the user taps it. */
	protected static View row(PullToRefreshListView list, int position)
	{
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		ListView lv = list.getRefreshableView();
		return lv.getChildAt(lv.getHeaderViewsCount() + position - lv.getFirstVisiblePosition());
	}
}
