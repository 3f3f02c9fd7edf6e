/*
 * A popup for picking one or more teachers by the initial letter of their names. Tapping a letter
 * starts a background request for teachers with that initial, and the handler puts the result into
 * the list. Tapping a row carrying a SelectTeacherBean tag appends that teacher to resultBeans and
 * to the comma-separated text in name_show. Cancel removes the most recent pick from both. Confirm
 * writes the text, or a placeholder when nothing is picked, into the caller's showView, sets
 * resultBeans as its tag, and closes the popup. resultBeans and the text in name_show must change
 * together, because cancel finds the text to strip through the last bean's name.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ContinuEdu.SelectTeacherBean;
import fenviLia.Param.Param;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.TeacherNameListAdapter;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 完成任务：选择任课教师
 * 
 */
public class TeacherNameSelectPopWindow extends BasePopupWindow implements View.OnClickListener {
	private TextView titleTextView;
	private EditText name_show;
	private Toast toast;
	private String serverPath;

	private TextView infor_confirm;
	private TextView infor_cancle;

	private LayoutInflater inflater;
	private Context context;
	private TextView showView;// 显示字段的View

	private TeacherNameListAdapter adapter;
	/**
	 * Empty list given to the adapter at setup; the handler later hands the adapter a new list
	 * through setList rather than filling this one.
	 */
	private List<SelectTeacherBean> list;
	/**
	 * Picked teachers in the order they were tapped, with no two sharing a tcid; cancel pops from
	 * the end, and confirm passes this same list object to showView as its tag.
	 */
	private List<SelectTeacherBean> resultBeans = new ArrayList<SelectTeacherBean>();

	private PullToRefreshListView listView;// 姓名列表
	private TextView name_A;
	private TextView name_B;
	private TextView name_C;
	private TextView name_D;
	private TextView name_E;
	private TextView name_F;
	private TextView name_G;
	private TextView name_H;
	private TextView name_I;
	private TextView name_J;
	private TextView name_K;
	private TextView name_L;
	private TextView name_M;
	private TextView name_N;
	private TextView name_O;
	private TextView name_P;
	private TextView name_Q;
	private TextView name_R;
	private TextView name_S;
	private TextView name_T;
	private TextView name_U;
	private TextView name_V;
	private TextView name_W;
	private TextView name_X;
	private TextView name_Y;
	private TextView name_Z;

	private CustomProgress mCustomProgress;
	/**
	 * Each letter tap submits one request, so quick taps can run at the same time and the response
	 * that arrives last decides what the list shows.
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * What-code that UrlConnectionHandle is told to send on success; the handler's switch matches
	 * it.
	 */
	private final static int GET_NAME = 123;// 获取名单成功的消息标记

