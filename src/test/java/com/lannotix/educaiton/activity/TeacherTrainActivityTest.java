/*
 * Covers the teacher's training-record list: paged loading, deleting with a confirmation, the
 * per-row photo upload entry, and an error reply. Each test serves a reply set before building the
 * screen, and rows are read from the data adapter inside the pull-to-refresh list. Paging is
 * driven by calling the list's scroll callbacks directly. The next page's replies are swapped in
 * just before that, so the second request returns different rows.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import fenviLia.Path.Path;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TeacherTrainActivityTest extends AppTest
{
	/**
	 * Runs before each test, so every screen here belongs to the same teacher, whose user id u7
	 * the list requests carry.
	 */
	@Before
	public void signInAsATeacher()
	{
		SignedIn.teacher();
	}

	@Test
	public void listsTheTrainingsPageByPage() throws Exception
	{
		serve("archive-train");
		TeacherTrainActivity screen = Robolectric.buildActivity(TeacherTrainActivity.class).setup().get();
		final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);
		final ListView rows = list.getRefreshableView();
		final ListAdapter trainings = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();

		waitFor("the first page", () -> trainings.getCount() == 2);
		assertEquals("培训档案管理", ((TextView) screen.findViewById(R.id.titleShow)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.titleRight).getVisibility());
		View first = trainings.getView(0, null, rows);
		assertEquals("国培计划语文", ((TextView) first.findViewById(R.id.train_name)).getText().toString());
		assertEquals("审核通过", ((TextView) first.findViewById(R.id.train_status)).getText().toString());
		// The attachment label counts the row's pictures, two for the first training.
		assertEquals("图片（2）", ((TextView) first.findViewById(R.id.teacher_attachment)).getText().toString());
		assertEquals("u7", backend.last("appfindListCount_trainingFile.htm").params.get("usid"));
		assertEquals("1", backend.last("appfindListCount_trainingFile.htm").params.get("page"));

		// The second-page replies are switched in before the scroll, so the page-2 request
		// receives them.
		backend.setReplies(new File("src/test/resources/replies/archive-train-more"));
		// First visible item 0 plus 2 visible rows reaches the total of 2, which marks the last
		// row as visible. The idle scroll state that follows lets the list report reaching the
		// end. Page 2 then adds one row, for three in all.
		list.onScroll(rows, 0, 2, 2);
		list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor("the second page", () -> trainings.getCount() == 3);
		assertEquals("2", backend.last("appfindListCount_trainingFile.htm").params.get("page"));
	}

	@Test
	public void deletingAsksFirstThenReloadsFromTheFirstPage() throws Exception
	{
		serve("archive-train");
		TeacherTrainActivity screen = Robolectric.buildActivity(TeacherTrainActivity.class).setup().get();
		final ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.mylv)).getRefreshableView();
		final ListAdapter trainings = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
		waitFor("the list", () -> trainings.getCount() == 2);

		// Row 1 is the second training, whose id 12 the delete request must carry.
		trainings.getView(1, null, rows).findViewById(R.id.delete).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定删除！", shadowOf(ask).getMessage().toString());
		// Nothing is sent until the dialog's positive button is pressed.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		waitFor("the delete reply", () -> ShadowToast.showedToast("删除成功"));
		assertEquals("12", backend.last("appdeleteTrainingFile_trainingFile.htm").params.get("delid"));
		// Three requests in all: the first page, the delete and the reload. Waiting on the count
		// keeps the page check below from reading the first load instead of the reload.
		waitFor("the reloaded list", () -> backend.requests().size() == 3 && trainings.getCount() == 2);
		// The reload asks for page 1 again, not the page after the last one loaded.
		assertEquals("1", backend.last("appfindListCount_trainingFile.htm").params.get("page"));
	}

	@Test
	public void theUploadButtonOpensThePhotoUploadForThatTraining() throws Exception
	{
		serve("archive-train");
		TeacherTrainActivity screen = Robolectric.buildActivity(TeacherTrainActivity.class).setup().get();
		final ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.mylv)).getRefreshableView();
		final ListAdapter trainings = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
		waitFor("the list", () -> trainings.getCount() == 2);

		// The upload control leaves its context on the application object, not in Intent extras.
		// The checks below read it from there.
		trainings.getView(0, null, rows).findViewById(R.id.teacher_add_pic).performClick();

		assertEquals(TeacherPhotoUploadActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		MyApplication app = MyApplication.getInstance();
		assertEquals("11", app.getUpId());
		assertEquals(Path.appuploadTrainingFileSubmit_trainingFile, app.getServerPath());
		assertEquals(9, app.getMax_pic());
	}

	@Test
	public void anErrorReplyShowsItsMessage() throws Exception
	{
		serve("archive-error");
		// Only the toast is awaited, so the built screen is not kept.
		Robolectric.buildActivity(TeacherTrainActivity.class).setup();

		waitFor("the message", () -> ShadowToast.showedToast("登录已过期"));
	}
}
