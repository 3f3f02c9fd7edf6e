/*
 * Shows one demonstration-creation record, passed as a serializable bean in the intent extras, as
 * a list that cannot be refreshed; the adapter builds the rows. The title bar's right button, the
 * add button and the top bar of the layout are hidden. Taps on views with the picture or video ids
 * arrive at onClick. A picture opens a full image view and is given the tapped view's screen
 * position and size. A video opens the landscape player with the URL taken from the view's tag.
 * The back key and backAction close the page with a slide-out animation.
 */
package com.lannotix.poverty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyDemonstrationDetailAdapter;
import com.lannotix.util.Config;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import zh.CzjkApp.Beans.AppDemonstration_CreationBean;

/**
 * 示范详情
 */
@ContentView(R.layout.activity_poverty_house_information)
public class PovertyDemonstrationDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.titleRight)
    private Button titleRight;

    @ViewInject(R.id.top_linerlayout)
    private LinearLayout top_linerlayout;

    @ViewInject(R.id.mylv)
    private PullToRefreshListView mylv;

    @ViewInject(R.id.add_button)
    private Button add_button;

    private PovertyDemonstrationDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields, which initData uses right after, so this call must come
        // first.
        x.view().inject(this);
        initData();
    }

    @Override
    protected void initData() {
        this.title.setText("示范创建详情");
        titleRight.setVisibility(View.GONE);
        add_button.setVisibility(View.GONE);
        top_linerlayout.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();

        // The bean is read under bundle_content. When it is absent, the list gets no adapter and
        // shows nothing.
        AppDemonstration_CreationBean beanTemp = (AppDemonstration_CreationBean) bundle.getSerializable(Config.bundle_content);
        if (beanTemp != null) {
            // The activity goes to the adapter twice, since it is both a Context and the
            // View.OnClickListener whose onClick below opens the image and video pages.
            adapter = new PovertyDemonstrationDetailAdapter(this, this, beanTemp);
            mylv.setAdapter(adapter);

            // 设置下拉刷新不可用
            mylv.setPullToRefreshEnabled(false);
            //设置滑动会过度滚动不可用
            mylv.setPullToRefreshOverScrollEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void backAction(View v) {
        finish();
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.squareCenterImageView:
                //进入图片大框图界面
                intent = new Intent(this, SpaceImageDetailActivity.class);
                // Only a view whose tag holds non-empty text opens the viewer, and that text is
                // sent as the picture URL.
                if ((v.getTag() != null) && !TextUtils.isEmpty(v.getTag().toString())) {
                    intent.putExtra("picUrl", v.getTag().toString());
                    int[] location = new int[2];
                    // location[0] and location[1] receive the view's x and y on the whole screen,
                    // not within its parent.
                    v.getLocationOnScreen(location);
                    intent.putExtra("locationX", location[0]);
                    intent.putExtra("locationY", location[1]);
                    intent.putExtra("width", v.getWidth());
                    intent.putExtra("height", v.getHeight());
                    startActivity(intent);
                    // 过渡动画
                    this.overridePendingTransition(0, 0);
                }

                break;
            case R.id.video_button:
                String url = v.getTag().toString();
                Bundle bundle = new Bundle();
                // bundle_content is the key FullVideoActivity reads its URL from; an empty tag
                // makes that page toast and close.
                bundle.putString(Config.bundle_content, url);
                changeActivtiy(FullVideoActivity.class, bundle);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            default:
                break;
        }
    }
}
