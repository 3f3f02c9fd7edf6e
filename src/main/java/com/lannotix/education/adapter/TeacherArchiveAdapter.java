/*
 * Holds the row logic shared by the archive list adapters. getView reuses or inflates the
 * subclass's row layout and lets the subclass fill it through bind. It then shows or hides the
 * edit buttons according to canEdit and tags them with getId. The page reads or replaces the
 * backing list through getList and setList.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.chishui.R;

import fenviLia.Bean.Login.LoginUser;

import java.util.List;

/**
 * 教师档案列表（培训档案、示范教学、科研课题、教研活动）共用的适配器：每行显示一条记录，带图片上传和删除
 * 两个按钮（在 teacher_add_layout 里），点击交给页面的监听处理。上传按钮的标签是记录id，删除按钮的是
 * “id;位置”，页面按这两个格式取值。子类给出行布局、记录id和各项内容。
 */
public abstract class TeacherArchiveAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied. Changes the page makes through getList appear after the next
	 * notifyDataSetChanged.
	 */
	private List<T> list;
	private OnClickListener clickListener;
	private int layout;

	protected TeacherArchiveAdapter(Context context, List<T> data, OnClickListener clickListener, int layout) {
		mInflater = LayoutInflater.from(context);
		list = data;
		this.clickListener = clickListener;
		this.layout = layout;
	}

	/** 记录id，上传图片和删除时交给页面 */
	protected abstract Object getId(T bean);

	/** 把一条记录的各项显示到行里 */
	protected abstract void bind(View row, T bean);

	/** 上传和删除按钮是否显示；默认都显示 */
	protected boolean canEdit() {
		return true;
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
		if (convertView == null) {
			// The ListView reuses rows, so bind must set every field, including empty ones.
			// Otherwise a recycled row keeps the previous record's text.
			convertView = mInflater.inflate(layout, null);
		}
		T bean = list.get(position);
		bind(convertView, bean);
		// Visibility is set on every call rather than only at inflation, because recycled rows
		// pass through here again.
		convertView.findViewById(R.id.teacher_add_layout).setVisibility(canEdit() ? View.VISIBLE : View.GONE);
		View addPic = convertView.findViewById(R.id.teacher_add_pic);
		View delete = convertView.findViewById(R.id.delete);
		// String.valueOf turns a null id into the text "null" instead of throwing.
		addPic.setTag(String.valueOf(getId(bean)));
		// For example, id 42 at position 3 gives "42;3", and the page splits this at the
		// semicolon.
		delete.setTag(getId(bean) + ";" + position);
		addPic.setOnClickListener(clickListener);
		delete.setOnClickListener(clickListener);
		return convertView;
	}

	/** 显示一项内容，空值显示为空 */
	protected static void show(View row, int id, String content) {
		((TextView) row.findViewById(id)).setText(content == null ? "" : content);
	}

	/** 图片数量，如“图片（3）” */
	protected static String pictures(String picNum) {
		// A null count shows as 0, giving "图片（0）".
		return "图片（" + (picNum == null ? "0" : picNum) + "）";
	}

	/** 审核状态：0待审核，1审核通过，2未通过，其他值原样显示 */
	protected static String auditState(String state) {
		if ("0".equals(state)) {
			return "待审核";
		} else if ("1".equals(state)) {
			return "审核通过";
		} else if ("2".equals(state)) {
			return "未通过";
		}
		// A null state gives an empty field.
		return state == null ? "" : state;
	}

	/** 学校账号（级别1且不是校内教师），与科研课题、教研活动页面“新增”按钮的规则相同 */
	protected static boolean isSchool(LoginUser user) {
		// Both conditions must hold: level "1" and a null or empty teach_id. A null user never
		// counts as a school account.
		return user != null && "1".equals(user.getUser_level()) && TextUtils.isEmpty(user.getTeach_id());
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		// Replaces the backing list without calling notifyDataSetChanged, so the caller must do
		// that.
		this.list = list;
	}
}
