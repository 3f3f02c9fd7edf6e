/*
 * Stand-in for the video player library's VideoMediaController (com.camera.player): the control
 * bar at the bottom of a VideoSuperPlayer, built in code: play/pause, played time, a seek bar,
 * the total time, a button switching the page type and, on a page of type CLOSE, a close button.
 */
package com.camera.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class VideoMediaController extends LinearLayout
{
	/** The kind of page the player sits in. CLOSE: a page of its own, which the player can close. */
	public enum PageType
	{
		CLOSE
	}

	/** What the buttons and the seek bar ask the player to do. */
	interface ControlListener
	{
		void onPlayTurn();

		void onSeekTo(int position);

		void onSwitchPageType();

		void onClose();
	}

	private final ImageView playButton;
	private final TextView playedText;
	private final SeekBar seekBar;
	private final TextView totalText;
	private final TextView closeButton;
	private ControlListener listener;

	VideoMediaController(Context context)
	{
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(0x99000000);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);

		playButton = new ImageView(context);
		playButton.setImageResource(android.R.drawable.ic_media_play);
		playButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onPlayTurn();
			}
		});
		addView(playButton);

		playedText = timeText(context);
		addView(playedText);

		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
			{
				if (fromUser)
				{
					playedText.setText(format(progress));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar)
			{
				listener.onSeekTo(bar.getProgress());
			}
		});
		addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		totalText = timeText(context);
		addView(totalText);

		TextView switchButton = buttonText(context, "全屏");
		switchButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onSwitchPageType();
			}
		});
		addView(switchButton);

		closeButton = buttonText(context, "关闭");
		closeButton.setVisibility(GONE);
		closeButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onClose();
			}
		});
		addView(closeButton);
	}

	void setControlListener(ControlListener listener)
	{
		this.listener = listener;
	}

	/** Shows the close button on a page of type CLOSE. */
	void setPageType(PageType pageType)
	{
		closeButton.setVisibility(pageType == PageType.CLOSE ? VISIBLE : GONE);
	}

	/** Shows the video's length, in milliseconds. */
	void setDuration(int duration)
	{
		seekBar.setMax(duration);
		totalText.setText(format(duration));
	}

	/** Shows the played time, in milliseconds, and whether the video plays. */
	void setProgress(int position, boolean playing)
	{
		seekBar.setProgress(position);
		playedText.setText(format(position));
		playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
	}

	private static TextView timeText(Context context)
	{
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setText(format(0));
		text.setPadding(8, 0, 8, 0);
		return text;
	}

	private static TextView buttonText(Context context, String label)
	{
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setText(label);
		text.setPadding(16, 0, 16, 0);
		return text;
	}

	/** mm:ss */
	private static String format(int millis)
	{
		int seconds = millis / 1000;
		return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
