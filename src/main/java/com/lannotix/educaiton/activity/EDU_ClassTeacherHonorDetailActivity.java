/*
 * Shows one teacher-honor record passed in through the launching Intent's extras, filling the
 * title, the detail text views, a coloured review-state label and a Picasso-loaded photo from a
 * TeacherHonorBean. onCreate injects the annotated views before initData runs, so every
 * @ViewInject field is set by the time initData reads them. The bean field is shared by the two
 * click handlers: the title-bar edit button opens the edit screen only when the state is not "2",
 * and tapping the photo opens a pager showing its single URL. The back key and backAction both
 * close the screen with the reverse slide animation.
 */
package com.lannotix.educaiton.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.TeacherHonor.TeacherHonorBean;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.DensityUtil;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.StringUtil;
import com.lannotix.util.SystemBarTintManager;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_teacher_honor_detail)
public class EDU_ClassTeacherHonorDetailActivity extends BaseActivity
{

	
	@ViewInject(R.id.titleShow)
	private TextView title;
	
	/**
	 * Created lazily by getToast and then reused, so repeated taps on the edit button show the
	 * same Toast rather than building a new one each time.
	 */
	private Toast toast;
	
	@ViewInject(R.id.titleRight)
	private TextView titleRight;
	
	@ViewInject(R.id.img)
	private ImageView img;
	
	@ViewInject(R.id.tcname)
	private TextView tcname;
	
	@ViewInject(R.id.thtime)
	private TextView thtime;
	
	@ViewInject(R.id.thname)
	private TextView thname;
	
	@ViewInject(R.id.thunit)
	private TextView thunit;
	
	@ViewInject(R.id.thlname)
	private TextView thlname;
	
	@ViewInject(R.id.thpname)
	private TextView thpname;
	
	@ViewInject(R.id.threm)
	private TextView threm;
	
	@ViewInject(R.id.thstate)
	private TextView thstate;
	@ViewInject(R.id.theusname)
	private TextView theusname;
	
	@ViewInject(R.id.thetime)
	private TextView thetime;
	@ViewInject(R.id.theins)
	private TextView theins;
	
	/**
	 * Read from the Intent extras in initData; if it is missing, no detail view is filled and no
	 * click handler is attached.
	 */
	private TeacherHonorBean bean;
	
	/**
	 * Defaults to 200 when the extra is absent, so a caller has to pass a different value to hide
	 * the edit button.
	 */
	private int type;

	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		// Injection has to come before initData, otherwise the view fields would still be null
		// when initData uses them.
		x.view().inject(this);
		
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

	@Override
	protected void initData()
	{
		// This title stays only when the Intent carries no bean; it is replaced below once a bean
		// is found.
		title.setText("荣誉详情");
		Intent intent = getIntent();
		if(intent!=null&&intent.getExtras()!=null)
		{
			bean = (TeacherHonorBean) intent.getExtras().get(Config.bundle_content);
			if(bean!=null)
			{
				title.setText("教师荣誉");
				
				// type 200 shows the edit button in the title bar
				type = getIntent().getExtras().getInt(Config.bundle_type,200);
				if(type==200)
				{
					RelativeLayout.LayoutParams p =(RelativeLayout.LayoutParams)titleRight.getLayoutParams();
					DensityUtil util = new DensityUtil(this);
					// The edit icon is sized to a 28dp square with an 8dp right margin, both
					// converted to pixels for the current screen density.
					int dp = util.dip2px(28);
					int right = util.dip2px(8);
					p.width = dp;
					p.height = dp;
					p.setMargins(0, 0, right, 0);
					titleRight.setLayoutParams(p);
					titleRight.setVisibility(View.VISIBLE);
					titleRight.setBackground(getResources().getDrawable(R.drawable.icon_bj));
					titleRight.setOnTouchListener(new LocalOnTouchListener());
					titleRight.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if(bean!=null){
								String state = bean.getThstate();
								// A state of "2" counts as approved, so editing is refused with
								// the toast; any other value, null included, opens the edit screen
								// with type 100 and the same bean.
								if("2".equals(state))
								{
									thstate.setText("审核通过");
			                		getToast().show();
								}else
								{
									thstate.setText("未通过");
									Bundle bundle = new Bundle();
									bundle.putSerializable(Config.bundle_content, bean);
									bundle.putInt(Config.bundle_type, 100);
					                changeActivtiy(EDU_ClassTeacherHonorEditActivity.class,bundle);
					                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
								}
			               
							}		
						}
					});
				}
				else
				{
					titleRight.setVisibility(View.GONE);
				}
				
				tcname.setText(StringUtil.CheckContent(bean.getTcname()));
				thtime.setText("授予时间:"+StringUtil.CheckContent(bean.getThtime()));
				thname.setText(StringUtil.CheckContent(bean.getThname()));
				thunit.setText(StringUtil.CheckContent(bean.getThunit()));
				thlname.setText(StringUtil.CheckContent(bean.getThlname()));
				thpname.setText(StringUtil.CheckContent(bean.getThpname()));
				threm.setText(StringUtil.CheckContent(bean.getThrem()));
				String state = bean.getThstate();
				// Same rule as the edit button: "2" shows green approved text, and anything else
				// shows red not-passed text.
				if("2".equals(state))
				{
					thstate.setTextColor(Color.parseColor("#67e641"));
					thstate.setText("审核通过");
				}else
				{
					thstate.setTextColor(Color.parseColor("#d91d08"));
					thstate.setText("未通过");
				}
				
				theusname.setText(StringUtil.CheckContent(bean.getTheusname()));
				thetime.setText(StringUtil.CheckContent(bean.getThetime()));
				theins.setText(StringUtil.CheckContent(bean.getTheins()));
								
				String imgurl = bean.getThurl();
				// A null or empty URL loads the bundled placeholder directly, and a failed
				// download also ends on that placeholder through error().
				if(!TextUtils.isEmpty(imgurl))
				{			
					Picasso.with(this).load(imgurl).error(R.drawable.normal_person).fit().into(img);
				}
				else
				{
					Picasso.with(this).load(R.drawable.normal_person).fit().into(img);
				}
				img.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// No viewer opens when there is no URL, since only the placeholder is on
						// screen.
						if(bean!=null&&!TextUtils.isEmpty(bean.getThurl()))
						{
							ArrayList<String> picList = new ArrayList<String>();
							picList.add(bean.getThurl());
							Bundle bundle = new Bundle();
			                // Index 0 makes the only entry in the one-item list the starting page.
			                bundle.putInt(Config.bundle_id, 0);
			                bundle.putStringArrayList(Config.bundle_content, picList);
			                changeActivtiy(ViewPageActivity.class,bundle);
			                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
						}			
					}
				});
			}
		}
	}

	public void backAction(View view)
	{
		// Dims the pressed view before the screen closes.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Finishes with the reverse slide before passing the event on, matching the transition
		// used by backAction.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public Toast getToast()
	{
		if(toast==null)
		{
			// The message tells the user that an approved honor cannot be modified.
			toast = Toast.makeText(this, "审核通过不能修改", Toast.LENGTH_SHORT);
		}
		return toast;
		
	}
	
}
