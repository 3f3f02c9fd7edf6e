/*
 * Checks the feedback form for a signed-in user. Submitting without a title is refused with a
 * toast. With a title, the content is sent as fkcom, the reply's thanks toast appears, and the
 * screen finishes once the main looper has run forward.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import fenviLia.Bean.Login.LoginUser;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassFeedBackActivityTest extends AppTest
{
	@Test
	public void feedbackNeedsATitleAndCloses() throws Exception
	{
		serve("login-person");
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		MyApplication.getInstance().setUser(user);
		EDU_ClassFeedBackActivity screen = Robolectric.buildActivity(EDU_ClassFeedBackActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.feedback)).setText("希望增加成绩推送");
		screen.findViewById(R.id.submit).performClick();
		assertEquals("标题不能为空..", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.feed_title)).setText("建议");
		screen.findViewById(R.id.submit).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("感谢您的反馈"));
		assertEquals("希望增加成绩推送", backend.last("fenviLia_updateFeedBack_FeedBackBean.htm").params.get("fkcom"));
		// isFinishing only holds after the main looper has been run forward 200 ms past the thanks
		// toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(screen.isFinishing());
	}
}
