/*
 * Turns one exam's StuTotalScoreAnalBean into list rows. Row 0 summarizes the total score, then
 * comes one row per subject from gradesDetails, then one per class comparison from
 * gradesDetailsWz. getCount and getView share the same position arithmetic, with null sublists
 * read as empty and null text fields shown as empty strings. The bean can be swapped through the
 * setter, after which the caller must refresh the list.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenviLia.Bean.StuGradeOnlyNew.GradesDetailsBean;
import fenviLia.Bean.StuGradeOnlyNew.GradesDetailsWzBean;
import fenviLia.Bean.StuGradeOnlyNew.StuTotalScoreAnalBean;

import com.lannotix.chishui.R;

import java.util.Collections;
import java.util.List;

/**
 * 成绩分析列表：第一行是本次考试的总分情况，其后每个科目一行，最后是各科的班级对比。
 * 没有数据时列表为空。
 */
public class StudentRecordListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Null means no data: getCount returns 0, so getView is never asked for a row.
	 */
	private StuTotalScoreAnalBean bean;

	public StudentRecordListAdapter(Context context, StuTotalScoreAnalBean bean) {
		mInflater = LayoutInflater.from(context);
		this.bean = bean;
	}

	@Override
	public int getCount() {
		if (bean == null) {
			return 0;
		}
		// Example: 3 subjects and 2 comparisons give 1 + 3 + 2 = 6 rows.
		return 1 + getDetails().size() + getDetailsWz().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than any bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 三种行的布局不同，每次都重新创建，不复用 convertView
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The summary row has its own layout; the three row kinds never share views.
			View view = mInflater.inflate(R.layout.line_student_record_new, null);
			((TextView) view.findViewById(R.id.title)).setText(checkValue(bean.getMename()));
			((TextView) view.findViewById(R.id.total_value)).setText("总分：" + checkValue(bean.getJmjfzf()));
			((TextView) view.findViewById(R.id.class_count)).setText("班级参考人数：" + checkValue(bean.getBjckrs()));
			((TextView) view.findViewById(R.id.grade_count)).setText("年级参考人数：" + checkValue(bean.getDqxqnjckrs()));
			((TextView) view.findViewById(R.id.ssbjpjf)).setText("班平均分：" + checkValue(bean.getBjpjf()));
			((TextView) view.findViewById(R.id.ssxnpjf)).setText("校平均分：" + checkValue(bean.getXnpjf()));
			((TextView) view.findViewById(R.id.sszpjf)).setText("联考平均分：" + checkValue(bean.getLkpjf()));
			((TextView) view.findViewById(R.id.bjmax)).setText("班最高分：" + checkValue(bean.getBjzgzf()));
			((TextView) view.findViewById(R.id.xnmax)).setText("校最高分：" + checkValue(bean.getXnjzgzf()));
			((TextView) view.findViewById(R.id.lkmax)).setText("联考最高分：" + checkValue(bean.getNjzgzf()));
			((TextView) view.findViewById(R.id.score)).setText("名次：班级" + checkValue(bean.getZfbjqtwz())
					+ "  校内" + checkValue(bean.getZfxnqtwz()) + "  联考" + checkValue(bean.getZfqtwz()));
			return view;
		}

		// Skips the summary row; with 3 subjects, positions 1 to 3 map to subject indexes 0 to 2.
		int index = position - 1;
		if (index < getDetails().size()) {
			// 单科成绩
			GradesDetailsBean detail = getDetails().get(index);
			View view = mInflater.inflate(R.layout.activity_study_view_itme_record, null);
			((TextView) view.findViewById(R.id.stname)).setText(checkValue(detail.getStname()));
			((TextView) view.findViewById(R.id.total_value)).setText("得分：" + checkValue(detail.getRszf()));
			((TextView) view.findViewById(R.id.ssbjpjf)).setText("班平均分：" + checkValue(detail.getBjxkpjf()));
			((TextView) view.findViewById(R.id.ssxnpjf)).setText("校平均分：" + checkValue(detail.getXnxkpjf()));
			((TextView) view.findViewById(R.id.sszpjf)).setText("联考平均分：" + checkValue(detail.getLkxkpjf()));
			((TextView) view.findViewById(R.id.bjmax)).setText("班最高分：" + checkValue(detail.getBjkszgf()));
			((TextView) view.findViewById(R.id.xnmax)).setText("校最高分：" + checkValue(detail.getXnkszgf()));
			((TextView) view.findViewById(R.id.lkmax)).setText("联考最高分：" + checkValue(detail.getLkkszgf()));
			((TextView) view.findViewById(R.id.score)).setText("名次：班级" + checkValue(detail.getBjxkranking())
					+ "  校内" + checkValue(detail.getXnxkranking()) + "  联考" + checkValue(detail.getLkxkranking()));
			return view;
		}

		// 班级对比：达到分数线人数/参考人数（比例）
		GradesDetailsWzBean wz = getDetailsWz().get(index - getDetails().size());
		// Comparison rows follow the subjects: with 3 subjects, position 4 gives index 3, and
		// minus 3 that is comparison 0.
		View view = mInflater.inflate(R.layout.adapter_analysis_text, null);
		((TextView) view.findViewById(R.id.stname)).setText(checkValue(wz.getWzstname()));
		((TextView) view.findViewById(R.id.text1)).setText("班级：" + checkValue(wz.getDyfsbjrs()) + "/"
				+ checkValue(wz.getBjckrs()) + "（" + checkValue(wz.getBjqtbfb()) + "）");
		((TextView) view.findViewById(R.id.text2)).setText("校内：" + checkValue(wz.getDyfsxnnjrs()) + "/"
				+ checkValue(wz.getXnnjckrs()) + "（" + checkValue(wz.getXnnjqtbfb()) + "）");
		((TextView) view.findViewById(R.id.text3)).setText("联考：" + checkValue(wz.getDyfslknjrs()) + "/"
				+ checkValue(wz.getLknjckrs()) + "（" + checkValue(wz.getLknjqtbfb()) + "）");
		return view;
	}

	private List<GradesDetailsBean> getDetails() {
		// A missing subject list is read as an empty list, so getCount and getView need no null
		// checks.
		return bean.getGradesDetails() == null ? Collections.<GradesDetailsBean>emptyList() : bean.getGradesDetails();
	}

	private List<GradesDetailsWzBean> getDetailsWz() {
		return bean.getGradesDetailsWz() == null ? Collections.<GradesDetailsWzBean>emptyList() : bean.getGradesDetailsWz();
	}

	private String checkValue(String content) {
		// Null fields render as empty text, so a missing value leaves only the label before it.
		return content == null ? "" : content;
	}

	/**
	 * 换成新的成绩数据，由调用者刷新列表
	 */
	public void setStuTotalScoreAnalBean(StuTotalScoreAnalBean bean) {
		// A null bean empties the list on the next refresh.
		this.bean = bean;
	}
}
