/*
 * Measures the view normally, then replaces the height with the measured width, so the height spec
 * is ignored. A 240-pixel-wide grid cell becomes 240 tall.
 */
package com.lannotix.poverty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形图片: 高度等于宽度, 图片按中心裁剪填满 (用于图片网格).
 */
public class SquareCenterImageView extends ImageView {

	public SquareCenterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}

}
