/*
 * Shows a paged list of class meeting records (班会记录) fetched from a server, and opens add, detail
 * and image-viewer screens from it. Loading runs through a main-thread Handler: a getData message
 * shows a progress dialog and runs a UrlConnectionHandle on a thread pool with the page, user ids
 * and row count. The reply comes back as a getDataResult message, which appends to the adapter's
 * list. Pulling down resets to page 1, and reaching the last item asks for the next page. The
 * page, getDataFlag and the adapter's list are shared by these paths, and getDataFlag keeps the
 * pull-down and last-item triggers from starting a second request while one is pending.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ClasswideMeeting.FenviLiaClassRecordInfoBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaClassRecordPicBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;
import com.lannotix.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
* @ClassName: EDU_ClassMettingActivity
* @Description: 班会记录界面
*/
@ContentView(R.layout.activity_edu_class_metting)
public class EDU_ClassMettingActivity extends BaseActivity
{
    // 该常量用于设置每次从服务器取出的条数
    private static final String showItemCount = "10";

    @ViewInject(R.id.titleShow)
    private TextView title;// 标题

    @ViewInject(R.id.mylv)
    private PullToRefreshListView listView;// 下拉上拉刷新控件

    @ViewInject(R.id.titleRight)
    private TextView titleRight;// 右图按钮

    private Toast toast;// 界面提示

    private ClassMettingAdapter adapter;// 班会记录适配器

    private Handler handler;// handler消息处理

    private static final int getData = 1;// 获取数据

    private static final int getDataResult = 2;// 获取数据结果

    /**
     * Message id for a delete reply; on success it clears the list and reloads from page 1, the
     * same way a pull-down does.
     */
    private static final int deleteItem = 3;

    /**
     * This is the next page to request, and it advances only after a non-empty result arrives.
     */
    private int page = 1;// 加载数据的页码

    /**
     * The 720 is only a starting value; initData replaces it with the real display width before
     * the adapter is built.
     */
    private int screenW = 720;// 屏幕宽度

    /**
     * Margin passed to the adapter for thumbnail sizing; initData sets it to what px2dip returns
     * for 28.
     */
    private int add = 10;// 附加的宽度

    // 提示框
    private CustomProgress mCustomProgress;

    /**
     * Only the pull-down and last-item triggers check this flag; the first load in initData and
     * the reload after a delete send getData without checking it.
     */
    private boolean getDataFlag = false;// 用于控制每次获取数据的频率。true表示当前有访问正在服务器
    /**
     * 点击图片事件
     */
    private class ImgClickListener implements View.OnClickListener
    {
        /**
         * Holds the URLs of every picture in the record, not only the three shown as thumbnails,
         * so the viewer can page through all of them.
         */
        private ArrayList<String> listPath;
        /**
         * Index into listPath of the picture that was tapped, for example 2 for the third
         * thumbnail.
         */
        private int position;

        public ImgClickListener(ArrayList<String> listPath, int position)
        {
            this.listPath = listPath;
            this.position = position;
        }

        /**
         * Passes the start index and the full URL list to ViewPageActivity under Config.bundle_id
         * and Config.bundle_content, then plays a slide-in from the right.
         */
        @Override
        public void onClick(View v)
        {
            Bundle bundle = new Bundle();
            bundle.putInt(Config.bundle_id, position);
            bundle.putStringArrayList(Config.bundle_content, listPath);
            changeActivtiy(ViewPageActivity.class, bundle);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        }
    }

