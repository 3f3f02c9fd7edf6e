/*
 * Image picker over the device's MediaStore image paths. The paths are read once in initData. A
 * tap on a cell toggles that path in listSelect, up to getMaxCount(). Confirm sends the selection,
 * with code 100, to the screen from getBackIntent() and finishes. A subclass can change the limit
 * by overriding getMaxCount and the target by overriding getBackIntent.
 */
package com.lannotix.sanguanai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.SDCardImageLoader;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙: 列出设备上的图片 (最新的在前), 勾选后点确定, 把选中的本地路径交回上传页面
 * (PhotoMainActivity 的 onNewIntent, bundle_code 为 100); 最多可选 MyApplication 的 max_pic 张.
 */
public class PhotoWallActivity extends BaseActivity implements View.OnClickListener
{
	private TextView titleView;
	private GridView gridView;
	private PhotoWallAdapter adapter;
	private SDCardImageLoader loader;
	/**
	 * Replaced in initData by the query result, which the adapter reads directly.
	 */
	private List<String> listPath = new ArrayList<String>();// 设备上的全部图片
	/**
	 * Holds paths in the order they were tapped, with no duplicates, since select never adds a
	 * path that is already present. It is an ArrayList because putStringArrayListExtra takes one.
	 */
	private ArrayList<String> listSelect = new ArrayList<String>();// 选中的图片

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_wall);
		initView();
		initData();
	}

	@Override
	protected void initView()
	{
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		gridView = (GridView) findViewById(R.id.photo_wall_grid);
		findViewById(R.id.topbar_left_btn).setOnClickListener(this);// 返回
		findViewById(R.id.topbar_right_btn).setOnClickListener(this);// 确定
	}

	@Override
	protected void initData()
	{
		ScreenUtils.initScreen(this);
		loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
		titleView.setText(R.string.latest_image);
		listPath = getImagePaths();
		adapter = new PhotoWallAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				select(listPath.get(position));
			}
		});
	}

	/**
	 * 设备图片库里的图片路径, 按加入时间从新到旧
	 */
	private List<String> getImagePaths()
	{
		List<String> paths = new ArrayList<String>();
		// Only the DATA column, the file path, is requested, sorted newest first by DATE_ADDED.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// 没有图片库 (或无权读取) 时得到 null, 照片墙为空
		if (cursor == null)
		{
			return paths;
		}
		while (cursor.moveToNext())
		{
			// Index 0 is DATA, the only column in the projection.
			paths.add(cursor.getString(0));
		}
		cursor.close();
		return paths;
	}

	/**
	 * 勾选或取消一张图片; 已选满时提示
	 */
	private void select(String path)
	{
		// A selected path is always removed. A new path is added only below the limit. With a
		// limit of 9 and 9 chosen, tapping an unselected cell only shows the toast and redraws
		// nothing.
		if (listSelect.contains(path))
		{
			listSelect.remove(path);
		}
		else if (listSelect.size() >= getMaxCount())
		{
			Utility.showToast(this, "最多可选择" + getMaxCount() + "张图片。");
			return;
		}
		else
		{
			listSelect.add(path);
		}
		// Redraws the grid so every checkbox matches listSelect.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 最多可选的张数
	 */
	protected int getMaxCount()
	{
		return MyApplication.getInstance().getMax_pic();
	}

	/**
	 * 返回选中图片的页面
	 */
	protected Intent getBackIntent()
	{
		return new Intent(this, PhotoMainActivity.class);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.topbar_left_btn:
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				break;
			case R.id.topbar_right_btn:
				// With nothing chosen, confirm only shows a toast, and the screen stays open.
				if (listSelect.size() == 0)
				{
					Utility.showToast(this, "请选择图片");
					break;
				}
				// 回到已打开的那个页面 (onNewIntent), 而不是再开一个
				Intent intent = getBackIntent();
				// With CLEAR_TOP and SINGLE_TOP, the target is reused if it is already in the
				// task, and any screens above it are closed. The code 100 lets the target tell
				// this result apart from other intents.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra(Config.bundle_code, 100);
				intent.putStringArrayListExtra(Config.bundle_select_pic_path, listSelect);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				break;
		}
	}

	/**
	 * 照片墙网格: 每格一张缩略图和是否选中
	 */
	private class PhotoWallAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return listPath.size();
		}

		@Override
		public Object getItem(int position)
		{
			return listPath.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled cells keep their view, so the checkbox, placeholder and tag below are reset
			// on every call.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(PhotoWallActivity.this).inflate(R.layout.photo_wall_item, null);
			}
			ImageView imageView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
			String path = listPath.get(position);
			// 点击由网格处理, 勾选框只显示状态
			checkBox.setClickable(false);
			checkBox.setFocusable(false);
			checkBox.setChecked(listSelect.contains(path));
			// The placeholder is shown first, so a recycled cell does not keep the previous photo
			// while the new one loads. The tag records which path this cell now shows.
			imageView.setImageResource(R.drawable.empty_photo);
			imageView.setTag(path);
			loader.loadImage(4, path, imageView);
			return convertView;
		}
	}
}
