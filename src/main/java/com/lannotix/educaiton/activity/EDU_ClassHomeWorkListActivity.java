/*
 * Shows a paged list of homework entries loaded from a server, with pull-down refresh, loading
 * more when the last row becomes visible, picture and video attachment viewing, and row deletion
 * when getIstea() returns "1". Loading, deleting and video selection all pass through the Handler
 * built in initData. A getData or deleteItem message starts a UrlConnectionHandle request on a new
 * cached thread pool, with getDataResult or deleteItemResult as its success code, and the matching
 * case updates the adapter's shared list. The adapter's video button stores the row's paths in
 * videoPathList and opens the popup, whose choice returns as selectVideo carrying the index.
 * getDataFlag keeps page loads from overlapping.
 */
package com.lannotix.educaiton.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.HomeWork.AppHomeworkaccessoryBean;
import fenviLia.Bean.HomeWork.AppHongWorkBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.poverty.activity.FullVideoActivity;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.DialogUtil;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @ClassName: EDU_ClassHomeWorkListActivity
 * @Description: 家庭作业
 */
@ContentView(R.layout.activity_edu_homework_list)
public class EDU_ClassHomeWorkListActivity extends BaseActivity {

    @ViewInject(R.id.mylv)
    private PullToRefreshListView listView;

    @ViewInject(R.id.titleShow)
    private TextView title;

    @ViewInject(R.id.titleRight)
    private TextView titleRight;

    private HomeWorkAdapter adapter;
    private CustomProgress mCustomProgress;
    /**
     * Created in initData, and every request result, delete confirmation and video choice is
     * handled by it; onDestroy sets it to null.
     */
    private Handler handler;
    /**
     * What-codes for handler messages: getData and deleteItem start requests, getDataResult and
     * deleteItemResult are the success codes given to UrlConnectionHandle, and selectVideo is the
     * code the popup window sends back.
     */
    private final static int getData = 1;
    private final static int getDataResult = 2;
    private final static int deleteItem = 3;
    private final static int selectVideo = 4;
    private final static int deleteItemResult = 5;

    /**
     * Page size sent as the rows parameter of each list request.
     */
    private static final String showItemCount = "10";
    /**
     * Number of the next page to request; starts at 1, advances only when a non-empty page
     * arrives, and a pull-down resets it to 1.
     */
    private int page = 1;
    private EduEditListPopWindow videoPopWindow;