	public TeacherNameSelectPopWindow(Context context, TextView showView, String serverPath) {
		super(context);
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.showView = showView;
		this.context = context;
		this.serverPath = serverPath;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		// A null root is used because the popup's content has no parent view to attach to, which
		// is what the lint suppression covers.
		View view = inflater.inflate(R.layout.spiner_teacher_name_select, null); // 引入弹窗布局
		this.setContentView(view);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Lets the popup window take focus, so the EditText and the buttons inside it can receive
		// input.
		this.setFocusable(true); // 设置弹出窗体可点击
		// 设置各个控件
		// 姓名列表
		list = new ArrayList<SelectTeacherBean>();
		// The adapter is given this window; onClick's teacher_linerlayout case expects the clicked
		// view's tag to be a SelectTeacherBean.
		adapter = new TeacherNameListAdapter(context, list, TeacherNameSelectPopWindow.this);
		listView = (PullToRefreshListView) view.findViewById(R.id.list_name);
		listView.setAdapter(adapter);
		titleTextView = (TextView) view.findViewById(R.id.title_spiner);
		titleTextView.setText("点击姓名首字母获取姓名列表\n点击对应名字即可");
		name_show = (EditText) view.findViewById(R.id.name_show);
		infor_confirm = (TextView) view.findViewById(R.id.infor_confirm);
		infor_cancle = (TextView) view.findViewById(R.id.infor_cancle);
		name_A = (TextView) view.findViewById(R.id.name_A);
		name_B = (TextView) view.findViewById(R.id.name_B);
		name_C = (TextView) view.findViewById(R.id.name_C);
		name_D = (TextView) view.findViewById(R.id.name_D);
		name_E = (TextView) view.findViewById(R.id.name_E);
		name_F = (TextView) view.findViewById(R.id.name_F);
		name_G = (TextView) view.findViewById(R.id.name_G);
		name_H = (TextView) view.findViewById(R.id.name_H);
		name_I = (TextView) view.findViewById(R.id.name_I);
		name_J = (TextView) view.findViewById(R.id.name_J);
		name_K = (TextView) view.findViewById(R.id.name_K);
		name_L = (TextView) view.findViewById(R.id.name_L);
		name_M = (TextView) view.findViewById(R.id.name_M);
		name_N = (TextView) view.findViewById(R.id.name_N);
		name_O = (TextView) view.findViewById(R.id.name_O);
		name_P = (TextView) view.findViewById(R.id.name_P);
		name_Q = (TextView) view.findViewById(R.id.name_Q);
		name_R = (TextView) view.findViewById(R.id.name_R);
		name_S = (TextView) view.findViewById(R.id.name_S);
		name_T = (TextView) view.findViewById(R.id.name_T);
		name_U = (TextView) view.findViewById(R.id.name_U);
		name_V = (TextView) view.findViewById(R.id.name_V);
		name_W = (TextView) view.findViewById(R.id.name_W);
		name_X = (TextView) view.findViewById(R.id.name_X);
		name_Y = (TextView) view.findViewById(R.id.name_Y);
		name_Z = (TextView) view.findViewById(R.id.name_Z);
		// 设置各个事件监听
		infor_confirm.setOnClickListener(this);
		infor_cancle.setOnClickListener(this);
		name_A.setOnClickListener(this);
		name_B.setOnClickListener(this);
		name_C.setOnClickListener(this);
		name_D.setOnClickListener(this);
		name_E.setOnClickListener(this);
		name_F.setOnClickListener(this);
		name_G.setOnClickListener(this);
		name_H.setOnClickListener(this);
		name_I.setOnClickListener(this);
		name_J.setOnClickListener(this);
		name_K.setOnClickListener(this);
		name_L.setOnClickListener(this);
		name_M.setOnClickListener(this);
		name_N.setOnClickListener(this);
		name_O.setOnClickListener(this);
		name_P.setOnClickListener(this);
		name_Q.setOnClickListener(this);
		name_R.setOnClickListener(this);
		name_S.setOnClickListener(this);
		name_T.setOnClickListener(this);
		name_U.setOnClickListener(this);
		name_V.setOnClickListener(this);
		name_W.setOnClickListener(this);
		name_X.setOnClickListener(this);
		name_Y.setOnClickListener(this);
		name_Z.setOnClickListener(this);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.infor_confirm:// 返回选中值
			// With no picks, showView gets placeholder text instead of an empty string, but its
			// tag is still set below, so the caller always receives a list, possibly empty.
			if (resultBeans.size() == 0) {
				showView.setText("点击选择参与人");
			} else {
				showView.setText(name_show.getText().toString());
			}
			// The live list is passed, not a copy, so any later picks or cancels in this window
			// also change what the tag holds.
			showView.setTag(resultBeans);
			dismiss();
			break;
		case R.id.infor_cancle:// 删除上一个值
			if (resultBeans.size() > 0) {
				// Takes the last-picked bean off resultBeans, then strips its name from the box:
				// with "Li,Wang" and Wang picked last, replace gives "Li," and the trailing comma
				// is cut, leaving "Li".
				SelectTeacherBean beanTemp = resultBeans.get(resultBeans.size() - 1);
				resultBeans.remove(resultBeans.size() - 1);
				String name = beanTemp.getTcname();
				String showTemp = name_show.getText().toString();
				if (showTemp.contains(name)) {
					showTemp = showTemp.replace(name, "");
					if (showTemp.endsWith(",")) {
						showTemp = showTemp.substring(0, showTemp.length() - 1);
					}
				}
				name_show.setText(showTemp);
				// Keeps the cursor at the end of the shortened text.
				name_show.setSelection(showTemp.length());
			}
			break;
		case R.id.name_A:// 依据姓名首字A获取任课教师列表
			getDataOrderByFirstNameWord("A");
			break;
		case R.id.name_B:// 依据姓名首字B获取任课教师列表
			getDataOrderByFirstNameWord("B");
			break;
		case R.id.name_C:// 依据姓名首字C获取任课教师列表
			getDataOrderByFirstNameWord("C");
			break;
		case R.id.name_D:// 依据姓名首字D获取任课教师列表
			getDataOrderByFirstNameWord("D");
			break;
		case R.id.name_E:// 依据姓名首字E获取任课教师列表
			getDataOrderByFirstNameWord("E");
			break;
		case R.id.name_F:// 依据姓名首字F获取任课教师列表
			getDataOrderByFirstNameWord("F");
			break;
		case R.id.name_G:// 依据姓名首字G获取任课教师列表
			getDataOrderByFirstNameWord("G");
			break;
		case R.id.name_H:// 依据姓名首字H获取任课教师列表
			getDataOrderByFirstNameWord("H");
			break;
		case R.id.name_I:// 依据姓名首字I获取任课教师列表
			getDataOrderByFirstNameWord("I");
			break;
		case R.id.name_J:// 依据姓名首字J获取任课教师列表
			getDataOrderByFirstNameWord("J");
			break;
		case R.id.name_K:// 依据姓名首字K获取任课教师列表
			getDataOrderByFirstNameWord("K");
			break;
		case R.id.name_L:// 依据姓名首字L获取任课教师列表
			getDataOrderByFirstNameWord("L");
			break;
		case R.id.name_M:// 依据姓名首字M获取任课教师列表
			getDataOrderByFirstNameWord("M");
			break;
		case R.id.name_N:// 依据姓名首字N获取任课教师列表
			getDataOrderByFirstNameWord("N");
			break;
		case R.id.name_O:// 依据姓名首字O获取任课教师列表
			getDataOrderByFirstNameWord("O");
			break;
		case R.id.name_P:// 依据姓名首字P获取任课教师列表
			getDataOrderByFirstNameWord("P");
			break;
		case R.id.name_Q:// 依据姓名首字Q获取任课教师列表
			getDataOrderByFirstNameWord("Q");
			break;
		case R.id.name_R:// 依据姓名首字R获取任课教师列表
			getDataOrderByFirstNameWord("R");
			break;
		case R.id.name_S:// 依据姓名首字S获取任课教师列表
			getDataOrderByFirstNameWord("S");
			break;
		case R.id.name_T:// 依据姓名首字T获取任课教师列表
			getDataOrderByFirstNameWord("T");
			break;
		case R.id.name_U:// 依据姓名首字U获取任课教师列表
			getDataOrderByFirstNameWord("U");
			break;
		case R.id.name_V:// 依据姓名首字V获取任课教师列表
			getDataOrderByFirstNameWord("V");
			break;
		case R.id.name_W:// 依据姓名首字W获取任课教师列表
			getDataOrderByFirstNameWord("W");
			break;
		case R.id.name_X:// 依据姓名首字X获取任课教师列表
			getDataOrderByFirstNameWord("X");
			break;
		case R.id.name_Y:// 依据姓名首字Y获取任课教师列表
			getDataOrderByFirstNameWord("Y");
			break;
		case R.id.name_Z:// 依据姓名首字Z获取任课教师列表
			getDataOrderByFirstNameWord("Z");
			break;
		case R.id.teacher_linerlayout:// 点击添加人姓名
			// Duplicates are detected by tcid through Long.equals; a repeat shows the shared toast
			// and returns before anything is added.
			SelectTeacherBean bean = (SelectTeacherBean) v.getTag();
			Long id = bean.getTcid();
			for (SelectTeacherBean entity : resultBeans) {
				if (entity.getTcid().equals(id)) {
					getToast().show();
					return;
				}
			}
			resultBeans.add(bean);
			String showTemp = name_show.getText().toString();
			// The first name goes in without a separator and later ones get a leading comma,
			// giving "A,B,C"; the cancel branch's trailing-comma trim depends on this format.
			if (TextUtils.isEmpty(showTemp)) {
				showTemp += bean.getTcname();
			} else {
				showTemp += "," + bean.getTcname();
			}
			name_show.setText(showTemp);
			name_show.setSelection(showTemp.length());
			break;
		default:
			break;
		}
	}

	/** 依据姓名首字获取任课教师名单 */
	private void getDataOrderByFirstNameWord(String firstNameWord) {
		// An already visible progress dialog is reused, so rapid letter taps do not stack dialogs;
		// a new one is shown only if there is none or the last one was dismissed.
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(context, "数据获取中...", false, null);
		}
		// Sends serverPath with service type 1, csid set to the current user's level id and
		// initial set to the letter; the anonymous TypeToken keeps the List<SelectTeacherBean>
		// type for parsing, and success is reported to handler as GET_NAME.
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<SelectTeacherBean>>() {
		}).setServiceType(1).setSerletUrlPattern(serverPath).addParam(Param.csid, MyApplication.getUser_2().getUser_level_id()).addParam(Param.initial, firstNameWord).setMsgSuccess(GET_NAME));
	}

	/**
	 * Created while the window is constructed, so it is bound to that thread's looper, and
	 * messages from the worker thread are handled there, where the views can be changed.
	 */
	private Handler handler = new Handler() {
		// 通过处理消息，进行逻辑处理
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_NAME:// 获取名单
				// Closes the progress dialog before the result code is checked, so it closes on
				// both success and error.
				if (mCustomProgress != null) {
					mCustomProgress.dismiss();
				}
				Bundle bundle = msg.getData();
				String code = (String) bundle.get("code");
				String message = (String) bundle.get("msg");
				// "502" is treated as success here; any other code shows the server's message. A
				// null or empty list leaves the previous letter's entries on screen.
				if (code.equals("502")) {
					List<SelectTeacherBean> list = (List<SelectTeacherBean>) msg.obj;
					if (list != null && list.size() > 0) {
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Created once and reused, so repeated duplicate taps show the same toast rather than a new
	 * one each time.
	 */
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(context, "此人已添加", Toast.LENGTH_SHORT);
		}
		return toast;
	}
}
