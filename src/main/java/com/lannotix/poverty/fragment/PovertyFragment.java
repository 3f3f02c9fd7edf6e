package com.lannotix.poverty.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 扶贫新闻栏目页 (以及云平台栏目页的 FpyptFragment) 的基类: 保存所在的 Activity, 供子类加载布局和适配器.
 */
public class PovertyFragment extends Fragment {
	protected Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Null until onAttach; subclasses use it only after attach.
		this.activity = activity;
	}
}
