/*
 * Loads one picture path from the intent, decodes it downsampled and shows it. On save it crops
 * the central square, writes it as a JPEG and returns to the education home screen with the saved
 * path. initView must run before initData, since initData writes into myCutView, and the bitmap
 * decoded there is the one that save crops.
 */
package com.lannotix.educaiton.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.util.BitmapUtil;
import com.lannotix.util.Config;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.Utility;

/**
 * 头像裁剪: 显示选中 (或刚拍) 的照片, 保存时取中间的正方形存到个人文件夹, 再把保存路径
 * (bundle_pic_path) 交回 EducationActivity_New, 个人中心把它显示为头像 (不上传).
 */
public class CutActivity extends BaseActivity implements View.OnClickListener {
	/** 读入图片的最大边长, 避免大照片占满内存 */
	private static final int MAX_SIDE = 1024;
	private ImageView myCutView;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		myCutView = (ImageView) findViewById(R.id.myCutView);
		findViewById(R.id.cut_save).setOnClickListener(this);
		findViewById(R.id.cut_cancel).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// 照片墙和拍照都以 bundle_code 100 送来只含一张图片的路径列表
		String path = getIntent().getStringArrayListExtra(Config.bundle_select_pic_path).get(0);
		bitmap = decode(path);
		if (bitmap == null) {
			Utility.showToast(this, "图片读取失败");
			finish();
			return;
		}
		myCutView.setImageBitmap(bitmap);
	}

	/** 按 2 的倍数缩小读入, 使长边不超过 MAX_SIDE */
	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Example: a 4000x3000 photo tries 1 and 2 (4000/2 = 2000 is still too big) and stops at
		// 4, decoding about 1000x750. An unreadable file reports no valid size, keeps 1, and
		// decodes to null, which initData handles.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cut_save:
			save();
			break;
		case R.id.cut_cancel:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		}
	}

	/** 裁出中间的正方形, 存成 jpg 后回到教育主页 */
	private void save() {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// For a 1000x750 bitmap, size is 750 and the crop starts at x 125, y 0.
		Bitmap head = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
				(bitmap.getHeight() - size) / 2, size, size);
		// 每次用新文件名, 免得图片缓存显示旧头像
		String savePath = SDCardUtil.getInstance().getPersonPath() + System.currentTimeMillis() + ".jpg";
		// On failure the screen stays open with the same bitmap, so saving can be tried again.
		if (!BitmapUtil.saveBitmap2file(head, savePath)) {
			Utility.showToast(this, "图片保存失败");
			return;
		}
		Intent intent = new Intent(this, EducationActivity_New.class);
		// If EducationActivity_New is already in the task, the screens above it are cleared and
		// that instance receives the path through onNewIntent instead of being recreated.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(Config.bundle_pic_path, savePath);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
}
