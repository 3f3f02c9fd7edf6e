/*
 * Maps each SrTask research topic onto its row layout and tags the upload and delete buttons with
 * the task id. canEdit checks the user given at construction through isSchool. That user is stored
 * once and checked again for every row the base class draws.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import fenviLia.Bean.ContinuEdu.SrTask;
import fenviLia.Bean.Login.LoginUser;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 科研课题列表适配器：每行显示一个课题；图片上传和删除按钮只对学校账号显示。
 */
public class TeacherResearchAdapter extends TeacherArchiveAdapter<SrTask> {
	private LoginUser user;

	public TeacherResearchAdapter(Context context, List<SrTask> Data, OnClickListener clickListener, LoginUser user) {
		super(context, Data, clickListener, R.layout.adapter_teacher_research);
		this.user = user;
	}

	@Override
	protected Object getId(SrTask bean) {
		return bean.getId();
	}

	@Override
	protected boolean canEdit() {
		return isSchool(user);
	}

	@Override
	protected void bind(View row, SrTask bean) {
		show(row, R.id.research_title, bean.getTask_name());
		show(row, R.id.research_holder_name, bean.getHost());
		show(row, R.id.research_level, bean.getLevel_name());
		show(row, R.id.research_time, bean.getResearch_period());
		show(row, R.id.research_debugget, bean.getAppropriation_budget());
		show(row, R.id.research_total, bean.getParticipant());
		show(row, R.id.research_result, bean.getExpected_results());
		show(row, R.id.research_status, getStatus(bean.getAudit_state()));
		show(row, R.id.research_attachment, pictures(bean.getPicNum()));
	}

	/**
	 * 审核状态：0待审核，1审核通过，2未通过，3完成，4未完成
	 */
	private String getStatus(String state) {
		// Codes 3 and 4 are handled here before falling back to auditState. So "4" gives "未完成",
		// "1" gives "审核通过", and "9" shows as "9".
		if ("3".equals(state)) {
			return "完成";
		} else if ("4".equals(state)) {
			return "未完成";
		}
		return auditState(state);
	}
}
