/*
 * A TextSwitcher whose two child TextViews come from makeView: single line, ending in an ellipsis,
 * 15sp, and centered vertically. Both scroll animations are built once in the constructor. next()
 * installs them, so setText switches without animation until next() has been called. After that,
 * every switch uses them.
 */
package com.lannotix.poverty.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 轮播公告标题: 一个单行的 TextSwitcher, setText 换到下一条;
 * 调用 next() 之后, 换条时新标题从下方滚入, 旧标题向上滚出.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	/** 滚动动画时长 (毫秒) */
	private static final long DURATION = 500;
	/**
	 * inUp moves from one own height below into place while fading in. outUp moves from its place
	 * to one height above while fading out.
	 */
	private Animation inUp, outUp;

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The factory is set first, because TextSwitcher creates its two child views from it and
		// setText needs them.
		setFactory(this);
		inUp = createAnimation(1f, 0f, 0f, 1f);
		outUp = createAnimation(0f, -1f, 1f, 0f);
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(getContext());
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		return textView;
	}

	/**
	 * 向上滚动: 之后的换条用上滚动画
	 */
	public void next() {
		setInAnimation(inUp);
		setOutAnimation(outUp);
	}

	/** 纵向位移 (以自身高度为单位) 加透明度渐变 */
	private Animation createAnimation(float fromY, float toY, float fromAlpha, float toAlpha) {
		// The true argument makes both parts share the set's interpolator. The set's duration
		// overrides both parts, so each runs 500 ms.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY));
		set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
		set.setDuration(DURATION);
		return set;
	}

}
