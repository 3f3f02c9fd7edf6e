package com.lannotix;

import static org.junit.Assert.fail;

import android.os.Looper;

import host.Backend;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Base of the app's tests: the backend stand-in answers from src/test/resources/replies/<folder>,
 * and waitFor lets replies arrive on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	protected Backend backend;

	protected Backend serve(String folder) throws Exception
	{
		backend = new Backend(new File("src/test/resources/replies/" + folder)).useAsProxy();
		return backend;
	}

	@After
	public void stopBackend() throws Exception
	{
		if (backend != null)
		{
			backend.close();
		}
	}

	/** Runs the main thread's messages until the condition holds; fails after five seconds. */
	protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end)
		{
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
			{
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}
}
