/*
 * A dialog with a spinner and a message, laid out in code. The private constructor leaves creation
 * to show, which sets the message, cancel behaviour and listener before showing. It returns the
 * dialog for later setMessage calls or dismissal.
 */
package com.lannotix.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The progress dialog shown while a request or an upload runs: a spinner and a message. */
public class CustomProgress extends Dialog
{
	private final TextView message;

	private CustomProgress(Context context)
	{
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(32, 32, 32, 32);
		layout.addView(new ProgressBar(context));
		message = new TextView(context);
		// Left padding separates the text from the spinner in the horizontal row.
		message.setPadding(24, 0, 0, 0);
		layout.addView(message);
		setContentView(layout);
	}

	public void setMessage(CharSequence text)
	{
		message.setText(text);
	}

	public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
			OnCancelListener cancelListener)
	{
		CustomProgress dialog = new CustomProgress(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
