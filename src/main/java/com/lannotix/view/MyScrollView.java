/*
 * Reports each vertical scroll change to a listener, then tells it whether the first child's
 * bottom has come into view. Nothing is reported while no listener is set.
 */
package com.lannotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的 ScrollView: 每次滚动报告纵向位置, 并报告是否已滚到底部 (用于加载下一页).
 */
public class MyScrollView extends ScrollView {
	private OnScrollListener onScrollListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScroll(t);
			// 可见高度加上滚动距离达到内容高度即为到底
			int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
			// Example: a 1000-px child in a 600-px view with no padding at t = 400 gives 400 + 600
			// >= 1000, so true.
			onScrollListener.isOverScrolled(t + visibleHeight >= getChildAt(0).getHeight());
		}
	}

	public interface OnScrollListener {
		/** 滚动后的纵向位置 */
		void onScroll(int scrollY);

		/** 是否已滚到底部 */
		void isOverScrolled(boolean onOverScrolled);
	}

}
