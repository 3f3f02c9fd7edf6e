/*
 * Shows one SchoolRoll record as an editable form inside a list that has exactly one item. getView
 * inflates a container that holds seven sections and makes all of them visible. It then builds 32
 * rows from a shared four-cell row layout, 62 value cells in all. Each value cell takes its text
 * from one getter on the record and gets a click listener. The listener builds a popup of a type
 * suited to the field and centres it over the form. Every popup gets the shared Context and
 * Handler, the tapped TextView, a title and an integer from 99 to 160, and no integer is used
 * twice. changeList swaps the record and triggers a rebuild, and getEntity hands the current
 * record back.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenviLia.Bean.SchoolRoll.SchoolRoll;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.StudentAreaPopWindow;
import com.lannotix.education.popupwindow.StudentBirthdayPopWindow;
import com.lannotix.education.popupwindow.StudentEditListPopWindow;
import com.lannotix.education.popupwindow.StudentEditPopWindow;
import com.lannotix.education.popupwindow.StudentIdcardEditPopWindow;
import com.lannotix.education.popupwindow.StudentIdentityActiveTimePopWindow;
import com.lannotix.education.popupwindow.StudentMailPopWindow;
import com.lannotix.education.popupwindow.StudentPhonePopWindow;
import com.lannotix.education.popupwindow.StudentPostCodePopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewHolder is suppressed because getView ignores convertView and inflates a fresh tree on every
 * call. InflateParams is suppressed because every inflate call here passes a null parent, so the
 * root element's layout_ attributes of each inflated file are dropped.
 */
@SuppressLint({ "ViewHolder", "InflateParams" })
public class ListStudentInforEditAdatper extends BaseAdapter {
	// Created once, in the constructor, from the application singleton rather than from the
	// Context argument. Every container and row view in the form is inflated through it, so those
	// views take the application's theme.
	private LayoutInflater inflater;
	// The only record the adapter shows. getView reads the starting text of every value cell from
	// one of its getters. Only changeList replaces it, and nothing in this class calls a setter on
	// it.
	private SchoolRoll schoolRoll;
	// Passed as the first argument to every popup constructor. It is never used for inflation,
	// which goes through the application-based inflater instead.
	private Context context;
	// Passed unchanged to every popup, together with that cell's integer code. The adapter never
	// posts to it or reads from it.
	private Handler handler;
	// Background colour of every value cell, parsed again by Color.parseColor at each use. It must
	// stay a "#RRGGBB" or "#AARRGGBB" string, or parseColor throws IllegalArgumentException on the
	// first getView.
	private String colour = "#37b3d5";
	// Options shared by the three 民族 cells: the student (value6), member one (value43) and member
	// two (value55). It stays null until one of them is first tapped. It is then filled once with
	// 59 entries, and that same list object goes to every later 民族 popup for the adapter's
	// lifetime, across getView calls too.
	private List<String> list_native_place;
	// Options for the student's 国籍/地区 cell (value7) only. It is filled with 242 entries on the
	// first tap and reused on every later tap, including taps in views from later getView calls.
	private List<String> list_nation;
	// Options for the student's 证件类型 cell (value8) only, 7 entries, built on the first tap and
	// then reused. The family members' ID-type cells build their own 12-entry list on every tap
	// and never touch this field.
	private List<String> list_identity_type;

	// Only stores references and creates the inflater. Nothing is inflated and no list is built
	// until the first getView or the first tap.
	public ListStudentInforEditAdatper(Context context,
			SchoolRoll schoolRoll, Handler handler) {
		super();
		this.schoolRoll = schoolRoll;
		// LayoutInflater.from takes its context from the application instance, not from the
		// Context argument. Views inflated here are therefore styled by the application context.
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.handler = handler;
		this.context = context;
	}

	// The whole form is one list item, so the hosting AdapterView asks for position 0 only and
	// shows one tall row.
	@Override
	public int getCount() {
		return 1;
	}

	// The position is ignored. Any index returns the single current record, the same one getEntity
	// returns.
	@Override
	public Object getItem(int position) {
		return schoolRoll;
	}

	// A fixed id, because there is only ever one item.
	@Override
	public long getItemId(int position) {
		return 0;
	}

