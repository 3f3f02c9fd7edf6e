/*
 * Plays one video full screen, with no title bar, sized to fit the screen width or height. The
 * stream URL and the video's width and height come from intent extras. The size is fitted before
 * the URL is checked, and an empty URL shows a toast and closes the page. The play-end, close and
 * page-type-switch callbacks all go through finish, which releases the shared MediaHelp player
 * before the activity closes; onPause and onResume pause and resume it.
 */
package com.lannotix.poverty.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.camera.player.MediaHelp;
import com.camera.player.VideoMediaController;
import com.camera.player.VideoSuperPlayer;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.ScreenUtils;

/***
 * 全屏视频播放页
 */
public class FullHalfVideoActivity extends Activity {

    private VideoSuperPlayer mVideo;
    private int video_with = 0;
    private int video_height = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full);

        ScreenUtils.initScreen(this);


        mVideo = (VideoSuperPlayer) findViewById(R.id.video);

        String url = getIntent().getStringExtra(Config.bundle_content);

        // The width arrives under the bundle_code key and the height under bundle_id; a missing
        // extra reads as 0.
        video_with = getIntent().getIntExtra(Config.bundle_code, 0);

        video_height = getIntent().getIntExtra(Config.bundle_id, 0);

        float w = ScreenUtils.getScreenW();

        float h = ScreenUtils.getScreenH();
        // This fits the video to the screen. Example on a 1080x1920 screen: a 1920x1080 video
        // takes the first branch and becomes 1080 wide by 1080*1080/1920 = 607 tall. A 640x360
        // video takes the else branch and becomes 1080 wide by 1080/640*360 = 607 tall.
        if (video_with > w) {
            video_height = (int) (video_height * w / video_with);
            video_with = (int) w;
        } else if (video_height > h) {
            video_with = (int) (video_with * h / video_height);
            video_height = (int) h;

        } else {
            // With both extras missing (0), w / 0 is float Infinity and Infinity times 0 gives
            // NaN, so the height casts to 0 while the width becomes the screen width.
            video_height = (int) (w / video_with * video_height);
            video_with = (int) w;
        }

        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "地址错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mVideo.setWithAndHeight(video_with, video_height);
        mVideo.loadAndPlay(MediaHelp.getInstance(), url, 0, true);
        mVideo.setPageType(VideoMediaController.PageType.CLOSE);
        mVideo.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallbackImpl() {

            @Override
            public void onSwitchPageType() {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    //横屏
                    finish();
                }
            }

            @Override
            public void onPlayFinish() {
                finish();
            }

            @Override
            public void onCloseVideo() {
                finish();
            }
        });

    }

    @Override
    public void finish() {
        // The callbacks and the empty-URL check all close through here, so MediaHelp is released
        // on each of those paths before the activity goes.
        MediaHelp.release();
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaHelp.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaHelp.resume();
    }

}
