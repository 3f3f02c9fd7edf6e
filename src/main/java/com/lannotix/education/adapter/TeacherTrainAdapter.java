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

import fenviLia.Bean.ContinuEdu.AppTrainingFileBean;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 培训档案列表适配器：每行显示一条培训记录，带图片上传和删除两个按钮，点击交给页面的监听处理。
 */
public class TeacherTrainAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<AppTrainingFileBean> list;
	public Context context;
	private OnClickListener clickListener;

	public TeacherTrainAdapter(Context context, List<AppTrainingFileBean> Data, OnClickListener clickListener) {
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
			convertView = mInflater.inflate(R.layout.adapter_teacher_train, null);
			holder.train_name = (TextView) convertView.findViewById(R.id.train_name);
			holder.train_teacher_name = (TextView) convertView.findViewById(R.id.train_teacher_name);
			holder.train_kind = (TextView) convertView.findViewById(R.id.train_kind);
			holder.train_start_time = (TextView) convertView.findViewById(R.id.train_start_time);
			holder.train_end_time = (TextView) convertView.findViewById(R.id.train_end_time);
			holder.train_class_time = (TextView) convertView.findViewById(R.id.train_class_time);
			holder.train_addr = (TextView) convertView.findViewById(R.id.train_addr);
			holder.train_content = (TextView) convertView.findViewById(R.id.train_content);
			holder.train_status = (TextView) convertView.findViewById(R.id.train_status);
			holder.teacher_attachment = (TextView) convertView.findViewById(R.id.teacher_attachment);
			holder.teacher_add_pic = (Button) convertView.findViewById(R.id.teacher_add_pic);
			holder.delete = (Button) convertView.findViewById(R.id.delete);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppTrainingFileBean bean = list.get(position);

		holder.train_name.setText(checkValue(bean.getTfname()));
		holder.train_teacher_name.setText(checkValue(bean.getTcname()));
		holder.train_kind.setText(checkValue(bean.getTt_name()));
		holder.train_start_time.setText(checkValue(bean.getTfstart_time()));
		holder.train_end_time.setText(checkValue(bean.getTfend_time()));
		holder.train_class_time.setText(checkValue(bean.getTfsession()));
		holder.train_addr.setText(checkValue(bean.getTfplace()));
		holder.train_content.setText(checkValue(bean.getTfcontent()));
		holder.train_status.setText(getStatus(bean.getAudit_state()));
		holder.teacher_attachment.setText("图片（" + (bean.getPicNum() == null ? "0" : bean.getPicNum()) + "）");

		// 上传图片的按钮带记录id，删除按钮带“id;位置”，页面按这两个格式取值
		holder.teacher_add_pic.setTag(String.valueOf(bean.getTf_id()));
		holder.delete.setTag(bean.getTf_id() + ";" + position);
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
		private TextView train_name;// 培训名称
		private TextView train_teacher_name;// 教师
		private TextView train_kind;// 培训类别
		private TextView train_start_time;// 开始时间
		private TextView train_end_time;// 结束时间
		private TextView train_class_time;// 课时
		private TextView train_addr;// 地点
		private TextView train_content;// 内容
		private TextView train_status;// 审核状态
		private TextView teacher_attachment;// 图片数量
		private Button teacher_add_pic;// 上传图片
		private Button delete;// 删除
	}

	public List<AppTrainingFileBean> getList() {
		return list;
	}

	public void setList(List<AppTrainingFileBean> list) {
		this.list = list;
	}
}
