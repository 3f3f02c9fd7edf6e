package com.lannotix.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local pictures scaled down for a grid, off the main thread, and keeps them in a memory
 * cache. A result is shown only if the image view's tag still holds the picture's path.
 */
public class SDCardImageLoader {

	private int screenW;
	private int screenH;
	private LruCache<String, Bitmap> imageCache;
	/**
	 * At most two pictures are decoded at a time.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	private Handler handler = new Handler(Looper.getMainLooper());

	public SDCardImageLoader(int screenW, int screenH) {
		this.screenW = screenW;
		this.screenH = screenH;
		// 使用可用内存的八分之一作为缓存
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		imageCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The size is counted in bytes, the same unit as cacheSize.
				return bitmap.getByteCount();
			}
		};
	}

	/**
	 * Shows the picture at filePath in imageView, decoded at about 1/smallRate of the screen size.
	 */
	public void loadImage(final int smallRate, final String filePath, final ImageView imageView) {
		// A cached picture is shown at once on the caller's thread, without the tag check.
		Bitmap cached = imageCache.get(filePath);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// smallRate must not be 0. Example: a 1080 px wide screen at rate 3 asks for 360
				// px.
				final Bitmap bitmap = BitmapUtil.decodeFile(filePath, screenW / smallRate, screenH / smallRate);
				if (bitmap == null) {
					return;
				}
				// The picture is cached even if the view no longer wants it.
				imageCache.put(filePath, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The view may have been reused for another path while decoding. The
						// caller must set the view's tag to filePath before calling, or the
						// picture is never shown.
						if (filePath.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
