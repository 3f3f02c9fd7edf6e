/*
 * Fills a list view with one row per AppDemonstration_CreationBean, showing the title, the date
 * part of its set time and the content, plus a delete button. No image loading is involved. The
 * row and its delete button both report to the single listener given in, and each carries the bean
 * in its tags.
 */
package com.lannotix.poverty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lannotix.chishui.R;

import java.util.List;

import zh.CzjkApp.Beans.AppDemonstration_CreationBean;

public class PovertyDemonstrationAdapter extends BaseAdapter {
	public List<AppDemonstration_CreationBean> list;
	public LayoutInflater mInflater;
	public Context context;
	private View.OnClickListener clickListener;

	public PovertyDemonstrationAdapter(Context c,
			List<AppDemonstration_CreationBean> l, View.OnClickListener listener) {
		mInflater = LayoutInflater.from(c);
		list = l;
		this.context = c;
		clickListener = listener;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the bean; the row tags carry the bean.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.adapter_poverty_demonstration, null);
			holder.demon_title = (TextView) convertView.findViewById(R.id.demon_title);
			holder.demon_time = (TextView) convertView
					.findViewById(R.id.demon_time);
			holder.demon_content = (TextView) convertView
					.findViewById(R.id.demon_content);
			holder.demon_delete = (Button) convertView
					.findViewById(R.id.demon_delete);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		
		holder.demon_title.setText(list.get(position).getDcname() + "");
		String recordTime=list.get(position).getSettime();
		// 只显示日期部分
		String[] splits = recordTime.split(" ");
		holder.demon_time.setText(splits[0] + "");
		holder.demon_content.setText(list.get(position).getContentStr() + "");
		
		// Here the plain tag is the position and tag_first is the bean, the reverse of the button
		// tags in the other two adapters, so the listener must read them accordingly.
		holder.demon_delete.setTag(position);
		holder.demon_delete.setTag(R.id.tag_first, list.get(position));
		holder.demon_delete.setOnClickListener(clickListener);

		convertView.setTag(holder);

		convertView.setTag(R.id.tag_first, list.get(position));
		convertView.setOnClickListener(clickListener);

		return convertView;

	}

	public final class ViewHolder {
		private TextView demon_title, demon_time, demon_content;
		private Button demon_delete;
	}

	public List<AppDemonstration_CreationBean> getList() {
		return list;
	}

	public void setList(List<AppDemonstration_CreationBean> list) {
		this.list = list;
	}

}
