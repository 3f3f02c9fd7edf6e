/*
 * Shows a teacher's diary entries in a pull-to-refresh list. Entries load page by page, and each
 * entry can be deleted or have its pictures opened. Loads and deletes pass through the main-thread
 * handler. A getData message starts a UrlConnectionHandle request on a new thread pool. Its reply
 * comes back as GETDATARESULT, which appends rows, or as DELETEITEM, which reloads from page 1.
 * The handler and both list listeners share the page counter and getDataFlag; the listeners skip a
 * load while the flag is set. The inner adapter binds the rows and loads thumbnails and avatars
 * through the ImageLoader singleton.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Index.FenviLiaTeacherLogBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
 * 班级日志Activity
 */
@ContentView(R.layout.activity_edu_class_teacher_log)
public class EDU_ClassTeacherLogActivity extends BaseActivity
{
    
    /** 获取数据结果 **/
    private static final int GETDATARESULT = 2;
    
    /** 获取数据 **/
    private static final int getData = 1;
    /** 删除日记结果 **/
    private static final int DELETEITEM = 3;
    
    /** 自定义标题 **/
    @ViewInject(R.id.titleShow)
    private TextView title;
    
    /** 自定义标题右侧功能:新增 **/
    @ViewInject(R.id.titleRight)
    private TextView titleRight;
    
    /** 进度条 **/
    private CustomProgress mCustomProgress;
    
    /** 下拉刷新列表 **/
    @ViewInject(R.id.teacher_log)
    private PullToRefreshListView listView;
    
    /** 班级日志适配器 **/
    private ClassTeacherLogAdapter adapter;
    
    /** 主线程 **/
    private Handler handler;
    
    /** 日记数据获取到第几页 **/
    private int page = 1;
    
    /**
     * Holds the 720 default only until initData reads the real display width. The value is then
     * copied into the adapter, which uses it to size the thumbnails.
     */
    private int screenW = 720;
    
    /** 上拉获取数据标示 **/
    private boolean getDataFlag = false;
    
    /** 图片间距预留宽度 **/
    private int add = 10;
    
