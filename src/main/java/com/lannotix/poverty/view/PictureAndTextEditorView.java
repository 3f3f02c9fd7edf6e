/*
 * An EditText with an insertBitmap method that puts a picture on its own line at the caret. It
 * decodes the file scaled to the box's inner width and sizes a drawable that keeps the picture's
 * aspect ratio. The drawable goes into an ImageSpan over the marked path text. Line breaks are
 * added around it, and the caret ends up after the picture's line.
 */
package com.lannotix.poverty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lannotix.util.BitmapUtil;

/**
 * 图文编辑框: 文字中可插入本地图片. 每张图片独占一行, 以文本 "☆图片路径☆" 保存,
 * 上面覆盖显示图片的 ImageSpan (其 source 即图片路径, Html.toHtml 输出为 img 标签).
 */
public class PictureAndTextEditorView extends EditText {
	/** 图片路径前后的标记 */
	private static final String MARK = "☆";

	public PictureAndTextEditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 在光标处插入 path 指向的图片, 图片缩放到不超过编辑框宽度
	 */
	public void insertBitmap(String path) {
		// Before layout getWidth() is 0, so the screen width is used instead, minus the padding.
		// For example, a 1080 screen with 16 padding on each side gives 1048.
		int maxWidth = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels)
				- getPaddingLeft() - getPaddingRight();
		// 按宽度缩小读入, 避免大图占用过多内存
		Bitmap bitmap = BitmapUtil.decodeFile(path, maxWidth, 1);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
		int width = Math.min(bitmap.getWidth(), maxWidth);
		// Integer math keeps the aspect ratio. A 1200x900 bitmap with maxWidth 1048 becomes
		// 1048x786.
		int height = bitmap.getHeight() * width / bitmap.getWidth();
		drawable.setBounds(0, 0, width, height);

		SpannableString picture = new SpannableString(MARK + path + MARK);
		picture.setSpan(new ImageSpan(drawable, path), 0, picture.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		Editable editable = getText();
		int start = getSelectionStart();
		// 图片前后换行, 保证图片单独成行
		if (start > 0 && editable.charAt(start - 1) != '\n') {
			editable.insert(start, "\n");
			start++;
		}
		editable.insert(start, picture);
		start += picture.length();
		editable.insert(start, "\n");
		setSelection(start + 1);
	}

}
