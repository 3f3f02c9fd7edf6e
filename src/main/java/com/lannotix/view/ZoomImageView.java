/*
 * Shows an image through a matrix that starts fitted and centered, then changes by pinch, double
 * tap and drag. Both gesture detectors change one shared Matrix, and every change ends in
 * keepInView, which corrects gaps and applies the matrix. fitScale, set by fitImage, is both the
 * lowest zoom and the test for whether the image is zoomed in.
 */
package com.lannotix.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: 图片先完整居中显示, 双指缩放, 双击放大或还原, 放大后可拖动查看.
 * 放大时不让外层 (ViewPager) 截走拖动.
 */
public class ZoomImageView extends ImageView {
	/** 最大放大倍数 (相对完整显示时) */
	private static final float MAX_ZOOM = 4f;
	/** 双击放大倍数 */
	private static final float DOUBLE_TAP_ZOOM = 2f;
	/**
	 * Working matrix changed in place by drags and zooms; only setImageMatrix makes a change
	 * visible.
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * rect and values are reused buffers, so events allocate nothing.
	 */
	private final RectF rect = new RectF();
	private final float[] values = new float[9];
	/** 图片完整显示时的缩放比例 */
	private float fitScale;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
						return true;
					}
				});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above fit counts as zoomed in, so a double tap resets; at fit it zooms
				// 2x around the tap.
				if (getScale() > fitScale) {
					fitImage();
				} else {
					zoom(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// The distances are previous minus current position, so negating them moves the
				// image with the finger.
				matrix.postTranslate(-distanceX, -distanceY);
				keepInView();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A new image always starts fitted, which drops any zoom from the old one.
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		// Drags and double taps are ignored during a pinch, so two fingers do not also pan.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// The parent may intercept only at fit scale, so an outer pager swipes then but not while
		// zoomed.
		getParent().requestDisallowInterceptTouchEvent(getScale() > fitScale);
		return true;
	}

	/** 图片缩放到完整显示在控件中并居中 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		// 图片未设置或控件尚未布局时, 等 onSizeChanged 再做
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		// Example: a 1000x500 image in a 400x400 view gives min(0.4, 0.8) = 0.4, so 400x200 shown
		// with offset (0, 100).
		fitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
		setImageMatrix(matrix);
	}

	/** 以 (focusX, focusY) 为中心缩放, 比例限制在完整显示到 MAX_ZOOM 倍之间 */
	private void zoom(float factor, float focusX, float focusY) {
		float scale = getScale();
		// Example: fitScale 0.4, scale 1.5, factor 2 gives min(3.0, 1.6) = 1.6, so the matrix is
		// post-scaled by 1.6 / 1.5.
		float target = Math.max(fitScale, Math.min(scale * factor, fitScale * MAX_ZOOM));
		matrix.postScale(target / scale, target / scale, focusX, focusY);
		keepInView();
	}

	/** 图片比控件小的方向居中, 比控件大的方向不留空白 */
	private void keepInView() {
		Drawable drawable = getDrawable();
		rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = 0, dy = 0;
		// Example: image mapped to left 50, right 850 in a 400-wide view: 800 > 400 and left > 0,
		// so dx = -50.
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	/**
	 * Only x scale is read; the matrix only ever gets equal x and y scales, so it stands for both.
	 */
	private float getScale() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

}
