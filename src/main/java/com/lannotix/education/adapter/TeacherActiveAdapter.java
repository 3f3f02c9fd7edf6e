/*
 * Shows research activity records (AppTrActivitiesBean) in a list, one activity per row, using
 * TeacherArchiveAdapter for inflation and row reuse. The base class calls bind to fill each row
 * and getId to tag the upload and delete buttons. It calls canEdit on every row, and canEdit asks
 * isSchool about the user passed to the constructor.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import fenviLia.Bean.ContinuEdu.AppTrActivitiesBean;
import fenviLia.Bean.Login.LoginUser;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 教研活动列表适配器：每行显示一次活动；图片上传和删除按钮只对学校账号显示。
 */
public class TeacherActiveAdapter extends TeacherArchiveAdapter<AppTrActivitiesBean> {
	/**
	 * Account that canEdit checks on every row. If it is null, isSchool returns false and the
	 * buttons stay hidden.
	 */
	private LoginUser user;

	public TeacherActiveAdapter(Context context, List<AppTrActivitiesBean> Data, OnClickListener clickListener, LoginUser user) {
		super(context, Data, clickListener, R.layout.adapter_teacher_active);
		this.user = user;
	}

	@Override
	protected Object getId(AppTrActivitiesBean bean) {
		return bean.getTid();
	}

	@Override
	protected boolean canEdit() {
		return isSchool(user);
	}

	@Override
	protected void bind(View row, AppTrActivitiesBean bean) {
		show(row, R.id.active_title, bean.getName());
		show(row, R.id.active_holder_name, bean.getHost());
		show(row, R.id.active_edit_kind, bean.getLname());
		show(row, R.id.active_edit_start_time, bean.getStime());
		show(row, R.id.active_edit_end_time, bean.getEtime());
		// A null count gives an empty field instead of "null人". Otherwise the number gets the
		// people suffix, so 12 becomes "12人".
		show(row, R.id.active_edit_total, bean.getPnumber() == null ? "" : bean.getPnumber() + "人");
		show(row, R.id.active_addr, bean.getPlace());
		show(row, R.id.active_edit_content, bean.getContent());
		show(row, R.id.active_edit_remark, bean.getBz());
		show(row, R.id.active_status, getStatus(bean.getTaauditstate()));
		show(row, R.id.active_attachment, pictures(bean.getPicNum()));
	}

	/**
	 * 审核状态：0待审核，1通过，2未通过，3待老师参加，4老师同意，5老师未同意，6已完成，7未完成，其他值原样显示
	 */
	private static final String[] STATES = { "待审核", "通过", "未通过", "待老师参加", "老师同意", "老师未同意", "已完成", "未完成" };

	private String getStatus(Integer state) {
		// A missing state shows as an empty field.
		if (state == null) {
			return "";
		}
		// Indexes the label table directly for 0 to 7, so 3 gives "待老师参加". Values such as 8 or -1
		// fail the range check and show as "8" or "-1".
		return state >= 0 && state < STATES.length ? STATES[state] : state + "";
	}
}