    /**
     * Set when a page request is sent and cleared when its getDataResult is handled; pull-down and
     * last-item loading do nothing while it is set.
     */
    private boolean getDataFlag = false;
    /**
     * Video URLs of the row whose video button was tapped last; the selectVideo case indexes into
     * it.
     */
    private List<String> videoPathList = new ArrayList<String>();

    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields, which initData reads straight away, so it must run before
        // initData.
        x.view().inject(this);
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void initData() {
        title.setText("家庭作业");
        page = 1;
        // Only when getIstea() is "1" does the right title view become a 28dp square add icon that
        // opens EDU_ClassHomeWorkAddActivity; otherwise it is hidden.
        if ("1".equals(MyApplication.getUser_2().getIstea())) {
            ViewGroup.LayoutParams layoutParams = titleRight.getLayoutParams();
            int dp = new DensityUtil(this).dip2px(28);
            layoutParams.width = dp;
            layoutParams.height = dp;
            titleRight.setLayoutParams(layoutParams);
            titleRight.setText("");
            titleRight.setBackground(getResources().getDrawable(R.drawable.icon_add));
            titleRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    changeActivtiy(EDU_ClassHomeWorkAddActivity.class, null);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }
            });
        } else {
            titleRight.setVisibility(View.GONE);
        }
        // The adapter starts empty, and pages are appended to this same list object as they
        // arrive.
        List<AppHongWorkBean> listData = new ArrayList<AppHongWorkBean>();
        adapter = new HomeWorkAdapter(EDU_ClassHomeWorkListActivity.this, listData, clickListener);
        listView.setAdapter(adapter);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case getData:
                        // Reuses the progress dialog if one is already showing, so repeated
                        // getData messages do not stack dialogs.
                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(EDU_ClassHomeWorkListActivity.this, "数据获取中...", false, null);
                        }
                        getDataFlag = true;
                        // Requests one page with page, tcid, usid and rows; for example page 3
                        // with rows "10" asks for the third block of ten entries.
                        Executors.newCachedThreadPool()
                                .execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                        new TypeToken<List<AppHongWorkBean>>() {
                                        }).setServiceType(1)
                                        .setSerletUrlPattern(Path.app_findHongWorkPage_AppHongWork)
                                        .setMsgSuccess(getDataResult)
                                        .addParam(Param.page, page + "")
                                        .addParam(Param.tcid,
                                                MyApplication.getUser_2().getTeach_id())
                                        .addParam(Param.usid, MyApplication.getUser_2().getUser_id())
                                        .addParam(Param.rows, showItemCount));
                        break;

                    case getDataResult:
                        // The dialog is dismissed and the flag cleared whatever the response code,
                        // so loading can be triggered again.
                        if (mCustomProgress != null) {
                            mCustomProgress.dismiss();
                        }
                        getDataFlag = false;
                        Bundle bundle = msg.getData();
                        String code = (String) bundle.get("code");
                        String message = (String) bundle.get("msg");
                        // "502" is treated as success; any other code only shows the server's msg
                        // text as a toast.
                        if (code.equals("502")) {
                            List<AppHongWorkBean> list = (List<AppHongWorkBean>) msg.obj;
                            // A non-empty page is appended and page advances, so page 2 returning
                            // 10 items grows the list from 10 to 20 and the next load asks for
                            // page 3; an empty page leaves page unchanged, so the next load asks
                            // for the same page again.
                            if (list != null && list.size() != 0) {
                                page++;
                                List<AppHongWorkBean> temp = adapter.getList();
                                for (AppHongWorkBean entity : list) {
                                    temp.add(entity);
                                }
                                adapter.setList(temp);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case deleteItem:

                        // arg1 holds the row position and obj the hwid, both set by clickListener;
                        // the position travels as local_tag so the result case can find the row.
                        int positionTemp = msg.arg1;
                        String id = (String) msg.obj;
                        Executors.newCachedThreadPool()
                                .execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                        new TypeToken<List<AppHongWorkBean>>() {
                                        }).setServiceType(1)
                                        .setSerletUrlPattern(Path.app_deleteHongWork_AppHongWork)
                                        .setLocal_tag(positionTemp+"")
                                        .setMsgSuccess(deleteItemResult)
                                        .addParam(Param.tcid,
                                                MyApplication.getUser_2().getTeach_id())
                                        .addParam(Param.hwid, id));

                        break;
                    case deleteItemResult:
                        String code2 = (String) msg.getData().get("code");
                        String message2 = (String) msg.getData().get("msg");
                        if (code2.equals("502")) {
                            // Removes the row at local_tag only if the list is still long enough;
                            // deleting row 4 of 10 sends "4" and removes index 4, shifting later
                            // rows up. The toast after this is shown whether or not the code was
                            // "502".
                            int position = Integer.valueOf(msg.getData().get("local_tag").toString());
                            if (adapter.getList().size() > position) {
                                adapter.getList().remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        Toast.makeText(MyApplication.getInstance(), message2, Toast.LENGTH_SHORT).show();
                        break;
                    case selectVideo:
                        // arg1 is the index picked in the popup; it maps to the path at the same
                        // index because the popup labels were built from this list in order.
                        List<String> list = getVideoPathList();
                        if (list != null && list.size() > msg.arg1) {
                            String url = list.get(msg.arg1);
                            Bundle bundleTemp = new Bundle();
                            bundleTemp.putString(Config.bundle_content, url);
                            changeActivtiy(FullVideoActivity.class, bundleTemp);
                            EDU_ClassHomeWorkListActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                        }
                        break;
                }


            }
        };
        // Created with an empty list; the video button fills the list before each show, and the
        // handler plus selectVideo let the popup report the chosen index.
        videoPopWindow = new EduEditListPopWindow(EDU_ClassHomeWorkListActivity.this, null, new ArrayList<String>(), handler, selectVideo);
        listView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            final PullToRefreshBase<ListView> refreshView) {
                        // onPreExecute resets page and clears the adapter list on the main
                        // thread and shows the emptied list at once.
                        new AsyncTask<Void, Void, Void>() {

                            @Override
                            protected void onPreExecute() {
                                // Does nothing while a page load is pending, so the list is only
                                // cleared when a fresh first-page request can actually be sent.
                                if (!getDataFlag) {
                                    page = 1;
                                    adapter.getList().clear();
                                    adapter.notifyDataSetChanged();
                                    handler.obtainMessage(getData).sendToTarget();
                                }
                            }

                            // Does no work; it exists so onPostExecute ends the pull indicator
                            // right after onPreExecute, not when the data arrives.
                            @Override
                            protected Void doInBackground(Void... params) {
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                if (refreshView.isRefreshing()) {
                                    refreshView.onRefreshComplete();
                                }
                            }

                        }.execute();
                    }

                    // Pull-up does nothing; further pages load through the last-item listener
                    // below.
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    }
                });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Requests the next page when the last row scrolls into view, unless a request is
                // already pending.
                if (!getDataFlag) {
                    handler.obtainMessage(getData).sendToTarget();
                }
            }
        });
        // Starts loading the first page as soon as the screen is set up.
        handler.obtainMessage(getData).sendToTarget();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the slide animation, and the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dims the tapped view by Config.alpha, then closes with the same animation as the back key.
     */
    public void backAction(View view) {
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Renders AppHongWorkBean rows from a list that the activity's handler also appends to and
     * removes from directly through getList.
     */
    public class HomeWorkAdapter extends BaseAdapter {
        private List<AppHongWorkBean> list;
        private Context context;
        private View.OnClickListener clickListener;

        public HomeWorkAdapter(Context context, List<AppHongWorkBean> list, View.OnClickListener listener) {
            this.list = list;
            this.context = context;
            this.clickListener = listener;
        }

        /**
         * A null list counts as zero rows.
         */
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Replaces the list and refreshes, whereas setList replaces it without notifying.
         */
        public void changeList(List<AppHongWorkBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        /**
         * Every row reports id 0.
         */
        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Builds a new holder only for a freshly inflated row; the holder is stored as the
            // row's tag at the end of getView, so recycled rows read it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapt_homework_list_item,
                        null);
                holder = new ViewHolder();
                holder.home_title = (TextView) convertView.findViewById(R.id.home_title);
                holder.home_time = (TextView) convertView.findViewById(R.id.home_time);
                holder.home_content = (TextView) convertView.findViewById(R.id.home_content);
                holder.home_hard = (TextView) convertView.findViewById(R.id.home_hard);
                holder.home_pic = (Button) convertView.findViewById(R.id.home_pic);
                holder.home_video = (Button) convertView.findViewById(R.id.home_video);
                holder.delete = (Button) convertView.findViewById(R.id.delete);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.home_title.setText(checkValue(list.get(position).getStname() + "(" + list.get(position).getTcname() + "老师)"));
            holder.home_time.setText("1.日期:" + checkValue(list.get(position).getHwdate()));
            holder.home_hard.setText("2.作业难度:" + checkValue(list.get(position).getHwnd()));
            holder.home_content.setText(checkValue(list.get(position).getHwcon()));

            // Splits attachments by getHwatype(): "1" goes to pictures and any other value, null
            // included, goes to videos. Types "1","2","1" give two pictures and one video,
            // labelled with counts 2 and 1.
            List<AppHomeworkaccessoryBean> listTemp = list.get(position).getAppHomeworkaccessory();
            List<String> picList = new ArrayList<String>();
            List<String> videoList = new ArrayList<String>();
            if (listTemp != null && listTemp.size() > 0) {
                for (int i = 0; i < listTemp.size(); i++) {
                    if ("1".equals(listTemp.get(i).getHwatype())) {
                        picList.add(listTemp.get(i).getHwaurl());
                    } else {
                        videoList.add(listTemp.get(i).getHwaurl());
                    }
                }
            }

            // The lists are kept as button tags so each click handler reads the lists of the row
            // the button currently shows.
            holder.home_pic.setTag(picList);
            holder.home_pic.setText("查看图片(" + picList.size() + ")");
            holder.home_pic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens ViewPageActivity at index 0 with every picture URL; with no pictures
                    // the tap does nothing.
                    ArrayList<String> picList = (ArrayList<String>) v.getTag();
                    if (picList != null && picList.size() != 0) {

                        Bundle bundle = new Bundle();
                        bundle.putInt(Config.bundle_id, 0);
                        bundle.putStringArrayList(Config.bundle_content, picList);
                        changeActivtiy(ViewPageActivity.class, bundle);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    }
                }
            });
            holder.home_video.setText("查看视频(" + videoList.size() + ")");
            holder.home_video.setTag(videoList);
            holder.home_video.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Builds one label per video, "视频1" to "视频n", and stores the paths on the
                    // activity so the popup's index i selects path i.
                    List<String> videoList = (List<String>) v.getTag();
                    List<String> listShow = new ArrayList<String>();
                    for (int i = 0; i < videoList.size(); i++) {
                        listShow.add("视频" + (i + 1));
                    }
                    setVideoPathList(videoList);

                    videoPopWindow.setList(listShow);
                    videoPopWindow.init();
                    videoPopWindow.showAtLocation((View) v.getParent(), Gravity.CENTER, 0, 0);
                }
            });

            // The delete button is shown only when getIstea() is "1", carrying the bean as its
            // default tag and the position under tag_first for clickListener.
            if (!"1".equals(MyApplication.getUser_2().getIstea())) {
                holder.delete.setVisibility(View.GONE);
            } else {
                holder.delete.setTag(list.get(position));
                holder.delete.setTag(R.id.tag_first, position);
                holder.delete.setOnClickListener(clickListener);
            }
            // Stores the holder on the row so the else branch above finds it when the view is
            // recycled.
            convertView.setTag(holder);
            return convertView;
        }

        public class ViewHolder {
            private TextView home_title;// 标题
            private TextView home_time;// 日期
            private TextView home_content;// 作业内容
            private TextView home_hard;// 作业难度
            private Button delete;
            private Button home_pic;// 查看图片
            private Button home_video;// 查看视频
        }

        /**
         * Returns the live list, not a copy; the handler's cases mutate it in place.
         */
        public List<AppHongWorkBean> getList() {
            return list;
        }

        public void setList(List<AppHongWorkBean> list) {
            this.list = list;
        }

        /**
         * Null or empty text is shown as an empty string.
         */
        public String checkValue(String content) {
            if(TextUtils.isEmpty(content)){
                return "";
            }
            return content;
        }

    }

    /**
     * Reads the row's bean and position from the delete button's tags and prepares a deleteItem
     * message with the position in arg1 and the hwid in obj. The message is then passed to
     * DialogUtil.showUpdataDialog along with the handler.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final AppHongWorkBean bean = (AppHongWorkBean) v.getTag();
            final int position = (Integer) v.getTag(R.id.tag_first);

            Message msg = handler.obtainMessage(deleteItem);
            msg.arg1 = position;
            msg.obj = bean.getHwid();
            DialogUtil.showUpdataDialog(
                    EDU_ClassHomeWorkListActivity.this, "确定",
                    "取消", "确定删除？", handler, msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any queued getData and getDataResult messages before the handler reference is
        // cleared.
        if (handler != null) {
            handler.removeMessages(getData);
            handler.removeMessages(getDataResult);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Creates the toast once on first call and returns the same instance afterwards.
     */
    public Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(this, "非教师账号无法新增", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public List<String> getVideoPathList() {
        return videoPathList;
    }

    /**
     * Replaces the reference with the tapped row's list rather than copying its contents.
     */
    public void setVideoPathList(List<String> videoPathList) {
        this.videoPathList = videoPathList;
    }
}
