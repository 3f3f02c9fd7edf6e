/*
 * Scans QR codes from the camera preview. The camera is opened and configured in onResume and
 * released in onPause, and the preview starts once both the camera and the surface exist. Each
 * preview frame is requested one at a time and handed to a ZXing reader limited to QR codes. A
 * decoded frame ends the screen with its text; a frame without a code asks for the next one.
 */
package com.lannotix.educaiton.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫: 用后置摄像头预览, 逐帧识别二维码; 识别出后提示其内容, 以 RESULT_OK 和
 * bundle_content (二维码文字) 结束.
 */
@SuppressWarnings("deprecation")
public class Edu_ClassCaptureActivity extends BaseActivity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {
	private SurfaceHolder surfaceHolder;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it lets onResume restart the preview on a
	 * surface that already exists.
	 */
	private boolean hasSurface = false;
	private Camera camera;
	private MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		surfaceHolder.addCallback(this);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Limiting formats to QR_CODE keeps the reader from trying other barcode types on every
		// frame.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
		reader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		// This rotates only the on-screen preview to portrait; the frame bytes given to
		// onPreviewFrame keep the sensor orientation.
		camera.setDisplayOrientation(90);
		Camera.Parameters parameters = camera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.setParameters(parameters);
		}
		// 回到本页时预览面已在, 不会再收到 surfaceCreated
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The callback is cleared before stopping, so no frame is requested from a camera about to
		// be released. Releasing frees the camera for other apps, and onResume opens it again.
		camera.setOneShotPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	private void startPreview() {
		try {
			// The display must be attached before startPreview; a failure here is only logged, and
			// the preview still starts.
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
		// One-shot: a single frame is delivered per call, and onPreviewFrame asks again only when
		// that frame had no code.
		camera.setOneShotPreviewCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** 一帧预览 (NV21): 识别不出就再要下一帧 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The whole frame is used as the crop (offset 0,0, full width and height) without
		// mirroring; the source reads the leading Y plane of the NV21 bytes.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.putExtra(Config.bundle_content, text);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		} catch (NotFoundException e) {
			camera.setOneShotPreviewCallback(this);
		} finally {
			// Reset clears the reader's state after every frame, whether decoding succeeded or
			// not.
			reader.reset();
		}
	}
}
