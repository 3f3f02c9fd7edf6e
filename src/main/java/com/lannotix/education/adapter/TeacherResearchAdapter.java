package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenviLia.Bean.ContinuEdu.SrTask;
import fenviLia.Bean.Login.LoginUser;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 科研课题列表适配器：每行显示一个课题；图片上传和删除按钮只对学校账号（级别1且不是校内教师）显示，
 * 与页面“新增”按钮的规则相同。
 */
public class TeacherResearchAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<SrTask> list;
	public Context context;
	private OnClickListener clickListener;
	private LoginUser user;

	public TeacherResearchAdapter(Context context, List<SrTask> Data, OnClickListener clickListener, LoginUser user) {
		mInflater = LayoutInflater.from(context);
		list = Data;
		this.context = context;
		this.clickListener = clickListener;
		this.user = user;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_teacher_research, null);
			holder.research_title = (TextView) convertView.findViewById(R.id.research_title);
			holder.research_holder_name = (TextView) convertView.findViewById(R.id.research_holder_name);
			holder.research_level = (TextView) convertView.findViewById(R.id.research_level);
			holder.research_time = (TextView) convertView.findViewById(R.id.research_time);
			holder.research_debugget = (TextView) convertView.findViewById(R.id.research_debugget);
			holder.research_total = (TextView) convertView.findViewById(R.id.research_total);
			holder.research_result = (TextView) convertView.findViewById(R.id.research_result);
			holder.research_status = (TextView) convertView.findViewById(R.id.research_status);
			holder.research_attachment = (TextView) convertView.findViewById(R.id.research_attachment);
			holder.teacher_add_layout = (LinearLayout) convertView.findViewById(R.id.teacher_add_layout);
			holder.teacher_add_pic = (Button) convertView.findViewById(R.id.teacher_add_pic);
			holder.delete = (Button) convertView.findViewById(R.id.delete);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SrTask bean = list.get(position);

		holder.research_title.setText(checkValue(bean.getTask_name()));
		holder.research_holder_name.setText(checkValue(bean.getHost()));
		holder.research_level.setText(checkValue(bean.getLevel_name()));
		holder.research_time.setText(checkValue(bean.getResearch_period()));
		holder.research_debugget.setText(checkValue(bean.getAppropriation_budget()));
		holder.research_total.setText(checkValue(bean.getParticipant()));
		holder.research_result.setText(checkValue(bean.getExpected_results()));
		holder.research_status.setText(getStatus(bean.getAudit_state()));
		holder.research_attachment.setText("图片（" + (bean.getPicNum() == null ? "0" : bean.getPicNum()) + "）");

		// 只有学校账号可以上传图片和删除
		if (user != null && "1".equals(user.getUser_level()) && TextUtils.isEmpty(user.getTeach_id())) {
			holder.teacher_add_layout.setVisibility(View.VISIBLE);
		} else {
			holder.teacher_add_layout.setVisibility(View.GONE);
		}
		// 上传图片的按钮带课题id，删除按钮带“id;位置”，页面按这两个格式取值
		holder.teacher_add_pic.setTag(String.valueOf(bean.getId()));
		holder.delete.setTag(bean.getId() + ";" + position);
		holder.teacher_add_pic.setOnClickListener(clickListener);
		holder.delete.setOnClickListener(clickListener);

		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * 审核状态：0待审核，1审核通过，2未通过，3完成，4未完成
	 */
	private String getStatus(String state) {
		if ("0".equals(state)) {
			return "待审核";
		} else if ("1".equals(state)) {
			return "审核通过";
		} else if ("2".equals(state)) {
			return "未通过";
		} else if ("3".equals(state)) {
			return "完成";
		} else if ("4".equals(state)) {
			return "未完成";
		}
		return checkValue(state);
	}

	private String checkValue(String content) {
		return content == null ? "" : content;
	}

	public final class ViewHolder {
		private TextView research_title;// 课题名称
		private TextView research_holder_name;// 主持人
		private TextView research_level;// 级别
		private TextView research_time;// 研究周期
		private TextView research_debugget;// 经费预算
		private TextView research_total;// 参与人
		private TextView research_result;// 预期成果
		private TextView research_status;// 审核状态
		private TextView research_attachment;// 图片数量
		private LinearLayout teacher_add_layout;// 上传、删除按钮所在布局
		private Button teacher_add_pic;// 上传图片
		private Button delete;// 删除
	}

	public List<SrTask> getList() {
		return list;
	}

	public void setList(List<SrTask> list) {
		this.list = list;
	}
}
