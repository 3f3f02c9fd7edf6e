/*
 * Shows a full-width form for one child psychological consultation record, optionally pre-filled
 * from an App_Ls_Ch_JdbfBean, and lets the user keep it locally or send it to the server. The
 * offline button builds a TableChildHelpDetail, inserts or updates it through
 * MyApplication.getDb(), sends 9998 to the caller's handler and closes. The submit button copies
 * the form into the bean and runs a UrlConnectionHandle on a background executor, choosing the
 * edit or add path by editFlag. The time field holds a fixed placeholder text until a date is
 * chosen, and both buttons test for that text.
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
import android.widget.ImageView;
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

/**
 * 儿童心理咨询Dialog 可编辑详情
 */
public class ChildPsychologicalConsultationPopWindow extends BasePopupWindow {
	private LayoutInflater inflater;
	private Handler handler;
	/**
	 * Source of the pre-filled values and of the ids copied into local saves; online submit writes
	 * the form into this same object, creating one when it is null.
	 */
	private App_Ls_Ch_JdbfBean bean;
	private Context context;
	private View menuView;
	/**
	 * Read only by the submit button: true selects the edit path with a bean-typed reply, false
	 * the add path with a String reply.
	 */
	private boolean editFlag = false;// 是否处于编辑状态
	private boolean submintFlag = true;// 是否显示提交按钮
	private boolean initDataFlag = false;// 是否用已有数据初始化界面
	/**
	 * A non-empty value goes to Long.valueOf as the local row key, so it must be numeric; a
	 * NumberFormatException there is not caught by the DbException handler.
	 */
	private String key = "";// 本地记录主键,为空时新增

	private Toast toast;
	private Toast toastOffline;
	// ui
	private EditText sp_help_name;// 姓名
	private TextView sp_help_time;// 来访时间
	private EditText sp_help_addr;// 来访地点
	private EditText sp_help_content;// 来访内容
	private EditText sp_help_problem;// 心理问题
	private EditText sp_help_result;// 工作干预措施及效果
	private EditText sp_help_remark;// 备注
	private ImageView sp_help_imag;
	private Button sp_help_submit;// 保存
	private Button sp_help_cancle;// 取消

	private Button sp_help_offline;// 离线保存

