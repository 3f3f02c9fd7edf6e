/*
 * Shows a swipeable, zoomable gallery of images whose URIs arrive in the launching intent, with a
 * row of dot indicators that tracks the current page. initData configures the shared ImageLoader,
 * then builds one dot ImageView and one ZoomImageView per URI in parallel lists indexed like
 * listPath. It then wires a ViewPager whose adapter loads each page's image lazily. A single
 * ImageLoadingListener shows a progress dialog when a load starts and dismisses it when the load
 * completes, fails or is cancelled.
 */
package com.lannotix.educaiton.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewPageActivity extends BaseActivity
{
	private ViewPager mViewPager;
	private CustomProgress mCustomProgress;
	private LinearLayout docLiner;
	/**
	 * Shared instance the pager adapter uses to fetch each page's image.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener listener;

	/**
	 * Dot indicators, one per URI and in the same order as listPath, so page index i maps to
	 * docList.get(i).
	 */
	private List<ImageView> docList = new ArrayList<ImageView>();
	/**
	 * Page views are kept for the activity's lifetime, and the adapter re-adds the same instance
	 * each time a page is instantiated, so a loaded bitmap survives the page leaving the pager.
	 */
	private List<ZoomImageView> showList = new ArrayList<ZoomImageView>();
	/**
	 * Index of the page to open first; it also decides which dot starts with the focus background.
	 */
	private int position = 0;
	
	private ArrayList<String> listPath = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vp);
		initData();
	}

	@Override
	protected void initData()
	{

		// One listener is shared by every page load, so the progress dialog is created once and
		// reshown for later loads; each finishing callback dismisses it regardless of other loads.
		listener = new ImageLoadingListener()
		{
			@Override
			public void onLoadingStarted(String imageUri, View view)
			{
				if (mCustomProgress == null)
				{
					mCustomProgress = CustomProgress.show(ViewPageActivity.this, "预加载中...", false, null);
				}
				else if (!mCustomProgress.isShowing())
				{
					mCustomProgress.show();
				}

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason)
			{
				// 加载失败
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
			{
				// 加载完成
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view)
			{
				if (mCustomProgress != null)
					mCustomProgress.dismiss();
			}

		};

		// Decoded images are kept within 480x800 and a 5 MB LRU memory cache, and the disk cache
		// within 50 MB or 100 files; LIFO queueing fetches the most recently requested page first
		// when several are pending.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(480, 800) // 保存的每个缓存文件的最大长宽
				.threadPoolSize(3) // 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 2) // 加载图片的线程优先级
				.denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(5 * 1024 * 1024)) // you
																										// can
																										// pass
																										// your
																										// own
																										// memory
																										// cache
																										// implemantation
				.memoryCacheSize(5 * 1024 * 1024) // 设置内存缓存的最大值
				.discCacheSize(50 * 1024 * 1024) // 设置保存硬盘缓存的最大值
				.discCacheFileNameGenerator(new Md5FileNameGenerator()) // 将保存的时候的URI名称用MD5加密
				.tasksProcessingOrder(QueueProcessingType.LIFO) // 任务处理顺序：后进先出
				.discCacheFileCount(100) // 缓存的文件数量
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout
																						// (5
																						// s),
																						// readTimeout
																						// (30
																						// s)超时时间
				.build(); // 开始构建

		// 初始化图片加载框架
		if (!imageLoader.isInited())
		{
			// ImageLoader is a process-wide singleton, so this configuration applies only if no
			// earlier screen has initialised it.
			imageLoader.init(config);
		}
		if (getIntent() != null)
		{
			// A missing extra gives 0, the first page.
			position = getIntent().getIntExtra(Config.bundle_id, 0);
		}
		
		docLiner = (LinearLayout) findViewById(R.id.docLiner);
		listPath = getIntent().getExtras().getStringArrayList(Config.bundle_content);
		
		if(listPath == null || listPath.size() == 0)
		{
			// With no URIs the method returns before the pager gets an adapter, so the screen
			// shows no pages and no dots.
			return;
		}
		for (int i = 0; i < listPath.size(); i++)
		{
			ImageView imageView = new ImageView(this);
			ZoomImageView zoomimageView = new ZoomImageView(this);
			showList.add(zoomimageView);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Right and bottom margins of 10 px keep the dots apart.
			lp.setMargins(0, 0, 10, 10);
			imageView.setLayoutParams(lp);
			// Example: with four URIs and position 2, only the third dot gets doc_focus; a
			// position outside 0..3 leaves all four dots normal.
			if (i == position)
				imageView.setBackgroundResource(R.drawable.doc_focus);
			else
				imageView.setBackgroundResource(R.drawable.doc_normal);
			docList.add(imageView);
			docLiner.addView(imageView);
		}
		
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int arg0)
			{
				// Repaints every dot so that only the selected page's dot is focused, which also
				// clears the previous selection.
				for (int i = 0; i < docList.size(); i++)
				{
					if (i == arg0)
						((ImageView) docList.get(i)).setBackgroundResource(R.drawable.doc_focus);
					else
						((ImageView) docList.get(i)).setBackgroundResource(R.drawable.doc_normal);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{

			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{

			}
		});
		mViewPager.setAdapter(new PagerAdapter()
		{

			@Override
			public Object instantiateItem(ViewGroup container, final int position)
			{
				// The view comes from showList instead of being created here; a drawable that is
				// already present means the image was loaded on an earlier visit, so no new
				// request is made.
				ZoomImageView image = showList.get(position);
				if (image.getDrawable() == null)
				{
					// false tells the wrapper not to read the view's actual measured size when it
					// works out the target size.
					ImageAware imageAware = new ImageViewAware(image, false);
					// Null display options fall back to the defaults set in the configuration; the
					// shared listener drives the progress dialog.
					imageLoader.displayImage(listPath.get(position), imageAware, null, listener, null);
				}
				((ViewPager) container).addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object)
			{
				// Only detaches the view; it stays in showList with its bitmap so it can be
				// reused.
				container.removeView(showList.get(position));
			}

			@Override
			public boolean isViewFromObject(View view, Object object)
			{
				// instantiateItem returns the page view itself as the key, so an identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public int getCount()
			{
				return listPath.size();
			}

		});
		// Called after the adapter is set so that the pager can jump to the requested page.
		mViewPager.setCurrentItem(position);
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back finishes the activity with a slide-from-left animation; the event is still passed
		// to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

}
