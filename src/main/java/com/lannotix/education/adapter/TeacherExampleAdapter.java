package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import fenviLia.Bean.ContinuEdu.DemoTea;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 示范教学列表适配器：每行显示一条示范教学记录，带图片上传和删除两个按钮，点击交给页面的监听处理。
 */
public class TeacherExampleAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<DemoTea> list;
	public Context context;
	private OnClickListener clickListener;

	public TeacherExampleAdapter(Context context, List<DemoTea> Data, OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		list = Data;
		this.context = context;
		this.clickListener = clickListener;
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
			convertView = mInflater.inflate(R.layout.adapter_teacher_teach_example, null);
			holder.teacher_name = (TextView) convertView.findViewById(R.id.teacher_name);
			holder.teacher_school_name = (TextView) convertView.findViewById(R.id.teacher_school_name);
			holder.teacher_class_name = (TextView) convertView.findViewById(R.id.teacher_class_name);
			holder.teacher_class = (TextView) convertView.findViewById(R.id.teacher_class);
			holder.teacher_class_level = (TextView) convertView.findViewById(R.id.teacher_class_level);
			holder.teacher_time = (TextView) convertView.findViewById(R.id.teacher_time);
			holder.teacher_addr = (TextView) convertView.findViewById(R.id.teacher_addr);
			holder.teacher_content = (TextView) convertView.findViewById(R.id.teacher_content);
			holder.teacher_status = (TextView) convertView.findViewById(R.id.teacher_status);
			holder.teacher_attachment = (TextView) convertView.findViewById(R.id.teacher_attachment);
			holder.teacher_add_pic = (Button) convertView.findViewById(R.id.teacher_add_pic);
			holder.delete = (Button) convertView.findViewById(R.id.delete);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DemoTea bean = list.get(position);

		holder.teacher_name.setText(checkValue(bean.getTeacher_name()));
		holder.teacher_school_name.setText(checkValue(bean.getCampus_name()));
		holder.teacher_class_name.setText(checkValue(bean.getTeach_name()));
		holder.teacher_class.setText(checkValue(bean.getTeach_course()));
		holder.teacher_class_level.setText(checkValue(bean.getTeach_level()));
		holder.teacher_time.setText(checkValue(bean.getTeach_time()));
		holder.teacher_addr.setText(checkValue(bean.getTeach_place()));
		holder.teacher_content.setText(checkValue(bean.getTeach_content()));
		holder.teacher_status.setText(getStatus(bean.getAudit_state()));
		holder.teacher_attachment.setText("图片（" + (bean.getPicNum() == null ? "0" : bean.getPicNum()) + "）");

		// 上传图片的按钮带记录id，删除按钮带“id;位置”，页面按这两个格式取值
		holder.teacher_add_pic.setTag(String.valueOf(bean.getId()));
		holder.delete.setTag(bean.getId() + ";" + position);
		holder.teacher_add_pic.setOnClickListener(clickListener);
		holder.delete.setOnClickListener(clickListener);

		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * 审核状态：0待审核，1审核通过，2未通过，其他值原样显示
	 */
	private String getStatus(String state) {
		if ("0".equals(state)) {
			return "待审核";
		} else if ("1".equals(state)) {
			return "审核通过";
		} else if ("2".equals(state)) {
			return "未通过";
		}
		return checkValue(state);
	}

	private String checkValue(String content) {
		return content == null ? "" : content;
	}

	public final class ViewHolder {
		private TextView teacher_name;// 主讲老师
		private TextView teacher_school_name;// 校区
		private TextView teacher_class_name;// 教学名称
		private TextView teacher_class;// 教学课程
		private TextView teacher_class_level;// 教学级别
		private TextView teacher_time;// 教学时间
		private TextView teacher_addr;// 教学地点
		private TextView teacher_content;// 教学内容
		private TextView teacher_status;// 审核状态
		private TextView teacher_attachment;// 图片数量
		private Button teacher_add_pic;// 上传图片
		private Button delete;// 删除
	}

	public List<DemoTea> getList() {
		return list;
	}

	public void setList(List<DemoTea> list) {
		this.list = list;
	}
}
