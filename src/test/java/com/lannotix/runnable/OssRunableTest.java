/*
 * Runs an upload on its own thread and checks what it reports back, through a main-looper handler,
 * into the collected list: the position passed in, the finish or failure status and, on success,
 * the address the bytes were stored under.
 */
package com.lannotix.runnable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lannotix.AppTest;
import com.lannotix.util.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OssRunableTest extends AppTest
{
	private final List<Message> reports = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			// A copy is kept because the looper recycles the message once handleMessage returns.
			reports.add(Message.obtain(msg));
		}
	};

	@Test
	public void anUploadReportsItsPositionAndTheStoredAddress() throws Exception
	{
		serve("none");
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });

		// The last argument, 3, is the position that comes back in arg1.
		new Thread(new OssRunable(photo.getPath(), handler, null, "school/12/", 3)).start();

		waitFor("the report", () -> !reports.isEmpty());
		Message report = reports.get(0);
		// The stored address is the endpoint, then the key prefix, then the file name.
		String stored = Config.OssEndpoint + "school/12/" + photo.getName();
		assertEquals(77777, report.what);
		assertEquals(3, report.arg1);
		assertEquals(Config.Upload_Status.UploadFinish.getId(), report.arg2);
		assertEquals(stored, report.obj);
		assertArrayEquals(new byte[] { 1, 2, 3 }, backend.stored(stored));
	}

	@Test
	public void aFileThatCannotBeReadReportsAFailure() throws Exception
	{
		serve("none");

		new Thread(new OssRunable("/no/such/photo.jpg", handler, null, "school/12/", 0)).start();

		waitFor("the report", () -> !reports.isEmpty());
		assertEquals(Config.Upload_Status.UploadFailure.getId(), reports.get(0).arg2);
		// A failed upload reports no address.
		assertNull(reports.get(0).obj);
	}
}