    /** Toast **/
    private Toast toast;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // xUtils fills the @ViewInject fields here. It must run before initData, which reads
        // title, titleRight and listView and would otherwise find them null.
        x.view().inject(this);
        // 替換顶部导航条颜色
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        // Tints the status bar with the blue_edu colour so it matches the title bar.
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);
        initData();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Analytics session start, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        // Restores the white colour that the add button's click handler switches to bg_blue before
        // leaving, so the button looks normal again on return.
        titleRight.setTextColor(getResources().getColor(R.color.white));
    }
    
    /**
     * Sets up the title bar, the adapter, the handler and the list listeners, then queues the
     * first getData. The listeners post to the handler, so it must be assigned before any pull or
     * scroll can reach them.
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected void initData()
    {
        title.setText("教师日记");
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.screenW = metric.widthPixels; // 屏幕宽度（像素）
        
        DensityUtil densityUtil = new DensityUtil(this);
        // The adapter uses this value as the gap between thumbnails in its width formula. It comes
        // from DensityUtil.px2dip applied to 28.
        add = densityUtil.px2dip(28.0F);
        page = 1;
        ViewGroup.LayoutParams p = titleRight.getLayoutParams();
        DensityUtil util = new DensityUtil(this);
        // The add button is made 28dp square, converted to pixels for the layout params.
        int dp = util.dip2px(28.0F);
        p.width = dp;
        p.height = dp;
        titleRight.setLayoutParams(p);
        titleRight.setText("");
        titleRight.setBackground(getResources().getDrawable(R.drawable.icon_add));
        titleRight.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                TextView t = (TextView)v;
                t.setTextColor(getResources().getColor(R.color.bg_blue));
                // Opens the add screen with no bundle; the slide animation then plays over the
                // switch.
                changeActivtiy(EDU_ClassTeacherLogAddActivity.class, null);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        });
        
        // The adapter starts with an empty list that it owns. Successful page loads append to this
        // list, and refresh or delete clears it.
        List<FenviLiaTeacherLogBean> listData = new ArrayList<FenviLiaTeacherLogBean>();
        adapter = new ClassTeacherLogAdapter(this, listData, clickListener, screenW, add);
        listView.setAdapter(adapter);
        //用户不滑动时,加载图片 滑动时暂停
        listView.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));
        // Created during onCreate on the main thread, so handleMessage runs there too. Background
        // requests reach the UI only by sending messages to this handler.
        handler = new Handler()
        {
            
            @Override
            public void handleMessage(final Message msg)
            {
                super.handleMessage(msg);
                // A reply that comes after onDestroy has nothing left to update.
                if (handler == null)
                {
                    return;
                }
                switch (msg.what)
                {
                    // A load request: show progress, mark a load as running, and send the current
                    // page number.
                    case getData:
                        // 如果progressDialog为空,显示进度条
                        if (mCustomProgress == null || !mCustomProgress.isShowing())
                        {
                            mCustomProgress = CustomProgress.show(EDU_ClassTeacherLogActivity.this, "数据获取中...", false, null);
                        }
                        // Set before the request starts so pull-down and last-item events ignore
                        // new loads until GETDATARESULT clears it.
                        getDataFlag = true;
                        // Each request gets its own new cached thread pool. The reply is sent to
                        // handler with GETDATARESULT as its success what-code.
                        Executors.newCachedThreadPool()
                            .execute(new UrlConnectionHandle<List<FenviLiaTeacherLogBean>>(MyApplication.getInstance(), handler,
                                new TypeToken<List<FenviLiaTeacherLogBean>>()
                                {
                                }).setServiceType(1)
                                .setSerletUrlPattern(Path.FenviLia_findTeacherLog_TeacherLogBean)
                                .addParam(Param.tcid, MyApplication.getUser_2().getTeach_id())
                                .addParam(Param.page, page + "")
                                .setMsgSuccess(GETDATARESULT));
                        break;
                    // Reply to a page load. The handler reads code and msg from the message Bundle
                    // and the parsed list from msg.obj.
                    case GETDATARESULT:
                        if (mCustomProgress != null)
                        {
                            mCustomProgress.dismiss();
                        }
                        // Cleared on every reply, success or not, so scrolling to the end can
                        // retry.
                        getDataFlag = false;
                        
                        Bundle bundle = msg.getData();
                        String code = (String)bundle.get("code");
                        String msgHint = (String)bundle.get("msg");
                        // "502" is the success code here and in DELETEITEM. Any other code only
                        // shows the server message and leaves page and list as they were.
                        if (code.equals("502"))
                        {
                            List<FenviLiaTeacherLogBean> list = (List<FenviLiaTeacherLogBean>)msg.obj;
                            // An empty page leaves page unchanged, so the next last-item event
                            // asks for the same page again.
                            if ((list == null || list.size() == 0))
                            {
                                adapter.notifyDataSetChanged();
                            }
                            else
                            {
                                // Moves to the next page only when rows arrived. For example, page
                                // 1 returns 10 entries, page becomes 2, and the next bottom scroll
                                // requests page 2.
                                page++;
                                // getList returns the adapter's own list, so the new entries are
                                // appended in place and in server order.
                                List<FenviLiaTeacherLogBean> temp = adapter.getList();
                                for (FenviLiaTeacherLogBean entity : list)
                                {
                                    temp.add(entity);
                                }
                                adapter.setList(temp);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        else
                        {
                            Toast.makeText(MyApplication.getInstance(), msgHint, Toast.LENGTH_SHORT).show();
                        }
                        
                        break;
                    // Reply to a delete. On success the list is rebuilt from page 1 instead of
                    // removing one row. The server message is toasted whether or not the delete
                    // succeeded.
                    case DELETEITEM:
                        String code1 = (String)msg.getData().get("code");
                        String msgHint1 = (String)msg.getData().get("msg");
                        if (code1.equals("502"))
                        {
                            // 重新刷新一下数据
                            page = 1;
                            adapter.getList().clear();
                            adapter.notifyDataSetChanged();
                            // Queued rather than run inline, so this reload starts after the
                            // current handleMessage returns.
                            handler.obtainMessage(getData).sendToTarget();
                        }
                        Toast.makeText(MyApplication.getInstance(), msgHint1, Toast.LENGTH_SHORT).show();
                        break;
                    
                    default:
                        break;
                }
            }
        };
        
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView)
            {
                // The empty background step exists only so that onPostExecute runs later on the
                // main thread, after this pull callback has returned.
                new AsyncTask<Void, Void, Void>()
                {
                    
                    // Runs on the main thread; the reset posts getData to the handler. When a load
                    // is already running, the pull is ignored and only the refresh spinner is
                    // closed.
                    protected void onPreExecute()
                    {
                        // 数据获取中时不重复请求
                        if (!getDataFlag)
                        {
                            page = 1;
                            adapter.getList().clear();
                            adapter.notifyDataSetChanged();
                            handler.obtainMessage(getData).sendToTarget();
                        }
                    }
                    
                    protected Void doInBackground(final Void... params)
                    {
                        return null;
                    }
                    
                    protected void onPostExecute(final Void result)
                    {
                        // Closes the refresh indicator without waiting for GETDATARESULT. While
                        // data loads, the progress dialog shows instead.
                        if (refreshView.isRefreshing())
                        {
                            refreshView.onRefreshComplete();
                        }
                    }
                }.execute();
            }
            
            // Pulling up does nothing; further pages load from the last-item-visible listener.
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView)
            {
            }
        });
        
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener()
        {
            
            @Override
            public void onLastItemVisible()
            {
                // Sends the current page, which GETDATARESULT has already advanced past the rows
                // shown. A load already in progress is not repeated.
                if (!getDataFlag)
                {
                    handler.obtainMessage(getData).sendToTarget();
                }
            }
        });
        // 获取数据
        handler.obtainMessage(getData).sendToTarget();
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back closes the screen with the reverse of the slide used when opening other
            // screens.
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 返回按钮[处理点击事件]
     */
    public void backAction(final View view)
    {
        // Dims the pressed view by Config.alpha, then closes with the same reverse slide as the
        // back key.
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // Ends the analytics session begun in onResume.
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy()
    {
        if(handler != null)
        {
            // Drops queued getData and GETDATARESULT messages. A later reply, or a DELETEITEM
            // still queued, reaches handleMessage after the field is cleared and returns early.
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler = null;
        }
        super.onDestroy();
    }
    
    /**
     * <教师日记适配器>
     */
    public class ClassTeacherLogAdapter extends BaseAdapter
    {
        /**
         * Used to inflate rows.
         */
        private Context context;
        
        /**
         * Live row list. The activity changes it directly through getList and setList, so every
         * change must be followed by notifyDataSetChanged.
         */
        private List<FenviLiaTeacherLogBean> list;
        
        /** 删除按钮的点击事件 **/
        private View.OnClickListener clickListener;
        
        private int screenW = 720;
        
        /** 图片间距预留宽度 **/
        private int add = 10;
        
        /**
         * The ImageLoader process-wide singleton. Its configuration is applied only once, in the
         * constructor.
         */
        protected ImageLoader imageLoader = ImageLoader.getInstance();
        
        private DisplayImageOptions options;
        
        /**
         * Stores the screen width and gap used for thumbnail sizing, builds the display options
         * for every image in the list, and initialises the loader if no one has yet.
         */
        public ClassTeacherLogAdapter(Context context, List<FenviLiaTeacherLogBean> listData,
            View.OnClickListener clickListener, int screenW, int add)
        {
            this.list = listData;
            this.context = context;
            this.clickListener = clickListener;
            this.screenW = screenW;
            this.add = add;
            // 图片加载
            this.options = new DisplayImageOptions.Builder().showStubImage(R.drawable.erro) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.erro) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.erro) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .build(); // 构建完成
            // Disk cache folder, taken from SDCardUtil's save path.
            File cacheDir = StorageUtils.getOwnCacheDirectory(context, SDCardUtil.getInstance().getPovertySavePath());
            
            // A 5 MB LRU memory cache and 3 loader threads. LIFO order loads the most recently
            // requested images first, so images for rows just scrolled into view load first. The
            // downloader times out at 5 s to connect and 30 s to read.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(480, 800)
                // max width, max height，即保存的每个缓存文件的最大长宽
                .threadPoolSize(3)// 线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(5 * 1024 * 1024))
                .memoryCacheSize(5 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100) // 缓存的文件数量
                .discCache(new UnlimitedDiscCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // 连接超时与读取超时
                .writeDebugLogs()
                .build();// 开始构建
            // Initialize ImageLoader with configuration.
            if (!imageLoader.isInited())
            {
                // init may be called only once on the singleton. If it is already initialised, any
                // earlier configuration stays and the one built above is not used.
                imageLoader.init(config);
            }
            
        }
        
        @Override
        public int getCount()
        {
            
            // A null list counts as empty, so an unset list shows no rows instead of throwing.
            return list == null ? 0 : list.size();
        }
        
        @Override
        public Object getItem(final int position)
        {
            return list.get(position);
        }
        
        @Override
        public long getItemId(final int position)
        {
            // Every row reports id 0, so no stable ids are available.
            return 0;
        }
        
        @Override
        @SuppressLint("InflateParams")
        public View getView(final int position, View convertView, final ViewGroup parent)
        {
            
            // Rows are recycled. Each bind must reset every view it may have changed for a
            // previous entry, which is why visibility is set again below.
            ViewHolder holder;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_edu_class_teacher_log_item, null);
                holder = new ViewHolder();
                holder.logImg = (CircleImageView)convertView.findViewById(R.id.log_img);
                holder.logName = (TextView)convertView.findViewById(R.id.log_name);
                holder.logDescribe = (TextView)convertView.findViewById(R.id.log_describe);
                holder.logDelete = (TextView)convertView.findViewById(R.id.log_delete);
                holder.logTitle = (TextView)convertView.findViewById(R.id.log_title);
                holder.logContent = (TextView)convertView.findViewById(R.id.log_content);
                holder.logImg1 = (ImageView)convertView.findViewById(R.id.log_img1);
                holder.logImg2 = (ImageView)convertView.findViewById(R.id.log_img2);
                holder.logImg3 = (ImageView)convertView.findViewById(R.id.log_img3);
                holder.frame = (FrameLayout)convertView.findViewById(R.id.log_frame);
                holder.rootlayout = (LinearLayout)convertView.findViewById(R.id.rootlayout);
                holder.liner1 = (LinearLayout)convertView.findViewById(R.id.log_liner1);
                holder.liner2 = (LinearLayout)convertView.findViewById(R.id.log_liner2);
                holder.numImg = (TextView)convertView.findViewById(R.id.log_num_img);
            }
            else
            {
                // Recycled rows keep their holder in the default tag, set near the end of this
                // method.
                holder = (ViewHolder)convertView.getTag();
            }
            //根据日记的ID和点击的位置作为标签
            holder.logDelete.setTag(String.valueOf(list.get(position).getTdid()) + ";" + position);
            //删除按钮的点击事件
            holder.logDelete.setOnClickListener(clickListener);
            
            List<String> listPic = list.get(position).getTdpurl();
            if (listPic != null && listPic.size() > 0)
            {
                // 如果返回来有图片列表
                holder.rootlayout.setVisibility(View.VISIBLE);
                holder.numImg.setVisibility(View.VISIBLE);
                holder.logImg2.setVisibility(View.VISIBLE);
                holder.logImg3.setVisibility(View.VISIBLE);
                // Three slots with four gaps across the screen. With a width of 1080 and a gap of
                // 10, this gives (1080 - 40) / 3 = 346.
                int width = (screenW - add * 4) / 3;
                // Integer division runs first, giving a ratio of about 4:5. For 346: 346 / 5 = 69,
                // and 69 * 4 = 276.
                int height = width / 5 * 4;
                ViewGroup.LayoutParams layoutParams = holder.liner1.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                holder.liner1.setLayoutParams(layoutParams);
                // The same LayoutParams instance is given to all three slot containers, so they
                // always share one size.
                holder.liner2.setLayoutParams(layoutParams);
                holder.frame.setLayoutParams(layoutParams);
                int total = listPic.size();
                
                //给显示图片增加点击事件 因点击事件点击图片查看大图会使用到图片的路径列表，所以重新定义一个List给适配器的点击事件传值
                ArrayList<String> listPath = new ArrayList<String>();
                for (int i = 0 ; i < listPic.size() ; i++)
                {
                    //添加到list
                    listPath.add(listPic.get(i));
                }
                // One picture: only the first slot, no count label.
                if (total == 1)
                {
                    // The false flag means the size is taken without checking the view's measured
                    // size.
                    ImageAware imageAware = new ImageViewAware(holder.logImg1, false);
                    imageLoader.displayImage(listPic.get(0), imageAware, options);
                    logImgClickListener clickListener = new logImgClickListener(listPath, 0);
                    holder.logImg1.setOnClickListener(clickListener);
                    holder.numImg.setVisibility(View.GONE);
                    holder.logImg3.setVisibility(View.GONE);
                    holder.logImg2.setVisibility(View.GONE);
                }
                else if (total == 2)
                {
                    ImageAware imageAware = new ImageViewAware(holder.logImg1, false);
                    imageLoader.displayImage(listPic.get(0), imageAware, options);
                    ImageAware imageAware2 = new ImageViewAware(holder.logImg2, false);
                    imageLoader.displayImage(listPic.get(1), imageAware2, options);
                    logImgClickListener clickListener = new logImgClickListener(listPath, 0);
                    holder.logImg1.setOnClickListener(clickListener);
                    logImgClickListener clickListener2 = new logImgClickListener(listPath, 1);
                    holder.logImg2.setOnClickListener(clickListener2);
                    holder.numImg.setVisibility(View.GONE);
                    holder.logImg3.setVisibility(View.GONE);
                }
                else if (total >= 3)
                {
                    holder.logImg3.setVisibility(View.VISIBLE);
                    ImageAware imageAware = new ImageViewAware(holder.logImg1, false);
                    imageLoader.displayImage(listPic.get(0), imageAware, options);
                    ImageAware imageAware2 = new ImageViewAware(holder.logImg2, false);
                    imageLoader.displayImage(listPic.get(1), imageAware2, options);
                    ImageAware imageAware3 = new ImageViewAware(holder.logImg3, false);
                    imageLoader.displayImage(listPic.get(2), imageAware3, options);
                    logImgClickListener clickListener = new logImgClickListener(listPath, 0);
                    holder.logImg1.setOnClickListener(clickListener);
                    logImgClickListener clickListener2 = new logImgClickListener(listPath, 1);
                    holder.logImg2.setOnClickListener(clickListener2);
                    
                    logImgClickListener clickListener3 = new logImgClickListener(listPath, 2);
                    holder.frame.setOnClickListener(clickListener3);
                    holder.numImg.setVisibility(View.VISIBLE);
                    holder.numImg.setText("共" + total + "张");
                }
                // 加载头像
                ImageAware imageAware = new ImageViewAware(holder.logImg, false);
                imageLoader.displayImage(list.get(position).getTsrc(), imageAware, options);
                
            }
            else
            {
                // No pictures: the whole picture area is hidden.
                holder.rootlayout.setVisibility(View.GONE);
            }
            // 加载头像
            ImageAware imageAware = new ImageViewAware(holder.logImg, false);
            imageLoader.displayImage(list.get(position).getTsrc(), imageAware, options);
            
            // Appending "" turns each value into text; a null field shows as the text "null".
            holder.logName.setText(list.get(position).getTcname()+"");
            holder.logDescribe.setText(list.get(position).getTime()+"");
            holder.logTitle.setText(list.get(position).getTitle()+"");
            holder.logContent.setText(list.get(position).getContent()+"");
            
            // A new listener on every bind. It reads the bean from the tag_first tag at click
            // time, so a recycled row opens the entry it currently shows.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    FenviLiaTeacherLogBean bean = (FenviLiaTeacherLogBean)v.getTag(R.id.tag_first);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Config.bundle_content, bean);
                    changeActivtiy(EDU_ClassTeacherLogDetailActivity.class, bundle);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }
                
            });
            
            // Two tags per row: the holder in the default tag for recycling, and the bound bean
            // under tag_first for the row click.
            convertView.setTag(holder);
            convertView.setTag(R.id.tag_first, list.get(position));
            
            return convertView;
        }
        
        /** 改变集合List **/
        public void changeList(List<FenviLiaTeacherLogBean> list)
        {
            // Replaces the list and refreshes at once, unlike setList, which leaves the refresh to
            // the caller.
            this.list = list;
            this.notifyDataSetChanged();
        }
        
        public List<FenviLiaTeacherLogBean> getList()
        {
            // Returns the same list object the adapter renders, not a copy.
            return list;
        }
        
        public void setList(List<FenviLiaTeacherLogBean> list)
        {
            // No refresh here; callers must call notifyDataSetChanged themselves.
            this.list = list;
        }
        
        public ImageLoader getImageLoader()
        {
            // Exposed for the activity's PauseOnScrollListener.
            return imageLoader;
        }
        
        /**
         * <适配器使用的holder>
         */
        public class ViewHolder
        {
            /**
             * Holder fields are filled once per inflated row. The adapter can use the private ones
             * because the holder is nested inside it.
             */
            public CircleImageView logImg;
            
            private TextView logName;
            
            private TextView logDescribe;
            
            private TextView logDelete;
            
            private TextView logTitle;
            
            private TextView logContent;
            
            private ImageView logImg1;
            
            private ImageView logImg2;
            
            private ImageView logImg3;
            
            private FrameLayout frame;
            
            private LinearLayout rootlayout;
            
            private TextView numImg;
            
            private LinearLayout liner1;
            
            private LinearLayout liner2;
        }
        
        /**
         * 点击查看大图使用到的点击事件
         */
        private class logImgClickListener implements View.OnClickListener
        {
            /**
             * All pictures of the row, shared by every listener made for that row.
             */
            private ArrayList<String> listPath;
            
            /**
             * Index within listPath of the picture this listener opens.
             */
            private int position;
            
            public logImgClickListener(ArrayList<String> listPath, int position)
            {
                this.listPath = listPath;
                this.position = position;
            }
            
            @Override
            public void onClick(View v)
            {
                // The viewer receives the starting index under bundle_id and the full path list
                // under bundle_content.
                Bundle bundle = new Bundle();
                bundle.putInt(Config.bundle_id, position);
                bundle.putStringArrayList(Config.bundle_content, listPath);
                changeActivtiy(ViewPageActivity.class, bundle);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            }
        }
    }
    
    /**
     * Initialised with the activity instance, before onCreate, so it is already set when initData
     * hands it to the adapter.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                
                // Only the row delete buttons are handled; any other view id does nothing.
                case R.id.log_delete:
                    final String[] msg = v.getTag().toString().split(";");
                    final String id = msg[0];
                    final String position = msg[1];
                    // The delete request is sent only after the user confirms.
                    new AlertDialog.Builder(EDU_ClassTeacherLogActivity.this).setMessage("确定删除！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            
                            @Override
                            public void onClick(final DialogInterface dialog, final int which)
                            {
                                // The request sends the user id and the diary id. Its reply
                                // returns as DELETEITEM, and the row position travels along as its
                                // local tag.
                                Executors.newCachedThreadPool()
                                    .execute(new UrlConnectionHandle<String>(MyApplication.getInstance(),
                                        handler,
                                        String.class)
                                        .setServiceType(1)
                                        .setSerletUrlPattern(Path.FenviLia_delTeacherLog_TeacherLogBean)
                                        .setMsgSuccess(DELETEITEM)
                                        .addParam(Param.usid, MyApplication.getUser_2().getUser_id())
                                        .addParam(Param.tdid, id)
                                        .setLocal_tag(position));
                                
                            }
                        })
                        .setNegativeButton("返回", new DialogInterface.OnClickListener()
                        {
                            
                            // Cancel does nothing further; the dialog closes on its own.
                            @Override
                            public void onClick(final DialogInterface dialog, final int which)
                            {
                                
                            }
                        })
                        .show();
                    
                    break;
                    
                default:
                    break;
            }
        }
    };
    
    @SuppressLint("ShowToast")
    public Toast getToast()
    {
        // Created once with a fixed message and reused, so repeated calls never stack toasts. The
        // caller still has to call show().
        if (toast == null)
        {
            toast = Toast.makeText(this, "非教师账号无法新增", Toast.LENGTH_SHORT);
        }
        return toast;
    }
}
