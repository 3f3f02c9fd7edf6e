package com.lannotix.runnable;

import android.os.Handler;
import android.widget.ProgressBar;

/**
 * The object-storage upload of the education and poverty screens: the same as OssRunable, with a
 * choice of the result message's what (77777 unless given).
 */
public class EduOssRunable extends OssRunable {

	public EduOssRunable(String localPath, Handler handler, ProgressBar progressBar, String prefix, int position) {
		super(localPath, handler, progressBar, prefix, position);
	}

	public EduOssRunable(String localPath, Handler handler, ProgressBar progressBar, String prefix, int position,
			int what) {
		// OssRunable's constructor that takes what is protected; this public one makes it
		// available to callers.
		super(localPath, handler, progressBar, prefix, position, what);
	}
}
