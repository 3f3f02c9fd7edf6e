/*
 * Shows a left or right shade image while the content row is wider than the given visible width
 * and part of it lies beyond that side. The check reruns after setParam, after each scroll change
 * and after each layout, each time using the current horizontal offset.
 */
package com.lannotix.sanguanai.myview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 栏目标签横向滚动条: 栏目多于一屏时, 左右两侧的阴影图标提示还有栏目可以滑出.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	/** 栏目标签所在的布局 */
	private View content;
	private ImageView leftShade, rightShade;
	/** 可见宽度 (屏幕宽度) */
	private int screenWidth;

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置栏目布局和左右阴影. 阴影可以为 null (不显示);
	 * activity, moreColumns (更多栏目按钮) 和 columnBar (整个栏目条) 按调用处传入, 滚动条本身用不到.
	 */
	public void setParam(Activity activity, int screenWidth, View content,
			ImageView leftShade, ImageView rightShade, View moreColumns, View columnBar) {
		this.screenWidth = screenWidth;
		this.content = content;
		this.leftShade = leftShade;
		this.rightShade = rightShade;
		updateShades(getScrollX());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades(l);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Before the content is laid out its width is 0, which hides both shades; checking again
		// here picks up the real width.
		updateShades(getScrollX());
	}

	/** 左边还有栏目时显示左阴影, 右边还有栏目时显示右阴影 */
	private void updateShades(int scrollX) {
		if (content == null) {
			return;
		}
		int contentWidth = content.getWidth();
		// With content 1500 and screen 1080: at offset 0 only the right shade shows; at offset
		// 420, 420 + 1080 is not below 1500, so only the left shade shows.
		showShade(leftShade, contentWidth > screenWidth && scrollX > 0);
		showShade(rightShade, contentWidth > screenWidth && scrollX + screenWidth < contentWidth);
	}

	private static void showShade(ImageView shade, boolean show) {
		if (shade != null) {
			shade.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

}
