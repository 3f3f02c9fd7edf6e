/*
 * Maps each DemoTea record onto the demonstration-teaching row layout and uses the record id for
 * the upload and delete tags. The base class handles inflation, reuse and the buttons. The buttons
 * stay visible because canEdit is not overridden.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import fenviLia.Bean.ContinuEdu.DemoTea;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 示范教学列表适配器：每行显示一条示范教学记录。
 */
public class TeacherExampleAdapter extends TeacherArchiveAdapter<DemoTea> {

	public TeacherExampleAdapter(Context context, List<DemoTea> Data, OnClickListener clickListener) {
		super(context, Data, clickListener, R.layout.adapter_teacher_teach_example);
	}

	@Override
	protected Object getId(DemoTea bean) {
		return bean.getId();
	}

	@Override
	protected void bind(View row, DemoTea bean) {
		show(row, R.id.teacher_name, bean.getTeacher_name());
		show(row, R.id.teacher_school_name, bean.getCampus_name());
		show(row, R.id.teacher_class_name, bean.getTeach_name());
		show(row, R.id.teacher_class, bean.getTeach_course());
		show(row, R.id.teacher_class_level, bean.getTeach_level());
		show(row, R.id.teacher_time, bean.getTeach_time());
		show(row, R.id.teacher_addr, bean.getTeach_place());
		show(row, R.id.teacher_content, bean.getTeach_content());
		// The shared auditState turns codes 0, 1 and 2 into labels; other codes show unchanged.
		show(row, R.id.teacher_status, auditState(bean.getAudit_state()));
		show(row, R.id.teacher_attachment, pictures(bean.getPicNum()));
	}
}
