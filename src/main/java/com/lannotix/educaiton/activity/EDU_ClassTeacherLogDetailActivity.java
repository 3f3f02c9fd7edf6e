/*
 * Shows one teacher log entry passed in through the launching intent. The author name, avatar,
 * title, body, weather and time are filled from the serialized bean, and its picture URLs are laid
 * out in a three-column grid. The grid's row height is derived from the screen width, so the grid
 * can be given a fixed total height instead of sizing itself. The nested adapter configures the
 * shared ImageLoader on first use and tags each picture with its position. The click listener
 * reads that tag and opens ViewPageActivity with the position and the full URL list.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import fenviLia.Bean.Index.FenviLiaTeacherLogBean;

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
import com.lannotix.chishui.R;
import com.lannotix.poverty.view.SquareCenterImageView;
import com.lannotix.util.Config;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 教师日记详情页面
 */
@ContentView(R.layout.activity_edu__class_teacher_log_detail)
public class EDU_ClassTeacherLogDetailActivity extends BaseActivity {

	@ViewInject(R.id.titleShow)
	private TextView title;
	
	@ViewInject(R.id.img)
	private CircleImageView img;
	
	@ViewInject(R.id.name)
	private TextView name;
	
	@ViewInject(R.id.title)
	private TextView logTitle;
	
	@ViewInject(R.id.content)
	private TextView content;
	
	@ViewInject(R.id.weather)
	private TextView weather;
	
	@ViewInject(R.id.describe)
	private TextView describe;

	@ViewInject(R.id.log_detail_grid)
	private GridView solve_grid;
	
	private FenviLiaTeacherLogBean bean;
	
	private MyImagAdapter imagAdapter;
	
	
	/*************************
	 * imageLoader
	 *********************************/
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private DisplayImageOptions options;

	/**
	 * Height in pixels of one grid row. 720 is used only until initData replaces it with the value
	 * derived from the screen width; setListViewHeightBasedOnChildren multiplies it by the row
	 * count.
	 */
	private int height = 720;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Binds the @ViewInject fields to the views of the @ContentView layout. Every view field
		// is null before this runs, so initData must come after it.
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
		
		title.setText("教师日记详情");
		// The grid is made non-focusable, so it cannot take focus away from the rest of the page.
		solve_grid.setFocusable(false);
		solve_grid.setFocusableInTouchMode(false);
		
		// getExtras() is used directly, so this screen expects to be started with a bundle holding
		// the bean under Config.bundle_content.
		bean = (FenviLiaTeacherLogBean) getIntent().getExtras().getSerializable(Config.bundle_content);
		
