package com.lannotix.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lannotix.chishui.R;

/**
 * Confirmation and choice dialogs whose answer is sent to a handler.
 */
public class DialogUtil {

	/**
	 * Asks the question in the app's dialog (dialog_select). The confirm button sends msg to
	 * handler; the cancel button only closes the dialog.
	 */
	public static void showUpdataDialog(Context context, String confirm, String cancel, String content,
			final Handler handler, final Message msg) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// show() comes first because an AlertDialog installs its own layout when first shown,
		// which would replace content set earlier.
		alertDialog.show();
		// Neither the back key nor a touch outside closes the dialog; only the two buttons do.
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_select);
		Button negativeButton = (Button) window.findViewById(R.id.negativeButton);
		Button queding = (Button) window.findViewById(R.id.queding);
		TextView contenttxt = (TextView) window.findViewById(R.id.contenttxt);
		contenttxt.setGravity(Gravity.CENTER);
		contenttxt.setText(content);
		contenttxt.setTextColor(context.getResources().getColor(R.color.blue));
		queding.setText(confirm);
		negativeButton.setText(cancel);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				// The caller's msg itself is sent, so one Message instance can carry only one
				// answer.
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * Offers two choices; picking the first sends an empty message firstWhat to handler, the
	 * second sends secondWhat.
	 */
	public static void selectDialog(Context context, String first, String second, final Handler handler,
			final int firstWhat, final int secondWhat, boolean cancelable) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setItems(new String[] { first, second }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index of the chosen item: 0 for first, 1 for second.
						handler.sendEmptyMessage(which == 0 ? firstWhat : secondWhat);
					}
				}).create();
		// When cancelable, back or an outside touch closes the dialog and sends nothing. Otherwise
		// a choice must be made.
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.show();
	}
}
