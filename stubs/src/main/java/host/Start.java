/*
 * The start: Robolectric stands in for the device that hosts the app. Launches an activity (the
 * manifest's launcher by default) the way the app starts it, with the backend stand-in serving a
 * replies folder, then prints the screen's visible text and writes a PNG of it. Settings (system
 * properties): start.activity; start.extras ("name=value,..."; whole numbers are ints, true and
 * false are booleans, the rest and what is in single quotes strings); start.prefs (the app's
 * saved settings, "key=value|..."); start.steps (what a user does next, comma-separated: "id=text"
 * types into the view with that id, "id" clicks it, and a screen that a step starts is started
 * and becomes the current one; "@class.Name" starts that screen with the extras, as the app
 * would, e.g. one that nothing in the app starts, after the steps before it signed a user in;
 * "#method" calls that method of the current screen, one that nothing in the app calls; views are
 * looked up in the screen, then in the dialog it shows); start.replies; start.png; start.wait
 * (milliseconds to let replies arrive after each step).
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import com.lannotix.chishui.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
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
			Activity activity = launch(intent);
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
					activity = launch(other);
					continue;
				}
				if (step.startsWith("#"))
				{
					Method method = activity.getClass().getDeclaredMethod(step.substring(1).trim());
					method.setAccessible(true);
					method.invoke(activity);
					settle();
					continue;
				}
				String id = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
				int viewId = R.id.class.getField(id.trim()).getInt(null);
				View view = activity.findViewById(viewId);
				Dialog shown = ShadowDialog.getLatestDialog();
				if (view == null && shown != null && shown.isShowing())
				{
					view = shown.findViewById(viewId);
				}
				if (step.contains("="))
				{
					((TextView) view).setText(step.substring(step.indexOf('=') + 1));
				}
				else
				{
					view.performClick();
				}
				settle();
				Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
				if (next != null && next.getComponent() != null)
				{
					System.out.println("== " + activity.getClass().getName() + " started "
							+ next.getComponent().getClassName());
					activity = launch(next);
				}
			}
			View root = activity.getWindow().getDecorView();
			System.out.println("== " + activity.getClass().getName());
			print(root);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing())
			{
				System.out.println("== dialog");
				print(dialog.getWindow().getDecorView());
				root = dialog.getWindow().getDecorView();
			}
			if (ShadowToast.getTextOfLatestToast() != null)
			{
				System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
			}
			System.out.println("== requests");
			for (Backend.Request request : backend.requests())
			{
				System.out.println(request);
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

		private static Activity launch(Intent intent) throws Exception
		{
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup()
					.get();
			settle();
			return activity;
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
