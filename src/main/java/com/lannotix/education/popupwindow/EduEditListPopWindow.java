/*
 * Presents strings in a full-width, focusable popup built on its own private adapter, and reports
 * a choice either from a tap or, at construction, from a preset index. Both constructors store the
 * text view, handler, list and message code before calling init; only the second sets location. A
 * tap writes the text to the optional view, dismisses, then sends a message with the code as what,
 * the index as arg1 and the text as obj. A preset location produces the same text and message
 * without any tap or dismiss.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import java.util.List;

public class EduEditListPopWindow extends BasePopupWindow {
	private TextView textContent;
	private ListView mListView;
	private TextAdapter mAdapter;
	private List<String> list;
	private LayoutInflater inflater = null;
	/**
	 * location stays -1 unless the six-argument constructor supplies one; field initialisers run
	 * before the constructor body, so that value is not overwritten.
	 */
	private int tag = -1, location = -1;
	private Handler handler = null;

	public EduEditListPopWindow(Context context, TextView textContent,
			List<String> list, Handler handler, int tag) {
		super(context);
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.textContent = textContent;
		this.handler = handler;
		this.list = list;
		this.tag = tag;
		init();
	}

	public EduEditListPopWindow(Context context, TextView textContent,
			List<String> list, Handler handler, int tag, int location) {
		super(context);
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.textContent = textContent;
		this.handler = handler;
		this.list = list;
		this.tag = tag;
		this.location = location;
		init();
	}

	@SuppressLint("InflateParams")
	public void init() {
		View view = inflater.inflate(R.layout.spiner_edu_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		mListView = (ListView) view.findViewById(R.id.listview);
		mAdapter = new TextAdapter(MyApplication.getInstance(), list,
				Color.BLACK);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (textContent != null) {
					textContent.setText(new StringBuilder(String.valueOf(list
							.get(position))).toString());
				}
				dismiss();
				if (handler != null) {
					handler.obtainMessage(tag, position, 0, new StringBuilder(
							String.valueOf(list.get(position))).toString())
							.sendToTarget();
				}
			}
		});
		// 需要自动选中 location 位置的数据时
		if (-1 != location) {
			// Only an index below the list size is applied: with list A, B and location 1, the
			// view shows "B" and the handler gets arg1=1, obj="B"; with location 5 nothing happens
			// and location keeps 5.
			if (list.size() > 0 && list.size() > location) {
				if (textContent != null) {
					textContent.setText(new StringBuilder(String.valueOf(list
							.get(location))).toString());
				}
				if (handler != null) {
					handler.obtainMessage(tag, location, 0, new StringBuilder(
							String.valueOf(list.get(location))).toString())
							.sendToTarget();
				}
				// Reset so that calling the public init again does not resend the preset choice.
				location = -1;
			}
		}
	}

	/**
	 * Only the adapter's list is replaced; taps still index the list field, which only setList
	 * changes.
	 */
	public void changelist(List<String> myList) {
		mAdapter.setList(myList);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	/**
	 * Minimal adapter that draws each string as one text_item row and reports zero items for a
	 * null list.
	 */
	private class TextAdapter extends BaseAdapter {
		private List<String> list;
		private Context context;

		public TextAdapter(Context context, List<String> list, int colour) {
			this.context = context;
			this.list = list;
		}

		public void setList(List<String> list) {
			this.list = list;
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
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row gets a fresh holder; a recycled row reuses the holder kept in its tag, so
			// findViewById runs once per row view.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.text_item, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.text);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(new StringBuilder(String.valueOf(list
					.get(position))).toString());
			convertView.setTag(holder);
			return convertView;
		}

		public List<String> getList() {
			return list;
		}

		private class ViewHolder {
			TextView text;
		}
	}

}