		if (bean != null) {
			
			//根据屏幕的宽度算出 grid的高度
			
			DisplayMetrics metric = new DisplayMetrics();  
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int higt =  (int) new DensityUtil(getApplicationContext()).dip2px(8.0f); 
			// Three columns share the screen width minus four 8 dp gaps. For example, on a 1080 px
			// wide screen where 8 dp converts to 24 px, each cell is (1080 - 96) / 3 = 328 px.
			height = (metric.widthPixels - higt*4)/3;
			List<String> listPic = bean.getTdpurl();
			
			// Appending "" turns a null field into the text "null" rather than passing null to
			// setText.
			name.setText(bean.getTcname()+"");
			logTitle.setText(bean.getTitle()+"");
			content.setText(bean.getContent()+"");
			weather.setText(bean.getWeather()+"");
			describe.setText(bean.getTime()+"");
			
			// The avatar is loaded through the shared ImageLoader singleton with the activity's
			// options field.
			ImageAware imageAware = new ImageViewAware(img, false);
			imageLoader.displayImage(bean.getTsrc(),imageAware ,options);
			
			if (listPic != null && listPic.size()>0) {
				
				ScreenUtils.initScreen(EDU_ClassTeacherLogDetailActivity.this);
				
				// The URLs are copied into an ArrayList because Bundle.putStringArrayList, used
				// later by the click listener, takes that concrete type.
				final ArrayList<String> listPath =  new ArrayList<String>();
				for (int i = 0; i < listPic.size(); i++) {
					listPath.add(listPic.get(i));
				}
				
				logImgClickListener clickListener = new logImgClickListener(listPath);
				imagAdapter = new MyImagAdapter(EDU_ClassTeacherLogDetailActivity.this, listPic,clickListener);
				solve_grid.setAdapter(imagAdapter);
				
				// This must run after setAdapter, because the method returns without resizing when
				// the grid has no adapter.
				setListViewHeightBasedOnChildren(solve_grid, listPic.size());
			}
		}
	}

	/**
	 * Sets the alpha of this activity's whole window. A value of 1.0 is opaque and smaller values
	 * dim it.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	
	//根据数组的长度动态计算 传过来的gridview的高度
	public void setListViewHeightBasedOnChildren(GridView gridView,int totalCount) {
		// Counts rows for three columns, rounded up, with at least one row. For example, 7
		// pictures give 7 / 3 = 2 plus 1 for the remainder, so 3 rows; 1 to 3 pictures give one
		// row.
		int copy = 0;
		if (totalCount > 3) {
			if (totalCount % 3 == 0) {
				copy = totalCount / 3;
			} else {
				copy = (totalCount / 3) + 1;
			}
		} else {
			copy = 1;
		}
		// 获取GridView对应的Adapter
		MyImagAdapter listAdapter = (MyImagAdapter) gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// The grid's total height is fixed to rows times the computed row height. For example, 3
		// rows at 328 px give 984 px.
		params.height = (height) * copy;
		gridView.setLayoutParams(params);
	}

	/**
	 * Fades the pressed view to Config.alpha, then closes the screen with the slide-out animation.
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key closes the screen with the same slide animation as backAction, and the call
		// still passes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Grid adapter over picture URLs. Its constructor also fills the outer activity's options
	 * field. If the ImageLoader singleton has not been initialized yet, it initializes it with a
	 * configuration whose disk cache lives in the directory from SDCardUtil.
	 */
	public class MyImagAdapter extends BaseAdapter {

		public List<String> list = new ArrayList<String>();
		public LayoutInflater mInflater;
		public Context context;
		private View.OnClickListener clickListener;

		public MyImagAdapter(Context context, List<String> Data,View.OnClickListener clickListener) {
			mInflater = LayoutInflater.from(context);
			list = Data;
			this.context = context;
			this.clickListener = clickListener;
			
			// Rebuilds the outer options field each time an adapter is created. The erro drawable
			// stands in while loading, for empty URIs and on failure, and images are cached in
			// memory and on disk in RGB_565 with no scaling.
			options = new DisplayImageOptions.Builder().showStubImage(R.drawable.erro).showImageForEmptyUri(R.drawable.erro)
					.showImageOnFail(R.drawable.erro).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
					.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).build();

			File cacheDir = StorageUtils.getOwnCacheDirectory(context, SDCardUtil.getInstance().getPovertySavePath());

			// 获得ImageLoader的配置
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(480, 800)
					.threadPoolSize(3)// 线程池内加载的数量
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(5 * 1024 * 1024))
					.memoryCacheSize(5 * 1024 * 1024).discCacheSize(50 * 1024 * 1024)
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.discCacheFileCount(100)
					.discCache(new UnlimitedDiscCache(cacheDir)).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
					.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
					.writeDebugLogs()
					.build();

			// ImageLoader is a process-wide singleton and init is applied only once. When it is
			// already initialized, the config above is built but not used.
			if (!imageLoader.isInited()) {
				imageLoader.init(config);
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the URL; the URLs are available through getList().
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// A fresh row inflates adapter_imag and creates a holder. A recycled row reuses the
			// holder stored in its tag by the setTag call below.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapter_imag, null);
				holder.squareCenterImageView = (SquareCenterImageView) convertView.findViewById(R.id.squareCenterImageView);
				holder.squareCenterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String imagPath = list.get(position);
			
			/*********************************imageLoader获取图片**************************************/
			ImageAware imageAware = new ImageViewAware(holder.squareCenterImageView , false);  
			imageLoader.displayImage(imagPath,imageAware, options);

			// Stores two tags: the default tag holds the URL, and the tag_first key holds the
			// position that logImgClickListener reads to know which picture was tapped.
			holder.squareCenterImageView.setTag(imagPath);
			holder.squareCenterImageView.setTag(R.id.tag_first, position);
			
			// One shared listener serves every cell and tells cells apart only by the tag_first
			// position.
			if (clickListener != null) {
				holder.squareCenterImageView.setOnClickListener(clickListener);
			}
			convertView.setTag(holder);

			return convertView;
		}

		public List<String> getList() {
			return list;
		}

		public void setList(List<String> list) {
			this.list = list;
		}

		public ImageLoader getImageLoader() {
			return imageLoader;
		}

		public final class ViewHolder {
			private SquareCenterImageView squareCenterImageView;

		}
	}
	
	//跳到查看大图页面
	private class logImgClickListener implements View.OnClickListener {

		/**
		 * The full URL list is sent with every click, so the viewer receives all pictures and can
		 * start at the tapped index.
		 */
		private ArrayList<String> listPath;
		private int position;
		public logImgClickListener(ArrayList<String> listPath) {
			this.listPath = listPath;
		}

		@Override
		public void onClick(View v) {
			// Reads the Integer position that getView stored on the tapped image. It is sent under
			// Config.bundle_id, while the URL list goes under Config.bundle_content.
			position = (Integer) v.getTag(R.id.tag_first);
			Bundle bundle = new Bundle();
			bundle.putInt(Config.bundle_id, position);
			bundle.putStringArrayList(Config.bundle_content, listPath);
			changeActivtiy(ViewPageActivity.class, bundle);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			
		}

	}
	
}
