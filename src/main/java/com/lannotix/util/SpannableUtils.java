package com.lannotix.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Builds texts where one part has its own size.
 */
public class SpannableUtils {

	/**
	 * Gives the characters from start (inclusive) to end (exclusive) the text size in pixels.
	 */
	public static SpannableString setTextSize(String text, int start, int end, int size) {
		SpannableString spannable = new SpannableString(text);
		// start and end must lie within text, or setSpan throws. With EXCLUSIVE_EXCLUSIVE, text
		// later inserted at either edge does not take the size.
		spannable.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
