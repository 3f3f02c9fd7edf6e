/*
 * Stand-in for the video player library's MediaHelp (com.camera.player): the one MediaPlayer that
 * the player pages share, paused and resumed with the page and released when the page closes.
 */
package com.camera.player;

import android.media.MediaPlayer;

public class MediaHelp
{
	/** The shared player; null before the first getInstance() and after release(). */
	static MediaPlayer player;
	/** Set when pause() stopped a playing video, so that resume() only restarts that one. */
	private static boolean pausedHere;

	/** The shared player, made when first asked for. */
	public static MediaPlayer getInstance()
	{
		if (player == null)
		{
			player = new MediaPlayer();
		}
		return player;
	}

	/** Pauses the video if one is playing. */
	public static void pause()
	{
		if (player != null && player.isPlaying())
		{
			player.pause();
			pausedHere = true;
		}
	}

	/** Plays on the video that pause() stopped. */
	public static void resume()
	{
		if (player != null && pausedHere)
		{
			player.start();
		}
		pausedHere = false;
	}

	/** Releases the shared player; the next getInstance() makes a new one. */
	public static void release()
	{
		if (player != null)
		{
			player.release();
			player = null;
		}
		pausedHere = false;
	}
}
