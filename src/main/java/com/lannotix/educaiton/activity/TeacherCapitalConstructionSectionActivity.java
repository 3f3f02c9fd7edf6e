/*
 * Shows the capital construction section menu: five buttons, each opening its own project screen
 * with a slide-in-from-right animation, while the back key and the back view close the screen with
 * the reverse slide. Views are bound by xUtils injection in onCreate, and initData, run from
 * onResume, sets the title and makes this activity the click listener of all five buttons.
 */
package com.lannotix.educaiton.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.activity.BaseActivity;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 基建科
 * @ClassName TeacherCapitalConstructionSectionActivity
 */
@ContentView(R.layout.activity_capital_construction_section)
public class TeacherCapitalConstructionSectionActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleShow)
	private TextView title;
	@ViewInject(R.id.preschool_education)
	private Button preschool_education;
	@ViewInject(R.id.common_high_school)
	private Button common_high_school;
	@ViewInject(R.id.comprehensive_reform_project)
	private Button comprehensive_reform_project;
	@ViewInject(R.id.dormitory_project)
	private Button dormitory_project;
	@ViewInject(R.id.compulsory_education)
	private Button compulsory_education;

	private Toast toast;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Binds the annotated layout and view fields; the injected fields stay null until this
		// call returns.
		x.view().inject(this);
	}
	@Override
	protected void initData() {
		title.setText("基建科");
		preschool_education.setOnClickListener(this);
		common_high_school.setOnClickListener(this);
		comprehensive_reform_project.setOnClickListener(this);
		dormitory_project.setOnClickListener(this);
		compulsory_education.setOnClickListener(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the title and listeners are set again each time the screen
		// comes back; each setOnClickListener call replaces the earlier listener, so none pile up.
		initData();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes with slide-in-from-left and out-to-right, the mirror of the forward
		// transition used in onClick; the event is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Dispatch by view id; ids not listed do nothing. The dormitory button opens
		// ProjectTeacherTurnoverActivity and the compulsory education button opens
		// ProjectTownEducationActivity.
		switch (v.getId()) {
		case R.id.preschool_education:
			changeActivtiy(ProjectPreschoolEducationActivity.class, null);
			// Called right after starting the next screen so that screen slides in from the right
			// while this one leaves to the left.
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.common_high_school:
			changeActivtiy(ProjectCommonHighSchoolActivity.class, null);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.comprehensive_reform_project:
			changeActivtiy(ProjectComprehensiveReformSchoolActivity.class, null);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;
		case R.id.dormitory_project:
			changeActivtiy(ProjectTeacherTurnoverActivity.class, null);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);

			break;
		case R.id.compulsory_education:
			changeActivtiy(ProjectTownEducationActivity.class, null);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);

			break;
		}
	}

	public void backAction(View view) {
		// Dims the tapped view to Config.alpha, then closes with the same reverse slide as the
		// back key.
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}
	public Toast getToast(){
		if(toast == null){
			toast  = Toast.makeText(this, "暂无权限", Toast.LENGTH_SHORT) ;
		}
		return toast;
	}
}
