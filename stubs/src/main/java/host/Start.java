/*
 * The start: Robolectric stands in for the device that hosts the app. Launches an activity (the
 * manifest's launcher by default) the way the app starts it, with the backend stand-in serving a
 * replies folder, then prints the visible text of the screen and of each dialog and pop-up window
 * over it (the newest first) and writes a PNG of the newest. Settings (system
 * properties): start.activity; start.extras ("name=value,..."; whole numbers are ints, true and
 * false are booleans, the rest and what is in single quotes strings); start.prefs (the app's
 * saved settings, "key=value|..."); start.steps (what a user does next, comma-separated: "id=text"
 * types into the view with that id (the app's, else the platform's), "id" clicks it, "id:N" taps
 * row N of that list or grid and "id:N:part" the view part in that row; the screens a step starts
 * and finishes form a stack as on a device, and the top one is the current one; "@class.Name"
 * starts that screen with the extras, as the app would, e.g. one that nothing in the app starts,
 * after the steps before it signed a user in; "#method" calls that method of the current screen,
 * one that nothing in the app calls; views are looked up in the dialogs and pop-up windows showing
 * over the screen, the newest first, then in the screen); start.photos (the pictures in the
 * device's gallery, "path,...", which the camera and the gallery also hand to the app);
 * start.replies; start.png; start.wait (milliseconds to let replies arrive after each step).
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lannotix.chishui.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class Start
{
	public static void main(String[] args) throws Exception
	{
		Result result = new JUnitCore().run(Screen.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures())
		{
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(sdk = 35)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Screen
	{
		/** The screens open, as on a device: the newest last, each with the request code it was started for (-1: none). */
		private static final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
		private static final List<Integer> requests = new ArrayList<Integer>();
		private static final List<File> photos = new ArrayList<File>();
		private static int nextPhoto;

		@Test
		public void show() throws Exception
		{
			Backend backend = new Backend(new File(System.getProperty("start.replies", "stubs/replies")))
					.useAsProxy();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClassName("com.lannotix.chishui",
					System.getProperty("start.activity", "com.lannotix.activity.MainActivity"));
			putExtras(intent);
			SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
					.getSharedPreferences("ZYQC_Config", Context.MODE_PRIVATE).edit();
			for (String pref : System.getProperty("start.prefs", "").split("\\|"))
			{
				if (pref.contains("="))
				{
					prefs.putString(pref.substring(0, pref.indexOf('=')), pref.substring(pref.indexOf('=') + 1));
				}
			}
			prefs.commit();
			// the device plays any video it is given, for ten seconds
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
			Shadows.shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(
					Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
			for (String photo : System.getProperty("start.photos", "").split(","))
			{
				if (!photo.trim().isEmpty())
				{
					photos.add(new File(photo.trim()));
				}
			}
			ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(photos));
			// the native graphics look up their classes on first use: done here, on the main thread,
			// not on the app's decoding threads, where a failed lookup aborts the run
			if (!photos.isEmpty())
			{
				BitmapFactory.decodeFile(photos.get(0).getPath());
			}
			// the device's storage is mounted, for the pictures the camera takes
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			open(intent, -1);
			for (String step : System.getProperty("start.steps", "").split(","))
			{
				if (step.trim().isEmpty())
				{
					continue;
				}
				if (step.startsWith("@"))
				{
					Intent other = new Intent();
					other.setClassName("com.lannotix.chishui", step.substring(1).trim());
					putExtras(other);
					open(other, -1);
					continue;
				}
				if (step.startsWith("#"))
				{
					Method method = top().getClass().getDeclaredMethod(step.substring(1).trim());
					method.setAccessible(true);
					method.invoke(top());
				}
				else
				{
					String id = step.split("[=:]")[0];
					View view = find(id(id.trim()));
					if (step.contains("="))
					{
						((TextView) view).setText(step.substring(step.indexOf('=') + 1));
					}
					else if (step.contains(":"))
					{
						String[] at = step.split(":");
						tap(view, Integer.parseInt(at[1].trim()),
								at.length > 2 ? id(at[2].trim()) : View.NO_ID);
					}
					else
					{
						view.performClick();
					}
				}
				settle();
				follow();
			}
			Activity activity = top();
			View root = activity.getWindow().getDecorView();
			System.out.println("== " + activity.getClass().getName());
			print(root);
			List<View> windows = over();
			for (View window : windows)
			{
				int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
				System.out.println(type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
						&& type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? "== pop-up" : "== dialog");
				print(window);
			}
			if (!windows.isEmpty())
			{
				root = windows.get(0);
			}
			if (ShadowToast.getTextOfLatestToast() != null)
			{
				System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
			}
			System.out.println("== requests");
			for (Backend.Request request : backend.requests())
			{
				// a sent object (JSON) is printed too; an upload's bytes are not
				System.out.println(request + ("PUT".equals(request.method) || request.body.isEmpty() ? "" : " " + request.body));
			}
			File png = new File(System.getProperty("start.png", "target/screen.png"));
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			png.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("== picture: " + png.getAbsolutePath());
			backend.close();
		}

		private static void putExtras(Intent intent)
		{
			for (String extra : System.getProperty("start.extras", "").split(","))
			{
				if (extra.contains("="))
				{
					String name = extra.substring(0, extra.indexOf('=')).trim();
					String value = extra.substring(extra.indexOf('=') + 1).trim();
					if (value.length() > 1 && value.startsWith("'") && value.endsWith("'"))
					{
						intent.putExtra(name, value.substring(1, value.length() - 1));
					}
					else if (value.matches("-?\\d+"))
					{
						intent.putExtra(name, Integer.parseInt(value));
					}
					else if (value.equals("true") || value.equals("false"))
					{
						intent.putExtra(name, Boolean.parseBoolean(value));
					}
					else
					{
						intent.putExtra(name, value);
					}
				}
			}
		}

		private static Activity top()
		{
			return stack.get(stack.size() - 1).get();
		}

		/** Starts a screen on top of the others, for the request code given (-1: no result asked for). */
		private static void open(Intent intent, int request) throws Exception
		{
			cover();
			stack.add(Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
			requests.add(request);
			settle();
		}

		/** The top screen is covered: it pauses and stops. */
		private static void cover()
		{
			if (!stack.isEmpty() && top().isResumed())
			{
				stack.get(stack.size() - 1).pause().stop();
			}
		}

		/** Ends the top screen; the one below gets the result, if it started the screen for one. */
		private static void close()
		{
			cover();
			ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
			int request = requests.remove(requests.size() - 1);
			done.destroy();
			if (request >= 0 && !stack.isEmpty())
			{
				Shadows.shadowOf(top()).callOnActivityResult(request, Shadows.shadowOf(done.get()).getResultCode(),
						Shadows.shadowOf(done.get()).getResultIntent());
			}
		}

		/**
		 * Does what the device does with the screens that a step finished and started: a finished
		 * screen is closed; a started one that is already open is brought back (onNewIntent) when
		 * its launchMode or the intent's flags say so, the others are started on top, and the camera
		 * and the gallery answer theirs. The user is then on the top screen.
		 */
		private static void follow() throws Exception
		{
			String from = top().getClass().getName();
			List<ShadowActivity.IntentForResult> started = new ArrayList<ShadowActivity.IntentForResult>();
			for (ShadowActivity.IntentForResult next; (next = Shadows.shadowOf(top()).getNextStartedActivityForResult()) != null;)
			{
				started.add(0, next);
			}
			// Only finished screens at the top are closed; a screen that finished below them stays
			// open, whereas Android removes it at once.
			while (stack.size() > 1 && top().isFinishing())
			{
				close();
			}
			for (ShadowActivity.IntentForResult next : started)
			{
				Intent intent = next.intent;
				if (intent.getComponent() == null)
				{
					answer(next);
					continue;
				}
				String name = intent.getComponent().getClassName();
				System.out.println("== " + from + " started " + name);
				int flags = intent.getFlags();
				int mode = RuntimeEnvironment.getApplication().getPackageManager()
						.getActivityInfo(intent.getComponent(), 0).launchMode;
				int at = stack.size() - 1;
				while (at >= 0 && !stack.get(at).get().getClass().getName().equals(name))
				{
					at--;
				}
				boolean singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
				// This flag works on its own here; on Android, CLEAR_TASK takes effect only
				// together with FLAG_ACTIVITY_NEW_TASK.
				if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
				{
					while (!stack.isEmpty())
					{
						close();
					}
					at = -1;
				}
				else if (at >= 0 && (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0)
				{
					// This is tested before CLEAR_TOP, so it wins here; Android ignores
					// REORDER_TO_FRONT when CLEAR_TOP is also set.
					cover();
					stack.add(stack.remove(at));
					requests.add(requests.remove(at));
					at = stack.size() - 1;
					singleTop = true;
				}
				else if (at >= 0 && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
						|| (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0))
				{
					while (stack.size() > at + (singleTop ? 1 : 0))
					{
						close();
					}
				}
				if (at >= 0 && at == stack.size() - 1 && singleTop)
				{
					ActivityController<? extends Activity> back = stack.get(at);
					(back.get().isResumed() ? back.pause() : back.restart().start()).newIntent(intent).resume();
					settle();
				}
				else
				{
					open(intent, next.requestCode);
				}
			}
			if (!top().isResumed())
			{
				System.out.println("== back to " + top().getClass().getName());
				stack.get(stack.size() - 1).restart().start().resume();
				settle();
			}
		}

		/**
		 * The camera (ACTION_IMAGE_CAPTURE) and the gallery (ACTION_PICK, ACTION_GET_CONTENT) answer
		 * with the next of start.photos: written to EXTRA_OUTPUT when asked for, its address handed
		 * back.
		 */
		private static void answer(ShadowActivity.IntentForResult asked) throws Exception
		{
			String action = String.valueOf(asked.intent.getAction());
			if (photos.isEmpty() || !(action.equals(MediaStore.ACTION_IMAGE_CAPTURE)
					|| action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)))
			{
				return;
			}
			File photo = photos.get(nextPhoto++ % photos.size());
			Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			if (output != null)
			{
				new File(output.getPath()).getParentFile().mkdirs();
				Files.copy(photo.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			System.out.println("== " + action + " answered with " + photo);
			Shadows.shadowOf(top()).callOnActivityResult(asked.requestCode, Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(photo)));
			settle();
		}

		/** The id of that name: the app's, else the platform's (an AlertDialog's item list is select_dialog_listview). */
		private static int id(String name) throws Exception
		{
			try
			{
				return R.id.class.getField(name).getInt(null);
			}
			catch (NoSuchFieldException e)
			{
				return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
			}
		}

		/** The dialogs and pop-up windows showing over the screen, the newest first. */
		private static List<View> over()
		{
			List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
			View screen = top().getWindow().getDecorView();
			List<View> over = new ArrayList<View>();
			for (int i = windows.size() - 1; i >= 0 && windows.get(i) != screen; i--)
			{
				if (windows.get(i).getVisibility() == View.VISIBLE)
				{
					over.add(windows.get(i));
				}
			}
			return over;
		}

		/** A view of what lies on top, as a tap finds it: in the windows over the screen, then in the screen. */
		private static View find(int id)
		{
			for (View window : over())
			{
				View view = window.findViewById(id);
				if (view != null)
				{
					return view;
				}
			}
			return top().getWindow().getDecorView().findViewById(id);
		}

		/**
		 * Taps row N of a list or grid (positions as the list counts them, its headers included):
		 * the row's view named by part ("id:N:part") takes the tap, else the row if it has its own
		 * click listener, else the list's item listener.
		 */
		private static void tap(View view, int row, int part)
		{
			AdapterView<?> list = (AdapterView<?>) (view instanceof PullToRefreshBase
					? ((PullToRefreshBase<?>) view).getRefreshableView() : view);
			View shown = list.getChildAt(row - list.getFirstVisiblePosition());
			if (shown == null)
			{
				// A row that is off screen is built afresh and tapped without being attached; on a
				// device it would first have to be scrolled into view.
				shown = list.getAdapter().getView(row, null, list);
			}
			if (part != View.NO_ID)
			{
				shown.findViewById(part).performClick();
			}
			else if (shown.hasOnClickListeners())
			{
				shown.performClick();
			}
			else
			{
				list.performItemClick(shown, row, list.getItemIdAtPosition(row));
			}
		}

		/** Lets replies arrive: the main thread's messages run, its clock keeping pace with real time. */
		private static void settle() throws InterruptedException
		{
			long end = System.currentTimeMillis() + Long.getLong("start.wait", 2000);
			while (System.currentTimeMillis() < end)
			{
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(50);
			}
		}

		private static void print(View view)
		{
			if (view.getVisibility() != View.VISIBLE)
			{
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			{
				System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup)
			{
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				{
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
