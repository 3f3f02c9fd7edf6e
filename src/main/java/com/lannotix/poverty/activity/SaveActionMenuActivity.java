/*
 * A menu screen that lists relief kinds and opens the list for the tapped kind. The first kind's
 * name and number come from the starting intent, and the other five have fixed numbers from 11 to
 * 15. Names and numbers sit in two parallel lists, so a row position indexes both. A row opens
 * SaveActionPoorPeopleListActivity with that kind's name as title and its number as type. The
 * leader row opens the leader list, and back finishes with the reverse slide.
 */
package com.lannotix.poverty.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListStringAdapter;
import com.lannotix.util.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 解困行动菜单: 帮扶干部列表, 以及按种类 (10 到 15) 列出的解困需求贫困户.
 * 启动时 bundle_title 为标题, bundle_name 和 bundle_type 为第一个种类的名称和编号.
 */
public class SaveActionMenuActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private ListView listview;
	/** 贫困户种类的名称和对应的编号 (SaveActionPoorPeopleListActivity 按编号取列表) */
	private List<String> kindNames = new ArrayList<String>();
	/**
	 * This list must keep the same length and order as kindNames, because a tapped position reads
	 * both. Only addKind appends to them.
	 */
	private List<Integer> kindTypes = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_action);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		title = (TextView) findViewById(R.id.title);
		listview = (ListView) findViewById(R.id.listview);
		findViewById(R.id.fanhui).setOnClickListener(this);
		findViewById(R.id.leaderLayout).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.setText(getIntent().getStringExtra(Config.bundle_title));
		// If the intent has no bundle_type, the first kind gets 10. If it has no bundle_name, the
		// first row's name is null.
		addKind(getIntent().getStringExtra(Config.bundle_name), getIntent().getIntExtra(Config.bundle_type, 10));
		addKind("就业援助", 11);
		addKind("医疗保险", 12);
		addKind("碧空蓝天", 13);
		addKind("爱建共城", 14);
		addKind("就业创业", 15);
		// The adapter shows kindNames in list order, so row n's number is kindTypes.get(n). For
		// example, row 2 gives 12.
		listview.setAdapter(new ListStringAdapter(this, kindNames, Color.BLACK));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString(Config.bundle_title, kindNames.get(position));
				bundle.putInt(Config.bundle_type, kindTypes.get(position));
				changeActivtiy(SaveActionPoorPeopleListActivity.class, bundle);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		});
	}

	/**
	 * Appends to both lists together, which keeps them aligned.
	 */
	private void addKind(String name, int type) {
		kindNames.add(name);
		kindTypes.add(type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		case R.id.leaderLayout:
			Bundle bundle = new Bundle();
			// The leader list gets only a title and no type.
			bundle.putString(Config.bundle_title, "帮扶干部");
			changeActivtiy(SaveActionLeaderListActivity.class, bundle);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		}
	}
}
