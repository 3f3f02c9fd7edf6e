/*
 * Stand-in for the camera library's MediaRecorderActivity (com.camera.activity): records a video
 * with the back camera through the platform's Camera and MediaRecorder. Its screen is built in
 * code: the camera preview and one button that starts and stops the recording. When the recording
 * stops, the file goes back to the screen the caller named in MyApplication's backActivity, as
 * the callers read it in onNewIntent: extra Config.bundle_code 101 and the video's path in
 * Config.bundle_content. Back leaves without a video.
 */
package com.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.util.Config;
import com.lannotix.util.SDCardUtil;

import java.io.File;
import java.io.IOException;

public class MediaRecorderActivity extends Activity
{
	/** The bundle_code that tells the caller a recorded video came back. */
	private static final int CODE_VIDEO = 101;

	private static final String TAG = "MediaRecorderActivity";

	private SurfaceHolder surfaceHolder;
	private TextView recordButton;
	private Camera camera;
	private int cameraOrientation;
	private MediaRecorder recorder;
	private File videoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);

		SurfaceView preview = new SurfaceView(this);
		preview.getHolder().addCallback(new SurfaceHolder.Callback()
		{
			@Override
			public void surfaceCreated(SurfaceHolder holder)
			{
				surfaceHolder = holder;
				startPreview();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
			{
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder)
			{
				surfaceHolder = null;
			}
		});
		root.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		recordButton = new TextView(this);
		recordButton.setText("录制");
		recordButton.setTextColor(Color.WHITE);
		recordButton.setBackgroundColor(Color.RED);
		recordButton.setPadding(pad * 2, pad, pad * 2, pad);
		recordButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (recorder == null)
				{
					startRecording();
				}
				else
				{
					stopRecording();
				}
			}
		});
		FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		buttonParams.bottomMargin = pad * 2;
		root.addView(recordButton, buttonParams);
		setContentView(root);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		camera = Camera.open();
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(0, info);
		cameraOrientation = info.orientation;
		camera.setDisplayOrientation(cameraOrientation);
		startPreview();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// A recording that is left unfinished is dropped.
		if (recorder != null)
		{
			releaseRecorder();
			videoFile.delete();
			recordButton.setText("录制");
		}
		camera.release();
		camera = null;
	}

	/** Shows the camera's picture once both the camera and the surface are there. */
	private void startPreview()
	{
		if (camera == null || surfaceHolder == null)
		{
			return;
		}
		try
		{
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		}
		catch (IOException e)
		{
			Log.e(TAG, "cannot show the preview", e);
		}
	}

	private void startRecording()
	{
		videoFile = new File(SDCardUtil.getInstance().getAccessControlRoot(), "VID_" + System.currentTimeMillis() + ".mp4");
		camera.unlock();
		recorder = new MediaRecorder();
		recorder.setCamera(camera);
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setVideoSize(640, 480);
		recorder.setVideoEncodingBitRate(1024 * 1024);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setOrientationHint(cameraOrientation);
		recorder.setOutputFile(videoFile.getAbsolutePath());
		if (surfaceHolder != null)
		{
			recorder.setPreviewDisplay(surfaceHolder.getSurface());
		}
		try
		{
			recorder.prepare();
			recorder.start();
			recordButton.setText("停止");
		}
		catch (IOException e)
		{
			Log.e(TAG, "cannot record", e);
			releaseRecorder();
		}
	}

	/** Ends the recording and hands the video to the screen in backActivity. */
	private void stopRecording()
	{
		recorder.stop();
		releaseRecorder();
		Intent intent = new Intent(this, MyApplication.getInstance().backActivity);
		// Brings the caller's running instance back, which receives the video in onNewIntent.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(Config.bundle_code, CODE_VIDEO);
		intent.putExtra(Config.bundle_content, videoFile.getAbsolutePath());
		startActivity(intent);
		finish();
	}

	private void releaseRecorder()
	{
		recorder.release();
		recorder = null;
		camera.lock();
	}
}
