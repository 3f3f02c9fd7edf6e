/*
 * Maps each AppTrainingFileBean training record onto the training row layout and uses tf_id for
 * the upload and delete tags. The buttons always show, because canEdit keeps the base default.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import fenviLia.Bean.ContinuEdu.AppTrainingFileBean;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 培训档案列表适配器：每行显示一条培训记录。
 */
public class TeacherTrainAdapter extends TeacherArchiveAdapter<AppTrainingFileBean> {

	public TeacherTrainAdapter(Context context, List<AppTrainingFileBean> Data, OnClickListener clickListener) {
		super(context, Data, clickListener, R.layout.adapter_teacher_train);
	}

	@Override
	protected Object getId(AppTrainingFileBean bean) {
		return bean.getTf_id();
	}

	@Override
	protected void bind(View row, AppTrainingFileBean bean) {
		show(row, R.id.train_name, bean.getTfname());
		show(row, R.id.train_teacher_name, bean.getTcname());
		show(row, R.id.train_kind, bean.getTt_name());
		show(row, R.id.train_start_time, bean.getTfstart_time());
		show(row, R.id.train_end_time, bean.getTfend_time());
		show(row, R.id.train_class_time, bean.getTfsession());
		show(row, R.id.train_addr, bean.getTfplace());
		show(row, R.id.train_content, bean.getTfcontent());
		// Uses the shared labels for codes 0 to 2; a null state gives an empty field, and other
		// codes show unchanged.
		show(row, R.id.train_status, auditState(bean.getAudit_state()));
		show(row, R.id.teacher_attachment, pictures(bean.getPicNum()));
	}
}
