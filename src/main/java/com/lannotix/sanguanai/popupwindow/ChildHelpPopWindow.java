/*
 * Shows a form popup for one help record: name, time, place, problem, content, solution and
 * remark. It can prefill the fields from a bean and hide the submit button, and it offers three
 * actions. Offline save writes a TableChildHelpDetail to the local database through
 * MyApplication.getDb(). Online submit copies the fields into the bean and runs
 * UrlConnectionHandle against an add or edit endpoint. Cancel just closes. Results reach the
 * caller through the shared handler: 9998 after a local save, while 77777 is given to
 * UrlConnectionHandle as its success message.
 */
package com.lannotix.sanguanai.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.BasePopupWindow;
import com.lannotix.sanguanai.db.entity.TableChildHelpDetail;
import com.lannotix.util.UrlConnectionHandle;

import java.util.concurrent.Executors;

import org.xutils.ex.DbException;

import zh.App.Beans.App_Ls_Ch_JdbfBean;
import zh.App.Path.Path;

public class ChildHelpPopWindow  extends BasePopupWindow{

	private EditText sp_help_name, sp_help_addr, sp_help_problem, sp_help_content,
			sp_help_solution, sp_help_remark;
	private TextView sp_help_time;
	private Button sp_help_submit, sp_help_cancle,sp_help_offline;

	private LayoutInflater inflater;
	private Toast toast,toastOffline;
	private Handler handler;
	private View menuView;
	private Context context;
	/**
	 * editFlag selects the edit endpoint, submintFlag false hides submit, and initDataFlag
	 * prefills from the bean. An empty key means insert a new local row; otherwise the key holds
	 * the numeric id of an existing row.
	 */
	private boolean editFlag = false,submintFlag = true, initDataFlag = false;
	private String key = "";

	/**
	 * May be null. Both save paths create a fresh bean when it is, but prefilling with
	 * initDataFlag requires a non-null bean.
	 */
	private App_Ls_Ch_JdbfBean bean;

