/*
 * Hands the caller's paths and click listener to EduImagAdapter with NO_HOLDER_IMG as the last
 * argument. All grid behavior comes from that parent.
 */
package com.lannotix.poverty.adapter;

import android.content.Context;
import android.view.View;

import com.lannotix.education.adapter.EduImagAdapter;

import java.util.List;

/**
 * 帮扶记录等页面的图片 (视频缩略图) 网格适配器: 即无占位图的 EduImagAdapter, 每格的路径和位置
 * 作为标签交给调用方的点击监听.
 */
public class PovertyPoorPeopleHelpImagAdapter extends EduImagAdapter {

	public PovertyPoorPeopleHelpImagAdapter(Context context, List<String> data,
			View.OnClickListener clickListener) {
		super(context, data, clickListener, NO_HOLDER_IMG);
	}
}
