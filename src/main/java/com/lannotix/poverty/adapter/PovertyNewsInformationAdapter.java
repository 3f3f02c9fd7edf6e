/*
 * Lists platform entries, each row showing a title, the date part of a set time, a click count and
 * two buttons. A single listener from the caller handles the row and both buttons, and it works
 * out what was tapped from tags. Each button's plain tag and the row's tag_first hold the bean,
 * while infor_change's tag_first and the row's tag_second hold the position. The row's plain tag
 * holds the view holder.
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

import zh.CzjkApp.Beans.AppExternalPlatBean;

public class PovertyNewsInformationAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<AppExternalPlatBean> list;
	public Context context;
	private View.OnClickListener clickListener;
	public PovertyNewsInformationAdapter(Context context,List<AppExternalPlatBean> Data,View.OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		list = Data;
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		// A null list throws here; the list is expected to be set before the adapter is attached.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the bean. Callers that need the bean read getList or
		// the view tags.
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
			convertView = mInflater.inflate(R.layout.adapter_poverty_news_infor, null);
			holder.infor_title = (TextView)convertView.findViewById(R.id.infor_title);
			holder.infor_time = (TextView)convertView.findViewById(R.id.infor_time);
			holder.infor_clickCount = (TextView)convertView.findViewById(R.id.infor_clickCount);

			holder.infor_change = (Button)convertView.findViewById(R.id.infor_change);
			holder.add_cloumn = (Button)convertView.findViewById(R.id.add_cloumn);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.infor_title.setText(new StringBuilder().append(list.get(position).getCloudName()).toString());
		// Keeps only the text before the first space, dropping anything after it; with no space
		// the whole string stays. A null set time throws.
		holder.infor_time.setText(new StringBuilder().append(list.get(position).getSettime().split(" ")[0]).toString());
		// Two leading spaces act as padding before the count.
		holder.infor_clickCount.setText("  " +list.get(position).getClicknum());
		// Tags are rewritten on every bind so a recycled row points at its current item, not the
		// one it was first inflated for.
		holder.infor_change.setTag(list.get(position));
		holder.infor_change.setTag(R.id.tag_first,position);
		holder.infor_change.setOnClickListener(clickListener);
		holder.add_cloumn.setTag(list.get(position));
		holder.add_cloumn.setOnClickListener(clickListener);
		convertView.setTag(R.id.tag_first, list.get(position));
		convertView.setTag(R.id.tag_second, position);
		// The plain tag holds the holder, and the keyed tags set just above stay separate from it.
		convertView.setTag(holder);
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

	public final class ViewHolder {
		private TextView infor_title;
		private TextView infor_time;
		private TextView infor_clickCount;
		private Button add_cloumn;
		private Button infor_change;
	}

	public List<AppExternalPlatBean> getList() {
		return list;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged itself.
	 */
	public void setList(List<AppExternalPlatBean> list) {
		this.list = list;
	}
}
