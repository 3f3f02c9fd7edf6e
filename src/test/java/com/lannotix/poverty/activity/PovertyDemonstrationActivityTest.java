/*
 * Tests the poverty section's demonstration project screens against a served backend: the project
 * list, the detail view with its photo grid and video button, deletion, and the add form with its
 * uploads. Each test starts from projects(), which opens the list and waits for the two served
 * rows. The add tests reach the form through the list's title button. Photos and videos reach the
 * add screen as the photo wall and the recorder would hand them back: through newIntent, with
 * bundle_code 100 for picked photos and 101 for a recorded video. Assertions read the JSON body
 * the backend received and check that each sent file address was stored.
 */
package com.lannotix.poverty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;

import com.camera.activity.MediaRecorderActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.poverty.PovertyTest;
import com.lannotix.util.Config;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import zh.CzjkApp.Beans.AppDemonstration_CreationBean;

public class PovertyDemonstrationActivityTest extends PovertyTest
{
	/**
	 * Opens the list with a title extra and blocks until the served reply has produced exactly two
	 * rows; every test in this class starts from these two projects.
	 */
	private static PovertyDemonstrationActivity projects() throws Exception
	{
		final PovertyDemonstrationActivity screen = Robolectric.buildActivity(PovertyDemonstrationActivity.class,
				new Intent().putExtra(Config.bundle_title, "示范创建")).setup().get();
		waitFor("the projects", () -> rows((PullToRefreshListView) screen.findViewById(R.id.mylv)).size() == 2);
		return screen;
	}

	/**
	 * Writes the file's own name as its content, so each file is non-empty and differs from the
	 * others.
	 */
	private static File file(File dir, String name) throws Exception
	{
		File file = new File(dir, name);
		Files.write(file.toPath(), name.getBytes());
		return file;
	}

	/** Puts a file into object storage, as an earlier upload would have. */
	private static void store(String url, byte[] data) throws Exception
	{
		// The assertion stops the test at once if storage does not answer 200, instead of failing
		// later when the picture never loads.
		HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
		put.setRequestMethod("PUT");
		put.setDoOutput(true);
		put.getOutputStream().write(data);
		assertEquals(200, put.getResponseCode());
		put.disconnect();
	}

