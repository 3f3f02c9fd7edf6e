/*
 * Keeps a single form row. The row is inflated on the first getView and returned unchanged on
 * every later call, so typed input stays in the same view. On creation the form writes each hint
 * into its pick field and sends picks, the photo button and submit to the page's listener. It also
 * sets up the picture grid over the shared picture list. As pictures are added or cleared, the
 * page resizes the grid with setListViewHeightBasedOnChildren or setListViewHeightNormal, reaching
 * the grid and its adapter through the getters.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.MainGVAdapter;
import com.lannotix.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 教师档案新增表单（培训档案、示范教学、科研课题、教研活动）共用的适配器：整张表单是列表的唯一一行，下方是
 * 已选图片的九宫格。表单只创建一次，刷新时原样返回，已填写的内容不会丢失。选择项先显示提示文字（页面用它
 * 判断是否已选择），点击、拍照和提交交给页面的监听；提交按钮带着整张表单，页面从中读取各项输入。
 */
public class TeacherArchiveEditAdapter extends BaseAdapter {

	private Context context;
	private OnClickListener clickListener;
	private ArrayList<Map<String, Object>> list;// 已选图片，每项含 "path" 和上传状态 "text"
	private int layout;
	private int submitId;
	private int[] pickIds;
	private String[] hints;
	/**
	 * Created lazily on the first getView. Until then it is null, and so are localGridView and
	 * adapter.
	 */
	private View formView;
	private GridView localGridView;
	private MainGVAdapter adapter;
	private int normalHeight;// 九宫格在布局中的原始高度

	/**
	 * @param pickIds 选择项，点击交给页面
	 * @param hints 各选择项的提示文字，与 pickIds 一一对应
	 */
	protected TeacherArchiveEditAdapter(Context context, OnClickListener clickListener,
			ArrayList<Map<String, Object>> list, int layout, int submitId, int[] pickIds, String[] hints) {
		this.context = context;
		this.clickListener = clickListener;
		this.list = list;
		this.layout = layout;
		this.submitId = submitId;
		this.pickIds = pickIds;
		this.hints = hints;
	}

	@Override
	public int getCount() {
		// Always one row holding the whole form, however many pictures there are.
		return 1;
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
		// convertView is ignored; the cached form is the only view ever returned.
		if (formView == null) {
			formView = LayoutInflater.from(context).inflate(layout, null);
			// pickIds and hints are read at the same index, so hints must be at least as long as
			// pickIds.
			for (int i = 0; i < pickIds.length; i++) {
				TextView pick = (TextView) formView.findViewById(pickIds[i]);
				pick.setText(hints[i]);
				pick.setOnClickListener(clickListener);
			}
			formView.findViewById(R.id.button_take_photo).setOnClickListener(clickListener);
			View submit = formView.findViewById(submitId);
			// The page gets the whole form from the clicked button's tag and reads the inputs from
			// it.
			submit.setTag(formView);
			submit.setOnClickListener(clickListener);

			localGridView = (GridView) formView.findViewById(R.id.main_gridView);
			// Read before any resize, so setListViewHeightNormal can restore this height later.
			normalHeight = localGridView.getLayoutParams().height;
			adapter = new MainGVAdapter(context, list);
			localGridView.setAdapter(adapter);
			// Pictures chosen before the form existed could not size the grid, because it was
			// still null. They are sized here instead.
			if (list.size() > 0) {
				setListViewHeightBasedOnChildren(localGridView, list.size());
			}
		}
		return formView;
	}

	/**
	 * 按图片张数设置九宫格高度（每行三张，至少一行；每行高为屏幕宽度的三分之一），使其在列表中完整显示
	 */
	public static void setListViewHeightBasedOnChildren(GridView gridView, int count) {
		// 页面在表单创建前收到图片时九宫格还不存在，创建表单时再按张数设置
		if (gridView == null) {
			return;
		}
		// Rounds up to whole rows of three. Four pictures give (4+2)/3 = 2 rows, and 0 pictures
		// still give 1 row. On a screen 1080 px wide each row is 360 px, so the height becomes
		// 720.
		int rows = Math.max(1, (count + 2) / 3);
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = ScreenUtils.getScreenW() / 3 * rows;
		gridView.setLayoutParams(params);
	}

	/**
	 * 清空图片后，九宫格恢复布局中的原始高度
	 */
	public void setListViewHeightNormal() {
		ViewGroup.LayoutParams params = localGridView.getLayoutParams();
		params.height = normalHeight;
		localGridView.setLayoutParams(params);
	}

	public GridView getLocalGridView() {
		return localGridView;
	}

	public MainGVAdapter getAdapter() {
		return adapter;
	}
}
