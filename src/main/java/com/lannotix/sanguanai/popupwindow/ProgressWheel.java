/*
 * Draws a ring-shaped progress view: a full grey ring, then an arc swept clockwise from the top by
 * the progress angle, then optional text centred in the ring. setText and setProgress store a
 * value and invalidate, so the next onDraw repaints from those fields.
 */
package com.lannotix.sanguanai.popupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度条: 底圈 (rim) 上按进度画一段圆弧 (bar), 中间显示文字.
 * 进度以角度计, 360 为满.
 */
public class ProgressWheel extends View {
	/** 圆环的线宽 (像素) */
	private static final int STROKE_WIDTH = 20;
	private String text;
	/** 进度, 0 到 360 度 */
	private int progress = 0;
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint.setColor(0xAA000000);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(STROKE_WIDTH);
		rimPaint.setColor(0xAADDDDDD);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(STROKE_WIDTH);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(20);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	/** 设置进度 (角度, 360 为满) */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 圆环在控件内居中, 线宽留在边界内
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) - STROKE_WIDTH;
		// size is the smaller padded side minus the stroke width, because the stroke is centred on
		// the arc's path. For a 200 by 160 view with no padding, size is 140, left is 30 and top
		// is 10, so the 20 px stroke spans 20 to 180 across and 0 to 160 down.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		bounds.set(left, top, left + size, top + size);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// 从 12 点方向顺时针画进度
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		if (text != null) {
			// ascent is negative, so subtracting half of descent plus ascent puts the text's
			// vertical middle on the ring centre.
			float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(text, bounds.centerX(), baseline, textPaint);
		}
	}

}
