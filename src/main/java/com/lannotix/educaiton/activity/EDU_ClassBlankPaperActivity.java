/*
 * Shows exam paper images in a grid for two kinds of viewer, chosen by an intent extra. With type
 * 20 the paper list is fetched at once by exam id. Otherwise a chain runs through the main-thread
 * handler: grades are fetched for the teacher and meid, and the first grade is picked
 * automatically. Its subjects are then fetched, the first subject is picked, and papers are
 * fetched by grade, subject and meid. Each request runs on a new cached thread pool and comes back
 * to handler under the code given to setMsgSuccess; a response code of "502" counts as success,
 * and any other code shows the server message.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.BjTeaScore.FenviLiaScNjBean;
import fenviLia.Bean.StuGradeOnlyNew.FenviLiaSubjectBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.EduImagPiassoAdapter;
import com.lannotix.education.popupwindow.EduEditListPopWindow;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 考试试卷页面,通过学生查看试卷和 老师查看试卷
 */
@ContentView(R.layout.activity_edu_class_blank_paper)
public class EDU_ClassBlankPaperActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.line_blankPaper)
	private LinearLayout line_blankPaper;
	/**
	 * Grid adapter for paper image paths. Its list is replaced in GET_PAPER and in the
	 * empty-subject case, always together with clickListener's list.
	 */
	private EduImagPiassoAdapter imagAdapter;
	@ViewInject(R.id.log_grid)
	private GridView log_grid;
	// 自定义俩个popupwindow
	// 年级和科目
	private EduEditListPopWindow gradePopWindow , subjectPopWindow;
	@ViewInject(R.id.grade_text)
	private TextView grade_text;
	@ViewInject(R.id.subject_text)
	private TextView subject_text;
	@ViewInject(R.id.grade)
	private LinearLayout grade;
	@ViewInject(R.id.subject)
	private LinearLayout subject;
	private Toast toastNj;
	private CustomProgress mCustomProgress;
	/**
	 * Kind of viewer read from the intent; 20 means student. Without extras it stays 0, which
	 * takes the teacher path.
	 */
	private int type;
	/**
	 * One listener is shared by every grid cell. Its path list is swapped whenever the adapter's
	 * list is, so a cell's position indexes the same list the grid shows.
	 */
	private logImgClickListener clickListener = new logImgClickListener(new ArrayList<String>());
	/**
	 * 获取年级集合，完成一次操作
	 */
	private static final int	GET_PREPARE_DATA	= 1001;
	/**
	 * 获取科目集合，完成一次操作
	 */
	private static final int	GET_SUBJECT_DATA	= 1002;
	/**
	 * 选择年级，完成一次操作
	 */
	private static final int	SELECT_GRADE		= 1003;
	/**
	 * 选择科目，完成一次操作
	 */
	private static final int	SELECT_SUBJECT		= 1004;
	/**
	 * 获取试卷集合
	 */
	private static final int	GET_PAPER			= 1005;
	/**
	 * 年级集合
	 */
	private List<FenviLiaScNjBean> listGrade = new ArrayList<FenviLiaScNjBean>();
	/**
	 * 科目集合
	 */
	private List<FenviLiaSubjectBean> listSubject = new ArrayList<FenviLiaSubjectBean>();
	/**
	 * 专业id
	 */
	private String meid = "";
	/**
	 * 年级id
	 */
	private String njid = "";
	/**
	 * 学科id
	 */
	private String stid = "";
	/**
	 * 考试id
	 */
	private String mecid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// 设置系统状态栏颜色
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}

	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void initData()
	{
		title.setText("考试试卷");
		subject.setOnClickListener(this);
		grade.setOnClickListener(this);
		subject.setOnTouchListener(new LocalOnTouchListener());
		grade.setOnTouchListener(new LocalOnTouchListener());
		// Extras are optional; without them meid and mecid stay empty and type stays 0.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// 获取数据类型 20为学生
			type = bundle.getInt(Config.bundle_type, 20);
			// 获取专id用于查询
			meid = bundle.getString(Config.bundle_id, "");
			// 获取考试id
			mecid = bundle.getString(Config.bundle_code, "");
		}
		// The adapter starts with an empty list and is filled later when a GET_PAPER response
		// arrives.
		imagAdapter = new EduImagPiassoAdapter(this, new ArrayList<String>(), clickListener, new LocalOnTouchListener(), R.drawable.normal_person, null);
		log_grid.setAdapter(imagAdapter);
		// The student path hides the grade/subject bar and asks for papers by exam id alone. The
		// teacher path must load grades first, because the paper request needs a grade and a
		// subject.
		if (20 == type)
		{
			// 学生查看试卷，直接查询试卷
			line_blankPaper.setVisibility(View.GONE);
			mCustomProgress = CustomProgress.show(this, "获取试卷信息...", true, null);
			// The response is parsed as a list of image path strings and delivered as GET_PAPER.
			Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<String>>()
			{
			}).setServiceType(1).addParam(Param.mecid, mecid).setSerletUrlPattern(Path.fenviLia_findExamPaperStu_fenviLiaExamPaper).setMsgSuccess(GET_PAPER));
		} else
		{
			grade.setOnClickListener(this);
			subject.setOnClickListener(this);
			// Both popups start empty and get their item names once grades or subjects arrive.
			gradePopWindow = new EduEditListPopWindow(this, grade_text, new ArrayList<String>(), handler, SELECT_GRADE);
			subjectPopWindow = new EduEditListPopWindow(this, subject_text, new ArrayList<String>(), handler, SELECT_SUBJECT);
			// 老师查看试卷，查询年级
			mCustomProgress = CustomProgress.show(this, "获取班级信息...", true, null);
			// Grades are looked up by the logged-in user's teach_id and the major id meid; the
			// result comes back as GET_PREPARE_DATA.
			Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<FenviLiaScNjBean>>()
			{
			}).setServiceType(1).addParam(Param.tcid, MyApplication.getUser_2().getTeach_id())
					.addParam(Param.meid, meid).setSerletUrlPattern(Path.fenviLia_findNjByMeid_bjTeaScore).setMsgSuccess(GET_PREPARE_DATA));
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			Bundle bundle;
			String code;
			String message;
			switch (msg.what)
			{
			// On success the grades are stored and their names fill the grade popup. The first
			// grade is shown, and SELECT_GRADE is posted with arg1 0 so its subjects load without
			// a tap. A null or empty list returns early and leaves njid empty, so the subject bar
			// only shows the hint toast.
			case GET_PREPARE_DATA:
				if (mCustomProgress != null && mCustomProgress.isShowing())
				{
					mCustomProgress.dismiss();
				}
				bundle = msg.getData();
				code = (String) bundle.get("code");
				message = (String) bundle.get("msg");
				// The bundle must carry a code; "502" is the success value used by every response
				// here.
				if (code.equals("502"))
				{
					List<FenviLiaScNjBean> listType = (List<FenviLiaScNjBean>) msg.obj;
					if (listType == null || listType.size() == 0)
					{
						return;
					}
					listGrade = listType;
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listType.size(); i++)
					{
						list.add(listType.get(i).getNjname());
					}
					gradePopWindow.setList(list);
					gradePopWindow.init();
					grade_text.setText(listGrade.get(0).getNjname());
					handler.obtainMessage(SELECT_GRADE, 0, 0).sendToTarget();
					break;
				} else
				{
					Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					break;
				}
			// Same pattern one level down. Subjects for the chosen grade fill the subject popup,
			// and the first one is picked through SELECT_SUBJECT with arg1 0, which then loads the
			// papers.
			case GET_SUBJECT_DATA:
				if (mCustomProgress != null && mCustomProgress.isShowing())
				{
					mCustomProgress.dismiss();
				}
				bundle = msg.getData();
				code = (String) bundle.get("code");
				message = (String) bundle.get("msg");
				if (code.equals("502"))
				{
					List<FenviLiaSubjectBean> listType = (List<FenviLiaSubjectBean>) msg.obj;
					if (listType == null || listType.size() == 0)
					{
						// With no subjects, the subject selection and the papers of the previous
						// grade are cleared.
						listSubject = new ArrayList<FenviLiaSubjectBean>();
						subjectPopWindow.setList(new ArrayList<String>());
						subjectPopWindow.init();
						subject_text.setText("");
						stid = "";
						ArrayList<String> emptyPaper = new ArrayList<String>();
						imagAdapter.setList(emptyPaper);
						clickListener.setListPath(emptyPaper);
						imagAdapter.notifyDataSetChanged();
						return;
					}
					listSubject = listType;
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listType.size(); i++)
					{
						list.add(listType.get(i).getStname());
					}
					subjectPopWindow.setList(list);
					subjectPopWindow.init();
					subject_text.setText(listSubject.get(0).getStname());
					handler.obtainMessage(SELECT_SUBJECT, 0, 0).sendToTarget();
					break;
				} else
				{

					Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					break;
				}
			// Both paths end here. The adapter and the click listener get the same list object
			// before the grid refreshes, so tapping cell i opens the viewer on that list at index
			// i.
			case GET_PAPER:
				// 获取试卷集合
				if (mCustomProgress != null && mCustomProgress.isShowing())
				{
					mCustomProgress.dismiss();
				}
				bundle = msg.getData();
				code = (String) bundle.get("code");
				message = (String) bundle.get("msg");
				if (code.equals("502"))
				{
					ArrayList<String> listType = (ArrayList<String>) msg.obj;
					if (listType == null)
					{
						// A null paper list is shown as an empty grid.
						listType = new ArrayList<String>();
					}
					imagAdapter.setList(listType);
					clickListener.setListPath(listType);
					imagAdapter.notifyDataSetChanged();
					break;
				} else
				{
					Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					break;
				}
			// arg1 is used as the index into listGrade: 0 when picked automatically after loading,
			// otherwise whatever the grade popup sends. njid is set before the subject request so
			// that the subject bar check and the later paper request can use it.
			case SELECT_GRADE:
				FenviLiaScNjBean bean = listGrade.get(msg.arg1);
				if (bean != null)
				{
					njid = bean.getNjid();
					mCustomProgress = CustomProgress.show(EDU_ClassBlankPaperActivity.this, "获取科目信息...", true, null);
					Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<FenviLiaSubjectBean>>()
					{
					}).setServiceType(1).addParam(Param.njid, njid).setSerletUrlPattern(Path.fenviLia_findStidByNjid_fenviLiaExamPaper).setMsgSuccess(GET_SUBJECT_DATA));
				}
				break;
			// The teacher paper lookup sends njid, stid and meid; njid is the one kept from the
			// last grade selection.
			case SELECT_SUBJECT:
				FenviLiaSubjectBean beanTemp = listSubject.get(msg.arg1);
				if (beanTemp != null)
				{
					stid = beanTemp.getStid();
					mCustomProgress = CustomProgress.show(EDU_ClassBlankPaperActivity.this, "获取试卷信息...", true, null);
					Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, new TypeToken<List<String>>()
					{
					}).setServiceType(1).addParam(Param.njid, njid).addParam(Param.stid, stid).addParam(Param.meid, meid).setSerletUrlPattern(Path.fenviLia_findExamPaperTea_fenviLiaExamPaper).setMsgSuccess(GET_PAPER));
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Subject picks are refused until a grade id exists, and the hint toast is shown instead. The
	 * popups are null on the student path, hence the null checks.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.grade:
			if (gradePopWindow != null && !gradePopWindow.isShowing())
			{
				// 显示窗口
				gradePopWindow.showAsDropDown(v);
			}
			break;
		case R.id.subject:
			if (!TextUtils.isEmpty(njid))
			{
				if (subjectPopWindow != null && !subjectPopWindow.isShowing())
				{
					// 显示窗口
					subjectPopWindow.showAsDropDown(v);
				}
			} else
			{
				getToastNj().show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Built on first use and reused afterwards, so repeated taps show the same toast instance.
	 */
	public Toast getToastNj()
	{
		if (toastNj == null)
		{
			toastNj = Toast.makeText(this, "请先选择年级", Toast.LENGTH_SHORT);
		}
		return toastNj;
	}

	/**
	 * Back button from the layout: dims the view as press feedback, closes the page and slides it
	 * out to the right.
	 */
	public void backAction(View view)
	{
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	// 处理返回事件
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key gets the same exit animation before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 声明一个类为了参数传递
	 */
	private class logImgClickListener implements View.OnClickListener
	{
		/**
		 * Paths handed to ViewPageActivity; replaced through setListPath whenever the grid's list
		 * changes.
		 */
		private ArrayList<String> listPath;
		private int position;

		public logImgClickListener(ArrayList<String> listPath)
		{
			super();
			this.listPath = listPath;
		}

		@Override
		public void onClick(View v)
		{
			// The cell's index is read from its R.id.tag_first tag and sent with the whole path
			// list, so the viewer opens at the tapped image.
			position = (Integer) v.getTag(R.id.tag_first);
			Bundle bundle = new Bundle();
			bundle.putInt(Config.bundle_id, position);
			bundle.putStringArrayList(Config.bundle_content, listPath);
			changeActivtiy(ViewPageActivity.class, bundle);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		}

		public void setListPath(ArrayList<String> listPath)
		{
			this.listPath = listPath;
		}

	}
}
