/*
 * Sets up the shared form for a new training record, with R.id.train_submit as the submit button.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.View.OnClickListener;

import com.lannotix.chishui.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 新增培训档案的表单适配器。
 */
public class TeacherTrainEditAdapter extends TeacherArchiveEditAdapter {

	public TeacherTrainEditAdapter(Context context, OnClickListener clickListener, ArrayList<Map<String, Object>> list) {
		// Hints are matched by index to start time, end time and training category.
		super(context, clickListener, list, R.layout.adapter_teacher_train_edit, R.id.train_submit,
				new int[] { R.id.train_edit_start_time, R.id.train_edit_end_time, R.id.train_edit_kind },
				new String[] { "点击选择开始时间", "点击选择结束时间", "点击选择培训类别" });
	}
}
