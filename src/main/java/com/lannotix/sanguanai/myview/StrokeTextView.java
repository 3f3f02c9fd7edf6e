/*
 * Draws outlined text: a second TextView, never added to the screen, gets its paint set to a
 * stroke of fixed colour and width. On each draw it is sized to this view and painted onto the
 * same canvas just before the normal text.
 */
package com.lannotix.sanguanai.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 描边文字 (主菜单标题): 先用一个同样属性的 TextView 以描边方式画出文字轮廓, 再在上面画文字本身.
 */
public class StrokeTextView extends TextView {
	/** 描边颜色 */
	private static final int STROKE_COLOR = 0xFF0D47A1;
	/** 描边宽度 (dp) */
	private static final float STROKE_WIDTH_DP = 2;
	/** 画轮廓用的 TextView, 不加入界面 */
	private TextView borderText;

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Built from the same attributes so its text settings match and the outline falls under
		// the glyphs.
		borderText = new TextView(context, attrs);
		borderText.setBackground(null);
		borderText.setTextColor(STROKE_COLOR);
		TextPaint paint = borderText.getPaint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				STROKE_WIDTH_DP, getResources().getDisplayMetrics()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The text is copied only when it differs, so it is not reset on every draw.
		if (!TextUtils.equals(borderText.getText(), getText())) {
			borderText.setText(getText());
		}
		// 轮廓与文字同样大小, 画在同一位置
		borderText.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
		borderText.layout(0, 0, getWidth(), getHeight());
		borderText.draw(canvas);
		// The fill is drawn after the outline so it sits on top and covers the inner half of the
		// stroke.
		super.onDraw(canvas);
	}

}