    /**
     * 点击事件
     */
    private OnClickListener clickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {

            }
        }
    };

    /**
     * Views must be injected before initData runs, because initData uses title, titleRight and
     * listView at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // xUtils sets the @ContentView layout and fills the @ViewInject fields here; without this
        // call those fields stay null.
        x.view().inject(this);
        // 背景着色
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);
        initData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The Umeng session is started here and ended by the matching call in onPause.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void initView()
    {

    }

    /**
     * Sets up the whole screen: title, add button, adapter, message handler and refresh listeners.
     * It ends by sending the first getData, so the list starts loading as soon as the activity is
     * created.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void initData()
    {
        title.setText("班会记录");
        // The display width in pixels drives the adapter's thumbnail math.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenW = metric.widthPixels; // 屏幕宽度（像素）

        DensityUtil densityUtil = new DensityUtil(this);
        add = (int) densityUtil.px2dip(28);

        page = 1;// 初始化页码

        // 右侧按钮设置事件
        LayoutParams layoutParams = titleRight.getLayoutParams();
        DensityUtil util = new DensityUtil(this);
        // Makes the add button a square whose side is what dip2px returns for 28; the text is
        // cleared so only the icon background shows.
        int dp = util.dip2px((float) (28));
        layoutParams.width = dp;
        layoutParams.height = dp;
        titleRight.setLayoutParams(layoutParams);
        titleRight.setText("");
        titleRight.setBackground(EDU_ClassMettingActivity.this.getResources().getDrawable(
                R.drawable.icon_add));
        titleRight.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opening the add screen passes no bundle.
                changeActivtiy(EDU_ClassMettingAddActivity.class, null);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });

        // 适配器
        List<FenviLiaClassRecordInfoBean> listData = new ArrayList<FenviLiaClassRecordInfoBean>();
        // The adapter starts with an empty list, and getDataResult later appends to this same list
        // object.
        adapter = new ClassMettingAdapter(EDU_ClassMettingActivity.this, listData, clickListener,
                screenW, add);
        listView.setAdapter(adapter);
        // Image loading pauses while the list is scrolled or flung (both flags true), and resumes
        // when scrolling stops.
        listView.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));

        // The handler is created on the main thread from onCreate, so every case below runs on the
        // UI thread and can touch the adapter and dialogs.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case getData:
                        // A progress dialog is created only when none is showing, so back-to-back
                        // getData messages do not stack dialogs.
                        if (mCustomProgress == null || !mCustomProgress.isShowing())
                        {
                            mCustomProgress = CustomProgress.show(EDU_ClassMettingActivity.this,
                                    "数据获取中...", false, null);
                        }
                        getDataFlag = true;

                        // The request runs off the main thread. It is set up with this handler and
                        // with getDataResult as its success message id, and sends the current
                        // page, the user id, the user level id as csid, and showItemCount as rows.
                        Executors.newCachedThreadPool().execute(
                                new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                        new TypeToken<List<FenviLiaClassRecordInfoBean>>()
                                        {
                                        }).setServiceType(1)
                                        .setSerletUrlPattern(Path.findListCount_fenviLiaClasswideMeeting)
                                        .setMsgSuccess(getDataResult)
                                        .addParam(Param.page, page + "")
                                        .addParam(Param.usid, MyApplication.getUser_2().getUser_id())
                                        .addParam(Param.csid,
                                                MyApplication.getUser_2().getUser_level_id())
                                        .addParam(Param.rows, "" + showItemCount));
                        break;
                    case getDataResult:

                        if (mCustomProgress != null)
                        {
                            mCustomProgress.dismiss();
                        }
                        getDataFlag = false;

                        // The reply carries a "code" string and a "msg" string in the message
                        // bundle, and the record list in msg.obj.
                        Bundle bundle = msg.getData();
                        String code = (String) bundle.get("code");
                        String message = (String) bundle.get("msg");

                        // Only code "502" is read as a list reply; any other code just shows msg
                        // as a toast.
                        if (code.equals("502"))
                        {
                            @SuppressWarnings("unchecked")
                            List<FenviLiaClassRecordInfoBean> list = (List<FenviLiaClassRecordInfoBean>) msg.obj;
                            // An empty page leaves page unchanged, so the next last-item trigger
                            // asks for the same page again.
                            if (list == null || list.size() == 0)
                            {
                                adapter.notifyDataSetChanged();
                                break;
                            }
                            page++;
                            // getList returns the adapter's own list, so the new rows are appended
                            // in place. setList then stores that same reference, and
                            // notifyDataSetChanged redraws the rows.
                            List<FenviLiaClassRecordInfoBean> temp = adapter.getList();
                            for (FenviLiaClassRecordInfoBean entity : list)
                            {
                                temp.add(entity);
                            }
                            adapter.setList(temp);
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;

                    case deleteItem:
                        String msgCode = (String) msg.getData().get("code");
                        String msgStr = (String) msg.getData().get("msg");

                        // On code "502" the list is rebuilt from page 1. The toast below is shown
                        // whether or not the code matched.
                        if (msgCode.equals("502"))
                        {
                            page = 1;
                            adapter.getList().clear();
                            handler.obtainMessage(getData).sendToTarget();
                        }

                        Toast.makeText(MyApplication.getInstance(), msgStr, Toast.LENGTH_SHORT)
                                .show();
                        break;
                }
            }

        };

        // 注册事件监听
        listView.setOnRefreshListener(new OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView)
            {
                // This task does no background work. It exists so the refresh indicator is closed
                // in onPostExecute, after the pull gesture has finished.
                new AsyncTask<Void, Void, Void>()
                {
                    @Override
                    protected void onPreExecute()
                    {
                        // onPreExecute runs on the main thread. It only resets state and posts
                        // getData, and the handler then does the actual work on the main thread.
                        if (!getDataFlag)
                        {
                            // The page is reset and the rows are cleared before the request is
                            // sent, so the reply fills an empty list starting from page 1.
                            page = 1;
                            adapter.getList().clear();
                            adapter.notifyDataSetChanged();
                            handler.obtainMessage(getData).sendToTarget();
                        }
                    }

                    @Override
                    protected Void doInBackground(Void... params)
                    {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result)
                    {
                        // onRefreshComplete is called only while the control is still refreshing.
                        if (refreshView.isRefreshing())
                        {
                            refreshView.onRefreshComplete();// 千万别忘了告知控件刷新完毕了哦！
                        }
                    };
                }.execute();
            }

            // Pull-up does nothing; paging forward is driven by the last-item listener below.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {

            }
        });

        listView.setOnLastItemVisibleListener(new OnLastItemVisibleListener()
        {
            @Override
            public void onLastItemVisible()
            {
                // A new page is requested only when no request is pending, so fast scrolling to
                // the end does not send duplicate requests for the same page.
                if (!getDataFlag)
                {
                    handler.obtainMessage(getData).sendToTarget();
                }
            }
        });

        // This first load is sent without checking getDataFlag.
        handler.obtainMessage(getData).sendToTarget();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On back, the activity finishes with a reverse slide, and the key is still passed on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dims the tapped view to Config.alpha, then closes the screen with the same reverse slide as
     * the back key.
     */
    public void backAction(View view)
    {
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        // Pending getData and getDataResult messages are removed and the handler is dropped before
        // teardown.
        if (handler != null)
        {
            handler.removeMessages(getData);
            handler.removeMessages(getDataResult);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Creates one toast with fixed text the first time it is needed, and returns that same
     * instance afterwards.
     */
    public Toast getToast()
    {
        if (toast == null)
        {
            toast = Toast.makeText(this, "非教师账号无法新增", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    /**
     * 班会记录适配器
     * 
     * @ClassName: ClassMettingAdapter
     * @Description: 班会记录适配器
     * 
     */
    public class ClassMettingAdapter extends BaseAdapter
    {
        /**
         * This context is used to inflate row layouts and to set up the image loader.
         */
        private Context context;

        /**
         * This is the backing list of records, shared with the activity through getList and
         * setList.
         */
        private List<FenviLiaClassRecordInfoBean> list;

        /**
         * The click listener is stored here, but getView never attaches it to any view.
         */
        private OnClickListener clickListener;

        /**
         * Display options shared by every image: the erro drawable for stub, empty and failed
         * loads; memory and disc caching; no scaling; RGB_565; and a 100 ms delay before loading.
         */
        private DisplayImageOptions options;

        // 缓存管理器
        protected ImageLoader imageLoader = ImageLoader.getInstance();

        /**
         * This is a copy of the activity's screen width and is used only for the thumbnail sizes.
         */
        private int screenW = 720;

        /**
         * This is a copy of the activity's margin and is used only for the thumbnail sizes.
         */
        private int add = 10;

        /**
         * 适配器的构造方法
         * 
         * @param context
         * @param list
         * @param clickListener
         * @param screenW
         * @param add
         */
        public ClassMettingAdapter(Context context, List<FenviLiaClassRecordInfoBean> list,
                OnClickListener clickListener, int screenW, int add)
        {
            this.list = list;
            this.context = context;
            this.clickListener = clickListener;
            this.screenW = screenW;
            this.add = add;

            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.erro)
                    .showImageForEmptyUri(R.drawable.erro)
                    .showImageOnFail(R.drawable.erro)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .delayBeforeLoading(100)
                    .build();

            // The disc cache goes in a directory named by SDCardUtil's save path.
            File cacheDir = StorageUtils.getOwnCacheDirectory(context, SDCardUtil.getInstance()
                    .getPovertySavePath());// 存放缓存路径
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .memoryCacheExtraOptions(480, 800)
                    // max width, max height，即保存的每个缓存文件的最大长宽
                    .threadPoolSize(3)
                    // 线程池内加载的数量
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    // 线程优先级
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(5 * 1024 * 1024)).memoryCacheSize(5 * 1024 * 1024)
                    .discCacheSize(50 * 1024 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator())
                    // 将保存的时候的URI名称用MD5的形式
                    .tasksProcessingOrder(QueueProcessingType.LIFO).discCacheFileCount(100)
                    // 缓存的文件数量
                    .discCache(new UnlimitedDiscCache(cacheDir))
                    // 自定义缓存路径
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                    // connectTimeout (5 s), readTimeout (30 s)
                    // 超时时间
                    .writeDebugLogs()
                    .build();
            // ImageLoader is a process-wide singleton, so only the first adapter ever built
            // configures it, and the config built by later adapters is ignored.
            if (!imageLoader.isInited())
            {
                imageLoader.init(config);
            }

        }

        @Override
        public int getCount()
        {
            // A null list is shown as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0.
            return 0;
        }

        /**
         * Binds one record to a row that is inflated or reused. Each row shows the author's
         * avatar, name and time, the video count with an icon, the title and content, and up to
         * three picture thumbnails. Tapping the row opens the detail screen.
         */
        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final ViewHolder holder;
            // A new row is inflated without a parent. Its holder is stored as the view's tag at
            // the end of this method, which is where a reused row reads it back.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.adapter_class_metting_item, null);
                holder = new ViewHolder();
                holder.img = (CircleImageView) convertView.findViewById(R.id.img);// 头像
                holder.name = (TextView) convertView.findViewById(R.id.name);// 名字
                holder.describe = (TextView) convertView.findViewById(R.id.describe);// 描述
                holder.count = (TextView) convertView.findViewById(R.id.count);// 次数
                holder.title = (TextView) convertView.findViewById(R.id.title);// 标题
                holder.content = (TextView) convertView.findViewById(R.id.content);// 内容

                holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
                holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
                holder.img3 = (ImageView) convertView.findViewById(R.id.img3);

                holder.frame = (FrameLayout) convertView.findViewById(R.id.frame);

                holder.rootlayout = (LinearLayout) convertView.findViewById(R.id.rootlayout);
                holder.liner1 = (LinearLayout) convertView.findViewById(R.id.liner1);
                holder.liner2 = (LinearLayout) convertView.findViewById(R.id.liner2);
                holder.text_img = (TextView) convertView.findViewById(R.id.text_img);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // A null or empty picture list hides the whole picture area.
            List<FenviLiaClassRecordPicBean> listPic = list.get(position).getListRecord().getListPic();

            if (listPic != null && listPic.size() > 0)
            {
                holder.rootlayout.setVisibility(View.VISIBLE);

                // A reused row may have had these views hidden by an earlier one- or two-picture
                // record, so they are made visible again before the count decides what to hide.
                holder.text_img.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);

                // Three thumbnails share the width left after four margins, and the height is 4/5
                // of the width with the division done first. For example, screenW 720 and add 10
                // give (720-40)/3 = 226, then 226/5 = 45, and 45*4 = 180.
                int width = (screenW - 4 * add) / 3;
                int height = width / 5 * 4;

                LayoutParams layoutParams = holder.liner1.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                holder.liner1.setLayoutParams(layoutParams);
                // liner1, liner2 and frame all receive the same LayoutParams instance, so all
                // three get the same size.
                holder.liner2.setLayoutParams(layoutParams);
                holder.frame.setLayoutParams(layoutParams);

                int total = listPic.size();

                ArrayList<String> listPath = new ArrayList<String>();

                for (int i = 0; i < listPic.size(); i++)
                {
                    listPath.add(listPic.get(i).getCrpurl());
                }

                // With one picture only img1 is shown, and img2, img3 and the count label are
                // hidden.
                if (total == 1)
                {
                    ImageAware imageAware = new ImageViewAware(holder.img1, false);
                    imageLoader.displayImage(listPic.get(0).getCrpurl(), imageAware, options);
                    ImgClickListener imgClickListener = new ImgClickListener(listPath, 0);
                    holder.img1.setOnClickListener(imgClickListener);
                    holder.text_img.setVisibility(View.GONE);
                    holder.img3.setVisibility(View.GONE);
                    holder.img2.setVisibility(View.GONE);

                }
                else if (total == 2)
                {
                    // With two pictures, img1 and img2 show the first two and open the viewer at
                    // index 0 and 1.
                    ImageAware imageAware = new ImageViewAware(holder.img1, false);
                    imageLoader.displayImage(listPic.get(0).getCrpurl(), imageAware, options);

                    ImageAware imageAware2 = new ImageViewAware(holder.img2, false);
                    imageLoader.displayImage(listPic.get(1).getCrpurl(), imageAware2, options);
                    ImgClickListener imgClickListener = new ImgClickListener(listPath, 0);
                    holder.img1.setOnClickListener(imgClickListener);

                    ImgClickListener imgClickListener2 = new ImgClickListener(listPath, 1);
                    holder.img2.setOnClickListener(imgClickListener2);
                    holder.text_img.setVisibility(View.GONE);
                    holder.img3.setVisibility(View.GONE);
                }
                else if (total >= 3)
                {
                    // With three or more pictures, the first three are shown. The frame, not img3,
                    // opens the viewer at index 2, and the label shows the total, for example
                    // "共5张" for five pictures.
                    holder.img3.setVisibility(View.VISIBLE);
                    ImageAware imageAware = new ImageViewAware(holder.img1, false);
                    imageLoader.displayImage(listPic.get(0).getCrpurl(), imageAware, options);

                    ImageAware imageAware2 = new ImageViewAware(holder.img2, false);
                    imageLoader.displayImage(listPic.get(1).getCrpurl(), imageAware2, options);

                    ImageAware imageAware3 = new ImageViewAware(holder.img3, false);
                    imageLoader.displayImage(listPic.get(2).getCrpurl(), imageAware3, options);

                    ImgClickListener imgClickListener = new ImgClickListener(listPath, 0);
                    holder.img1.setOnClickListener(imgClickListener);
                    ImgClickListener imgClickListener2 = new ImgClickListener(listPath, 1);
                    holder.img2.setOnClickListener(imgClickListener2);
                    ImgClickListener imgClickListener3 = new ImgClickListener(listPath, 2);
                    holder.frame.setOnClickListener(imgClickListener3);
                    holder.text_img.setVisibility(View.VISIBLE);
                    holder.text_img.setText("共" + total + "张");
                }

                ImageAware imageAware = new ImageViewAware(holder.img, false);
                imageLoader.displayImage(list.get(position).getUrl(), imageAware, options);
            }
            else
            {
                holder.rootlayout.setVisibility(View.GONE);
            }

            // The avatar is loaded for every row, whether or not the record has pictures.
            ImageAware imageAware = new ImageViewAware(holder.img, false);
            imageLoader.displayImage(list.get(position).getUrl(), imageAware, options);

            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            holder.name.setText("" + list.get(position).getTcname());
            holder.describe.setText(list.get(position).getCrisettime());

            Drawable drawable;
            // The blue icon marks records that have at least one video; otherwise the plain video
            // icon is used.
            if (list.get(position).getListRecord().getListVid().size() > 0)
            {
                drawable = EDU_ClassMettingActivity.this.getResources().getDrawable(
                        R.drawable.icon_video_class_metting_blue);
            }
            else
            {
                drawable = EDU_ClassMettingActivity.this.getResources().getDrawable(
                        R.drawable.icon_video);
            }

            // setCompoundDrawables draws using the drawable's bounds, so bounds are set to its
            // minimum size first; without them the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.count.setCompoundDrawables(drawable, null, null, null);
            // The count is shown in parentheses, for example "(2)" for two videos.
            holder.count.setText("("
                    + list.get(position).getListRecord().getListVid().size() + ")");
            holder.title.setText("" + list.get(position).getListRecord().getCrtname());
            holder.content.setText("" + list.get(position).getListRecord().getCrconView());

            // The listener reads the record from the R.id.tag_first tag rather than capturing
            // position. Because that tag is reset on every bind, a reused row always opens the
            // record it shows now.
            convertView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    FenviLiaClassRecordInfoBean bean = (FenviLiaClassRecordInfoBean) v
                            .getTag(R.id.tag_first);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Config.bundle_content, bean);
                    changeActivtiy(EDU_ClassMettingDetailActivity.class, bundle);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }
            });

            // Two tags are kept on each row: the plain tag holds the ViewHolder for reuse, and the
            // keyed tag holds the bound record for the click handler.
            convertView.setTag(holder);
            convertView.setTag(R.id.tag_first, list.get(position));
            return convertView;
        }

        /**
         * 填充数据
         * 
         * @param list
         */
        public void changeList(List<FenviLiaClassRecordInfoBean> list)
        {
            // Replaces the list and redraws at once, whereas setList only replaces it and leaves
            // the caller to call notifyDataSetChanged.
            this.list = list;
            this.notifyDataSetChanged();
        }

        public List<FenviLiaClassRecordInfoBean> getList()
        {
            return list;
        }

        public void setList(List<FenviLiaClassRecordInfoBean> list)
        {
            this.list = list;
        }

        /**
         * ViewHolder内容
         * 
         * @ClassName: ViewHolder
         * @Description: 班会记录条目
         * 
         */
        public class ViewHolder
        {
            private CircleImageView img;

            private TextView name;

            private TextView describe;

            private TextView count;

            private TextView title;

            private TextView content;

            private ImageView img1;

            private ImageView img2;

            private ImageView img3;

            private FrameLayout frame;

            private LinearLayout rootlayout;

            private LinearLayout liner1;

            private LinearLayout liner2;

            private TextView text_img;
        }

        /**
         * Exposes the shared loader so the activity can pause image loading while the list
         * scrolls.
         */
        public ImageLoader getImageLoader()
        {
            return imageLoader;
        }
    }
}
