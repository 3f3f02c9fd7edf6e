/*
 * Dashboard of entry tiles for an education-bureau account. Each of the seven tiles gets this
 * fragment as its click handler and a shared touch listener. onClick picks the target activity by
 * view id, passing a title in a Bundle only for exam analysis and education resources, then plays
 * a slide-in transition. Unknown ids return early with no launch and no transition.
 */
package com.lannotix.education.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EDU_ClassGovermentExaminationAnalysisActivity;
import com.lannotix.educaiton.activity.EDU_ClassResourceActivity;
import com.lannotix.educaiton.activity.TeacherActiveActivity;
import com.lannotix.educaiton.activity.TeacherDailyActiveActivity;
import com.lannotix.educaiton.activity.TeacherExampleActivity;
import com.lannotix.educaiton.activity.TeacherResearchActivity;
import com.lannotix.educaiton.activity.TeacherTrainActivity;
import com.lannotix.fragment.BaseFragment;
import com.lannotix.util.Config;
import com.lannotix.util.LocalOnTouchListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主页——教育云（教育局账号，用户级别0或3）：培训档案、示范教学、科研课题、教研活动、日常工作、
 * 考试分析和教育资源的入口。
 */
@ContentView(R.layout.layout_goverment_education)
public class GovermentEducationFragment_new extends BaseFragment implements OnClickListener {

	@ViewInject(R.id.teacher_pxda)
	private LinearLayout teacher_pxda;// 培训档案
	@ViewInject(R.id.teacher_sfjx)
	private LinearLayout teacher_sfjx;// 示范教学
	@ViewInject(R.id.teacher_kykt)
	private LinearLayout teacher_kykt;// 科研课题
	@ViewInject(R.id.teacher_jyhd)
	private LinearLayout teacher_jyhd;// 教研活动
	@ViewInject(R.id.teacher_rcgz)
	private LinearLayout teacher_rcgz;// 日常工作
	@ViewInject(R.id.ksfx)
	private LinearLayout ksfx;// 考试分析
	@ViewInject(R.id.ziyuan)
	private LinearLayout ziyuan;// 教育资源

	/**
	 * One instance serves all seven tiles.
	 */
	private LocalOnTouchListener myOnTouchListener = new LocalOnTouchListener();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = x.view().inject(this, inflater, container);
		initData();
		return view;
	}

	@Override
	protected void initData() {
		// Every tile in this array gets the same two listeners, so a new tile only needs adding
		// here and a case in onClick.
		LinearLayout[] items = { teacher_pxda, teacher_sfjx, teacher_kykt, teacher_jyhd, teacher_rcgz, ksfx, ziyuan };
		for (LinearLayout item : items) {
			item.setOnClickListener(this);
			item.setOnTouchListener(myOnTouchListener);
		}
	}

	@Override
	public void onClick(View v) {
		// Created on every click but filled only for the two tiles that need a title; the others
		// pass null.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.teacher_pxda:
			launchActivity(TeacherTrainActivity.class, null);
			break;
		case R.id.teacher_sfjx:
			launchActivity(TeacherExampleActivity.class, null);
			break;
		case R.id.teacher_kykt:
			launchActivity(TeacherResearchActivity.class, null);
			break;
		case R.id.teacher_jyhd:
			launchActivity(TeacherActiveActivity.class, null);
			break;
		case R.id.teacher_rcgz:
			launchActivity(TeacherDailyActiveActivity.class, null);
			break;
		case R.id.ksfx:
			bundle.putString(Config.bundle_title, "考试分析");
			launchActivity(EDU_ClassGovermentExaminationAnalysisActivity.class, bundle);
			break;
		case R.id.ziyuan:
			bundle.putString(Config.bundle_title, "教育资源");
			launchActivity(EDU_ClassResourceActivity.class, bundle);
			break;
		default:
			// Returns before overridePendingTransition, so clicks on any other view start nothing
			// and play no animation.
			return;
		}
		// Placed after the launch so that it applies to the activity just started.
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}
}
