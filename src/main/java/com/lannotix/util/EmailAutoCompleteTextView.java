package com.lannotix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

/**
 * An e-mail field that offers the typed name completed with common mail domains
 * ("abc" -> "abc@qq.com", "abc@1" -> "abc@163.com", "abc@126.com").
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

	private static final String[] DOMAINS = { "@qq.com", "@163.com", "@126.com", "@sina.com", "@sohu.com",
			"@139.com", "@yeah.net", "@foxmail.com", "@hotmail.com", "@gmail.com" };

	private ArrayAdapter<String> adapter;

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line);
		setAdapter(adapter);
		// Suggestions appear from the first typed character.
		setThreshold(1);
	}

	/**
	 * Fills the suggestions with the part before "@" joined to each domain; the adapter's filter
	 * then keeps those starting with the typed text.
	 */
	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		String input = text.toString();
		int at = input.indexOf('@');
		String name = at < 0 ? input : input.substring(0, at);
		// Change notification is off while the ten entries are refilled; the filtering that
		// follows publishes the result once.
		adapter.setNotifyOnChange(false);
		adapter.clear();
		for (String domain : DOMAINS) {
			adapter.add(name + domain);
		}
		super.performFiltering(text, keyCode);
	}
}
