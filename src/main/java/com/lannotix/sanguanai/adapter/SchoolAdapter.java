/*
 * Lists campus records, one row per AppCampusBean, showing name, address, person in charge,
 * coordinates and picture count. The three clickable fields in each row share one caller-supplied
 * listener. Each of them carries a string tag built from the row, so the listener can tell which
 * campus and which action was clicked. The holder pattern reuses inflated rows.
 */
package com.lannotix.sanguanai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.chishui.R;

import java.util.List;

import zh.App.Beans.AppCampusBean;

public class SchoolAdapter extends BaseAdapter {
	private Context context;
	private List<AppCampusBean> list;
	private View.OnClickListener clickListener;

	public SchoolAdapter(Context context, List<AppCampusBean> list,
			View.OnClickListener clickListener) {
		this.context = context;
		this.list = list;
		this.clickListener = clickListener;

	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the campus csid as the row id, or 0 when the list holds a null element at that
		// position.
		return list.get(position) == null ? 0 : list.get(position).getCsid();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_school, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.school_name);
			holder.addr = (TextView) convertView.findViewById(R.id.school_addr);
			holder.chargePeople = (TextView) convertView
					.findViewById(R.id.school_charge_people);
			holder.longitude = (TextView) convertView
					.findViewById(R.id.school_longitude);
			holder.latitude = (TextView) convertView
					.findViewById(R.id.school_latitude);
			holder.pic = (TextView) convertView.findViewById(R.id.school_pic);
			holder.pic_upload = (TextView) convertView
					.findViewById(R.id.school_pic_upload);
			holder.location = (TextView) convertView
					.findViewById(R.id.school_location);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// setFlags replaces every paint flag with the underline flag, so anti-aliasing has to be
		// turned back on right after; the flags are set again on each bind, including recycled
		// views.
		holder.pic.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic.getPaint().setAntiAlias(true);
		holder.pic_upload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_upload.getPaint().setAntiAlias(true);
		holder.location.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.location.getPaint().setAntiAlias(true);

		holder.name.setText(list.get(position).getCsname());
		holder.addr.setText(list.get(position).getCssite());
		holder.chargePeople.setText(list.get(position).getCsprincipal());
		holder.longitude.setText(list.get(position).getCslongitude());
		holder.latitude.setText(list.get(position).getCslatitude());
		holder.pic.setText("校区图片（" + list.get(position).getCspicnum() + "）");

		// Tag format is position:csid, for example row 3 with csid 17 gives "3:17".
		String message = position + ":" + list.get(position).getCsid();
		holder.location.setTag(message);
		// Tag format is csid:picnum, so csid 17 with 4 pictures gives "17:4".
		String boj = list.get(position).getCsid() + ":"
				+ list.get(position).getCspicnum();
		holder.pic.setTag(boj);
		holder.pic_upload
				.setTag(String.valueOf(list.get(position).getCsid()));
		holder.pic_upload.setOnClickListener(clickListener);
		holder.location.setOnClickListener(clickListener);
		holder.pic.setOnClickListener(clickListener);

		return convertView;
	}

	/**
	 * Only swaps the reference; the view shows the new data after notifyDataSetChanged is called.
	 */
	public void setList(List<AppCampusBean> list) {
		this.list = list;
	}

	public class ViewHolder {

		TextView addr;
		TextView chargePeople;
		TextView latitude;

		public TextView getLongitude() {
			return longitude;
		}

		public TextView getLatitude() {
			return latitude;
		}

		TextView longitude;
		TextView name;
		TextView pic_upload;
		TextView location;
		TextView pic;
	}

	public List<AppCampusBean> getList() {
		return list;
	}
}
