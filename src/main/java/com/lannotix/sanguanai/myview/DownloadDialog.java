/*
 * An AlertDialog subclass whose only member passes the context upward.
 */
package com.lannotix.sanguanai.myview;

import android.app.AlertDialog;
import android.content.Context;

public class DownloadDialog extends AlertDialog{

	protected DownloadDialog(Context context) {
		super(context);
	}

}