	// Rebuilds the whole form on every call. convertView is ignored, so each call makes 32 new
	// rows and 62 new listeners bound to its own TextViews. Any text a popup writes into a cell
	// lives only in that call's TextView. The next getView, for example after changeList, reads
	// the starting texts from the record again.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The outer view that this method returns. Every listener captures it as the anchor for
		// showAtLocation, so popups need it to be attached to a window when the user taps.
		final LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_edit, null);
		// These seven sections come from the outer layout and are filled in order: basic, assist,
		// contact, extended, traffic, member one, member two. Each addView call below appends one
		// row to the section it names.
		LinearLayout liner_basic = (LinearLayout) layout
				.findViewById(R.id.liner_basic);
		LinearLayout liner_assist_basic = (LinearLayout) layout
				.findViewById(R.id.liner_assist_basic);
		LinearLayout liner_connect_infor = (LinearLayout) layout
				.findViewById(R.id.liner_connect_infor);
		LinearLayout liner_extend_infor = (LinearLayout) layout
				.findViewById(R.id.liner_extend_infor);
		LinearLayout liner_traffic_infor = (LinearLayout) layout
				.findViewById(R.id.liner_traffic_infor);
		LinearLayout liner_parent1 = (LinearLayout) layout
				.findViewById(R.id.liner_parent1);
		LinearLayout liner_parent2 = (LinearLayout) layout
				.findViewById(R.id.liner_parent2);
		// All seven sections are forced visible here, whatever visibility the layout XML gives
		// them. Without this, a section hidden in XML would hold its rows but show nothing.
		liner_basic.setVisibility(View.VISIBLE);
		liner_assist_basic.setVisibility(View.VISIBLE);
		liner_connect_infor.setVisibility(View.VISIBLE);
		liner_extend_infor.setVisibility(View.VISIBLE);
		liner_traffic_infor.setVisibility(View.VISIBLE);
		liner_parent1.setVisibility(View.VISIBLE);
		liner_parent2.setVisibility(View.VISIBLE);

		// Every row follows the same recipe. Inflate line_stu_infor_four with a null parent, find
		// two title and two value TextViews by fixed ids, fill them, attach listeners, then add
		// the row to a section. The ids repeat in every row, which works because each findViewById
		// runs on that row's own freshly inflated layoutTemp.
		LinearLayout layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		// The value cells are final so the anonymous listeners can capture them. Each listener
		// passes its own cell to its popup, and some listeners also read a neighbouring cell.
		final TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);

		// Row 1 of the basic section: 姓名 (name) and 性别 (gender).
		show1.setText("姓名");
		// The string concatenation turns whatever the getter returns into text, so a null result
		// appears in the cell as the word null. The same conversion is used for every cell below.
		value1.setText(schoolRoll.getStudentName() + "");
		value1.setBackgroundColor(Color.parseColor(colour));
		// A tap opens the free-text popup with code 101. StudentEditPopWindow takes its arguments
		// as (context, handler, code, view, title). The other popup classes order their arguments
		// differently, so check each constructor before changing a call.
		value1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						101, value1, "姓名");
				// Every listener builds a new popup on each tap. It then centres the popup over
				// layout with zero x and y offsets. The isShowing check reads the state of that
				// just-built instance.
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show2.setText("性别");
		value2.setText(schoolRoll.getGender() + "");
		value2.setBackgroundColor(Color.parseColor(colour));
		value2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The gender choices, 男 and 女, are rebuilt on every tap. The list popup takes
				// (context, view, title, options, handler, code), and this one uses code 100.
				List<String> list = new ArrayList<String>();
				list.add("男");
				list.add("女");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value2, "性别", list, handler,
						100);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Rows appear in the order of their addView calls, so moving one of these blocks moves
		// that row on screen. The numbering of the value cells stays the same either way.
		liner_basic.addView(layoutTemp);

		// layoutTemp is reassigned for each new row. The earlier listeners captured layout and
		// their own final cells, not this variable, so reassigning it does not change which view a
		// popup is anchored to or edits.
		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show3 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show4 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value3 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value4 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Row 2 of the basic section: 出生日期 (birth date) in value3 and 出生地 (birthplace) in value4.
		show3.setText("出生日期");
		value3.setText(schoolRoll.getDatebirth() + "");
		value3.setBackgroundColor(Color.parseColor(colour));
		show4.setText("出生地");
		value4.setText(schoolRoll.getBirthaddress() + "");
		value4.setBackgroundColor(Color.parseColor(colour));

		// The birthplace cell opens the area popup, whose argument order is (context, code,
		// handler, view, title), with code 103.
		value4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentAreaPopWindow showEditPopWindow = new StudentAreaPopWindow(
						context, 103,
						handler, value4, "出生地");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});

		// value3's listener is attached after value4's. The order does not matter, because each
		// call targets its own view. The date popup gets the handler, the cell, the title and code
		// 102.
		value3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StudentBirthdayPopWindow showEditPopWindow = new StudentBirthdayPopWindow(
						context, handler, value3, "出生日期",
						102, "");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});

		// Second row of the basic section appended.
		liner_basic.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show5 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show6 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value5 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value6 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Row 3 of the basic section: 籍贯 (native place) is free text with code 104. 民族 (ethnic
		// group) is a list choice.
		show5.setText("籍贯");
		value5.setText(schoolRoll.getPlaceorigin() + "");
		value5.setBackgroundColor(Color.parseColor(colour));
		value5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						104, value5, "籍贯");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show6.setText("民族");
		value6.setText(schoolRoll.getSrnation() + "");
		value6.setBackgroundColor(Color.parseColor(colour));
		// The first of three identical lazy-build sites for list_native_place. Whichever 民族 cell
		// is tapped first builds the list. Click callbacks run on the main thread, so the null
		// check and the build never overlap.
		value6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Once built, the list is never rebuilt, so changing entries in only one of the
				// three copies has an uneven effect. The list would then hold whichever copy ran
				// first in that adapter's life.
				if (list_native_place == null) {
					list_native_place = new ArrayList<String>();
					list_native_place.add("汉族");
					list_native_place.add("蒙古族");
					list_native_place.add("回族");
					list_native_place.add("藏族");
					list_native_place.add("维吾尔族");
					list_native_place.add("苗族");
					list_native_place.add("彝族");
					list_native_place.add("壮族");
					list_native_place.add("布依族");
					list_native_place.add("朝鲜族");
					list_native_place.add("满族");
					list_native_place.add("侗族");
					list_native_place.add("瑶族");
					list_native_place.add("白族");
					list_native_place.add("土家族");
					list_native_place.add("哈尼族");
					list_native_place.add("哈萨克族");
					list_native_place.add("傣族");
					list_native_place.add("黎族");
					list_native_place.add("傈僳族");
					list_native_place.add("佤族");
					list_native_place.add("畲族");
					list_native_place.add("高山族");
					list_native_place.add("拉祜族");
					list_native_place.add("水族");
					list_native_place.add("东乡族");
					list_native_place.add("纳西族");
					list_native_place.add("景颇族");
					list_native_place.add("柯尔克孜族");
					list_native_place.add("土族");
					list_native_place.add("达斡尔族");
					list_native_place.add("仫佬族");
					list_native_place.add("羌族");
					list_native_place.add("布朗族");
					list_native_place.add("撒拉族");
					list_native_place.add("毛难族");
					list_native_place.add("仡佬族");
					list_native_place.add("锡伯族");
					list_native_place.add("阿昌族");
					list_native_place.add("普米族");
					list_native_place.add("塔吉克族");
					list_native_place.add("怒族");
					list_native_place.add("乌孜别克族");
					list_native_place.add("俄罗斯族");
					list_native_place.add("鄂温克族");
					list_native_place.add("德昂族");
					list_native_place.add("保安族");
					list_native_place.add("裕固族");
					list_native_place.add("京族");
					list_native_place.add("塔塔尔族");
					list_native_place.add("独龙族");
					list_native_place.add("鄂伦春族");
					list_native_place.add("赫哲族");
					list_native_place.add("门巴族");
					list_native_place.add("珞巴族");
					list_native_place.add("基诺族");
					list_native_place.add("穿青人族");
					list_native_place.add("其他");
					list_native_place.add("外国血统中国籍人士");
				}
				// Code 99, the lowest in the form, goes to the student's 民族 cell. The popup
				// receives the shared list object itself.
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value6, "民族", list_native_place, handler,
						99);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Third row of the basic section appended.
		liner_basic.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show7 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show8 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value7 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value8 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Row 4 of the basic section: 国籍/地区 (nationality or region) in value7 and 证件类型 (document
		// type) in value8.
		show7.setText("国籍/地区");
		value7.setText(schoolRoll.getNationality() + "");
		value7.setBackgroundColor(Color.parseColor(colour));
		value7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Built on the first tap only, with 242 entries. Later taps and later getView
				// calls reuse the same list object.
				if (list_nation == null) {
					list_nation = new ArrayList<String>();
					list_nation.add("阿富汗");
					list_nation.add("阿尔巴尼亚共和国");
					list_nation.add("阿尔及利亚民主人民共和国");
					list_nation.add("美属萨摩亚");
					list_nation.add("安道尔公国");
					list_nation.add("安哥拉共和国");
					list_nation.add("安圭拉");
					list_nation.add("南极洲");
					list_nation.add("安提瓜和巴布达");
					list_nation.add("阿根廷共和国");
					list_nation.add("亚美尼亚共和国");
					list_nation.add("阿鲁巴");
					list_nation.add("澳大利亚联邦");
					list_nation.add("奥地利共和国");
					list_nation.add("阿塞拜疆共和国");
					list_nation.add("巴哈马联邦");
					list_nation.add("巴林国");
					list_nation.add("孟加拉人民共和国");
					list_nation.add("巴巴多斯");
					list_nation.add("白俄罗斯共和国");
					list_nation.add("比利时王国");
					list_nation.add("伯利兹");
					list_nation.add("贝宁共和国");
					list_nation.add("百慕大");
					list_nation.add("不丹王国");
					list_nation.add("玻利维亚共和国");
					list_nation.add("波斯尼亚和黑塞哥维那");
					list_nation.add("博茨瓦纳共和国");
					list_nation.add("布维岛");
					list_nation.add("巴西联邦共和国");
					list_nation.add("英属印度洋领地");
					list_nation.add("文莱达鲁萨兰国");
					list_nation.add("保加利亚共和国");
					list_nation.add("布基纳法索");
					list_nation.add("布隆迪共和国");
					list_nation.add("柬埔寨王国");
					list_nation.add("喀麦隆共和国");
					list_nation.add("加拿大");
					list_nation.add("佛得角共和国");
					list_nation.add("开曼群岛");
					list_nation.add("中非共和国");
					list_nation.add("乍得共和国");
					list_nation.add("智利共和国");
					list_nation.add("中华人民共和国");
					list_nation.add("中国香港特别行政区");
					list_nation.add("中国澳门特别行政区");
					list_nation.add("中国台湾");
					list_nation.add("圣诞岛");
					list_nation.add("科科斯(基林)群岛");
					list_nation.add("哥伦比亚共和国");
					list_nation.add("科摩罗伊斯兰联邦共和国");
					list_nation.add("刚果共和国");
					list_nation.add("刚果民主共和国");
					list_nation.add("库克群岛");
					list_nation.add("哥斯达黎加共和国");
					list_nation.add("科特迪瓦共和国");
					list_nation.add("克罗地亚共和国");
					list_nation.add("古巴共和国");
					list_nation.add("塞浦路斯共和国");
					list_nation.add("捷克共和国");
					list_nation.add("丹麦王国");
					list_nation.add("吉布提共和国");
					list_nation.add("多米尼克国");
					list_nation.add("多米尼加共和国");
					list_nation.add("东帝汶");
					list_nation.add("厄瓜多尔共和国");
					list_nation.add("阿拉伯埃及共和国");
					list_nation.add("萨尔瓦多共和国");
					list_nation.add("赤道几内亚共和国");
					list_nation.add("厄立特里亚国");
					list_nation.add("爱沙尼亚共和国");
					list_nation.add("埃塞俄比亚联邦民主共和国");
					list_nation.add("福克兰群岛（马尔维纳斯）");
					list_nation.add("法罗群岛");
					list_nation.add("斐济群岛共和国");
					list_nation.add("芬兰共和国");
					list_nation.add("法兰西共和国");
					list_nation.add("法属圭亚那");
					list_nation.add("法属波利尼西亚");
					list_nation.add("法属南部领土");
					list_nation.add("加蓬共和国");
					list_nation.add("冈比亚共和国");
					list_nation.add("格鲁吉亚");
					list_nation.add("德意志联邦共和国");
					list_nation.add("加纳共和国");
					list_nation.add("直布罗陀");
					list_nation.add("希腊共和国");
					list_nation.add("格陵兰");
					list_nation.add("格林纳达");
					list_nation.add("瓜德罗普");
					list_nation.add("关岛");
					list_nation.add("危地马拉共和国");
					list_nation.add("几内亚共和国");
					list_nation.add("几内亚比绍共和国");
					list_nation.add("圭亚那合作共和国");
					list_nation.add("海地共和国");
					list_nation.add("赫德岛和麦克唐纳岛");
					list_nation.add("洪都拉斯共和国");
					list_nation.add("匈牙利共和国");
					list_nation.add("冰岛共和国");
					list_nation.add("印度共和国");
					list_nation.add("印度尼西亚共和国");
					list_nation.add("伊朗伊斯兰共和国");
					list_nation.add("伊拉克共和国");
					list_nation.add("爱尔兰");
					list_nation.add("以色列国");
					list_nation.add("意大利共和国");
					list_nation.add("牙买加");
					list_nation.add("日本国");
					list_nation.add("约旦哈希姆王国");
					list_nation.add("哈萨克斯坦共和国");
					list_nation.add("肯尼亚共和国");
					list_nation.add("基里巴斯共和国");
					list_nation.add("朝鲜民主主义人民共和国");
					list_nation.add("大韩民国");
					list_nation.add("科威特国");
					list_nation.add("吉尔吉斯共和国");
					list_nation.add("老挝人民民主共和国");
					list_nation.add("拉脱维亚共和国");
					list_nation.add("黎巴嫩共和国");
					list_nation.add("莱索托王国");
					list_nation.add("利比里亚共和国");
					list_nation.add("大阿拉伯利比亚人民社会主");
					list_nation.add("列支敦士登公国");
					list_nation.add("立陶宛共和国");
					list_nation.add("卢森堡大公国");
					list_nation.add("前南斯拉夫马其顿共和国");
					list_nation.add("马达加斯加共和国");
					list_nation.add("马拉维共和国");
					list_nation.add("马来西亚");
					list_nation.add("马尔代夫共和国");
					list_nation.add("马里共和国");
					list_nation.add("马耳他共和国");
					list_nation.add("马绍尔群岛共和国");
					list_nation.add("马提尼克");
					list_nation.add("毛里塔尼亚伊斯兰共和国");
					list_nation.add("毛里求斯共和国");
					list_nation.add("马约特");
					list_nation.add("墨西哥合众国");
					list_nation.add("密克罗尼西亚联邦");
					list_nation.add("摩尔多瓦共和国");
					list_nation.add("摩纳哥公国");
					list_nation.add("蒙古国");
					list_nation.add("蒙特赛拉特");
					list_nation.add("摩洛哥王国");
					list_nation.add("莫桑比克共和国");
					list_nation.add("缅甸联邦");
					list_nation.add("纳米比亚共和国");
					list_nation.add("瑙鲁共和国");
					list_nation.add("尼泊尔王国");
					list_nation.add("荷兰王国");
					list_nation.add("荷属安的列斯");
					list_nation.add("新喀里多尼亚");
					list_nation.add("新西兰");
					list_nation.add("尼加拉瓜共和国");
					list_nation.add("尼日尔共和国");
					list_nation.add("尼日利亚联邦共和国");
					list_nation.add("纽埃");
					list_nation.add("诺福克岛");
					list_nation.add("北马里亚纳自由联邦");
					list_nation.add("挪威王国");
					list_nation.add("阿曼苏丹国");
					list_nation.add("巴基斯坦伊斯兰共和国");
					list_nation.add("帕劳共和国");
					list_nation.add("巴勒斯坦国");
					list_nation.add("巴拿马共和国");
					list_nation.add("巴布亚新几内亚独立国");
					list_nation.add("巴拉圭共和国");
					list_nation.add("秘鲁共和国");
					list_nation.add("菲律宾共和国");
					list_nation.add("皮特凯恩");
					list_nation.add("波兰共和国");
					list_nation.add("葡萄牙共和国");
					list_nation.add("波多黎各");
					list_nation.add("卡塔尔国");
					list_nation.add("留尼汪");
					list_nation.add("罗马尼亚");
					list_nation.add("俄罗斯联邦");
					list_nation.add("卢旺达共和国");
					list_nation.add("圣赫勒拿");
					list_nation.add("圣基茨和尼维斯联邦");
					list_nation.add("圣卢西亚");
					list_nation.add("圣皮埃尔和密克隆");
					list_nation.add("圣文森特和格林纳丁斯");
					list_nation.add("萨摩亚独立国");
					list_nation.add("圣马力诺共和国");
					list_nation.add("圣多美和普林西比民主共和");
					list_nation.add("沙特阿拉伯王国");
					list_nation.add("塞内加尔共和国");
					list_nation.add("塞舌尔共和国");
					list_nation.add("塞拉里昂共和国");
					list_nation.add("新加坡共和国");
					list_nation.add("斯洛伐克共和国");
					list_nation.add("斯洛文尼亚共和国");
					list_nation.add("所罗门群岛");
					list_nation.add("索马里共和国");
					list_nation.add("南非共和国");
					list_nation.add("南乔治亚岛和南桑德韦奇岛");
					list_nation.add("西班牙王国");
					list_nation.add("斯里兰卡民主社会主义共和");
					list_nation.add("苏丹共和国");
					list_nation.add("苏里南共和国");
					list_nation.add("斯瓦尔巴岛和扬马延岛");
					list_nation.add("斯威士兰王国");
					list_nation.add("瑞典王国");
					list_nation.add("瑞士联邦");
					list_nation.add("阿拉伯叙利亚共和国");
					list_nation.add("塔吉克斯坦共和国");
					list_nation.add("坦桑尼亚联合共和国");
					list_nation.add("泰王国");
					list_nation.add("多哥共和国");
					list_nation.add("托克劳");
					list_nation.add("汤加王国");
					list_nation.add("特立尼达和多巴哥共和国");
					list_nation.add("突尼斯共和国");
					list_nation.add("土耳其共和国");
					list_nation.add("土库曼斯坦");
					list_nation.add("特克斯和凯科斯群岛");
					list_nation.add("图瓦卢");
					list_nation.add("乌干达共和国");
					list_nation.add("乌克兰");
					list_nation.add("阿拉伯联合酋长国");
					list_nation.add("大不列颠及北爱尔兰联合王");
					list_nation.add("美利坚合众国");
					list_nation.add("美国本土外小岛屿");
					list_nation.add("乌拉圭东岸共和国");
					list_nation.add("乌兹别克斯坦共和国");
					list_nation.add("瓦努阿图共和国");
					list_nation.add("梵蒂冈城国");
					list_nation.add("委内瑞拉共和国");
					list_nation.add("越南社会主义共和国");
					list_nation.add("英属维尔京群岛");
					list_nation.add("美属维尔京群岛");
					list_nation.add("瓦利斯和富图纳");
					list_nation.add("西撒哈拉");
					list_nation.add("也门共和国");
					list_nation.add("南斯拉夫联盟共和国");
					list_nation.add("赞比亚共和国");
					list_nation.add("津巴布韦共和国");
					list_nation.add("其他地区");
					list_nation.add("塞尔维亚共和国");
					list_nation.add("黑山共和国");
				}
				// The nationality popup uses code 105.
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value7, "国籍/地区", list_nation, handler,
						105);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show8.setText("证件类型");
		// value8's text matters beyond this row. The document-number listener in the next row
		// reads it when tapped.
		value8.setText(schoolRoll.getIdentitytype() + "");
		value8.setBackgroundColor(Color.parseColor(colour));
		value8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Built on the first tap only, with 7 entries. Only the student's document-type
				// cell uses this field.
				if (list_identity_type == null) {
					list_identity_type = new ArrayList<String>();
					list_identity_type.add("居民身份证");
					list_identity_type.add("香港特区护照/身份证明");
					list_identity_type.add("澳门特区护照/身份证明");
					list_identity_type.add("台湾居民来往大陆通行证");
					list_identity_type.add("境外永久居住证");
					list_identity_type.add("护照");
					list_identity_type.add("其他");
				}
				// The document-type popup uses code 106.
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value8, "证件类型", list_identity_type, handler,
						106);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Fourth row of the basic section appended.
		liner_basic.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show9 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show10 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value9 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value10 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Row 5 of the basic section: 证件号 (document number) in value9 and 港澳台侨外 in value10.
		show9.setText("证件号");
		value9.setText(schoolRoll.getIdcard() + "");
		value9.setBackgroundColor(Color.parseColor(colour));
		value9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ID popup takes (context, handler, code, view, title, typeText). typeText is
				// read from value8 at tap time, not when getView ran. So if the document type was
				// just changed in value8, the new text is passed. Code 107.
				StudentIdcardEditPopWindow showEditPopWindow = new StudentIdcardEditPopWindow(
						context, handler,
						107, value9, "证件号",value8.getText().toString());
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// The 港澳台侨外 cell offers 16 fixed choices, starting with 否 and ending with 其他. The list is
		// rebuilt on each tap and uses code 108.
		show10.setText("港澳台侨外");
		value10.setText(schoolRoll.getHongmacaochinese() + "");
		value10.setBackgroundColor(Color.parseColor(colour));
		value10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("否");
				list.add("香港同胞");
				list.add("香港同胞亲属");
				list.add("澳门同胞");
				list.add("澳门同胞亲属");
				list.add("台湾同胞");
				list.add("台湾同胞亲属");
				list.add("华侨");
				list.add("侨眷");
				list.add("归侨");
				list.add("归侨子女");
				list.add("归国留学人员");
				list.add("非华裔中国人");
				list.add("外籍华裔人");
				list.add("外国人");
				list.add("其他");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value10, "港澳台侨外", list, handler,
						108);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Fifth row of the basic section appended.
		liner_basic.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show11 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show12 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value11 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value12 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Row 6, the last in the basic section: 政治面貌 (political status), 4 choices with code 109.
		show11.setText("政治面貌");
		value11.setText(schoolRoll.getPoliticallandscape() + "");
		value11.setBackgroundColor(Color.parseColor(colour));
		value11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("中共党员");
				list.add("中共预备党员");
				list.add("共青团员");
				list.add("群众");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value11, "政治面貌", list, handler,
						109);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// 健康状态 (health status) offers 5 choices, rebuilt on each tap, with code 110.
		show12.setText("健康状态");
		value12.setText(schoolRoll.getHealth() + "");
		value12.setBackgroundColor(Color.parseColor(colour));
		value12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("健康或良好");
				list.add("一般或较弱");
				list.add("有慢性病");
				list.add("有生理缺陷");
				list.add("残疾");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value12, "健康状态", list, handler,
						110);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// The basic section is complete with six rows, value1 to value12.
		liner_basic.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show13 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show14 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value13 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value14 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// The assist section starts here. 曾用名 (former name) is free text with code 111.
		show13.setText("曾用名");
		value13.setText(schoolRoll.getNameused() + "");
		value13.setBackgroundColor(Color.parseColor(colour));
		value13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						111, value13, "曾用名");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// 血型 (blood type) offers 10 choices, from 未知血型 to 其他血型, rebuilt on each tap, with code
		// 112.
		show14.setText("血型");
		value14.setText(schoolRoll.getBloodtype() + "");
		value14.setBackgroundColor(Color.parseColor(colour));
		value14.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("未知血型");
				list.add("A血型");
				list.add("B血型");
				list.add("AB血型");
				list.add("O血型");
				list.add("RH阳性血型");
				list.add("RH阴性血型");
				list.add("HLA血型");
				list.add("未定血型");
				list.add("其他血型");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value14, "血型", list, handler,
						112);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// First assist row appended. The assist section gets three rows, value13 to value18.
		liner_assist_basic.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show15 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show16 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value15 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value16 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 户口所在地行政区划 (household registration division) uses the area popup with code 113. The same
		// title appears again for member one (code 143) and member two (code 155). Those cells
		// read different getters, so the code tells the three apart.
		show15.setText("户口所在地行政区划");
		value15.setText(schoolRoll.getAuxiliaryRegistered() + "");
		value15.setBackgroundColor(Color.parseColor(colour));
		value15.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentAreaPopWindow showEditPopWindow = new StudentAreaPopWindow(
						context,
						113,
						handler, value15, "户口所在地行政区划");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});

		// 身份证件有效期 (ID validity) uses its own popup, whose argument order is (context, code,
		// handler, view, title), with code 114.
		show16.setText("身份证件有效期");
		value16.setText(schoolRoll.getValidityidentity() + "");
		value16.setBackgroundColor(Color.parseColor(colour));
		value16.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentIdentityActiveTimePopWindow showEditPopWindow = new StudentIdentityActiveTimePopWindow(
						context,
						114,
						handler, value16, "身份证件有效期");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});

		// Second assist row appended.
		liner_assist_basic.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show17 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show18 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value17 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value18 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 户口性质 (household type) offers two choices, 非农业户口 first, with code 115.
		show17.setText("户口性质");
		value17.setText(schoolRoll.getAccountproperties() + "");
		value17.setBackgroundColor(Color.parseColor(colour));
		value17.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("非农业户口");
				list.add("农业户口");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value17, "户口性质", list, handler,
						115);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// 特长 (specialty) is free text with code 116.
		show18.setText("特长");
		value18.setText(schoolRoll.getSpecialty() + "");
		value18.setBackgroundColor(Color.parseColor(colour));
		value18.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler, 116,value18,
						"特长");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// The assist section is complete.
		liner_assist_basic.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show19 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show20 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value19 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value20 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// The contact section starts. 现住址 (current address) is free text with code 117.
		show19.setText("现住址");
		value19.setText(schoolRoll.getPresentaddress() + "");
		value19.setBackgroundColor(Color.parseColor(colour));
		value19.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						117, value19, "现住址");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// 联系电话 (phone) uses the phone popup, (context, handler, code, view, title, hint), with
		// code 118. The hint "请输入电话号码" is passed as the last argument.
		show20.setText("联系电话");
		value20.setText(schoolRoll.getPhone() + "");
		value20.setBackgroundColor(Color.parseColor(colour));
		value20.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(
						context, handler,
						118, value20, "联系电话","请输入电话号码");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// First contact row appended. The contact section gets three rows, value19 to value24.
		liner_connect_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show21 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show22 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value21 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value22 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 通信地址 (mailing address) is free text with code 119.
		show21.setText("通信地址");
		value21.setText(schoolRoll.getMailingaddress() + "");
		value21.setBackgroundColor(Color.parseColor(colour));
		value21.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						119, value21, "通信地址");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// 邮政编码 (postcode) uses the postcode popup, which has the same argument order as
		// StudentEditPopWindow, with code 120.
		show22.setText("邮政编码");
		value22.setText(schoolRoll.getPostcode() + "");
		value22.setBackgroundColor(Color.parseColor(colour));
		value22.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				StudentPostCodePopWindow showEditPopWindow = new StudentPostCodePopWindow(
						context, handler,
						120, value22, "邮政编码");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Second contact row appended.
		liner_connect_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show23 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show24 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value23 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value24 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 家庭地址 (home address) is free text with code 121.
		show23.setText("家庭地址");
		value23.setText(schoolRoll.getHomeaddress() + "");
		value23.setBackgroundColor(Color.parseColor(colour));
		value23.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						121, value23, "家庭地址");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// 电子信箱 (email) uses the mail popup, also (context, handler, code, view, title), with code
		// 122.
		show24.setText("电子信箱");
		value24.setText(schoolRoll.getEmail() + "");
		value24.setBackgroundColor(Color.parseColor(colour));
		value24.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				StudentMailPopWindow showEditPopWindow = new StudentMailPopWindow(
						context, handler, 122,value24,
						"电子信箱");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// The contact section is complete.
		liner_connect_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show25 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show26 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value25 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value26 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// The extended section starts. Most of its cells are yes/no choices built fresh on each
		// tap, always 是 then 否. 是否独生子女 (only child) uses code 123.
		show25.setText("是否独生子女");
		value25.setText(schoolRoll.getYesnoonlychild() + "");
		value25.setBackgroundColor(Color.parseColor(colour));
		value25.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value25, "是否独生子女", list, handler,
						123);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// 是否受过学前教育 (preschool education) is yes/no with code 124.
		show26.setText("是否受过学前教育");
		value26.setText(schoolRoll.getYesNoeducation() + "");
		value26.setBackgroundColor(Color.parseColor(colour));
		value26.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value26, "是否受过学前教育", list, handler,
						124);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// First extended row appended. This section ends up with six rows, the last holding a
		// single cell.
		liner_extend_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show27 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show28 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value27 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value28 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 是否享受一补 is yes/no with code 125. 是否需要申请资助 (needs aid) is yes/no with code 126 in the
		// second slot.
		show27.setText("是否享受一补");
		value27.setText(schoolRoll.getYesnoupplement() + "");
		value27.setBackgroundColor(Color.parseColor(colour));
		value27.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value27, "是否享受一补", list, handler,
						125);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show28.setText("是否需要申请资助");
		value28.setText(schoolRoll.getYesNosupport() + "");
		value28.setBackgroundColor(Color.parseColor(colour));
		value28.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value28, "是否需要申请资助", list, handler,
						126);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Second extended row appended.
		liner_extend_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show29 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show30 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value29 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value30 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 是否孤儿 (orphan) is yes/no with code 127. 是否烈士或优抚子女 is yes/no with code 128.
		show29.setText("是否孤儿");
		value29.setText(schoolRoll.getYesnoorphan() + "");
		value29.setBackgroundColor(Color.parseColor(colour));
		value29.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value29, "是否孤儿", list, handler,
						127);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show30.setText("是否烈士或优抚子女");
		value30.setText(schoolRoll.getYesnomartyrs() + "");
		value30.setBackgroundColor(Color.parseColor(colour));
		value30.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value30, "是否烈士或优抚子女", list, handler,
						128);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Third extended row appended.
		liner_extend_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show31 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show32 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value31 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value32 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 是否由政府购买学位 is yes/no with code 129. 是否进城务工人员随迁子女 is yes/no with code 130.
		show31.setText("是否由政府购买学位");
		value31.setText(schoolRoll.getPurchasedegree() + "");
		value31.setBackgroundColor(Color.parseColor(colour));
		value31.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value31, "是否由政府购买学位", list, handler,
						129);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show32.setText("是否进城务工人员随迁子女");
		value32.setText(schoolRoll.getWorkerstheirchildren() + "");
		value32.setBackgroundColor(Color.parseColor(colour));
		value32.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value32, "是否进城务工人员随迁子女", list, handler,
						130);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Fourth extended row appended.
		liner_extend_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show33 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show34 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value33 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value34 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 是否留守儿童 (left-behind child) has three choices, 非留守儿童 first, with code 131. Despite its
		// title, it is not a yes/no list.
		show33.setText("是否留守儿童");
		value33.setText(schoolRoll.getYesnochildren() + "");
		value33.setBackgroundColor(Color.parseColor(colour));
		value33.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("非留守儿童");
				list.add("单亲留守儿童");
				list.add("双亲留守儿童");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value33, "是否留守儿童", list, handler,
						131);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// 残疾类型 (disability type) offers 9 choices, from 无残疾 to 其他残疾, with code 132.
		show34.setText("残疾类型");
		value34.setText(schoolRoll.getTypesdisability() + "");
		value34.setBackgroundColor(Color.parseColor(colour));
		value34.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("无残疾");
				list.add("视力残疾");
				list.add("听力残疾");
				list.add("言语残疾");
				list.add("肢体残疾");
				list.add("智力残疾");
				list.add("精神残疾");
				list.add("多重残疾");
				list.add("其他残疾");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value34, "残疾类型", list, handler,
						132);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Fifth extended row appended.
		liner_extend_infor.addView(layoutTemp);

		// A single-cell row: only title1 and value1 are looked up. The second title and value keep
		// whatever the row layout defines, and they get no listener and no background colour.
		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show35 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		final TextView value35 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		show35.setText("随班就读");
		value35.setText(schoolRoll.getLearningregularclass() + "");
		value35.setBackgroundColor(Color.parseColor(colour));
		// 随班就读 (regular-class placement) offers 5 choices with code 133.
		value35.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("非随班就读");
				list.add("视力残疾随班就读");
				list.add("听力残疾随班就读");
				list.add("智力残疾随班就读");
				list.add("其他残疾随班就读");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value35, "随班就读", list, handler,
						133);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// The extended section is complete, ending with the single-cell row.
		liner_extend_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show36 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show37 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value36 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value37 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// The traffic section starts. The distance in kilometres is edited through the phone popup
		// with the hint "请输入" and code 134, so it shares that class with the phone cells.
		show36.setText("上下学距离(千米)");
		value36.setText(schoolRoll.getUpperlower() + "");
		value36.setBackgroundColor(Color.parseColor(colour));
		value36.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(
						context, handler,
						134, value36, "上下学距离(千米)","请输入");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show37.setText("上下学方式");
		value37.setText(schoolRoll.getUppermethods() + "");
		value37.setBackgroundColor(Color.parseColor(colour));
		value37.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 上下学方式 (commute mode) offers 6 choices, from 步行 to 其它, with code 135.
				List<String> list = new ArrayList<String>();
				list.add("步行");
				list.add("自行车（含摩托车、电动自行车）");
				list.add("公共交通（含城市公交、农村客运、地铁）");
				list.add("家长自行接送");
				list.add("校车");
				list.add("其它");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value37, "上下学方式", list, handler,
						135);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// First traffic row appended. The traffic section gets two rows.
		liner_traffic_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		// Another single-cell row: 是否需要乘坐校车 (school bus) is yes/no with code 136. The row's second
		// slot is left as defined by the layout.
		TextView show38 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		final TextView value38 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		show38.setText("是否需要乘坐校车");
		value38.setText(schoolRoll.getSchoolbus() + "");
		value38.setBackgroundColor(Color.parseColor(colour));
		value38.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value38, "是否需要乘坐校车", list, handler,
						136);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// The traffic section is complete.
		liner_traffic_infor.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show39 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show40 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value39 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value40 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Member one's section starts. Its titles repeat the student's (姓名, 民族, 联系电话 …), so only
		// the getter, the captured cell and the code set these cells apart. Member one uses codes
		// 137 to 148.
		show39.setText("姓名");
		value39.setText(schoolRoll.getMember1name() + "");
		value39.setBackgroundColor(Color.parseColor(colour));
		value39.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler, 137,value39,
						"姓名");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show40.setText("关系");
		value40.setText(schoolRoll.getMember1relationship() + "");
		value40.setBackgroundColor(Color.parseColor(colour));
		// 关系 (relationship) offers 5 choices, 父亲 first and 其他 last, rebuilt on each tap, with code
		// 138.
		value40.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("父亲");
				list.add("母亲");
				list.add("祖父母或外祖父母");
				list.add("兄弟姐妹");
				list.add("其他");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value40, "关系", list, handler,
						138);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// First member-one row appended. This section gets six rows, value39 to value50.
		liner_parent1.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show41 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show42 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value41 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value42 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 关系说明 (relationship note) is free text with code 139. The phone cell in this row uses the
		// phone popup with code 140.
		show41.setText("关系说明");
		value41.setText(schoolRoll.getMember1description() + "");
		value41.setBackgroundColor(Color.parseColor(colour));
		value41.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						139, value41, "关系说明");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show42.setText("联系电话");
		value42.setText(schoolRoll.getMember1phone() + "");
		value42.setBackgroundColor(Color.parseColor(colour));
		value42.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(
						context, handler,
						140, value42, "联系电话","请输入电话号码");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Second member-one row appended.
		liner_parent1.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show43 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show44 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value43 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value44 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Member one's 民族 (ethnic group) reads getMember1srnation. Its listener is the second
		// build site for the shared list.
		show43.setText("民族");
		value43.setText(schoolRoll.getMember1srnation() + "");
		value43.setBackgroundColor(Color.parseColor(colour));
		value43.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the student's 民族 cell was tapped first, this block is skipped and the list
				// built there is reused. Otherwise this block builds it, so its 59 entries must
				// match the other two copies.
				if (list_native_place == null) {
					list_native_place = new ArrayList<String>();
					list_native_place.add("汉族");
					list_native_place.add("蒙古族");
					list_native_place.add("回族");
					list_native_place.add("藏族");
					list_native_place.add("维吾尔族");
					list_native_place.add("苗族");
					list_native_place.add("彝族");
					list_native_place.add("壮族");
					list_native_place.add("布依族");
					list_native_place.add("朝鲜族");
					list_native_place.add("满族");
					list_native_place.add("侗族");
					list_native_place.add("瑶族");
					list_native_place.add("白族");
					list_native_place.add("土家族");
					list_native_place.add("哈尼族");
					list_native_place.add("哈萨克族");
					list_native_place.add("傣族");
					list_native_place.add("黎族");
					list_native_place.add("傈僳族");
					list_native_place.add("佤族");
					list_native_place.add("畲族");
					list_native_place.add("高山族");
					list_native_place.add("拉祜族");
					list_native_place.add("水族");
					list_native_place.add("东乡族");
					list_native_place.add("纳西族");
					list_native_place.add("景颇族");
					list_native_place.add("柯尔克孜族");
					list_native_place.add("土族");
					list_native_place.add("达斡尔族");
					list_native_place.add("仫佬族");
					list_native_place.add("羌族");
					list_native_place.add("布朗族");
					list_native_place.add("撒拉族");
					list_native_place.add("毛难族");
					list_native_place.add("仡佬族");
					list_native_place.add("锡伯族");
					list_native_place.add("阿昌族");
					list_native_place.add("普米族");
					list_native_place.add("塔吉克族");
					list_native_place.add("怒族");
					list_native_place.add("乌孜别克族");
					list_native_place.add("俄罗斯族");
					list_native_place.add("鄂温克族");
					list_native_place.add("德昂族");
					list_native_place.add("保安族");
					list_native_place.add("裕固族");
					list_native_place.add("京族");
					list_native_place.add("塔塔尔族");
					list_native_place.add("独龙族");
					list_native_place.add("鄂伦春族");
					list_native_place.add("赫哲族");
					list_native_place.add("门巴族");
					list_native_place.add("珞巴族");
					list_native_place.add("基诺族");
					list_native_place.add("穿青人族");
					list_native_place.add("其他");
					list_native_place.add("外国血统中国籍人士");
				}
				// Member one's 民族 popup uses code 141 and gets the same shared list object.
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value43, "民族", list_native_place, handler,
						141);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// 是否监护人 (guardian) is yes/no with code 142.
		show44.setText("是否监护人");
		value44.setText(schoolRoll.getYesnoguardian() + "");
		value44.setBackgroundColor(Color.parseColor(colour));
		value44.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value44, "是否监护人", list, handler,
						142);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Third member-one row appended.
		liner_parent1.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show45 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show46 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value45 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value46 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Member one's household registration division uses the area popup with code 143 and reads
		// getFamilyregistered.
		show45.setText("户口所在地行政区划");
		value45.setText(schoolRoll.getFamilyregistered() + "");
		value45.setBackgroundColor(Color.parseColor(colour));
		value45.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentAreaPopWindow showEditPopWindow = new StudentAreaPopWindow(
						context, 143,
						handler, value45, "户口所在地行政区划");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Member one's current address is free text with code 144.
		show46.setText("现住址");
		value46.setText(schoolRoll.getMember1address() + "");
		value46.setBackgroundColor(Color.parseColor(colour));
		value46.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						144, value46, "现住址");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Fourth member-one row appended.
		liner_parent1.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show47 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show48 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value47 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value48 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 身份证件类型 (ID type) builds a 12-entry list on every tap, which adds military, cadre and
		// household-book types to the student's seven. It does not use list_identity_type. Code
		// 145.
		show47.setText("身份证件类型");
		value47.setText(schoolRoll.getIdcardtype() + "");
		value47.setBackgroundColor(Color.parseColor(colour));
		value47.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("居民身份证");
				list.add("军官证");
				list.add("士兵证");
				list.add("文职干部证");
				list.add("部队离退休证");
				list.add("香港特区护照/身份证明");
				list.add("澳门特区护照/身份证明");
				list.add("台湾居民来往大陆通行证");
				list.add("境外永久居住证");
				list.add("护照");
				list.add("户口薄");
				list.add("其他");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value47, "身份证件类型", list, handler,
						145);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show48.setText("身份证号");
		value48.setText(schoolRoll.getMember1idcardnumber() + "");
		value48.setBackgroundColor(Color.parseColor(colour));
		// The ID-number popup gets value47's current text at tap time, so a type just chosen in
		// value47 is what it receives. Code 146.
		value48.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentIdcardEditPopWindow showEditPopWindow = new StudentIdcardEditPopWindow(
						context, handler,
						146, value48,
						"身份证号",value47.getText().toString());
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Fifth member-one row appended.
		liner_parent1.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show49 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show50 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value49 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value50 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 工作单位 (work unit) and 职务 (post) are both free text, with codes 147 and 148.
		show49.setText("工作单位");
		value49.setText(schoolRoll.getMember1work() + "");
		value49.setBackgroundColor(Color.parseColor(colour));
		value49.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler, 147, value49,
						"工作单位");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show50.setText("职务");
		value50.setText(schoolRoll.getMember1post() + "");
		value50.setBackgroundColor(Color.parseColor(colour));
		value50.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler, 148, value50,
						"职务");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// The member-one section is complete.
		liner_parent1.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show51 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show52 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value51 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value52 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Member two's section mirrors member one's in the same order, with each code 12 higher.
		// For example, the name cell goes from 137 to 149, and the post cell from 148 to 160.
		show51.setText("姓名");
		value51.setText(schoolRoll.getMember2name() + "");
		value51.setBackgroundColor(Color.parseColor(colour));
		value51.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler, 149,value51,
						"姓名");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Member two's relationship choices are the same 5 as member one's, rebuilt on each tap,
		// with code 150.
		show52.setText("关系");
		value52.setText(schoolRoll.getMember2relationship() + "");
		value52.setBackgroundColor(Color.parseColor(colour));
		value52.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("父亲");
				list.add("母亲");
				list.add("祖父母或外祖父母");
				list.add("兄弟姐妹");
				list.add("其他");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value52, "关系", list, handler,
						150);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// First member-two row appended. This section gets six rows, value51 to value62.
		liner_parent2.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show53 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show54 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value53 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value54 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 关系说明 is free text with code 151. The phone cell in this row uses the phone popup with
		// code 152.
		show53.setText("关系说明");
		value53.setText(schoolRoll.getMember2explain() + "");
		value53.setBackgroundColor(Color.parseColor(colour));
		value53.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						151, value53, "关系说明");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show54.setText("联系电话");
		value54.setText(schoolRoll.getMember2phone() + "");
		value54.setBackgroundColor(Color.parseColor(colour));
		value54.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(
						context, handler,
						152, value54, "联系电话","请输入电话号码");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Second member-two row appended.
		liner_parent2.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show55 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show56 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value55 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value56 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Member two's 民族 cell is the third build site for list_native_place. It reads
		// getMember2Nation for its starting text.
		show55.setText("民族");
		value55.setText(schoolRoll.getMember2Nation() + "");
		value55.setBackgroundColor(Color.parseColor(colour));
		value55.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This block runs only if neither value6 nor value43 was tapped earlier in this
				// adapter's life. Otherwise it reuses their list.
				if (list_native_place == null) {
					list_native_place = new ArrayList<String>();
					list_native_place.add("汉族");
					list_native_place.add("蒙古族");
					list_native_place.add("回族");
					list_native_place.add("藏族");
					list_native_place.add("维吾尔族");
					list_native_place.add("苗族");
					list_native_place.add("彝族");
					list_native_place.add("壮族");
					list_native_place.add("布依族");
					list_native_place.add("朝鲜族");
					list_native_place.add("满族");
					list_native_place.add("侗族");
					list_native_place.add("瑶族");
					list_native_place.add("白族");
					list_native_place.add("土家族");
					list_native_place.add("哈尼族");
					list_native_place.add("哈萨克族");
					list_native_place.add("傣族");
					list_native_place.add("黎族");
					list_native_place.add("傈僳族");
					list_native_place.add("佤族");
					list_native_place.add("畲族");
					list_native_place.add("高山族");
					list_native_place.add("拉祜族");
					list_native_place.add("水族");
					list_native_place.add("东乡族");
					list_native_place.add("纳西族");
					list_native_place.add("景颇族");
					list_native_place.add("柯尔克孜族");
					list_native_place.add("土族");
					list_native_place.add("达斡尔族");
					list_native_place.add("仫佬族");
					list_native_place.add("羌族");
					list_native_place.add("布朗族");
					list_native_place.add("撒拉族");
					list_native_place.add("毛难族");
					list_native_place.add("仡佬族");
					list_native_place.add("锡伯族");
					list_native_place.add("阿昌族");
					list_native_place.add("普米族");
					list_native_place.add("塔吉克族");
					list_native_place.add("怒族");
					list_native_place.add("乌孜别克族");
					list_native_place.add("俄罗斯族");
					list_native_place.add("鄂温克族");
					list_native_place.add("德昂族");
					list_native_place.add("保安族");
					list_native_place.add("裕固族");
					list_native_place.add("京族");
					list_native_place.add("塔塔尔族");
					list_native_place.add("独龙族");
					list_native_place.add("鄂伦春族");
					list_native_place.add("赫哲族");
					list_native_place.add("门巴族");
					list_native_place.add("珞巴族");
					list_native_place.add("基诺族");
					list_native_place.add("穿青人族");
					list_native_place.add("其他");
					list_native_place.add("外国血统中国籍人士");
				}
				// Member two's 民族 popup uses code 153 and gets the shared list.
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value55, "民族", list_native_place, handler,
						153);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Member two's guardian cell is yes/no with code 154.
		show56.setText("是否监护人");
		value56.setText(schoolRoll.getMember2guardian() + "");
		value56.setBackgroundColor(Color.parseColor(colour));
		value56.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("是");
				list.add("否");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value56, "是否监护人", list, handler,
						154);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Third member-two row appended.
		liner_parent2.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show57 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show58 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value57 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value58 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Member two's household registration division uses the area popup with code 155 and reads
		// getFamilytworegistered.
		show57.setText("户口所在地行政区划");
		value57.setText(schoolRoll.getFamilytworegistered() + "");
		value57.setBackgroundColor(Color.parseColor(colour));
		value57.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentAreaPopWindow showEditPopWindow = new StudentAreaPopWindow(
						context,
						155,
						handler, value57, "户口所在地行政区划");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Member two's current address is free text with code 156.
		show58.setText("现住址");
		value58.setText(schoolRoll.getMember2address() + "");
		value58.setBackgroundColor(Color.parseColor(colour));
		value58.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler,
						156, value58, "现住址");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Fourth member-two row appended.
		liner_parent2.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show59 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show60 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value59 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value60 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// Member two's ID type uses its own 12-entry list, built on each tap, with code 157.
		show59.setText("身份证件类型");
		value59.setText(schoolRoll.getMember2idcardtype() + "");
		value59.setBackgroundColor(Color.parseColor(colour));
		value59.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				list.add("居民身份证");
				list.add("军官证");
				list.add("士兵证");
				list.add("文职干部证");
				list.add("部队离退休证");
				list.add("香港特区护照/身份证明");
				list.add("澳门特区护照/身份证明");
				list.add("台湾居民来往大陆通行证");
				list.add("境外永久居住证");
				list.add("护照");
				list.add("户口薄");
				list.add("其他");
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						context, value59, "身份证件类型", list, handler,
						157);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show60.setText("身份证号");
		value60.setText(schoolRoll.getMember2idcardnumber() + "");
		value60.setBackgroundColor(Color.parseColor(colour));
		value60.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ID-number popup gets value59's text at the moment of the tap, mirroring the
				// member-one cell. Code 158.
				StudentIdcardEditPopWindow showEditPopWindow = new StudentIdcardEditPopWindow(
						context, handler,
						158, value60,
						"身份证号",value59.getText().toString());
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		// Fifth member-two row appended.
		liner_parent2.addView(layoutTemp);

		layoutTemp = (LinearLayout) inflater.inflate(
				R.layout.line_stu_infor_four, null);
		TextView show61 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
		TextView show62 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
		final TextView value61 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
		final TextView value62 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
		// 工作单位 is free text with code 159. 职务 is free text with code 160, the highest code in the
		// form.
		show61.setText("工作单位");
		value61.setText(schoolRoll.getMember2work() + "");
		value61.setBackgroundColor(Color.parseColor(colour));
		value61.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler, 159, value61,
						"工作单位");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		show62.setText("职务");
		value62.setText(schoolRoll.getMember2job() + "");
		value62.setBackgroundColor(Color.parseColor(colour));
		value62.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(
						context, handler, 160, value62,
						"职务");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout,
							Gravity.CENTER, 0, 0);
				}
			}
		});
		liner_parent2.addView(layoutTemp);
		// The outer layout now holds all seven sections and 32 rows. The AdapterView places it as
		// its one and only row.
		return layout;
	}

	// Swaps in a new record. notifyDataSetChanged makes the attached AdapterView ask for its view
	// again. Because getView rebuilds everything from the record, all 62 cells then show the new
	// record's values. The three lazily built option lists are fields, so they survive the swap.
	public void changeList(SchoolRoll schoolRoll) {
		this.schoolRoll = schoolRoll;
		notifyDataSetChanged();
	}

	// Returns the same record reference the adapter holds. Nothing in this class calls a setter on
	// it, so it holds only what other holders of the reference have written.
	public SchoolRoll getEntity() {

		return schoolRoll;
	}

}
