/*
 * Stand-in for the video player library's VideoSuperPlayer (com.camera.player): a view that plays
 * a video URL through the platform's MediaPlayer (the one MediaHelp shares), with its surface and
 * a VideoMediaController built in code. It tells its page through VideoPlayCallbackImpl when the
 * video ends (also after a playback error, as MediaPlayer reports an error as the end) and when
 * the page-type or close button is pressed.
 */
package com.camera.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public class VideoSuperPlayer extends FrameLayout
{
	/** What the page does when the player closes, switches page type or ends. */
	public interface VideoPlayCallbackImpl
	{
		void onCloseVideo();

		void onSwitchPageType();

		void onPlayFinish();
	}

	private static final String TAG = "VideoSuperPlayer";
	private static final int PROGRESS_INTERVAL = 500;

	private final SurfaceView surfaceView;
	private final VideoMediaController controller;
	private SurfaceHolder surfaceHolder;
	private MediaPlayer player;
	private boolean prepared;
	private VideoPlayCallbackImpl callback;

	/** Shows the played time while the video is loaded and its player not yet released. */
	private final Runnable progressUpdate = new Runnable()
	{
		@Override
		public void run()
		{
			if (playerUsable())
			{
				controller.setProgress(player.getCurrentPosition(), player.isPlaying());
				postDelayed(this, PROGRESS_INTERVAL);
			}
		}
	};

	public VideoSuperPlayer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(Color.BLACK);

		surfaceView = new SurfaceView(context);
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback()
		{
			@Override
			public void surfaceCreated(SurfaceHolder holder)
			{
				surfaceHolder = holder;
				if (player != null && player == MediaHelp.player)
				{
					player.setDisplay(holder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
			{
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder)
			{
				surfaceHolder = null;
				if (player != null && player == MediaHelp.player)
				{
					player.setDisplay(null);
				}
			}
		});
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

		controller = new VideoMediaController(context);
		controller.setControlListener(new VideoMediaController.ControlListener()
		{
			@Override
			public void onPlayTurn()
			{
				if (playerUsable())
				{
					if (player.isPlaying())
					{
						player.pause();
					}
					else
					{
						player.start();
					}
					controller.setProgress(player.getCurrentPosition(), player.isPlaying());
				}
			}

			@Override
			public void onSeekTo(int position)
			{
				if (playerUsable())
				{
					player.seekTo(position);
				}
			}

			@Override
			public void onSwitchPageType()
			{
				if (callback != null)
				{
					callback.onSwitchPageType();
				}
			}

			@Override
			public void onClose()
			{
				if (callback != null)
				{
					callback.onCloseVideo();
				}
			}
		});
		addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	/** Sizes the picture, in pixels, centred in the view. */
	public void setWithAndHeight(int width, int height)
	{
		surfaceView.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
	}

	/**
	 * Loads the video at url into player (MediaHelp's) and plays it when ready.
	 *
	 * @param seekTime where to start, in milliseconds
	 * @param autoPlay true starts playing as soon as the video is loaded; false waits for the play
	 *            button
	 */
	public void loadAndPlay(MediaPlayer player, String url, final int seekTime, final boolean autoPlay)
	{
		this.player = player;
		prepared = false;
		removeCallbacks(progressUpdate);
		player.reset();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				prepared = true;
				controller.setDuration(mp.getDuration());
				if (seekTime > 0)
				{
					mp.seekTo(seekTime);
				}
				if (autoPlay)
				{
					mp.start();
				}
				progressUpdate.run();
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				if (callback != null)
				{
					callback.onPlayFinish();
				}
			}
		});
		try
		{
			player.setDataSource(url);
			if (surfaceHolder != null)
			{
				player.setDisplay(surfaceHolder);
			}
			player.prepareAsync();
		}
		catch (IOException e)
		{
			Log.e(TAG, "cannot open " + url, e);
		}
	}

	public void setPageType(VideoMediaController.PageType pageType)
	{
		controller.setPageType(pageType);
	}

	public void setVideoPlayCallback(VideoPlayCallbackImpl callback)
	{
		this.callback = callback;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		removeCallbacks(progressUpdate);
		super.onDetachedFromWindow();
	}

	/** The loaded player may be used: it is ready and MediaHelp has not released it. */
	private boolean playerUsable()
	{
		return prepared && player != null && player == MediaHelp.player;
	}
}
