/*
 * Plays one video full screen in landscape from a URL passed in the intent extras, on the
 * MediaHelp player, with no size fitting. An empty URL shows a toast and closes the page. Each
 * player callback closes through finish, which releases MediaHelp first.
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

/***
 * 全屏 横屏视频播放页
 */
public class FullVideoActivity extends Activity {

    private VideoSuperPlayer mVideo;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The orientation is requested before the layout is set. Because it is landscape, the
        // check in onSwitchPageType below holds, so a page-type switch closes the page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full);

        mVideo = (VideoSuperPlayer) findViewById(R.id.video);

        String url = getIntent().getStringExtra(Config.bundle_content);

        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "地址错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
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
        // Releasing before super.finish covers every close made through this method, including the
        // one for an empty URL.
        MediaHelp.release();
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume go through MediaHelp's static methods, not through mVideo.
        MediaHelp.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaHelp.resume();
    }

}
