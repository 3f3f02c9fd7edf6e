/*
 * Profile screen that loads the account's details once in a background request and sends taps to
 * the settings activities. A single Handler receives both the profile result (what 225) and new
 * avatar paths (what 226). That handler is given to EducationActivity_New through
 * setFragmentHandler and is also returned by getHandler. Profile data fills the name, the school
 * and class line, and the avatar, and a 226 message reloads the avatar from a URL or a local file.
 * Logout clears the stored education token, opens MainActivity and finishes the host activity.
 */
package com.lannotix.education.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.Index.FenviLiaUserInfoBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EDU_ClassAboutUsActivity;
import com.lannotix.educaiton.activity.EDU_ClassFeedBackActivity;
import com.lannotix.educaiton.activity.EDU_ClassMobileBindingActivity;
import com.lannotix.educaiton.activity.EDU_ClassPayActivity;
import com.lannotix.educaiton.activity.EDU_ClassPersonPassrowActivity;
import com.lannotix.educaiton.activity.EDU_ClassPersonPhotoActivity;
import com.lannotix.educaiton.activity.EDU_ClassSignatureActivity;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.fragment.BaseFragment;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.SharePreConfig;
import com.lannotix.util.UrlConnectionHandle;

import java.io.File;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人中心：显示头像、姓名和学校班级，进入头像、密码、手机绑定、意见反馈、个性签名、付费服务、
 * 关于我们，以及退出登录。
 */
@ContentView(R.layout.framelayout_personal)
public class PersonalFragment extends BaseFragment implements OnClickListener {

	private static final int getUserInfo = 225; // 账号信息
	private static final int changeHeadPhoto = 226; // 新头像（EducationActivity_New 发来，obj 为图片地址）

	@ViewInject(R.id.person_infor)
	private LinearLayout person_infor;
	@ViewInject(R.id.head_img)
	private ImageView head_img;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.infor)
	private TextView infor;
	@ViewInject(R.id.passwd)
	private LinearLayout passwd;
	@ViewInject(R.id.mobile_binding)
	private LinearLayout mobile_binding;
	@ViewInject(R.id.person_feedback)
	private LinearLayout person_feedback;
	@ViewInject(R.id.edit_signature)
	private LinearLayout edit_signature;
	@ViewInject(R.id.payments)
	private LinearLayout payments;
	@ViewInject(R.id.person_about)
	private LinearLayout person_about;
	@ViewInject(R.id.person_quit)
	private Button person_quit;

	private Handler handler;

	private LocalOnTouchListener myOnTouchListener = new LocalOnTouchListener();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = x.view().inject(this, inflater, container);
		initData();
		return view;
	}

	@Override
	protected void initData() {
		View[] items = { person_infor, passwd, mobile_binding, person_feedback, edit_signature, payments, person_about,
				person_quit };
		for (View item : items) {
			item.setOnClickListener(this);
			item.setOnTouchListener(myOnTouchListener);
		}

		// Created before setFragmentHandler and before the request starts, so both the activity
		// and the profile request post to a handler that already exists.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case getUserInfo:
					Bundle bundle = msg.getData();
					String code = (String) bundle.get("code");
					String message = (String) bundle.get("msg");
					// Only "502" counts as success; any other code shows the server message in a
					// toast.
					if (code.equals("502")) {
						FenviLiaUserInfoBean bean = (FenviLiaUserInfoBean) msg.obj;
						// A successful reply with no body leaves the views unchanged.
						if (bean != null) {
							name.setText(checkValue(bean.getName()));
							// For example, school "一中" and class "三年级二班" show as "一中 三年级二班". If
							// either part is empty, the separating space still appears.
							infor.setText(checkValue(bean.getCsname()) + " " + checkValue(bean.getNjbj()));
							// Without an avatar URL the image view keeps whatever the layout gave
							// it.
							if (!TextUtils.isEmpty(bean.getUspurl())) {
								Picasso.with(MyApplication.getInstance()).load(bean.getUspurl())
										.placeholder(R.drawable.default_useravatar)
										.error(R.drawable.default_useravatar).into(head_img);
							}
						}
					} else {
						Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
					}
					break;
				case changeHeadPhoto:
					// 头像修改成功后是 OSS 上的地址；剪切后的头像是本地文件
					String path = (String) msg.obj;
					if (!TextUtils.isEmpty(path)) {
						// Any path starting with "http", including https, is loaded as a URL;
						// everything else is treated as a local file path.
						if (path.startsWith("http")) {
							Picasso.with(getActivity()).load(path)
									.placeholder(R.drawable.default_useravatar).into(head_img);
						} else {
							// Bypasses Picasso's memory cache for local files. A new crop saved at
							// the same path is then read again instead of the old cached image
							// being shown.
							Picasso.with(getActivity()).load(new File(path))
									.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(head_img);
						}
					}
					break;
				default:
					break;
				}
			}
		};
		// 页面把拍照剪切后的头像也交给这个 handler
		((EducationActivity_New) getActivity()).setFragmentHandler(handler);

		// Runs once for each initData call. The reply comes back to this handler as
		// what=getUserInfo, and the TypeToken asks for it as a FenviLiaUserInfoBean.
		Executors.newCachedThreadPool().execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
				new TypeToken<FenviLiaUserInfoBean>() {
				}).setServiceType(1).setSerletUrlPattern(Path.fenviLia_findUserInfo_fenviLiaUserInfo)
				.addParam(Param.usid, MyApplication.getUser_2().getUser_id()).setMsgSuccess(getUserInfo));
	}

	/**
	 * EducationActivity_New 通过它把新头像地址（消息226）交给本页面
	 */
	public Handler getHandler() {
		return handler;
	}

	private String checkValue(String content) {
		// Both null and "" become "", so missing profile fields show as blank.
		return TextUtils.isEmpty(content) ? "" : content;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_infor:// 头像
			launchActivity(EDU_ClassPersonPhotoActivity.class, null);
			break;
		case R.id.passwd:// 修改密码
			launchActivity(EDU_ClassPersonPassrowActivity.class, null);
			break;
		case R.id.mobile_binding:// 手机绑定
			launchActivity(EDU_ClassMobileBindingActivity.class, null);
			break;
		case R.id.person_feedback:// 意见反馈
			launchActivity(EDU_ClassFeedBackActivity.class, null);
			break;
		case R.id.edit_signature:// 个性签名
			launchActivity(EDU_ClassSignatureActivity.class, null);
			break;
		case R.id.payments:// 付费服务
			launchActivity(EDU_ClassPayActivity.class, null);
			break;
		case R.id.person_about:// 关于我们
			launchActivity(EDU_ClassAboutUsActivity.class, null);
			break;
		case R.id.person_quit:// 退出登录：与修改密码后一样，清除登录信息并回到主页
			MyApplication.getInstance().getHandler().obtainMessage(105).sendToTarget();
			// Saving an empty string replaces the stored education token.
			SharePreConfig.saveStrConfig(MyApplication.getInstance(), SharePreConfig.SharePreKey.EDUCATION_TOKEN, "");
			launchActivity(MainActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			// Finishing the host activity keeps Back from returning to the logged-out screen.
			getActivity().finish();
			// Returns so the right-slide transition below does not replace the left-slide
			// transition set for logout.
			return;
		default:
			return;
		}
		// The shared slide-in animation for the seven settings entries.
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}
}
