/*
 * Walks the pay screen from a listed service to a chosen payment method. The activity is built
 * without extras. The main looper is idled until its loading dialog is no longer showing. The
 * first data row is then expanded and submitted, and the payment popup is driven through the
 * application's shadow. Finally the test checks the toast and that the popup has closed.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassPayActivityTest extends AppTest
{
	@Test
	public void aServiceIsPaidByTheChosenMethod() throws Exception
	{
		EDU_ClassPayActivity screen = Robolectric.buildActivity(EDU_ClassPayActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.mylv)).getRefreshableView();
		// Idling runs the tasks posted during setup; without it the loading dialog could still be
		// showing at the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// getHeaderViewsCount skips the list's header views, so this is the first data row.
		View row = list.getChildAt(list.getHeaderViewsCount());
		row.findViewById(R.id.pay_root).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.pay_detail).getVisibility());
		row.findViewById(R.id.pay_submit).performClick();

		// The popup is taken from the application's shadow, not from the activity's.
		PopupWindow pay = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
		pay.getContentView().findViewById(R.id.zfb).performClick();
		pay.getContentView().findViewById(R.id.save).performClick();
		// The second idle lets posted work such as the toast and the dismissal run before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付宝", ShadowToast.getTextOfLatestToast());
		assertEquals(false, pay.isShowing());
	}
}
