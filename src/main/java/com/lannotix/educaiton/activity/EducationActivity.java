/*
 * Shows a screen with a two-image banner that rotates on its own, plus three tab buttons that
 * switch between student, teacher and education fragments in one container. onCreate injects the
 * views and then calls initData, which builds the Handler, the pager, the banner pages and the
 * first fragment, so onResume relies on that setup having run. The Handler carries two kinds of
 * message: changePage, which moves the banner and its indicator dots, and changeQuitFlag, which
 * ends the window for a second back press. onPause and onDestroy remove the pending messages.
 */
package com.lannotix.educaiton.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.Mypager;
import com.lannotix.education.fragment.EducaionFragment;
import com.lannotix.education.fragment.StudentFragment;
import com.lannotix.education.fragment.TeacherFragment;
import com.lannotix.util.Config;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_education)
public class EducationActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.main_education)
	private Button main_education;
	@ViewInject(R.id.main_student)
	private Button main_student;
	@ViewInject(R.id.main_teacher)
	private Button main_teacher;

	
	/**
	 * Banner pages; the entry at index i in docList is the indicator dot for the page at index i.
	 */
	private ArrayList<View> view = new ArrayList<View>();
	private ArrayList<View> docList = new ArrayList<View>();
	@ViewInject(R.id.doc1)
	private ImageView doc1;
	@ViewInject(R.id.doc2)
	private ImageView doc2;
	/**
	 * Resource id of the selected tab button; 0 until initData marks the student tab.
	 */
	private int selectButtonId=0;//选择
	@ViewInject(R.id.viewpager)
	private ViewPager viewPager;
	private Mypager pagerAdapter;
	// 改变页面
	private static final int changePage = 1;
	// 改变退出状态
	private static final int changeQuitFlag = 2;
	private Handler handler;
	/**
	 * Delay in milliseconds before the banner moves to the next page.
	 */
	private static int advertiseTime = 7000;
	/**
	 * Set by the first back press; cleared by a changeQuitFlag message 10 s later or by onResume.
	 */
	private boolean exitFlag = false;
	/**
	 * Horizontal positions of the last touch down (x1) and touch up (x2) on the pager, used to
	 * detect a swipe.
	 */
	private float x1 = 0;
	private float x2 = 0;
	/**
	 * Fragment now shown; null until the first addOrShowFragment call.
	 */
	private Fragment currentFragment;
	private StudentFragment studentFragment=new StudentFragment();
	private TeacherFragment teacherFragment=new TeacherFragment();
	private EducaionFragment educaionFragment=new EducaionFragment();
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		removeRestoredFragments(arg0);
		// Views are injected before initData, which uses the injected buttons and pager.
		x.view().inject(this);
		initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		exitFlag=false;
		// Resets the banner to page 0. The message object is changePage, which equals 1, so 7000
		// ms later the pager moves to the second page.
		if (viewPager != null && view.size() > 0) {
			viewPager.setCurrentItem(0);
		}
		handler.sendMessageDelayed(
				handler.obtainMessage(changePage, changePage),
				advertiseTime);
	}
	@Override
	protected void initData() {
		selectButtonId=R.id.main_student;
		main_student.setBackgroundResource(R.drawable.xsgl_ls);
		main_education.setBackgroundResource(R.drawable.jyj_hs);
		main_teacher.setBackgroundResource(R.drawable.jsgl_hs);
		
		main_student.setOnClickListener(this);
		main_education.setOnClickListener(this);
		main_teacher.setOnClickListener(this);
		
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case changePage:
					// msg.obj holds the target page index as a boxed Integer.
					int item = (Integer) msg.obj;
					viewPager.setCurrentItem(item);
					changeDocFocuse(item);
					break;
				case changeQuitFlag:
					exitFlag = false;
					break;
				}
			};
		};
		
		pagerAdapter = new Mypager();

		viewPager.setAdapter(pagerAdapter);
		// Returning true consumes every touch, so the pager does not scroll by itself. A swipe
		// counts only past 50 px: down at 300 and up at 200 gives 100, so the pager goes forward;
		// from page 1 the index becomes 2, which equals the size and wraps to 0.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x1 = event.getX();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					x2 = event.getX();

					Message message = handler.obtainMessage();
					message.what = changePage;
					if (x1 - x2 > 50) {
						// Cancels the pending automatic advance so it does not fire just after the
						// manual page change.
						handler.removeMessages(changePage);
						int item = viewPager.getCurrentItem();
						item++;
						if (item == view.size()) {
							message.obj = 0;

						} else {
							message.obj = item;
						}
						handler.sendMessage(message);
					} else if (x2 - x1 > 50) {
						handler.removeMessages(changePage);
						int item = viewPager.getCurrentItem();
						item--;
						// Going back from page 0 gives -1, which wraps to the last index, 1.
						if (item == -1) {
							message.obj = view.size() - 1;
						} else {
							message.obj = item;
						}
						handler.sendMessage(message);
					}
				}
				return true;
			}
		});
		
		// Runs for i = 1 and 2, building two banner images and pairing each with its dot in the
		// same order.
		for (int i = 1; i < 3; i++) {
			ImageView im = new ImageView(this);
			im.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			im.setScaleType(ImageView.ScaleType.FIT_XY);
			if (i == 1) {
				docList.add(doc1);
				im.setImageResource(R.drawable.adver_top1);
			} else if (i == 2) {
				docList.add(doc2);
				im.setImageResource(R.drawable.adver_top2);
			}

			view.add(im);
		}
		pagerAdapter.changData(view);	
		// Marks the first dot to match page 0.
		docList.get(0).setBackgroundResource(R.drawable.doc_focus);
		
		
		viewPager.requestDisallowInterceptTouchEvent(false);
		// Each page selection posts a move to the following page after 7000 ms, wrapping from the
		// last page to 0. The handler then changes the page, which selects it again, so the
		// rotation keeps going.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Message message = handler.obtainMessage();
				message.what = changePage;
				if (arg0 == view.size() - 1) {
					message.obj = 0;
				} else {
					message.obj = arg0 + 1;
				}
				handler.sendMessageDelayed(message, advertiseTime);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
		// Starts on the student tab, which matches selectButtonId set above.
		addOrShowFragment(studentFragment, true);
	}	
	/**
	 * Gives the focus drawable to the dot at position and the normal drawable to the rest; a
	 * position outside the list leaves every dot normal.
	 */
	private void changeDocFocuse(int position) {
		for (int i = 0; i < docList.size(); i++) {
			if (i == position) {
				docList.get(i).setBackgroundResource(R.drawable.doc_focus);
			} else {
				docList.get(i).setBackgroundResource(R.drawable.doc_normal);
			}
		}
	}
	/**
	 * Pressing the tab already selected returns early and changes nothing. The slide direction
	 * depends on the tab being left: teacher comes in from the left after student and from the
	 * right after education.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_student:
			if (selectButtonId!=R.id.main_student) {
				main_student.setBackgroundResource(R.drawable.xsgl_ls);
				main_education.setBackgroundResource(R.drawable.jyj_hs);
				main_teacher.setBackgroundResource(R.drawable.jsgl_hs);
				addOrShowFragment(studentFragment,true);
			}else {
				return;
			}
			break;
		case R.id.main_teacher:
			if (selectButtonId!=R.id.main_teacher) {
				main_teacher.setBackgroundResource(R.drawable.jsgl_ls);
				main_education.setBackgroundResource(R.drawable.jyj_hs);
				main_student.setBackgroundResource(R.drawable.xsgl_hs);
				if (selectButtonId==R.id.main_student) {
					addOrShowFragment(teacherFragment,false);
				}else {
					addOrShowFragment(teacherFragment,true);
				}
			}else {
				return;
			}
			break;
		case R.id.main_education:
			if (selectButtonId!=R.id.main_education) {
				main_education.setBackgroundResource(R.drawable.jyj_ls);
				main_teacher.setBackgroundResource(R.drawable.jsgl_hs);
				main_student.setBackgroundResource(R.drawable.xsgl_hs);
				addOrShowFragment(educaionFragment,false);
			}else {
				return;
			}
			break;
		}
		// Stored only after a switch, so the early returns above keep the old selection.
		selectButtonId=v.getId();
	}

	/**
	 * 碎片管理
	 * @param fragment
	 * @param rightFlag
     */
	private void addOrShowFragment(Fragment fragment,Boolean rightFlag) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (rightFlag) {// 向右切换
			transaction.setCustomAnimations(R.anim.in_from_right,
					R.anim.out_from_left);
		} else {
			transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_from_right);
		}

		// Asking for the fragment already shown does nothing; the transaction is begun but not
		// committed. Fragments are hidden, not removed, so each keeps its state between switches.
		if (currentFragment != fragment) {
			if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
				if (currentFragment == null) {
					// On the first call there is no current fragment to hide.
					transaction.add(R.id.main_framelayout, fragment).commit();
				} else {
					transaction.hide(currentFragment)
							.add(R.id.main_framelayout, fragment).commit();
				}
			} else {
				transaction.hide(currentFragment).show(fragment).commit();
			}
			currentFragment = fragment;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Drops the pending banner step and any pending exit reset; onResume clears exitFlag and
		// restarts the rotation.
		if (handler != null) {
			handler.removeMessages(changePage);
			handler.removeMessages(changeQuitFlag);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeMessages(changePage);
			handler = null;
		}
	}
	/** 捕获back键 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press shows a toast and arms exitFlag for 10000 ms; a second press inside
		// that window finishes the activity with a slide-out animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (exitFlag) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_from_right);
			} else {
				Toast.makeText(MyApplication.getInstance(), "再按一次返回主页",
						Toast.LENGTH_SHORT).show();
				exitFlag = true;
				handler.sendEmptyMessageDelayed(changeQuitFlag, 10000);
			}
			return true;
		}
		// Only the back key is consumed; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Applies the same two-press exit to an on-screen back view, and on exit also sets that view's
	 * alpha to Config.alpha.
	 */
	public void backAction(View view) {
		if (exitFlag) {
			view.setAlpha(Config.alpha);
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		} else {
			Toast.makeText(MyApplication.getInstance(), "再按一次返回主页",
					Toast.LENGTH_SHORT).show();
			exitFlag = true;
			handler.sendEmptyMessageDelayed(changeQuitFlag, 10000);
		}
	}
}
