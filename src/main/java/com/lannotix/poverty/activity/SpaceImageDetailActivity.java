/*
 * Full-screen, zoomable image viewer whose opening animation grows from the tapped thumbnail. The
 * picture URL and the thumbnail's screen rectangle come from intent extras, and a missing number
 * reads as 0. If no other code has initialized the shared ImageLoader, it is set up here with a
 * default configuration. Back closes the screen with no transition.
 */
package com.lannotix.poverty.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lannotix.activity.BaseActivity;
import com.lannotix.view.ZoomImageView;

/**
 * 大图查看: 全屏显示 picUrl 指向的图片 (可缩放), 打开时从缩略图在屏幕上的位置和大小
 * (locationX, locationY, width, height) 放大到全屏.
 */
public class SpaceImageDetailActivity extends BaseActivity {
	private static final long ANIMATION_TIME = 300;
	private ZoomImageView imageView;
	private final ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ZoomImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		setContentView(imageView);
		// ImageLoader is a singleton, so initializing it only when it is not ready keeps any
		// configuration made elsewhere.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		Intent intent = getIntent();
		imageLoader.displayImage(intent.getStringExtra("picUrl"), imageView);
		final int locationX = intent.getIntExtra("locationX", 0);
		final int locationY = intent.getIntExtra("locationY", 0);
		final int width = intent.getIntExtra("width", 0);
		final int height = intent.getIntExtra("height", 0);
		// 布局完成后才知道全屏的大小: 先缩到缩略图处, 再放大回全屏
		imageView.post(new Runnable() {
			@Override
			public void run() {
				int[] location = new int[2];
				imageView.getLocationOnScreen(location);
				imageView.setPivotX(0);
				imageView.setPivotY(0);
				// With the pivot at the top-left, these scales and offsets lay the view exactly
				// over the thumbnail. For example, a 270-pixel-wide thumbnail on a 1080-wide view
				// gives scaleX 0.25. Missing sizes give scale 0, so the image grows from a point.
				imageView.setScaleX((float) width / imageView.getWidth());
				imageView.setScaleY((float) height / imageView.getHeight());
				imageView.setTranslationX(locationX - location[0]);
				imageView.setTranslationY(locationY - location[1]);
				imageView.animate().scaleX(1).scaleY(1).translationX(0).translationY(0)
						.setDuration(ANIMATION_TIME).start();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Passing 0 and 0 turns off the exit animation.
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
