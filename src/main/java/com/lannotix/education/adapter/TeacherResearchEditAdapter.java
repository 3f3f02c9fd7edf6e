/*
 * Sets up the shared form for a new research topic, with R.id.active_submit as the submit button
 * and two pick fields, level and participants, each showing its hint until filled.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.View.OnClickListener;

import com.lannotix.chishui.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 新增科研课题的表单适配器；参与人由姓名选择弹窗写入 tag。
 */
public class TeacherResearchEditAdapter extends TeacherArchiveEditAdapter {

	public TeacherResearchEditAdapter(Context context, OnClickListener clickListener, ArrayList<Map<String, Object>> list) {
		super(context, clickListener, list, R.layout.adapter_teacher_research_edit, R.id.active_submit,
				new int[] { R.id.research_level, R.id.research_member },
				new String[] { "点击选择教研级别", "点击选择参与人" });
	}
}
