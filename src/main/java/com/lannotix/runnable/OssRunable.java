package com.lannotix.runnable;

import android.net.Uri;
import android.os.Handler;
import android.widget.ProgressBar;

import com.lannotix.util.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one local file to object storage: its bytes are put to Config.OssEndpoint + prefix +
 * file name, where the stored file can be fetched back. When done, handler gets one message:
 * what 77777, arg1 the position given, arg2 the Upload_Status id (UploadFinish or UploadFailure),
 * obj the stored file's URL on success.
 */
public class OssRunable implements Runnable {

	private String localPath;
	private Handler handler;
	private ProgressBar progressBar;
	private String prefix;
	private int position;
	private int what;

	/**
	 * @param progressBar shows the upload's progress (0-100), may be null
	 * @param prefix the stored folder, ending in "/" or a name prefix ("upload/demon/2017-03-08_")
	 */
	public OssRunable(String localPath, Handler handler, ProgressBar progressBar, String prefix, int position) {
		// 77777 is the default what; EduOssRunable lets callers pick another.
		this(localPath, handler, progressBar, prefix, position, 77777);
	}

	protected OssRunable(String localPath, Handler handler, ProgressBar progressBar, String prefix, int position,
			int what) {
		this.localPath = localPath;
		this.handler = handler;
		this.progressBar = progressBar;
		this.prefix = prefix;
		this.position = position;
		this.what = what;
	}

	@Override
	public void run() {
		File file = new File(localPath);
		// Only the file name is percent-encoded ("a b.jpg" becomes "a%20b.jpg"); prefix is used as
		// given.
		String url = Config.OssEndpoint + prefix + Uri.encode(file.getName());
		int status;
		try {
			put(file, url);
			status = Config.Upload_Status.UploadFinish.getId();
		} catch (IOException e) {
			e.printStackTrace();
			status = Config.Upload_Status.UploadFailure.getId();
			// On failure obj is null, so read the URL only when arg2 is UploadFinish.
			url = null;
		}
		// Exactly one message per run when the upload ends in success or an IOException.
		handler.obtainMessage(what, position, status, url).sendToTarget();
	}

	private void put(File file, String url) throws IOException {
		InputStream in = new FileInputStream(file);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			long total = file.length();
			conn.setRequestMethod("PUT");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			// Streams the body without buffering the whole file; the bytes written must equal
			// file.length().
			conn.setFixedLengthStreamingMode(total);
			OutputStream out = conn.getOutputStream();
			byte[] buffer = new byte[8192];
			long sent = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				sent += len;
				if (progressBar != null) {
					// Multiplied in long, so large files do not overflow: 4,096 of 8,192 bytes
					// gives 50. An empty file never enters the loop, so total 0 is never divided
					// by.
					progressBar.setProgress((int) (sent * 100 / total));
				}
			}
			out.close();
			int code = conn.getResponseCode();
			// Any 2xx counts as success; any other code becomes an IOException and so a failure
			// message.
			if (code / 100 != 2) {
				throw new IOException("upload of " + url + " failed: HTTP " + code);
			}
		} finally {
			// The file stream and the connection are released on success and on failure.
			in.close();
			conn.disconnect();
		}
	}
}
