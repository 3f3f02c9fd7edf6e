/*
 * Lists the score items of one assessment, one row per item, showing the item name with its
 * original score, the remark text and the awarded score. The constructor works out how many
 * characters fit on one line from the screen width and density. getView divides each remark's
 * length by that figure to set the height of the row's container, so longer remarks get taller
 * rows. Rows are recycled through a ViewHolder kept as the view's tag.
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

import fenviLia.Bean.StudentAssessTeacher.StudentsScore;

import com.lannotix.chishui.R;

import java.util.ArrayList;
import java.util.List;

public class CommentStuResultDetailAdapter extends BaseAdapter {

	public LayoutInflater mInflater;

	public List<StudentsScore> list = new ArrayList<StudentsScore>();
	public Context context;

	private View.OnClickListener clickListener;
	/**
	 * Characters per line, 19 by default. The constructor replaces it when the usable width is
	 * positive, and getView divides each remark's length by it.
	 */
	private int count = 19;// 每行大概能容纳的字数
	private float density = 0;

	public CommentStuResultDetailAdapter(Context context,
			List<StudentsScore> Data, int ScreenWith, float density) {
		mInflater = LayoutInflater.from(context);
		if (Data != null) {
			this.list = Data;
		}
		this.context = context;
		this.density = density;
		// Usable width is the screen width less 120. Each character is taken as 15 dp wide, or as
		// 30 pixels when no density is given. Example: width 1080 and density 3 give (1080 - 120)
		// / 45 = 21.33, cast down to 21 characters.
		int contentWith = 0;
		if (ScreenWith != 0 && ScreenWith > 120) {
			contentWith = ScreenWith - 120;
		}
		if (contentWith > 0) {
			if (density > 0) {
				count = (int) (contentWith / (15f * density));
			} else {
				count = contentWith / 30;
			}
		}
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.line_comment_stu_result_top_item, null);
			holder.stu_layout = (LinearLayout) convertView
					.findViewById(R.id.stu_layout);
			holder.comment_subject = (TextView) convertView
					.findViewById(R.id.comment_subject);
			holder.comment_content = (TextView) convertView
					.findViewById(R.id.comment_content);
			holder.comment_value = (TextView) convertView
					.findViewById(R.id.comment_value);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ViewGroup.LayoutParams params = holder.stu_layout.getLayoutParams();
		if (list.get(position).getTsmarks() != null
				&& list.get(position).getTsmarks().length() != 0) {
			// Line count is the remark length divided by count, using integer division, plus two
			// spare lines. Example: a 50-character remark with count 21 gives 2 lines, so the
			// height is (2 + 2) * 15 * 3 = 180 px at density 3. When density is not positive, the
			// height is left as it was but the params are still applied.
			int height = list.get(position).getTsmarks().length() / count;
			if (density > 0) {
				params.height = (int) ((height + 2) * 15 * density);
			}

			holder.stu_layout.setLayoutParams(params);
		}
		holder.comment_subject
				.setText(list.get(position).getTlname()
						+ "\n（原分值"
						+ list.get(position).getTlscore()
						+ "分）");
		// A null remark shows as empty. Otherwise the remark is trimmed and its carriage returns
		// and line feeds are removed, so it wraps as a single paragraph.
		holder.comment_content.setText(list.get(position).getTsmarks() == null ? ""
				: list.get(position).getTsmarks().trim()
						.replaceAll("\r", "").replaceAll("\n", ""));
		// Adding "" turns the score into text for setText.
		holder.comment_value.setText(list.get(position).getTsscore() + "");

		convertView.setTag(holder);
		return convertView;
	}

	public final class ViewHolder {
		private LinearLayout stu_layout;

		private TextView comment_subject;

		private TextView comment_content;
		private TextView comment_value;
	}
}
