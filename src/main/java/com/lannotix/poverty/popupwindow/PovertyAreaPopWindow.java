/*
 * Lets the user pick an area, either by drilling down through cascading region lists or by typing
 * an address outside the province, then reports the choice to a caller's Handler. Construction
 * fetches the cities of the user's province on a thread pool. Each fetch result reaches
 * localHandler, which stores the list and builds a PovertyAreaListItemPopWindow for that level.
 * Tapping a level's label opens its list and records the level in the static location field. The
 * shared onItemClickListener then uses location to read the tapped region, updates the labels and
 * requests the next level down. Confirm sends handleTag with a text payload and dismisses.
 */
package com.lannotix.poverty.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.BasePopupWindow;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zh.CzjkApp.Beans.AppRegionBean;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 * 地区选择弹出框
 */
public class PovertyAreaPopWindow extends BasePopupWindow implements
		OnClickListener {
	private Button buttonConfirm, buttonCancle, button1, button2;
	private TextView spinner_province, spinner_city, spinner_county,
			spinner_town, spinner_village;
	private EditText editText;
	private LinearLayout liner, liner_edit;
	private TextView showView;
	private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>();
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>();
	/**
	 * Region id reported on an in-province confirm; "0" means nothing final is picked. Only a
	 * village pick leaves it holding a region id.
	 */
	private String selectId = "0";
	/**
	 * Level of the list popup opened last, from 1 for province to 5 for village, matching the tag_
	 * constants. onItemClick reads it to know which list a position refers to. Because it is
	 * static, every instance shares it, and it keeps its value after a popup closes.
	 */
	private static int location = 1;
	private String title;
	/**
	 * The what value of the single result message sent to handler on confirm.
	 */
	private int handleTag = -1;
	private Handler localHandler;
	private Context context;
	/**
	 * Success codes given to each fetch; the code picks the localHandler case, and so which list
	 * and popup get replaced.
	 */
	private static final int getProvince = 333;
	private static final int getCity = 444;
	private static final int getCounty = 555;
	private static final int getTown = 666;
	private static final int getVillage = 777;

	/**
	 * Values of location, one per level.
	 */
	private static final int tag_province = 1;
	private static final int tag_city = 2;
	private static final int tag_county = 3;
	private static final int tag_town = 4;
	private static final int tag_village = 5;
	private Toast toastSelect, toastSelect2;
	private Handler handler;
	private LayoutInflater inflater = LayoutInflater.from(MyApplication
			.getInstance());
	/**
	 * One list popup per level, rebuilt whenever that level's data arrives. While a field is null,
	 * tapping that level's label does nothing.
	 */
	private PovertyAreaListItemPopWindow countyPopWindow;
	private PovertyAreaListItemPopWindow cityPopWindow;
	private PovertyAreaListItemPopWindow villagePopWindow;
	private PovertyAreaListItemPopWindow provincePopWindow;
	private PovertyAreaListItemPopWindow townPopWindow;
	private ExecutorService executor;
	private CustomProgress mCustomProgress;

	public PovertyAreaPopWindow(Context context, int handleTag, Handler handler,
			TextView showView, String title) {
		super(context);
		this.showView = showView;
		this.title = title;
		this.handler = handler;
		this.handleTag = handleTag;
		this.context = context;
		

		/**
		 * 本地Handler，处理后台放回的数据
		 */
		localHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					switch (msg.what) {
					case getProvince:
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						if (code.equals("200")) {
							// Unchecked cast; it relies on msg.obj being the List<AppRegionBean>
							// described by the request's TypeToken.
							listProvince = (List<AppRegionBean>) msg.obj;
							provincePopWindow = new PovertyAreaListItemPopWindow(
									getContext(), listProvince,
									onItemClickListener);
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
						break;
					case getCity:
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						code = (String) msg.getData().get("code");
						message = (String) msg.getData().get("msg");
						if (code.equals("200")) {
							listCity = (List<AppRegionBean>) msg.obj;
							cityPopWindow = new PovertyAreaListItemPopWindow(
									getContext(), listCity, onItemClickListener);
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
						break;

					case getCounty:
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						code = (String) msg.getData().get("code");
						message = (String) msg.getData().get("msg");
						if (code.equals("200")) {
							listCounty = (List<AppRegionBean>) msg.obj;
							countyPopWindow = new PovertyAreaListItemPopWindow(
									getContext(), listCounty,
									onItemClickListener);
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
						break;
					case getTown:
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						code = (String) msg.getData().get("code");
						message = (String) msg.getData().get("msg");
						if (code.equals("200")) {
							listTown = (List<AppRegionBean>) msg.obj;
							townPopWindow = new PovertyAreaListItemPopWindow(
									getContext(), listTown, onItemClickListener);
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
						break;
					case getVillage:
						if (mCustomProgress != null)
							mCustomProgress.dismiss();

						code = (String) msg.getData().get("code");
						message = (String) msg.getData().get("msg");
						if (code.equals("200")) {
							listVillage = (List<AppRegionBean>) msg.obj;
							villagePopWindow = new PovertyAreaListItemPopWindow(
									getContext(), listVillage,
									onItemClickListener);
						} else {
							Toast.makeText(MyApplication.getInstance(),
									message, Toast.LENGTH_SHORT).show();
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		};
		// Must follow the localHandler assignment, because init() submits a request that reports
		// to it.
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		// A new pool for each popup instance; every region request runs on it, away from the
		// calling thread.
		executor = Executors.newCachedThreadPool();
		// 加载界面
		View view = inflater.inflate(R.layout.spiner_poverty_area, null);

		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);

		// 找控件
		titleTextView = (TextView) view.findViewById(R.id.title_spiner);
		spinner_province = (TextView) view
				.findViewById(R.id.spinner_province);
		spinner_city = (TextView) view.findViewById(R.id.spinner_city);
		spinner_county = (TextView) view.findViewById(R.id.spinner_county);
		spinner_town = (TextView) view.findViewById(R.id.spinner_town);
		spinner_village = (TextView) view.findViewById(R.id.spinner_village);
		buttonConfirm = (Button) view.findViewById(R.id.infor_confirm);
		buttonCancle = (Button) view.findViewById(R.id.infor_cancle);
		button1 = (Button) view.findViewById(R.id.button1);
		button2 = (Button) view.findViewById(R.id.button2);
		editText = (EditText) view.findViewById(R.id.edit);
		liner = (LinearLayout) view.findViewById(R.id.top_linerlayout);
		liner_edit = (LinearLayout) view.findViewById(R.id.liner_edit);

		titleTextView.setText(title+"");
		// The province label is hidden and filled from the stored user profile. Its text is still
		// the first part of the confirmed address.
		spinner_province.setVisibility(View.GONE);
		spinner_province.setText(MyApplication.getPovertyBean()
				.getProvinceName()+"");

		spinner_city.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		spinner_town.setOnClickListener(this);
		spinner_village.setOnClickListener(this);
		buttonConfirm.setOnClickListener(this);
		buttonCancle.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		// 默认选择省内
		button1.setTag("true");
		button1.setBackgroundResource(R.drawable.check_press);
		button2.setTag("false");
		liner_edit.setVisibility(View.GONE);

		/**
		 * 加载市
		 */
		if (mCustomProgress == null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(context, "加载中...", false, null);
		}

		// Requests the regions under the user's province id with setMsgSuccess(getCity), so the
		// result fills the city list through the getCity case. The local tag is location + 1: with
		// location at its starting value 1 that is "2". Because location is static, an earlier
		// instance may have changed it.
		executor.execute(
				new UrlConnectionHandle(MyApplication.getInstance(), localHandler,
						new TypeToken<List<AppRegionBean>>(){}).setLocal_tag(
						(location + 1) + "").addParam(CzjkParam.usid,
						MyApplication.getPovertyBean().getUsid()).setSerletUrlPattern(
						CzjkPath.appFindRegionByRgidPath).setServiceType(5).addParam(CzjkParam.rgid,
						MyApplication.getPovertyBean()
								.getProvinceId()).setServiceType(5).setMsgSuccess(getCity));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_city:
			// Opens a level's list only once its data has arrived and only if it isn't already
			// showing. It then sets location so that onItemClick reads from this level's list.
			if (cityPopWindow != null && !cityPopWindow.isShowing()) {
				cityPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
				location = 2;
			}
			break;
		case R.id.spinner_county:
			if (countyPopWindow != null && !countyPopWindow.isShowing()) {
				countyPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
				location = 3;
			}
			break;
		case R.id.spinner_town:
			if (townPopWindow != null && !townPopWindow.isShowing()) {
				townPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
				location = 4;

			}
			break;
		case R.id.spinner_village:
			if (villagePopWindow != null && !villagePopWindow.isShowing()) {
				villagePopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
				location = 5;

			}
			break;
		case R.id.button1:
			// Tapping the mode button that is already active does nothing. Otherwise this switches
			// to the dropdown row and hides the text field.
			if (!"true".equals((String) v.getTag())) {
				button1.setBackgroundResource(R.drawable.check_press);
				button2.setBackgroundResource(R.drawable.check_normal);
				liner_edit.setVisibility(View.GONE);
				liner.setVisibility(View.VISIBLE);
				v.setTag("true");
				button2.setTag("false");
			}
			break;
		case R.id.spinner_province:
			if (provincePopWindow != null && !provincePopWindow.isShowing()) {
				provincePopWindow.showAtLocation(showView, Gravity.CENTER, 0,
						0);
				location = 1;
			}
			break;

		case R.id.button2:
			// Switches to typed-address mode: it shows and focuses the text field and hides the
			// dropdown row.
			if (!"true".equals((String) v.getTag())) {
				button1.setBackgroundResource(R.drawable.check_normal);
				button2.setBackgroundResource(R.drawable.check_press);
				liner_edit.setVisibility(View.VISIBLE);
				editText.requestFocus();
				editText.requestFocusFromTouch();
				liner.setVisibility(View.GONE);
				v.setTag("true");
				button1.setTag("false");
			}
			break;
		case R.id.infor_confirm:
			// In-province mode needs a selectId other than "0", which only a village pick
			// provides. The shown text joins the province, city, county and village labels. The
			// payload is "省内:" plus the id, e.g. "省内:1234" for a village whose id is 1234.
			if ("true".equals(button1.getTag())) {
				if (!selectId.equals("0")) {
					showView.setText(spinner_province.getText().toString()
							+ spinner_city.getText().toString()
							+ spinner_county.getText().toString()
							+ spinner_village.getText().toString());
					/**
					 * 刷新
					 */
					handler.obtainMessage(handleTag, 0, 0, "省内:" + selectId)
							.sendToTarget();
					dismiss();
				} else {
					getToastSelect().show();
				}
			} else if ("true".equals(button2.getTag())) {
				// Out-of-province mode sends the typed text with a "省外:" prefix. Empty input only
				// shows a hint toast and keeps the popup open.
				String result = editText.getText().toString();
				if (!TextUtils.isEmpty(result)) {
					showView.setText(result);
					/**
					 * 刷新
					 */
					handler.obtainMessage(handleTag, 0, 0, "省外:" + result)
							.sendToTarget();
					dismiss();
				} else {
					getToastSelect2().show();
				}
			}

			break;
		case R.id.infor_cancle:
			dismiss();
			break;
		default:
			break;
		}
	}

	private TextView titleTextView;

	/**
	 * Created once and reused, so repeated invalid confirms show the same toast instead of
	 * stacking new ones.
	 */
	public Toast getToastSelect() {
		if (toastSelect == null) {
			toastSelect = Toast.makeText(MyApplication.getInstance(),
					"请按照顺序选择对应省，市，县/区", Toast.LENGTH_SHORT);
		}
		return toastSelect;
	}

	public Toast getToastSelect2() {
		if (toastSelect2 == null) {
			toastSelect2 = Toast.makeText(MyApplication.getInstance(), "请输入省外地址",
					Toast.LENGTH_SHORT);
		}
		return toastSelect2;
	}

	/**
	 * Shared by all five list popups; location, set when a popup was opened, decides which list
	 * the position indexes. Province, city, county and town picks each start a fetch of the next
	 * level down and reset the lower labels. The village pick ends the chain without a request.
	 */
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (location) {
				case tag_province:
					if(mCustomProgress==null||mCustomProgress.isShowing()==false){
						mCustomProgress = CustomProgress.show(context, "加载中...", false, null);
					}
					// A province pick requests that province's cities; the result replaces the
					// city list through the getCity case.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), localHandler, new TypeToken<List<AppRegionBean>>(){}).addParam(CzjkParam.rgid,
					listProvince.get(position).getRgid()+"").setServiceType(5).setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setMsgSuccess(getCity));
					spinner_province.setText(listProvince.get(position).getRgname()+"");
					spinner_city.setText("--市--");
					spinner_county.setText("--县/区--");
					spinner_village.setText("--村--");
					// Any change above village level resets selectId, so confirm stays blocked
					// until a new village is chosen.
					selectId="0";
					if(provincePopWindow!=null)
					provincePopWindow.dismiss();
					break;
				case tag_city:
					if(mCustomProgress==null||mCustomProgress.isShowing()==false){
						mCustomProgress = CustomProgress.show(context, "加载中...", false, null);
					}
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), localHandler, new TypeToken<List<AppRegionBean>>(){}).addParam(CzjkParam.rgid,
							listCity.get(position).getRgid()+"").setServiceType(5).setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setMsgSuccess(getCounty));
					spinner_city.setText(listCity.get(position).getRgname()+"");
					spinner_county.setText("--县/区--");
					spinner_village.setText("--村--");
					selectId="0";
					// Dropping the town and village popups and lists makes their labels inert
					// until the new county's data arrives, so lower levels from the old city can't
					// be chosen. The county popup is replaced when the getCounty result lands.
					townPopWindow = null;
					villagePopWindow = null;
					listTown = new ArrayList<AppRegionBean>();
					listVillage = new ArrayList<AppRegionBean>();
					if(cityPopWindow!=null)
					cityPopWindow.dismiss();
					break;
				case tag_county:
					if (listCounty != null && listCounty.size() >= position) {
						selectId = listCounty.get(position).getRgid()+"";
					}
					// Requests the towns of the tapped county; the result goes to the getTown
					// case.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), localHandler, new TypeToken<List<AppRegionBean>>(){}).addParam(CzjkParam.rgid,
							listCounty.get(position).getRgid()+"").setServiceType(5).setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setMsgSuccess(getTown));
					spinner_county.setText(listCounty.get(position).getRgname()+"");
					spinner_village.setText("--村--");
					// Left at "0", so confirm stays blocked until a village is picked.
					selectId="0";
					villagePopWindow = null;
					listVillage = new ArrayList<AppRegionBean>();
					if(countyPopWindow!=null)
						countyPopWindow.dismiss();
					break;
				case tag_town:
					if (listTown != null && listTown.size() >= position) {
						selectId = listTown.get(position).getRgid()+"";
					}
					// Requests the villages of the tapped town through the getVillage case.
					executor.execute(new UrlConnectionHandle(MyApplication.getInstance(), localHandler, new TypeToken<List<AppRegionBean>>(){}).addParam(CzjkParam.rgid,
							listTown.get(position).getRgid()+"").setServiceType(5).setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setMsgSuccess(getVillage));
					spinner_town.setText(listTown.get(position).getRgname()+"");
					spinner_village.setText("--村--");
					selectId="0";			
					if(townPopWindow!=null)
						townPopWindow.dismiss();
					break;
				case tag_village:
					// The village pick is final: it stores the village id as selectId without a
					// further request, which unblocks in-province confirm.
					if (listVillage != null && listVillage.size() >= position) {
						selectId = listVillage.get(position).getRgid()+"";
					}
					spinner_village.setText(listVillage.get(position).getRgname()+"");
					if(villagePopWindow!=null)
							villagePopWindow.dismiss();
					break;
				default:
					break;
				}
			}
	};
	@Override
	public Context getContext() {
		return context;
	}

}
