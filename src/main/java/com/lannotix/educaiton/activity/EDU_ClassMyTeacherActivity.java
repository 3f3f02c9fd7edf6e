/*
 * Shows the signed-in user's teachers as a vertical stack of expandable cards. initData works out
 * how many characters fit on a line from the screen width, reads the page type from the intent,
 * shows a progress dialog and starts a background UrlConnectionHandle request keyed by the user
 * id. The reply comes back through handler, which closes the dialog and, on code "502" with a
 * non-empty list, builds one card per teacher with initData(list). Card sections are sized by
 * autoCalculate from text length, count and density, so count and density must be set before any
 * card is built.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.TeacherCommuniCation.FenviLiaTeacherCommuniCationBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SystemBarTintManager;
import com.lannotix.util.UrlConnectionHandle;

import java.util.List;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_teacher)
public class EDU_ClassMyTeacherActivity extends BaseActivity
{
	@ViewInject(R.id.titleShow)
	private TextView title;

	@ViewInject(R.id.backButton)
	private ImageButton backButton;

	@ViewInject(R.id.addlayout)
	private LinearLayout addlayout;

	/**
	 * Screen density from DisplayMetrics; autoCalculate only resizes a section when this is above
	 * zero.
	 */
	private float density;

	private CustomProgress mCustomProgress;
	/**
	 * Raw screen width in pixels, read once in initData.
	 */
	private int widthPixels;
	/**
	 * Estimated characters per text line, used by autoCalculate; keeps 14 when the width minus 120
	 * px is not positive.
	 */
	private int count = 14;
	/**
	 * Screen width less 120 px, taken as the room left for text.
	 */
	private int result;
	/**
	 * 用于获取数据的标志
	 */
	private static final int Get_Data = 1;

	/**
	 * Page mode from the intent; stays 0 when there are no extras, which matches neither constant
	 * below, so a card click then toggles the detail panel.
	 */
	private int type;

	/**
	 * 获取登陆人老师
	 */
	public static final int TYPE_Teacher_Infor = 200;
	/**
	 * 获取老师荣誉
	 */
	public static final int TYPE_Teacher_Honor = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		/**
		 * 初始化沉浸式
		 */
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initData()
	{

		title.setText("我的老师");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		widthPixels = dm.widthPixels;
		density = dm.density;

		// Example: a screen 1080 px wide at density 3.0 gives result 960 and count (int)(960 / 45)
		// = 21 characters per line.
		result = widthPixels - 120;

		if (result > 0)
		{
			if (density > 0)
			{
				count = (int) (result / (density * 15));
			} else
			{
				// Without a positive density, 30 px per character is assumed.
				count = result / 30;
			}
		}
		Intent intent = getIntent();
		if (intent.getExtras() != null)
		{
			// The type decides what each card's button does: TYPE_Teacher_Honor opens the honor
			// page, any other value expands the card.
			type = intent.getExtras().getInt(Config.bundle_type, TYPE_Teacher_Infor);
		}
		/**
		 * 用于显示正在加载的
		 */
		if (mCustomProgress == null || !mCustomProgress.isShowing())
		{
			// A new dialog is made only when none is on screen, so repeated initData calls do not
			// stack dialogs.
			mCustomProgress = CustomProgress.show(this, "正在获取数据...", false, null);
		}

		// The request runs on a new cached pool thread. setMsgSuccess(Get_Data) sets the message
		// code the handler switches on, and the TypeToken names the list type that handler casts
		// msg.obj to. Param.usid carries the current user's id.
		Executors.newCachedThreadPool().execute(
				new UrlConnectionHandle(MyApplication.getInstance(), handler,
						new TypeToken<List<FenviLiaTeacherCommuniCationBean>>()
						{
						})
				.setServiceType(Get_Data).addParam(Param.usid, MyApplication.getUser_2().getUser_id())
						.setSerletUrlPattern(Path.app_findTeacherCommuniCationList).setMsgSuccess(Get_Data));

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(final Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case Get_Data:
			{
				// The dialog is closed whatever the result, before the code is checked.
				if (mCustomProgress != null)
				{
					mCustomProgress.dismiss();
				}
				Bundle bundle = msg.getData();
				String code = (String) bundle.get("code");
				String message = (String) bundle.get("msg");
				// Only code "502" is handled as a result; any other code shows the server's msg
				// text as a toast. An empty or null list leaves the page blank without a message.
				if (code.equals("502"))
				{
					List<FenviLiaTeacherCommuniCationBean> list = (List<FenviLiaTeacherCommuniCationBean>) msg.obj;
					if (list != null && list.size() > 0)
					{
						initData(list);
					}

				} else
				{
					Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Inflates one card per teacher and appends it to addlayout; earlier cards are not removed, so
	 * each call adds to the stack.
	 */
	@SuppressWarnings("deprecation")
	private void initData(List<FenviLiaTeacherCommuniCationBean> list)
	{
		for (int i = 0; i < list.size(); i++)
		{
			View convertView = LayoutInflater.from(this).inflate(R.layout.adapt_my_teacher, null);
			LinearLayout detail = (LinearLayout) convertView.findViewById(R.id.detail);
			detail.setVisibility(View.GONE);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView phone = (TextView) convertView.findViewById(R.id.phone);
			ImageView teacher_detail_img = (ImageView) convertView.findViewById(R.id.teacher_detail_img);
			ImageView teacher_img = (ImageView) convertView.findViewById(R.id.teacher_img);
			ImageView sex = (ImageView) convertView.findViewById(R.id.sex);
			// The button's plain tag holds the expanded flag (false at start), tag_first the
			// card's detail panel and tag_second its bean, so the click listener can find the card
			// it belongs to.
			teacher_detail_img.setTag(false);
			teacher_detail_img.setTag(R.id.tag_first, detail);
			teacher_detail_img.setTag(R.id.tag_second, list.get(i));
			teacher_detail_img.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					// Honor mode opens EDU_ClassTeacherHonorActivity with the teacher's tcid as a
					// string; a null bean sends an empty string.
					if (type == TYPE_Teacher_Honor)
					{
						FenviLiaTeacherCommuniCationBean bean = (FenviLiaTeacherCommuniCationBean) v.getTag(R.id.tag_second);
						String tcid = "";
						if (bean != null)
						{
							tcid = String.valueOf(bean.getTcid());
						}
						Bundle bundle = new Bundle();
						bundle.putString(Config.bundle_content, tcid);
						bundle.putInt(Config.bundle_type, TYPE_Teacher_Honor);
						changeActivtiy(EDU_ClassTeacherHonorActivity.class, bundle);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					} else
					{
						// Toggle: the tag flips and the button switches between icon_detail
						// (collapsed) and sq (expanded).
						boolean result = (boolean) v.getTag();
						LinearLayout detail = (LinearLayout) v.getTag(R.id.tag_first);
						if (result)
						{
							v.setTag(false);
							detail.setVisibility(View.GONE);
							v.setBackground(getResources().getDrawable(R.drawable.icon_detail));
						} else
						{
							v.setTag(true);
							detail.setVisibility(View.VISIBLE);
							v.setBackground(getResources().getDrawable(R.drawable.sq));
						}
					}
				}
			});
			// Picasso shows icon_head while loading and when the load fails; fit() scales the
			// picture to the ImageView's size.
			Picasso.with(this).load(list.get(i).getTcurl())
					.error(R.drawable.icon_head).placeholder(R.drawable.icon_head).fit().into(teacher_img);

			String teacherName = list.get(i).getTcname() + "(" + list.get(i).getStname() + ")";
			name.setText(checkValue(teacherName));
			// The phone line keeps its layout text when no number is given.
			if (!TextUtils.isEmpty(list.get(i).getTcphoneo()))
				phone.setText("电话号码:" + list.get(i).getTcphoneo());

			// Any value other than exactly "男", including null, shows the woman icon.
			if ("男".equals(list.get(i).getTcsex()))
			{
				sex.setBackground(getResources().getDrawable(R.drawable.icon_man));
			} else
			{
				sex.setBackground(getResources().getDrawable(R.drawable.icon_woman));
			}

			TextView teacher_class_name1 = (TextView) convertView.findViewById(R.id.teacher_class_name1);
			LinearLayout teacher_group1 = (LinearLayout) convertView.findViewById(R.id.teacher_group1);
			String textString = list.get(i).getNjname() + list.get(i).getBjname();
			teacher_class_name1.setText(checkValue(textString));
			// A lineCount of 0 means this one-line field is sized by its length alone.
			autoCalculate(teacher_group1, textString, 0);

			TextView teacher_class_name2 = (TextView) convertView.findViewById(R.id.teacher_class_name2);
			LinearLayout teacher_group2 = (LinearLayout) convertView.findViewById(R.id.teacher_group2);
			String textString2 = list.get(i).getTcjn();
			if (!TextUtils.isEmpty(textString2))
			{
				// Only a non-empty value gets the "年" suffix; otherwise the view keeps its layout
				// text.
				teacher_class_name2.setText(textString2 + "年");
			}
			autoCalculate(teacher_group2, textString2, 0);

			TextView teacher_class_name3 = (TextView) convertView.findViewById(R.id.teacher_class_name3);
			LinearLayout teacher_group3 = (LinearLayout) convertView.findViewById(R.id.teacher_group3);
			String textString3 = list.get(i).getTczc();
			teacher_class_name3.setText(checkValue(textString3));
			autoCalculate(teacher_group3, textString3, 0);

			TextView teacher_class_name4 = (TextView) convertView.findViewById(R.id.teacher_class_name4);
			LinearLayout teacher_group4 = (LinearLayout) convertView.findViewById(R.id.teacher_group4);
			String textString4 = list.get(i).getTcsfjx();
			// countStr runs on the raw text, before <br/> tags become newlines, so each tag adds
			// one line to the section height.
			int lineCount = countStr(textString4, "<br/>");
			autoCalculate(teacher_group4, textString4, lineCount);
			// checkValue turns null into "" before replaceAll, which would throw on null.
			textString4 = checkValue(textString4);
			teacher_class_name4.setText(textString4.replaceAll("<br/>", "\n"));

			TextView teacher_class_name5 = (TextView) convertView.findViewById(R.id.teacher_class_name5);
			LinearLayout teacher_group5 = (LinearLayout) convertView.findViewById(R.id.teacher_group5);
			String textString5 = list.get(i).getTcjyhd();
			lineCount = countStr(textString5, "<br/>");
			autoCalculate(teacher_group5, textString5, lineCount);
			textString5 = checkValue(textString5);
			teacher_class_name5.setText(textString5.replaceAll("<br/>", "\n"));

			TextView teacher_class_name6 = (TextView) convertView.findViewById(R.id.teacher_class_name6);
			LinearLayout teacher_group6 = (LinearLayout) convertView.findViewById(R.id.teacher_group6);
			String textString6 = list.get(i).getTcpxda();
			lineCount = countStr(textString6, "<br/>");
			autoCalculate(teacher_group6, textString6, lineCount);
			textString6 = checkValue(textString6);
			teacher_class_name6.setText(textString6.replaceAll("<br/>", "\n"));

			TextView teacher_class_name7 = (TextView) convertView.findViewById(R.id.teacher_class_name7);
			LinearLayout teacher_group7 = (LinearLayout) convertView.findViewById(R.id.teacher_group7);
			String textString7 = list.get(i).getTckykt();
			lineCount = countStr(textString7, "<br/>");
			autoCalculate(teacher_group7, textString7, lineCount);
			textString7 = checkValue(textString7);
			teacher_class_name7.setText(textString7.replaceAll("<br/>", "\n"));

			TextView teacher_class_name8 = (TextView) convertView.findViewById(R.id.teacher_class_name8);
			LinearLayout teacher_group8 = (LinearLayout) convertView.findViewById(R.id.teacher_group8);
			String textString8 = list.get(i).getTcgzjl();
			lineCount = countStr(textString8, "<br/>");
			autoCalculate(teacher_group8, textString8, lineCount);
			// Same steps as the sections above, with checkValue applied inline.
			teacher_class_name8.setText(checkValue(textString8).replaceAll("<br/>", "\n"));

			addlayout.addView(convertView);
		}

	}

	/**
	 * Maps null or "" to "" so setText and replaceAll always get a string.
	 */
	private String checkValue(String content)
	{
		return TextUtils.isEmpty(content) ? "" : content;
	}

	/**
	 * Counts non-overlapping occurrences of target by cutting the string after each match;
	 * "a<br/>b<br/>c" gives 2. A null or empty source or target gives 0.
	 */
	private int countStr(String source, String target)
	{
		int counter = 0;
		if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(target))
		{
			if (source.indexOf(target) != -1)
			{
				while (source.indexOf(target) != -1)
				{
					source = source.substring(source.indexOf(target) + target.length());
					counter++;
				}
			}
		}
		return counter;
	}

	/**
	 * Sets the section height to (content.length() / count + lineCount + 2) lines of 15 dp.
	 * Example: 50 characters, count 21, one <br/> and density 3.0 give size 2 + 1 = 3 and height
	 * (3 + 2) * 15 * 3 = 225 px. Empty content counts as two spaces, so it still gets at least two
	 * lines of room; with density 0 or less the height is left as it is.
	 */
	public void autoCalculate(LinearLayout rootlayout, String content, int lineCount)
	{
		if (TextUtils.isEmpty(content))
		{
			content = "  ";
		}
		ViewGroup.LayoutParams params = rootlayout.getLayoutParams();
		int size = content.length() / count + lineCount;
		if (density > 0)
		{
			params.height = (int) ((size + 2) * 15 * density);
		}
		rootlayout.setLayoutParams(params);

	}

	/**
	 * Closes the page with the reverse of the slide used when the honor page is opened; the
	 * pressed view is dimmed to Config.alpha first.
	 */
	public void backAction(View view)
	{
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back finishes with the same slide-out as backAction; the key event still goes on to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