	public ChildHelpPopWindow(View view, Context context, Handler handler,
			App_Ls_Ch_JdbfBean bean,boolean editFlag,boolean submintFlag,String key,boolean initDataFlag) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.bean = bean;
		this.context = context;
		this.menuView = view;
		this.editFlag = editFlag;
		this.submintFlag = submintFlag;
		this.key = key;
		this.initDataFlag = initDataFlag;
		// Runs last because init reads the flags, the key and the bean assigned above.
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		View contentView = inflater.inflate(R.layout.spiner_child_help, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		sp_help_name = (EditText) contentView.findViewById(R.id.sp_help_name);
		sp_help_time = (TextView) contentView.findViewById(R.id.sp_help_time);
		sp_help_addr = (EditText) contentView.findViewById(R.id.sp_help_addr);
		sp_help_problem = (EditText) contentView
				.findViewById(R.id.sp_help_problem);
		sp_help_content = (EditText) contentView
				.findViewById(R.id.sp_help_content);
		sp_help_solution = (EditText) contentView
				.findViewById(R.id.sp_help_solution);
		sp_help_remark = (EditText) contentView
				.findViewById(R.id.sp_help_remark);
		sp_help_submit = (Button) contentView.findViewById(R.id.sp_help_submit);
		sp_help_cancle = (Button) contentView.findViewById(R.id.sp_help_cancle);
		sp_help_offline = (Button) contentView.findViewById(R.id.sp_help_offline);
		// Only submit is hidden; the offline save and cancel buttons stay available.
		if (!submintFlag) {
			sp_help_submit.setVisibility(View.GONE);
		}
		if (initDataFlag) {
			sp_help_name.setText(bean.getLcdname() + "");
			// An empty or null time shows the prompt text, which the save paths treat as no time
			// chosen.
			String time = TextUtils.isEmpty(bean.getLcdtime()) ? "点击选择帮扶时间"
					: bean.getLcdtime();
			sp_help_time.setText(time + "");
			sp_help_addr.setText(bean.getLcdplace() + "");
			sp_help_problem.setText(bean.getLcdpro() + "");
			sp_help_content.setText(bean.getLcdcon() + "");
			sp_help_solution.setText(bean.getLcdmea() + "");
			sp_help_remark.setText(bean.getLcdbek() + "");
		}
		
		
		sp_help_offline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Offline save is refused only when name, place, content and problem are all empty
				// and the time is still the prompt. Solution and remark are ignored here, so
				// filling any one of the five checked fields is enough.
				if (TextUtils.isEmpty(sp_help_name.getText().toString().trim()) && sp_help_time.getText().toString().trim().equals("点击选择帮扶时间") && TextUtils.isEmpty(sp_help_addr.getText().toString().trim()) && TextUtils.isEmpty(sp_help_content.getText().toString().trim()) && TextUtils.isEmpty(sp_help_problem.getText().toString().trim())) {
					getToastOffline().show();
				}else {
					// A missing bean is replaced so the getter calls below do not fail; a fresh
					// bean supplies default ids.
					if (bean == null) {
						bean = new App_Ls_Ch_JdbfBean();
					}
					TableChildHelpDetail detail = new TableChildHelpDetail();
					detail.setLcoid(bean.getLcoid());
					// 9999 marks offline mode
					if (MyApplication.heartModle != 9999) {
						detail.setLcdid(bean.getLcdid());
						detail.setUsid(bean.getUsid());
						detail.setLcdsettime(bean.getLcdsettime());
						detail.setJdbffile(bean.getJdbffile());
					}
					detail.setLcdname(sp_help_name.getText().toString()
							.trim() + "");
					// The prompt text is stored as an empty time rather than saved literally.
					if (!"点击选择帮扶时间".equals(sp_help_time.getText().toString()
							.trim())) {
						detail.setLcdtime(sp_help_time.getText().toString()
								.trim() + "");
					}else {
						detail.setLcdtime("");
					}
					detail.setLcdplace(sp_help_addr.getText().toString()
							.trim() + "");
					detail.setLcdpro(sp_help_problem.getText().toString()
							.trim() + "");
					detail.setLcdcon(sp_help_content.getText().toString()
							.trim() + "");
					detail.setLcdmea(sp_help_solution.getText().toString()
							.trim() + "");
					detail.setLcdbek(sp_help_remark.getText().toString()
							.trim() + "");

					try {
						// An empty key inserts a new row. Otherwise the key is parsed with
						// Long.valueOf and the row is saved or updated under that id; a
						// non-numeric key throws NumberFormatException, which this DbException
						// catch does not handle.
						if (TextUtils.isEmpty(key)) {
							MyApplication.getDb().save(detail);
							Toast.makeText(v.getContext(), "保存成功!", Toast.LENGTH_SHORT).show();
						}else {
							detail.setKey(Long.valueOf(key));
							MyApplication.getDb().saveOrUpdate(detail);
							Toast.makeText(v.getContext(), "修改成功!", Toast.LENGTH_SHORT).show();
						}
						if (handler != null) {
							// Tells the caller that the local table changed. It is sent only when
							// a handler was supplied, and only on success.
							handler.sendEmptyMessage(9998);
						}
						// The popup closes on both success and database failure.
						dismiss();
					} catch (DbException e) {
						Toast.makeText(v.getContext(), "保存失败!", Toast.LENGTH_SHORT).show();
						dismiss();
						e.printStackTrace();
					}
				}
			}
		});
		
		
		sp_help_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Online submit is blocked entirely while in offline mode.
				if (MyApplication.heartModle == 9999) {
					Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (TextUtils.isEmpty(sp_help_name.getText().toString()
						.trim())
						|| sp_help_time.getText().toString().trim()
								.equals("点击选择帮扶时间")
						|| TextUtils.isEmpty(sp_help_addr.getText().toString()
								.trim())
						|| TextUtils.isEmpty(sp_help_content.getText()
								.toString().trim())
						|| TextUtils.isEmpty(sp_help_problem.getText()
								.toString().trim())) {
					// Submit needs name, place, content and problem to be non-empty and a time to
					// be chosen. Solution and remark are optional.
					getToast().show();
				} else {
					// The existing bean is updated in place, so a caller holding the same instance
					// sees the edited values.
					if (bean == null) {
						bean = new App_Ls_Ch_JdbfBean();
					}
					bean.setLcdname(sp_help_name.getText().toString()
							.trim() + "");
					// The time is copied as is here, because the check above already rejected the
					// prompt text.
					bean.setLcdtime(sp_help_time.getText().toString()
							.trim() + "");
					bean.setLcdplace(sp_help_addr.getText().toString()
							.trim() + "");
					bean.setLcdpro(sp_help_problem.getText().toString()
							.trim() + "");
					bean.setLcdcon(sp_help_content.getText().toString()
							.trim() + "");
					bean.setLcdmea(sp_help_solution.getText().toString()
							.trim() + "");
					bean.setLcdbek(sp_help_remark.getText().toString()
							.trim() + "");
					// Edit posts to the edit endpoint and expects an App_Ls_Ch_JdbfBean back,
					// while add posts to the add endpoint and expects a String. Both use service
					// type 4 and success message 77777. The popup is not dismissed here, so the
					// caller's handler must react to the result.
					if (editFlag) {
						// A new cached thread pool is created for each tap, and the request runs
						// off the UI thread.
						Executors.newCachedThreadPool().execute(
								new UrlConnectionHandle(MyApplication.getInstance(), handler, bean, App_Ls_Ch_JdbfBean.class).setSerletUrlPattern(Path.editChildBFMsg_app).setServiceType(4).setMsgSuccess(77777));
					}else {
						Executors.newCachedThreadPool().execute(
								new UrlConnectionHandle(MyApplication.getInstance(), handler, bean, String.class).setSerletUrlPattern(Path.addChildBFMsg_app).setServiceType(4).setMsgSuccess(77777));
					}
				}
			}
		});
		

		sp_help_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		sp_help_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highlights the time field while choosing; BirthdayPopWindow sets it back to blue
				// when it dismisses.
				v.setBackgroundColor(context.getResources().getColor(
						R.color.patrolsign_blue));
				// A new date popup is built on each tap, anchored on the stored view, and writes
				// the chosen date straight into the time field.
				BirthdayPopWindow myWindow = new BirthdayPopWindow(menuView,
						context, handler, sp_help_time, "选择日期");
				if (!myWindow.isShowing()) {
					myWindow.showAtLocation(menuView, Gravity.CENTER, 0, 0);
				}
			}
		});

	}

	public Toast getToast() {
		// Created lazily with the application context and reused for each failed submit
		// validation.
		if (toast == null) {
			toast = Toast.makeText(MyApplication.getInstance(), "请对应输入红色必填项",
					Toast.LENGTH_SHORT);
		}
		return toast;
	}
	
	public Toast getToastOffline() {
		// Lazily created and reused whenever an offline save is attempted with every checked field
		// empty.
		if (toastOffline==null) {
			toastOffline =Toast.makeText(MyApplication.getInstance(), "至少输入一项内容", Toast.LENGTH_SHORT);
		}
		return toastOffline;
	}

}
