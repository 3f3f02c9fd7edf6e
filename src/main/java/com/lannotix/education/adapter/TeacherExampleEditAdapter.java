/*
 * Sets up the shared form for a new demonstration-teaching record, with R.id.submit as the submit
 * button and four pick fields: level, course category, course and time.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.View.OnClickListener;

import com.lannotix.chishui.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 新增示范教学的表单适配器。
 */
public class TeacherExampleEditAdapter extends TeacherArchiveEditAdapter {

	public TeacherExampleEditAdapter(Context context, OnClickListener clickListener, ArrayList<Map<String, Object>> list) {
		// Keep the two arrays in the same order, because each hint is written into the field at
		// the same index.
		super(context, clickListener, list, R.layout.adapter_teacher_teach_example_edit, R.id.submit,
				new int[] { R.id.teach_level, R.id.teach_class_kind, R.id.teach_class_name, R.id.teach_time },
				new String[] { "点击选择教学级别", "点击选择课程类别", "点击选择教学课程", "点击选择教学时间" });
	}
}
