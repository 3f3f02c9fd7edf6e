package com.lannotix.sanguanai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.db.entity.TableChildPhoto;
import com.lannotix.sanguanai.db.entity.TableOlderPhoto;
import com.lannotix.sanguanai.db.entity.TableSchoolPhoto;
import com.lannotix.sanguanai.db.entity.TableWomanPhoto;
import com.lannotix.util.BitmapUtil;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Grid or list adapter that shows photos from http URLs or local file paths. For loaded items it
 * also caches the bitmap on the SD card and records the local path in the table chosen by type.
 */
public class PhotoShowAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String> list;
	private Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * Counts finished image loads, whether they completed, failed or were cancelled. It is never
	 * reset, so the progress dialog closes only the first time it reaches getCount().
	 */
	private int getCount = 0;
	private static final int getPicStart = 0;
	private static final int getPicing = 1;
	private static final int getPicFinish = 2;
	/**
	 * Moves only forward, from getPicStart to getPicing on the first load start and to
	 * getPicFinish when the batch ends, so the dialog is shown once per adapter.
	 */
	private int status = getPicStart;
	/**
	 * Read once in the constructor; the target width for images narrower than the screen, and the
	 * cut-off for wider ones.
	 */
	private int screenWidth = 0;
	private int screenHeigh;
	/**
	 * Selects the storage branch by comparing with the Config tag_* values; while empty, nothing
	 * is cached or saved.
	 */
	private String type = "";
	/**
	 * Record id, parsed with Long.valueOf when saving, so it must be a decimal number or a
	 * NumberFormatException is thrown.
	 */
	private String id = "";
	/**
	 * Collects one local path per school image as each load completes; rows are written only at
	 * the end of the batch.
	 */
	private List<String> schoolPath = new ArrayList<String>();
	private ImageLoadingListener listener;
	private CustomProgress mCustomProgress;

	public PhotoShowAdapter(final Context context, List<String> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;

		// ImageLoader is a process-wide singleton, so it is set up with default settings only if
		// nothing else has done so.
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		screenWidth = getScreenWidth(context);
		screenHeigh = getScreenHeight(context);
		// Both http items and local files get this listener, so every loaded item counts toward
		// getCount() and the end-of-batch branch can run.
		listener = new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// Later starts find status already past getPicStart and skip this, so one dialog
				// covers the whole batch.
				if (status == getPicStart) {
					MyApplication.LogD("onLoadingStarted");
					// Reuses a dialog that is still showing instead of stacking a second one.
					if (mCustomProgress == null
							|| !mCustomProgress.isShowing()) {
						mCustomProgress = CustomProgress.show(context, "加载中...",
								true, null);
					}
					status = getPicing;
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				// Failed loads still count, so one broken image does not keep the dialog open.
				getCount++;
				if (getCount == getCount()) {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
						status = getPicFinish;
					}
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				int Width = loadedImage.getWidth();
				int heigh = loadedImage.getHeight();
				ImageView imageView = (ImageView) view;
				// Caching needs both setType and setId to have been called; otherwise only the
				// scaling below runs.
				if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
					if (Config.tag_child.equals(type)) {
						String filePath = SDCardUtil.getInstance()
								.getChildSavePath() + id + ".jpg";
						File file = new File(filePath);
						// An existing file is left unchanged, and the row is still written with
						// its path.
						if (!file.exists() || !file.isFile()) {
							BitmapUtil.saveBitmap2file(loadedImage, filePath);
						}
						TableChildPhoto infor = new TableChildPhoto();
						infor.setLocal_path(filePath);
						infor.setId(Long.valueOf(id));
						try {
							MyApplication.getDb().saveOrUpdate(infor);
						} catch (DbException e) {
							Toast.makeText(MyApplication.getInstance(), "更新失败", 0)
									.show();
							e.printStackTrace();
						}
					} else if (Config.tag_woman.equals(type)) {
						String filePath = SDCardUtil.getInstance()
								.getWomanSavePath() + id + ".jpg";
						File file = new File(filePath);
						if (!file.exists() || !file.isFile()) {
							BitmapUtil.saveBitmap2file(loadedImage, filePath);
						}
						TableWomanPhoto infor = new TableWomanPhoto();
						infor.setLocal_path(filePath);
						infor.setId(Long.valueOf(id));
						try {
							MyApplication.getDb().saveOrUpdate(infor);
						} catch (DbException e) {
							Toast.makeText(MyApplication.getInstance(), "更新失败", 0)
									.show();
							e.printStackTrace();
						}
					} else if (Config.tag_older.equals(type)) {
						String filePath = SDCardUtil.getInstance()
								.getOlderSavePath() + id + ".jpg";
						File file = new File(filePath);
						if (!file.exists() || !file.isFile()) {
							BitmapUtil.saveBitmap2file(loadedImage, filePath);
						}
						TableOlderPhoto infor = new TableOlderPhoto();
						infor.setLocal_path(filePath);
						infor.setId(Long.valueOf(id));
						try {
							MyApplication.getDb().saveOrUpdate(infor);
						} catch (DbException e) {
							Toast.makeText(MyApplication.getInstance(), "更新失败", 0)
									.show();
							e.printStackTrace();
						}
					} else if (Config.tag_school.equals(type)) {
						// School photos are named after the last URI segment rather than the id,
						// so several images of one record can coexist; a URI ending in /pics/b.jpg
						// gives b.jpg.
						String[] msg = imageUri.split("/");
						if (msg.length > 0) {
							String filePath = SDCardUtil.getInstance()
									.getSchoolSavePath() + msg[msg.length - 1];
							File file = new File(filePath);
							if (!file.exists() || !file.isFile()) {
								BitmapUtil.saveBitmap2file(loadedImage,
										filePath);
							}
							schoolPath.add(filePath);
						}
					}
				}
				// Images wider than the screen keep their layout size and are drawn from the
				// top-left.
				if (Width > screenWidth) {
					MyApplication.LogD("ImageView.ScaleType.CENTER_INSIDE");
					imageView.setScaleType(ImageView.ScaleType.FIT_START);
				} else {
					MyApplication.LogD("ImageView.ScaleType.FIT_XY  ImageWidth+"
							+ Width + "   screenWidth=" + screenWidth
							+ "   screenHeigh=" + screenHeigh);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);

					ViewGroup.LayoutParams lp = imageView.getLayoutParams();
					MyApplication.LogD("lp.width=" + lp.width + "   lp.height"
							+ lp.height);
					lp.width = screenWidth;
					// Keeps the aspect ratio using integer division: screen width 1080 and a
					// 540x360 image give a height of 1080*360/540 = 720.
					lp.height = screenWidth * heigh / Width;
					imageView.setLayoutParams(lp);
				}
				getCount++;
				if (getCount == getCount()) {
					// School rows are replaced as a set: every row with this id is deleted, then
					// one row is saved for each collected path.
					if (Config.tag_school.equals(type)) {
						try {
							MyApplication.getDb().delete(TableSchoolPhoto.class,
									WhereBuilder.b().and("id", "=", id));
						} catch (DbException e) {
							e.printStackTrace();
						}
						if (schoolPath != null && schoolPath.size() > 0) {
							for (int i = 0; i < schoolPath.size(); i++) {
								TableSchoolPhoto infor = new TableSchoolPhoto();
								infor.setLocal_path(schoolPath.get(i));
								infor.setId(Long.valueOf(id));
								try {
									MyApplication.getDb().save(infor);
								} catch (DbException e) {
									Toast.makeText(MyApplication.getInstance(),
											"更新失败", 0).show();
									e.printStackTrace();
								}
							}
						}
					}
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
						status = getPicFinish;
					}
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				getCount++;
				if (getCount == getCount()) {
					if (mCustomProgress != null) {
						mCustomProgress.dismiss();
						status = getPicFinish;
					}
				}
			}
		};

	}

	@Override
	public int getCount() {
		// A null list counts as empty, which the listener also relies on when comparing against
		// getCount.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int arg0) {

		return list.get(arg0);
	}

	public long getItemId(int arg0) {

		// Returns 0 for every row, so row ids do not identify photos.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			// Inflated without a parent, so the root's layout params come from the later attach;
			// onLoadingComplete edits them.
			convertView = mInflater.inflate(R.layout.adapter_web_img, null);
			holder.imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String JimageString = list.get(position);
		MyApplication.getInstance().LogD("JimageString=" + JimageString);
		// Empty entries show the error drawable without using the listener, so they never add to
		// getCount.
		if (TextUtils.isEmpty(JimageString)) {

			holder.imageView1.setImageResource(R.drawable.erro);
		} else if (JimageString.startsWith("http://")) {
			imageLoader.displayImage(JimageString, holder.imageView1, options,
					listener, null);
		} else {
			imageLoader.displayImage("file://" + JimageString,
					holder.imageView1, options, listener, null);
		}
		// Stores the holder so that the else branch can read it back when this view is recycled.
		convertView.setTag(holder);

		return convertView;
	}

	String paduan(String data) {
		// The literal-first equals avoids a NullPointerException; null and the text "null" both
		// map to a fixed placeholder label.
		return (("null").equals(data) || data == null) ? "未知" : data;
	}

	public final class ViewHolder {
		public ImageView imageView1;
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Width of the default display in pixels at the time of the call; it is not updated on
		// rotation.
		return display.getWidth();
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

}
