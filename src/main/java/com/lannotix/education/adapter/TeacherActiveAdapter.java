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

import fenviLia.Bean.ContinuEdu.AppTrActivitiesBean;
import fenviLia.Bean.Login.LoginUser;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 教研活动列表适配器：每行显示一次活动；图片上传和删除按钮只对学校账号（级别1且不是校内教师）显示，
 * 与页面“新增”按钮的规则相同。
 */
public class TeacherActiveAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<AppTrActivitiesBean> list;
	public Context context;
	private OnClickListener clickListener;
	private LoginUser user;

	public TeacherActiveAdapter(Context context, List<AppTrActivitiesBean> Data, OnClickListener clickListener, LoginUser user) {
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
			convertView = mInflater.inflate(R.layout.adapter_teacher_active, null);
			holder.active_title = (TextView) convertView.findViewById(R.id.active_title);
			holder.active_holder_name = (TextView) convertView.findViewById(R.id.active_holder_name);
			holder.active_edit_kind = (TextView) convertView.findViewById(R.id.active_edit_kind);
			holder.active_edit_start_time = (TextView) convertView.findViewById(R.id.active_edit_start_time);
			holder.active_edit_end_time = (TextView) convertView.findViewById(R.id.active_edit_end_time);
			holder.active_edit_total = (TextView) convertView.findViewById(R.id.active_edit_total);
			holder.active_addr = (TextView) convertView.findViewById(R.id.active_addr);
			holder.active_edit_content = (TextView) convertView.findViewById(R.id.active_edit_content);
			holder.active_edit_remark = (TextView) convertView.findViewById(R.id.active_edit_remark);
			holder.active_status = (TextView) convertView.findViewById(R.id.active_status);
			holder.active_attachment = (TextView) convertView.findViewById(R.id.active_attachment);
			holder.teacher_add_layout = (LinearLayout) convertView.findViewById(R.id.teacher_add_layout);
			holder.teacher_add_pic = (Button) convertView.findViewById(R.id.teacher_add_pic);
			holder.delete = (Button) convertView.findViewById(R.id.delete);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppTrActivitiesBean bean = list.get(position);

		holder.active_title.setText(checkValue(bean.getName()));
		holder.active_holder_name.setText(checkValue(bean.getHost()));
		holder.active_edit_kind.setText(checkValue(bean.getLname()));
		holder.active_edit_start_time.setText(checkValue(bean.getStime()));
		holder.active_edit_end_time.setText(checkValue(bean.getEtime()));
		holder.active_edit_total.setText(bean.getPnumber() == null ? "" : bean.getPnumber() + "人");
		holder.active_addr.setText(checkValue(bean.getPlace()));
		holder.active_edit_content.setText(checkValue(bean.getContent()));
		holder.active_edit_remark.setText(checkValue(bean.getBz()));
		holder.active_status.setText(getStatus(bean.getTaauditstate()));
		holder.active_attachment.setText("图片（" + (bean.getPicNum() == null ? "0" : bean.getPicNum()) + "）");

		// 只有学校账号可以上传图片和删除
		if (user != null && "1".equals(user.getUser_level()) && TextUtils.isEmpty(user.getTeach_id())) {
			holder.teacher_add_layout.setVisibility(View.VISIBLE);
		} else {
			holder.teacher_add_layout.setVisibility(View.GONE);
		}
		// 上传图片的按钮带活动id，删除按钮带“id;位置”，页面按这两个格式取值
		holder.teacher_add_pic.setTag(String.valueOf(bean.getTid()));
		holder.delete.setTag(bean.getTid() + ";" + position);
		holder.teacher_add_pic.setOnClickListener(clickListener);
		holder.delete.setOnClickListener(clickListener);

		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * 审核状态：0待审核，1通过，2未通过，3待老师参加，4老师同意，5老师未同意，6已完成，7未完成
	 */
	private String getStatus(Integer state) {
		if (state == null) {
			return "";
		}
		switch (state) {
		case 0:
			return "待审核";
		case 1:
			return "通过";
		case 2:
			return "未通过";
		case 3:
			return "待老师参加";
		case 4:
			return "老师同意";
		case 5:
			return "老师未同意";
		case 6:
			return "已完成";
		case 7:
			return "未完成";
		default:
			return state + "";
		}
	}

	private String checkValue(String content) {
		return content == null ? "" : content;
	}

	public final class ViewHolder {
		private TextView active_title;// 主题名称
		private TextView active_holder_name;// 主持人
		private TextView active_edit_kind;// 级别
		private TextView active_edit_start_time;// 开始时间
		private TextView active_edit_end_time;// 结束时间
		private TextView active_edit_total;// 参与人数
		private TextView active_addr;// 地点
		private TextView active_edit_content;// 内容纪要
		private TextView active_edit_remark;// 备注
		private TextView active_status;// 审核状态
		private TextView active_attachment;// 图片数量
		private LinearLayout teacher_add_layout;// 上传、删除按钮所在布局
		private Button teacher_add_pic;// 上传图片
		private Button delete;// 删除
	}

	public List<AppTrActivitiesBean> getList() {
		return list;
	}

	public void setList(List<AppTrActivitiesBean> list) {
		this.list = list;
	}
}
