/*
 * Sets up the shared one-row form for adding an activity: its layout, R.id.active_submit as the
 * submit button, and four pick fields that each show a hint until the page fills them in.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.View.OnClickListener;

import com.lannotix.chishui.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 新增教研活动的表单适配器；参与人由姓名选择弹窗写入 tag。
 */
public class TeacherActiveEditAdapter extends TeacherArchiveEditAdapter {

	public TeacherActiveEditAdapter(Context context, OnClickListener clickListener, ArrayList<Map<String, Object>> list) {
		// The two arrays are matched by index, so the hint at position 3 belongs to
		// R.id.active_total. Keep both arrays the same length.
		super(context, clickListener, list, R.layout.adapter_teacher_active_edit, R.id.active_submit,
				new int[] { R.id.active_start_time, R.id.active_end_time, R.id.active_level, R.id.active_total },
				new String[] { "点击选择开始时间", "点击选择结束时间", "点击选择教研级别", "点击选择参与人" });
	}
}
