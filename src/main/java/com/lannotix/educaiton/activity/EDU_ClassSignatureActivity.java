/*
 * Lets the user edit a personal signature: it sets the title, wires the save button and checks the
 * entered text. Saving trims the input and shows a warning toast when nothing is left.
 */
package com.lannotix.educaiton.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.SystemBarTintManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_edu__class_signature)
public class EDU_ClassSignatureActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.save)private Button btnSave;
	@ViewInject(R.id.titleShow)private TextView titleName;
	@ViewInject(R.id.edit_signature)private EditText editText;
	private String Content = "";
	private Toast toast;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);  
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.blue_edu);
		initData();
	}
	
	/**
	 * Hook from BaseActivity, called once from onCreate after injection so that the injected views
	 * already exist.
	 */
	@Override
	protected void initData() {
		titleName.setText("编辑个性签名");
		btnSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.save:
			// Input made only of whitespace counts as empty once trimmed.
			Content = editText.getText().toString().trim();
			if(Content == null || Content.length() <= 0){
				this.getToast_Signature().show();
			}
			break;
		}
	}
	
	@SuppressLint("ShowToast") 
	public Toast getToast_Signature(){
		if(toast == null){
			toast = Toast.makeText(MyApplication.getInstance(), "签名不能为空...", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	public void backAction(View view){
		view.setAlpha(Config.alpha);
		finish();
		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same slide-back animation as backAction, then still passes the
		// key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
