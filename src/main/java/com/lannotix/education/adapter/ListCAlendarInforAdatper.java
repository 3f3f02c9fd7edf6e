/*
 * Shows school calendar groups as an accordion. Each row shows a group name, and tapping it fills
 * and reveals a container with one detail line per calendar entry of that group. Expanded state
 * lives in the views themselves, in add_line's visibility and children. A static ViewTemp
 * remembers the last expanded row so the next expansion collapses it. getView clears a recycled
 * row's details when the row is rebound to a different bean, and builds a fresh ViewHolder on
 * every call.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenviLia.Bean.Index.FenviLiaSchoolCalendarbean;
import fenviLia.Bean.Index.FenviLiaShtnameBean;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 校历信息列表适配器
 * 
 */
public class ListCAlendarInforAdatper extends BaseAdapter {

	private List<FenviLiaShtnameBean> list;
	/**
	 * Static so the static addNewLiner can inflate with it. Each constructor call replaces it for
	 * every instance.
	 */
	private static LayoutInflater mInflater;
	private Context context;

	public ListCAlendarInforAdatper(Context context,
			List<FenviLiaShtnameBean> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false gives the row the parent's layout params without
			// attaching it.
			convertView = mInflater.inflate(R.layout.line_calendar_infor,
					parent, false);
		} else {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			// Compares by reference: a recycled row's details are removed and hidden only when it
			// now shows a different bean object. The same bean keeps its expanded state.
			if (viewHolder.bean != list.get(position)) {
				viewHolder.add_line.removeAllViews();
				viewHolder.add_line.setVisibility(View.GONE);
			}
		}
		// A new holder and click listener are made even for recycled rows. The listener reads
		// viewHolder.bean when clicked, so the bean assigned just below is the one it expands.
		ViewHolder viewHolder = ViewHolder.createViewHolder(convertView);
		viewHolder.calendar_name.setText(list.get(position).getShtname());
		viewHolder.bean = list.get(position);
		convertView.setTag(viewHolder);
		return convertView;
	}

	static class ViewHolder {

		private TextView calendar_name;
		private LinearLayout add_line;
		private FenviLiaShtnameBean bean;

		/**
		 * 创建条目的 ViewHolder，并绑定展开/折叠点击事件
		 * 
		 * @param itemView
		 * @return
		 */
		public static ViewHolder createViewHolder(View itemView) {
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.calendar_name = (TextView) itemView
					.findViewById(R.id.line_calend_time);
			viewHolder.add_line = (LinearLayout) itemView
					.findViewById(R.id.add_line);
			viewHolder.calendar_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click only expands. Clicking an expanded row does nothing; a row collapses
					// when another row is expanded or when it is rebound.
					if (viewHolder.add_line.getVisibility() == View.GONE) {
						viewHolder.add_line.setVisibility(View.VISIBLE);// 点击展开
						// Detail lines are built on the first expansion only. Later expansions
						// reuse them until getView clears the container.
						if (viewHolder.add_line.getChildCount() == 0) {
							List<FenviLiaSchoolCalendarbean> calendarList = viewHolder.bean
									.getAppqcschoolCalendarbean();
							for (FenviLiaSchoolCalendarbean bean : calendarList) {
								viewHolder.add_line
										.addView(addNewLiner(bean));
							}
						}
						// ViewTemp is the item view of the previously expanded row. Its add_line
						// is hidden before the current row is recorded.
						if (ViewTemp != null) {
							LinearLayout add_line = (LinearLayout) ViewTemp
									.findViewById(R.id.add_line);
							add_line.setVisibility(View.GONE);// 折叠上一个选中
						}
						// The tag is the item view set in createViewHolder, stored so the next
						// expansion can find this row's add_line.
						ViewTemp = (View) v.getTag();
					}
				}
			});
			viewHolder.calendar_name.setTag(itemView);
			return viewHolder;
		}
	}

	/**
	 * Static, so the last expanded row is shared by all instances of this adapter and outlives any
	 * one list.
	 */
	private static View ViewTemp = null;

	/**
	 * 生成一行校历明细视图
	 * 
	 * @param calendarbean
	 * @return
	 */
	private static View addNewLiner(FenviLiaSchoolCalendarbean calendarbean) {
		// Inflates one detail line showing start time, a trailing "-", end time and the entry
		// name.
		LinearLayout layoutTemp = (LinearLayout) mInflater.inflate(
				R.layout.line_calendar_infor_four, null);
		TextView time_start = (TextView) layoutTemp
				.findViewById(R.id.time_start);
		TextView time_end = (TextView) layoutTemp.findViewById(R.id.time_end);
		TextView value_content = (TextView) layoutTemp
				.findViewById(R.id.value_content);
		time_start.setText(calendarbean.getShtostarttime() + "-");
		time_end.setText(calendarbean.getShtoendtime());
		value_content.setText(calendarbean.getShtoname());
		return layoutTemp;
	}
}