	/**
	 * Follows the first project into its detail and opens its second photo full screen, then its
	 * video. It then checks that the second project, which has no video, shows no play button.
	 */
	@Test
	public void aProjectShowsItsPhotosFullScreenAndPlaysItsVideo() throws Exception
	{
		serve("poverty-demon");
		// Seeds the second photo's address with these bytes, so the full-screen viewer has
		// something to load; the same address is asserted on the viewer's intent below.
		store("http://oss.chishui.example/upload/demon/2.jpg", Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		PovertyDemonstrationActivity screen = projects();
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);
		// The expected row text joins the title, the delete label, the date and the content with
		// |.
		assertEquals("竹产业示范村|删除|2017-03-10|建设竹编合作社", rows(list).get(0));
		// The list request must carry region 520381, the same region expected in the add body in
		// the add test.
		assertEquals("520381", backend.last("listDemonstration_Creation.shtm").params.get("rgid"));

		row(list, 0).performClick();
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(PovertyDemonstrationDetailActivity.class.getName(), open.getComponent().getClassName());
		PovertyDemonstrationDetailActivity detail = Robolectric.buildActivity(PovertyDemonstrationDetailActivity.class,
				open).setup().get();
		View shown = row((PullToRefreshListView) detail.findViewById(R.id.mylv), 0);
		assertEquals("竹产业示范村|现状|村里竹林千亩|内容|建设竹编合作社|成效|户均增收三千元|播放视频", texts(shown));
		GridView photos = (GridView) shown.findViewById(R.id.solve_grid);
		assertEquals(2, photos.getAdapter().getCount());

		// Tapping the second grid cell must open the full-screen viewer, with that photo's address
		// in picUrl.
		photos.getChildAt(1).findViewById(R.id.squareCenterImageView).performClick();
		Intent big = shadowOf(detail).getNextStartedActivity();
		assertEquals(SpaceImageDetailActivity.class.getName(), big.getComponent().getClassName());
		assertEquals("http://oss.chishui.example/upload/demon/2.jpg", big.getStringExtra("picUrl"));
		final SpaceImageDetailActivity full = Robolectric.buildActivity(SpaceImageDetailActivity.class, big).setup().get();
		// The viewer's picture is the first child of its content view; a non-null drawable shows
		// that the seeded bytes were fetched.
		final ImageView picture = (ImageView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
		waitFor("the picture", () -> picture.getDrawable() != null);

		shown.findViewById(R.id.video_button).performClick();
		Intent video = shadowOf(detail).getNextStartedActivity();
		assertEquals(FullVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://oss.chishui.example/upload/demon/v.mp4", video.getStringExtra(Config.bundle_content));
		// Registers a 10-second duration and no preparation delay for the video address, so
		// Robolectric's media player can prepare it; the test only checks that the player screen
		// does not finish itself.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://oss.chishui.example/upload/demon/v.mp4"),
				new ShadowMediaPlayer.MediaInfo(10000, 0));
		assertFalse(Robolectric.buildActivity(FullVideoActivity.class, video).setup().get().isFinishing());

		// The second project is found by its title prefix; the message argument prints the whole
		// row if the check fails.
		assertTrue(texts(row(list, 1)), texts(row(list, 1)).startsWith("旅游扶贫示范点"));
		row(list, 1).performClick();
		detail = Robolectric.buildActivity(PovertyDemonstrationDetailActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		assertFalse("no video, no button", texts(row((PullToRefreshListView) detail.findViewById(R.id.mylv), 0))
				.contains("播放视频"));
	}

	/**
	 * Deletes the second project through its confirm dialog, then checks that its id is sent and
	 * that only the first row is left.
	 */
	@Test
	public void aDeletedProjectLeavesTheList() throws Exception
	{
		serve("poverty-demon");
		PovertyDemonstrationActivity screen = projects();
		final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);

		row(list, 1).findViewById(R.id.demon_delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除？", ((TextView) confirm.findViewById(R.id.contenttxt)).getText().toString());
		confirm.findViewById(R.id.queding).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("删除成功"));
		// m2 is the id of the second served project; the rows are counted after the success toast,
		// so the list has already had the reply.
		assertEquals("m2", backend.last("delDemonstration_Creation.shtm").params.get("dcid"));
		assertEquals(1, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("竹产业示范村"));
	}

	/**
	 * Adds a project: a missing text is refused first, then two photos and one video are attached
	 * and a second video is refused. Finally the sent body and the stored files are checked.
	 */
	@Test
	public void aProjectIsAddedWithPhotosAndAVideo() throws Exception
	{
		serve("poverty-demon");
		PovertyDemonstrationActivity projects = projects();
		projects.findViewById(R.id.titleRight).performClick();
		Intent add = shadowOf(projects).getNextStartedActivity();
		ActivityController<PovertyDemonstrationAddActivity> controller = Robolectric.buildActivity(
				PovertyDemonstrationAddActivity.class, add).setup();
		PovertyDemonstrationAddActivity screen = controller.get();
		assertEquals("示范创建新增", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		View form = row((PullToRefreshListView) screen.findViewById(R.id.mylv), 0);

		((TextView) form.findViewById(R.id.editTitle)).setText("茶叶示范基地");
		// With only the title typed, saving is expected to stop with the prompt for the basic
		// situation.
		screen.findViewById(R.id.titleRight).performClick();
		assertEquals("请输入基本情况", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.editStatus)).setText("荒山百亩");
		((TextView) form.findViewById(R.id.editContent)).setText("种植有机茶");
		((TextView) form.findViewById(R.id.editResult)).setText("年产茶叶五吨");

		GridView photos = (GridView) form.findViewById(R.id.solve_grid);
		// The first grid cell is the add cell; tapping it starts the photo wall, whose answer is
		// then delivered by hand.
		photos.getChildAt(0).findViewById(R.id.squareCenterImageView).performClick();
		assertEquals(EduPhotoWallActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		ArrayList<String> picked = new ArrayList<String>(Arrays.asList(file(screen.getCacheDir(), "p1.jpg").getPath(),
				file(screen.getCacheDir(), "p2.jpg").getPath()));
		// Two picked paths become two photo cells plus the add cell, hence the count of 3.
		controller.newIntent(new Intent(screen, PovertyDemonstrationAddActivity.class).putExtra(Config.bundle_code, 100)
				.putStringArrayListExtra(Config.bundle_select_pic_path, picked));
		assertEquals(3, photos.getAdapter().getCount());

		GridView videos = (GridView) form.findViewById(R.id.solve_grid_video);
		// Idling lets the video grid lay out its cells before its first child is tapped.
		idle();
		videos.getChildAt(0).findViewById(R.id.squareCenterImageView).performClick();
		assertEquals(MediaRecorderActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		File recorded = file(screen.getCacheDir(), "v1.mp4");
		// The recorded video travels as a path in bundle_content.
		controller.newIntent(new Intent(screen, PovertyDemonstrationAddActivity.class).putExtra(Config.bundle_code, 101)
				.putExtra(Config.bundle_content, recorded.getPath()));
		idle();
		// With one video attached, tapping the second cell is expected to show the one-video
		// limit.
		videos.getChildAt(1).findViewById(R.id.squareCenterImageView).performClick();
		assertEquals("最多添加1个视频", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.titleRight).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("发表成功"));
		String body = backend.last("addDemonstration_Creation.shtm").body;
		// The body is parsed back into the bean to compare fields, while rgid and setusid are
		// checked in the raw JSON text.
		AppDemonstration_CreationBean sent = new Gson().fromJson(body, AppDemonstration_CreationBean.class);
		assertEquals("茶叶示范基地", sent.getDcname());
		assertEquals("荒山百亩", sent.getSituation());
		assertEquals("种植有机茶", sent.getContentStr());
		assertEquals("年产茶叶五吨", sent.getResults());
		assertTrue(body, body.contains("\"rgid\":\"520381\"") && body.contains("\"setusid\":\"u1\""));
		assertEquals(2, sent.getFileList().size());
		// Each uploaded name ends in an underscore followed by the local file name, in pick order.
		assertTrue(sent.getFileList().get(0).getFsUrl().endsWith("_p1.jpg"));
		assertTrue(sent.getFileList().get(1).getFsUrl().endsWith("_p2.jpg"));
		assertTrue(sent.getVideourl(), sent.getVideourl().endsWith("_v1.mp4"));
		// Each sent address, both photos and the video, must have been stored by the backend.
		for (String url : new String[] { sent.getFileList().get(0).getFsUrl(), sent.getFileList().get(1).getFsUrl(),
				sent.getVideourl() })
		{
			assertNotNull(url, backend.stored(url));
		}
	}

	/** The add screen with its texts typed, a recorded video (v1.mp4) attached and the photos picked. */
	private ActivityController<PovertyDemonstrationAddActivity> formWithAVideo(String... photos) throws Exception
	{
		// The video is attached before the photos, so the photo pick comes last; with no names
		// given, the photo pick is an empty list.
		serve("poverty-demon");
		PovertyDemonstrationActivity projects = projects();
		projects.findViewById(R.id.titleRight).performClick();
		ActivityController<PovertyDemonstrationAddActivity> controller = Robolectric.buildActivity(
				PovertyDemonstrationAddActivity.class, shadowOf(projects).getNextStartedActivity()).setup();
		PovertyDemonstrationAddActivity screen = controller.get();
		View form = row((PullToRefreshListView) screen.findViewById(R.id.mylv), 0);
		((TextView) form.findViewById(R.id.editTitle)).setText("茶叶示范基地");
		((TextView) form.findViewById(R.id.editStatus)).setText("荒山百亩");
		((TextView) form.findViewById(R.id.editContent)).setText("种植有机茶");
		((TextView) form.findViewById(R.id.editResult)).setText("年产茶叶五吨");
		controller.newIntent(new Intent(screen, PovertyDemonstrationAddActivity.class).putExtra(Config.bundle_code, 101)
				.putExtra(Config.bundle_content, file(screen.getCacheDir(), "v1.mp4").getPath()));
		ArrayList<String> picked = new ArrayList<String>();
		for (String photo : photos)
		{
			picked.add(file(screen.getCacheDir(), photo).getPath());
		}
		controller.newIntent(new Intent(screen, PovertyDemonstrationAddActivity.class).putExtra(Config.bundle_code, 100)
				.putStringArrayListExtra(Config.bundle_select_pic_path, picked));
		return controller;
	}

	/**
	 * Closing the backend before the save leaves both the uploads and the submit without a server;
	 * the screen must report a network error.
	 */
	@Test
	public void aProjectWithAVideoSentWithoutNetworkReportsTheNetworkError() throws Exception
	{
		PovertyDemonstrationAddActivity screen = formWithAVideo().get();

		backend.close();
		screen.findViewById(R.id.titleRight).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("网络异常!"));
	}

	@Test
	public void aRefusedProjectKeepsItsGridAndIsSentAgainWithItsFilesOnce() throws Exception
	{
		PovertyDemonstrationAddActivity screen = formWithAVideo("p1.jpg").get();
		// Only the submit endpoint is refused, after the form is ready.
		refuse("addDemonstration_Creation.shtm");

		screen.findViewById(R.id.titleRight).performClick();
		waitFor("the refusal", () -> ShadowToast.showedToast("服务器繁忙"));
		GridView photos = (GridView) row((PullToRefreshListView) screen.findViewById(R.id.mylv), 0)
				.findViewById(R.id.solve_grid);
		idle();
		assertTrue(photos.getChildAt(1).findViewById(R.id.squareCenterImageView).getTag().toString()
				.startsWith("drawable://"));

		// Restores the poverty-demon replies, so the second save is answered with success.
		backend.setReplies(new File("src/test/resources/replies/poverty-demon"));
		screen.findViewById(R.id.titleRight).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("发表成功"));
		AppDemonstration_CreationBean sent = new Gson().fromJson(backend.last("addDemonstration_Creation.shtm").body,
				AppDemonstration_CreationBean.class);
		// The resent body must hold one photo and the video, not a second copy of either from the
		// first try.
		assertEquals(1, sent.getFileList().size());
		assertTrue(sent.getFileList().get(0).getFsUrl().endsWith("_p1.jpg"));
		assertTrue(sent.getVideourl(), sent.getVideourl().endsWith("_v1.mp4"));
	}

	/**
	 * Files deleted after picking cannot be uploaded. Each failure gets its own toast, with the
	 * photo named by its position, and the submit still goes out.
	 */
	@Test
	public void aPhotoAndAVideoThatFailToUploadAreToldAndTakeNoPhotosPlace() throws Exception
	{
		PovertyDemonstrationAddActivity screen = formWithAVideo("p1.jpg", "gone.jpg").get();
		new File(screen.getCacheDir(), "gone.jpg").delete();
		new File(screen.getCacheDir(), "v1.mp4").delete();

		screen.findViewById(R.id.titleRight).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("发表成功"));
		assertTrue(ShadowToast.showedToast("第2张图片上传失败"));
		assertTrue(ShadowToast.showedToast("视频上传失败"));
		AppDemonstration_CreationBean sent = new Gson().fromJson(backend.last("addDemonstration_Creation.shtm").body,
				AppDemonstration_CreationBean.class);
		// The lost photo leaves no entry, and the lost video leaves an empty videourl rather than
		// an address.
		assertEquals(1, sent.getFileList().size());
		assertTrue(sent.getFileList().get(0).getFsUrl().endsWith("_p1.jpg"));
		assertEquals("", sent.getVideourl());
	}
}
