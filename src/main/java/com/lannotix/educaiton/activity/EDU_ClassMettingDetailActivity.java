/*
 * Shows one class-meeting record passed in by the starting screen and runs its comment thread.
 * initData reads the record bean, lays out up to three picture thumbnails and a grid with one cell
 * per video, and wires the submit button. It then posts a getDiscuss message. The shared handler
 * fetches a comment page on a background thread and receives the reply as getDiscussResult, which
 * appends rows. A posted comment comes back as submitDiscuss and goes on top. Scrolling past the
 * bottom asks for the next page, and getDataFlag stops a second request while one is running.
 */
package com.lannotix.educaiton.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ClasswideMeeting.FenviLiaClassRecordComBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaClassRecordInfoBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaClassRecordPicBean;
import fenviLia.Bean.ClasswideMeeting.FenviLiaClassRecordVidBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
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
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.activity.FullHalfVideoActivity;
import com.lannotix.poverty.adapter.PovertyPoorPeopleHelpImagAdapter;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;
import com.lannotix.view.CircleImageView;
import com.lannotix.view.MyScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_class_metting_detail)
public class EDU_ClassMettingDetailActivity extends BaseActivity implements MyScrollView.OnScrollListener {
    @ViewInject(R.id.titleShow)
    private TextView title;
    @ViewInject(R.id.content)
    private TextView content;
    @ViewInject(R.id.submit)
    private Button submit;
    @ViewInject(R.id.img)
    private CircleImageView img;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.title)
    private TextView titleContent;
    @ViewInject(R.id.describe)
    private TextView describe;
    @ViewInject(R.id.scrollview)
    private MyScrollView myScrollView;
    @ViewInject(R.id.discuss)
    private EditText discuss;
    @ViewInject(R.id.addLine)
    private LinearLayout addLine;

    @ViewInject(R.id.rootlayout)
    private LinearLayout rootlayout;
    @ViewInject(R.id.liner1)
    private LinearLayout liner1;
    @ViewInject(R.id.liner2)
    private LinearLayout liner2;
    @ViewInject(R.id.frame)
    private FrameLayout frame;
    @ViewInject(R.id.img1)
    private ImageView img1;
    @ViewInject(R.id.img2)
    private ImageView img2;
    @ViewInject(R.id.img3)
    private ImageView img3;
    @ViewInject(R.id.text_img)
    private TextView text_img;
    @ViewInject(R.id.solve_grid)
    private GridView solve_grid;
    @ViewInject(R.id.solve_grid_video)
    private GridView solve_grid_video;
    /**
     * Height of one video grid row in pixels; initData replaces this default with the computed
     * thumbnail width.
     */
    private int grideHeight = 720;
    private int screenW = 720;
    /**
     * Horizontal spacing used when dividing the screen width into three thumbnails; initData
     * overwrites this default.
     */
    private int add = 10;
    /**
     * The three constants below are the message codes the handler switches on, both for messages
     * it posts itself and for replies UrlConnectionHandle sends back.
     */
    private static final int getDiscuss = 1;//  获取评论
    private static final int getDiscussResult = 2;//  获取评论结果
    private static final int submitDiscuss = 3;//  提交评论结果
    /**
     * Page size sent as the rows parameter, kept as a String because addParam takes text.
     */
    private static final String showItemCount = "10";
    /**
     * True from the moment a page request is started until its getDiscussResult reply is handled;
     * isOverScrolled checks it so only one page request is in flight.
     */
    private boolean getDataFlag = false;
    /**
     * Next comment page to ask for; it only moves forward after a page comes back non-empty.
     */
    private int page = 1;//翻页 默认1
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private FenviLiaClassRecordInfoBean bean;
    private PovertyPoorPeopleHelpImagAdapter imagAdapter;
    private DisplayImageOptions options;
    private CustomProgress mCustomProgress;
    private Toast toast;
    /**
     * The handler is created on the main thread during construction, so replies posted by the
     * worker threads are handled on the UI thread where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case getDiscuss:
                    // Set before the request is queued so a further overscroll during the fetch
                    // does not start a duplicate request for the same page.
                    getDataFlag = true;
                    if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                        mCustomProgress = CustomProgress.show(EDU_ClassMettingDetailActivity.this, "评论获取中...", false, null);
                    }
                    // Runs the request on a background thread. It asks for page number page with
                    // showItemCount rows for this record's crid, and the parsed list returns to
                    // this handler as getDiscussResult.
                    Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<FenviLiaClassRecordComBean>>() {
                    }).setServiceType(1).addParam(Param.page, page + "").addParam(Param.rows, showItemCount).addParam(Param.crid, bean.getListRecord().getCrid()).setSerletUrlPattern(Path.findClassRecordComByCrid_fenviLiaClasswideMeeting).setMsgSuccess(getDiscussResult));
                    break;
                case getDiscussResult:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    getDataFlag = false;//  回调或异常时  设置 标记
                    Bundle b_result = msg.getData();
                    String code1 = (String) b_result.get("code");
                    String msg1 = (String) b_result.get("msg");
                    // The code treats the string "502" as success; any other code only shows the
                    // server's msg text.
                    if (code1.equals("502")) {
                        List<FenviLiaClassRecordComBean> result = (List<FenviLiaClassRecordComBean>) msg.obj;
                        if (result != null && result.size() != 0) {
                            // The page number advances only when rows arrive, so an empty last
                            // page leaves page unchanged and the next overscroll asks for the same
                            // page again.
                            page++;
                            addView(result);
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), msg1, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Reply to a posted comment. The server message is toasted in every case, and the
                // new comment is added only on success.
                case submitDiscuss:
                    if (mCustomProgress != null) {
                        mCustomProgress.dismiss();
                    }
                    Bundle b_sub = msg.getData();
                    String code2 = (String) b_sub.get("code");
                    String msg2 = (String) b_sub.get("msg");
                    Toast.makeText(MyApplication.getInstance(), msg2, Toast.LENGTH_SHORT).show();
                    if (code2.equals("502")) {
                        FenviLiaClassRecordComBean fenviLiaClassRecordComBean = (FenviLiaClassRecordComBean) msg.obj;
                        if (fenviLiaClassRecordComBean != null) {
                            addViewTop(fenviLiaClassRecordComBean);
                        }
                        // The input is cleared only on success, so a failed post keeps the typed
                        // text for another try.
                        discuss.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Click handler for video grid cells, which opens the video at the index stored in the cell's
     * tag.
     */
    private View.OnClickListener piClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The position is read from the view tag under R.id.tag_first and then indexes
                // getListVid(). A missing tag or an out-of-range index throws, and the catch below
                // prints it and ignores the click.
                int positon = (int) v.getTag(R.id.tag_first);
                String url = bean.getListRecord().getListVid().get(positon).getCrdurl();
                Bundle bundle = new Bundle();
                bundle.putString(Config.bundle_content, url);
                bundle.putInt(Config.bundle_code, 400);
                bundle.putInt(Config.bundle_id, 300);
                changeActivtiy(FullHalfVideoActivity.class, bundle);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Binds the annotated views before initData touches them.
        x.view().inject(this);
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);// 状态栏着色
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
        // Everything else in initData is guarded by bean != null, so without a record bean the
        // screen shows no content, sets no listeners and loads no comments.
        bean = (FenviLiaClassRecordInfoBean) getIntent().getExtras().getSerializable(Config.bundle_content);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenW = metric.widthPixels;
        DensityUtil densityUtil = new DensityUtil(this);
        add = densityUtil.px2dip(28);
        // Splits the screen into three columns with four gaps. For example, with screenW 720 and
        // add 10, ww = (720 - 40) / 3 = 226.
        int ww = (screenW - add * 4) / 3;
        // Thumbnail height is four fifths of the width using integer division, so for ww 226 it is
        // 226 / 5 * 4 = 45 * 4 = 180.
        int height = (ww) / 5 * 4;
        grideHeight = ww;
        if (bean != null) {
            // 显示图片的配置
            options = new DisplayImageOptions.Builder().showStubImage(R.drawable.erro).showImageForEmptyUri(R.drawable.erro).showImageOnFail(R.drawable.erro).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).build();
            // Disk cache directory under the path supplied by SDCardUtil; the UnlimitedDiscCache
            // set below uses it.
            File cacheDir = StorageUtils.getOwnCacheDirectory(this, SDCardUtil.getInstance().getPovertySavePath());
            // 创建配置ImageLoader
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(480, 800)
                    // max width, max height
                    .threadPoolSize(3)
                    // 线程池内加载的数量
                    .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()

                    .memoryCache(new LruMemoryCache(5 * 1024 * 1024))  //你可以通过自己的内存缓存实现
                    .memoryCacheSize(5 * 1024 * 1024).discCacheSize(50 * 1024 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO).discCacheFileCount(100).discCache(new UnlimitedDiscCache(cacheDir))
                    // 自定义缓存路径
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple()).imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                    .writeDebugLogs()
                    .build();// 开始构建
            // ImageLoader is a process-wide singleton and may already have been configured by
            // another screen. In that case the existing configuration is kept and the one built
            // above is discarded.
            if (!imageLoader.isInited()){
                imageLoader.init(configuration);
            }
            List<FenviLiaClassRecordPicBean> listPics = bean.getListRecord().getListPic();
            if (listPics != null && listPics.size() > 0) {
                rootlayout.setVisibility(View.VISIBLE);
                text_img.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                // The same params object is applied to liner1, liner2 and frame, so all three
                // picture slots get the same width ww and height height.
                ViewGroup.LayoutParams linearParams = liner1.getLayoutParams(); // 取控件当前的布局参数
                linearParams.width = ww;
                linearParams.height = height;
                liner1.setLayoutParams(linearParams);
                liner2.setLayoutParams(linearParams);
                frame.setLayoutParams(linearParams);
                // The full URL list goes to every click listener, so the viewer opened from any
                // thumbnail can page through all pictures and not only the three shown.
                final int total = listPics.size();
                final ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < listPics.size(); i++) {
                    list.add(listPics.get(i).getCrpurl());
                }
                // With one picture only img1 stays visible, with two img1 and img2, and with three
                // or more all three slots plus the count label.
                if (total == 1) {
                    ImageAware imageAware = new ImageViewAware(img1, false);
                    imageLoader.displayImage(listPics.get(0).getCrpurl(), imageAware, options);
                    img1.setOnClickListener(new ImgClickListener(list, 0));
                    text_img.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                } else if (total == 2) {
                    ImageAware imageAware = new ImageViewAware(img1, false);
                    imageLoader.displayImage(listPics.get(0).getCrpurl(), imageAware, options);
                    ImageAware imageAware2 = new ImageViewAware(img2, false);
                    imageLoader.displayImage(listPics.get(1).getCrpurl(), imageAware2, options);
                    img1.setOnClickListener(new ImgClickListener(list, 0));
                    img2.setOnClickListener(new ImgClickListener(list, 1));
                    text_img.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                } else if (total >= 3) {
                    img3.setVisibility(View.VISIBLE);
                    ImageAware imageAware = new ImageViewAware(img1, false);
                    imageLoader.displayImage(listPics.get(0).getCrpurl(), imageAware, options);
                    ImageAware imageAware2 = new ImageViewAware(img2, false);
                    imageLoader.displayImage(listPics.get(1).getCrpurl(), imageAware2, options);
                    ImageAware imageAware3 = new ImageViewAware(img3, false);
                    imageLoader.displayImage(listPics.get(2).getCrpurl(), imageAware3, options);
                    img1.setOnClickListener(new ImgClickListener(list, 0));
                    img2.setOnClickListener(new ImgClickListener(list, 1));
                    // For three or more pictures the click is set on the frame around img3 and the
                    // label rather than on img3. Its index is 2, the third picture.
                    frame.setOnClickListener(new ImgClickListener(list, 2));
                    text_img.setVisibility(View.VISIBLE);
                    // The label shows the total count, for example 共5张 when five pictures exist
                    // even though only three are drawn.
                    text_img.setText("共" + total + "张");
                }

                // The poster's image from bean.getUrl() is loaded into the round img view with the
                // same fallback options.
                ImageAware imageAware = new ImageViewAware(img, false);
                imageLoader.displayImage(bean.getUrl(), imageAware, options);
            } else {
                rootlayout.setVisibility(View.GONE);
            }
            ScreenUtils.initScreen(this);
            title.setText(bean.getListRecord().getCrtname() + "");
            name.setText(bean.getTcname() + "");
            titleContent.setText(bean.getListRecord().getCrconView());
            describe.setText(bean.getCrisettime() + "");
            myScrollView.setOnScrollListener(this);
            submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String content = discuss.getText().toString().trim();
                    // Input is trimmed first, so whitespace-only text counts as empty and only
                    // shows the reused prompt toast.
                    if (TextUtils.isEmpty(content)) {
                        getToast().show();
                    } else {
                        if (mCustomProgress == null || !mCustomProgress.isShowing()) {
                            mCustomProgress = CustomProgress.show(EDU_ClassMettingDetailActivity.this, "发表评论", false, null);
                        }
                        // Posts the comment text, the current user's id and the record's crid. The
                        // parsed single comment returns to the handler as submitDiscuss.
                        Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
                                new TypeToken<FenviLiaClassRecordComBean>() {
                                }).setServiceType(1).setSerletUrlPattern(Path.addClassRecordCom_fenviLiaClasswideMeeting).setMsgSuccess(submitDiscuss).addParam(Param.crccon, content).addParam(Param.usid, MyApplication.getUser_2().getUser_id()).addParam(Param.crid, bean.getListRecord().getCrid()));
                    }
                }
            });
            // Each video gets one grid cell. The cell image is the same fixed drawable URI
            // repeated, and the real video URL is looked up only on click through piClickListener.
            List<FenviLiaClassRecordVidBean> listVideo = bean.getListRecord().getListVid();
            if (listVideo != null && listVideo.size() > 0) {
                List<String> listVid = new ArrayList<>();
                for (int i = 0; i < listVideo.size(); i++) {
                    listVid.add("drawable://2130837778");
                }
                imagAdapter = new PovertyPoorPeopleHelpImagAdapter(this, listVid, piClickListener);
                solve_grid.setAdapter(imagAdapter);
                // Sizes the grid so every row is visible inside the scroll view instead of the
                // GridView scrolling on its own.
                setListViewHeightBasedOnChildren(solve_grid, listVid.size(), grideHeight);
            }


            // Starts loading the first comment page once all views are set up.
            handler.obtainMessage(getDiscuss).sendToTarget();
        }
    }

    /**
     * Inflates one adapter_class_discuss row per comment and appends it to the end of addLine, so
     * later pages stack below earlier ones.
     */
    private void addView(List<FenviLiaClassRecordComBean> list) {
        if (list != null) {
            View v = null;
            for (int i = 0; i < list.size(); i++) {
                v = LayoutInflater.from(EDU_ClassMettingDetailActivity.this).inflate(R.layout.adapter_class_discuss, null);
                CircleImageView img = (CircleImageView) v.findViewById(R.id.img);
                TextView name = (TextView) v.findViewById(R.id.name);
                TextView time = (TextView) v.findViewById(R.id.time);
                TextView content = (TextView) v.findViewById(R.id.content);
                ImageAware imageAware = new ImageViewAware(img, false);
                imageLoader.displayImage(list.get(i).getUspurl(), imageAware, options);
                name.setText(list.get(i).getName());
                time.setText(list.get(i).getCrctime());
                content.setText(list.get(i).getCrccon());
                addLine.addView(v);
            }
        }
    }

    /**
     * Builds the same row layout as addView for one comment but inserts it at index 0, so a
     * just-posted comment appears above the loaded pages.
     */
    private void addViewTop(FenviLiaClassRecordComBean poporBean) {
        if (poporBean != null) {
            View v = LayoutInflater.from(this).inflate(R.layout.adapter_class_discuss, null);
            CircleImageView img = (CircleImageView) v.findViewById(R.id.img);
            TextView name = (TextView) v.findViewById(R.id.name);
            TextView time = (TextView) v.findViewById(R.id.time);
            TextView content = (TextView) v.findViewById(R.id.content);
            ImageAware imageAware = new ImageViewAware(img, false);
            imageLoader.displayImage(poporBean.getUspurl(), imageAware, options);
            name.setText(poporBean.getName());
            time.setText(poporBean.getCrctime());
            content.setText(poporBean.getCrccon());
            addLine.addView(v, 0);
        }
    }

    /**
     * Dims or restores the whole window by setting its alpha, from 0.0 (transparent) to 1.0
     * (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Sets the grid height from the item count at three items per row. The height is only set when
     * the grid has an adapter.
     */
    public void setListViewHeightBasedOnChildren(GridView gridView, int total, int grideHeight) {
        // 每行3个，计算行数
        int m = 1;
        // Counts rows by rounding up. For seven items 7 % 3 is 1, so m = 7 / 3 + 1 = 3; three or
        // fewer items stay at one row.
        if (total > 3) {
            m = total % 3 == 0 ? total / 3 : total / 3 + 1;
        }
        PovertyPoorPeopleHelpImagAdapter listAdapter = (PovertyPoorPeopleHelpImagAdapter) gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // params.height设置GridView完全显示需要的高度
        params.height = (grideHeight - 4) * m;
        gridView.setLayoutParams(params);
    }

    /**
     * Back button handler in the layout. It fades the pressed view to Config.alpha, closes the
     * screen and plays the leave animation.
     */
    public void backAction(View v) {
        v.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScroll(int scrollY) {
    }

    /**
     * MyScrollView reports an overscroll. A new page is requested only at the bottom edge and only
     * when no request is already running.
     */
    @Override
    public void isOverScrolled(boolean onOverScrolled) {
        if (onOverScrolled && !getDataFlag) {// 滚动到底部 并且当前没有在加载 才再次加载
            handler.obtainMessage(getDiscuss).sendToTarget();
        }
    }

    /**
     * On the back key the screen finishes with the reverse slide animation, and the event is still
     * passed to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The empty-input toast is created once and reused, so repeated taps show the same Toast
     * object rather than stacking new ones.
     */
    public Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(this, "请输入评论内容!", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    /**
     * Restores full window opacity when a popup closes, undoing a backgroundAlpha dim.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Opens ViewPageActivity with the list of all picture URLs and the index of the clicked
     * thumbnail.
     */
    private class ImgClickListener implements View.OnClickListener {
        private ArrayList<String> list;
        private int position;

        public ImgClickListener(ArrayList<String> list, int position) {
            this.list = list;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt(Config.bundle_id, position);
            bundle.putStringArrayList(Config.bundle_content, list);
            changeActivtiy(ViewPageActivity.class, bundle);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        }
    }
}
