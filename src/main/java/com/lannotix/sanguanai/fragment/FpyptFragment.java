package com.lannotix.sanguanai.fragment;

import com.lannotix.poverty.fragment.PovertyFragment;

/**
 * 云平台栏目页的基类: 与扶贫新闻栏目页的 PovertyFragment 相同 (保存所在的 Activity, 供子类加载
 * 布局和适配器).
 */
public class FpyptFragment extends PovertyFragment {
}
