package com.lannotix.educaiton.activity;

import android.content.Intent;

import com.lannotix.app.MyApplication;
import com.lannotix.sanguanai.activity.PhotoWallActivity;
import com.lannotix.util.Config;

/**
 * 教育, 扶贫等模块的照片墙: 与 PhotoWallActivity 相同, 但把选中的图片交回
 * MyApplication.backActivity 指定的页面, 并带回启动时的 bundle_type. 启动时 bundle_content 为
 * true 表示只选一张, 否则最多选 9 张.
 */
public class EduPhotoWallActivity extends PhotoWallActivity {
	private static final int MaxPicSize = 9;

	@Override
	protected int getMaxCount() {
		// Without the extra the default is false, which allows up to nine pictures.
		return getIntent().getBooleanExtra(Config.bundle_content, false) ? 1 : MaxPicSize;
	}

	@Override
	protected Intent getBackIntent() {
		// backActivity is read when the pictures are returned, so it must be set before this
		// screen opens.
		Intent intent = new Intent(this, MyApplication.getInstance().backActivity);
		// 调用方用它区分选的是哪一张 (如寸照的位置, 新闻的摘要图)
		intent.putExtra(Config.bundle_type, getIntent().getIntExtra(Config.bundle_type, 0));
		return intent;
	}
}