	/**
	 * initDataFlag requires a non-null bean, because the fields are filled straight from it. The
	 * offline save and the online submit both tolerate a null bean.
	 */
	public ChildPsychologicalConsultationPopWindow(View menuView, Context context, Handler handler,
	                                               App_Ls_Ch_JdbfBean bean, boolean editFlag, boolean submintFlag, String key,
	                                               boolean initDataFlag) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.bean = bean;
		this.context = context;
		this.menuView = menuView;
		this.editFlag = editFlag;
		this.submintFlag = submintFlag;
		this.key = key;
		this.initDataFlag = initDataFlag;
		init();

	}

	@SuppressLint("InflateParams") private void init() {
		View view = inflater.inflate(R.layout.activity_child_psychological_consultation_detail, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);

		sp_help_name = (EditText) view.findViewById(R.id.sp_help_name);
		sp_help_time = (TextView) view.findViewById(R.id.sp_help_time);
		sp_help_addr = (EditText) view.findViewById(R.id.sp_help_addr);
		sp_help_content = (EditText) view.findViewById(R.id.sp_help_content);
		sp_help_problem = (EditText) view.findViewById(R.id.sp_help_problem);
		sp_help_result = (EditText) view.findViewById(R.id.sp_help_result);
		sp_help_remark = (EditText) view.findViewById(R.id.sp_help_remark);
		sp_help_imag = (ImageView) view.findViewById(R.id.sp_help_imag);
		sp_help_submit = (Button) view.findViewById(R.id.sp_help_submit);
		sp_help_cancle = (Button) view.findViewById(R.id.sp_help_cancle);
		sp_help_offline = (Button) view.findViewById(R.id.sp_help_offline);
		sp_help_imag.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
			}
		});

		if (!submintFlag) {
			sp_help_submit.setVisibility(View.GONE);
		}

		// Concatenating with "" turns a null bean field into the visible text "null" rather than
		// an empty field.
		if (initDataFlag) {
			sp_help_name.setText(bean.getLcdname() + "");
			// An empty stored time shows the placeholder, which both buttons read as "no time
			// chosen"; the offline save writes it back as an empty time.
			String s = TextUtils.isEmpty(bean.getLcdtime()) ? "点击选择咨询时间" : bean.getLcdtime();
			sp_help_time.setText(s + "");
			sp_help_addr.setText(bean.getLcdplace() + "");
			sp_help_problem.setText(bean.getLcdpro() + "");
			sp_help_content.setText(bean.getLcdcon() + "");
			sp_help_result.setText(bean.getLcdmea() + "");
			sp_help_remark.setText(bean.getLcdbek() + "");
		}

		sp_help_offline.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Offline save needs at least one of name, time, address, content or problem;
				// result and remark do not count, so a form with only a remark gets the "enter at
				// least one item" toast.
				if (TextUtils.isEmpty(sp_help_name.getText().toString().trim())
						&& sp_help_time.getText().toString().trim().equals("点击选择咨询时间")
						&& TextUtils.isEmpty(sp_help_addr.getText().toString().trim())
						&& TextUtils.isEmpty(sp_help_content.getText().toString().trim())
						&& TextUtils.isEmpty(sp_help_problem.getText().toString().trim())) {
					getToastOffline().show();
				} else {
					TableChildHelpDetail childHelpDetail = new TableChildHelpDetail();
					// The lcoid is copied whenever a bean exists, while lcdid, user id, set time
					// and file are carried over only when heartModle is not 9999, the value the
					// submit button treats as offline mode.
					if (bean != null) childHelpDetail.setLcoid(bean.getLcoid());
					if (bean != null && MyApplication.heartModle != 9999) {
						childHelpDetail.setLcdid(bean.getLcdid());
						childHelpDetail.setUsid(bean.getUsid());
						childHelpDetail.setLcdsettime(bean.getLcdsettime());
						childHelpDetail.setJdbffile(bean.getJdbffile());
					}
					childHelpDetail.setLcdname(sp_help_name.getText().toString().trim() + "");
					if (!"点击选择咨询时间".equals(sp_help_time.getText().toString().trim())) {
						childHelpDetail.setLcdtime(sp_help_time.getText().toString().trim() + "");
					} else {
						childHelpDetail.setLcdtime("");

					}
					childHelpDetail.setLcdplace(sp_help_addr.getText().toString().trim() + "");
					childHelpDetail.setLcdpro(sp_help_problem.getText().toString().trim() + "");
					childHelpDetail.setLcdcon(sp_help_content.getText().toString().trim() + "");
					childHelpDetail.setLcdmea(sp_help_result.getText().toString().trim() + "");
					childHelpDetail.setLcdbek(sp_help_remark.getText().toString().trim() + "");
					try {
						// An empty key inserts a new row; otherwise the key is set on the entity
						// so saveOrUpdate writes over the existing row.
						if (TextUtils.isEmpty(key)) {
							MyApplication.getDb().save(childHelpDetail);
							Toast.makeText(v.getContext(), "保存成功!", Toast.LENGTH_SHORT).show();
						} else {
							childHelpDetail.setKey(Long.valueOf(key));
							MyApplication.getDb().saveOrUpdate(childHelpDetail);
							Toast.makeText(v.getContext(), "修改成功!", Toast.LENGTH_SHORT).show();
						}

						// 9998 goes out only after a successful write and only when a handler was
						// given; a failed write still closes the window but sends nothing.
						if (handler != null) handler.sendEmptyMessage(9998);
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
			@Override public void onClick(View v) {
				if (MyApplication.heartModle == 9999) {
					Toast.makeText(v.getContext(), "当前处于离线模式", Toast.LENGTH_SHORT).show();
					return;
				}
				// Unlike the offline check, all five of name, time, address, content and problem
				// must be filled here; result and remark stay optional.
				if (!TextUtils.isEmpty(sp_help_name.getText().toString().trim())
						&& !sp_help_time.getText().toString().trim().equals("点击选择咨询时间")
						&& !TextUtils.isEmpty(sp_help_addr.getText().toString().trim())
						&& !TextUtils.isEmpty(sp_help_content.getText().toString().trim())
						&& !TextUtils.isEmpty(sp_help_problem.getText().toString().trim())) {
					if (bean == null) {
						bean = new App_Ls_Ch_JdbfBean();
					}
					// The caller's bean is changed in place, so that object holds the form values
					// after this click.
					bean.setLcdname(sp_help_name.getText().toString().trim() + "");
					bean.setLcdtime(sp_help_time.getText().toString().trim() + "");
					bean.setLcdplace(sp_help_addr.getText().toString().trim() + "");
					bean.setLcdpro(sp_help_problem.getText().toString().trim() + "");
					bean.setLcdcon(sp_help_content.getText().toString().trim() + "");
					bean.setLcdmea(sp_help_result.getText().toString().trim() + "");
					bean.setLcdbek(sp_help_remark.getText().toString().trim() + "");
					// Both requests use service type 4 and success code 77777 on the caller's
					// handler; they differ only in path and in the reply class.
					if (editFlag) {
						Executors.newCachedThreadPool()
								.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, bean,
										App_Ls_Ch_JdbfBean.class).setSerletUrlPattern(Path.editChildBFMsg_app)
										.setServiceType(4).setMsgSuccess(77777));
					} else {
						Executors.newCachedThreadPool()
								.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, bean,
										String.class).setSerletUrlPattern(Path.addChildBFMsg_app).setServiceType(4)
										.setMsgSuccess(77777));
					}
				} else {
					getToast().show();
				}
			}
		});

		sp_help_cancle.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				dismiss();
			}
		});

		// Tapping the time turns the field blue and opens a BirthdayPopWindow centred on menuView,
		// handing it sp_help_time, the view both buttons read the time from.
		sp_help_time.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				v.setBackgroundColor(context.getResources().getColor(R.color.patrolsign_blue));
				BirthdayPopWindow showEditPopWindow = new BirthdayPopWindow(menuView, context, handler, sp_help_time,
						"选择日期");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(menuView, Gravity.CENTER, 0, 0);
				}
			}
		});

	}

	/**
	 * Built once with the application context and reused, so repeated failed submits share one
	 * Toast.
	 */
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(MyApplication.getInstance(), "请对应输入红色必填项", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	/**
	 * Same lazy single instance as getToast, shown when the offline save finds every counted field
	 * empty.
	 */
	public Toast getToastOffline() {
		if (toastOffline == null) {
			toastOffline = Toast.makeText(MyApplication.getInstance(), "至少输入一项内容", Toast.LENGTH_SHORT);
		}
		return toastOffline;
	}

}
