/*
 * Popup form that walks the user down a region chain: city, county, town and village under the
 * user's own province. It then pairs the chosen region id with a typed name. Each level's list is
 * fetched on a background executor through UrlConnectionHandle, and the reply comes back to
 * localHandler, which builds that level's list popup. A click on a list item starts the fetch for
 * the next level. The static location field records which level's popup was opened last, so the
 * shared item listener knows which list the clicked position indexes. On confirm, the caller's
 * handler receives regionId and the text joined by a colon.
 */
package com.lannotix.poverty.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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

public class PovertyNewsInforAddPopWindow extends BasePopupWindow implements View.OnClickListener {

	private LayoutInflater inflater;
	private TextView titleTextView, showView,spinner_province, spinner_city,spinner_county,spinner_town,spinner_village;
	private Button buttonConfirm, buttonCancle;
	private CustomProgress mCustomProgress;
	private Context context;
	private String title;
	private Toast toastSelect;
	/**
	 * Receives the region-list replies on the thread that built this window; the message's what
	 * code tells which level the list belongs to.
	 */
	private Handler localHandler;
	private PovertyAreaListItemPopWindow PopWindowsProvince; // 区域选择弹出菜单
	private PovertyAreaListItemPopWindow PopWindowCity; // 区域选择弹出菜单
	private PovertyAreaListItemPopWindow PopWindowCounty; // 区域选择弹出菜单
	private PovertyAreaListItemPopWindow PopWindowTown; // 区域选择弹出菜单
	private PovertyAreaListItemPopWindow PopWindowVillage; // 区域选择弹出菜单
	private List<AppRegionBean> listProvince = new ArrayList<AppRegionBean>(); // 当前区域数据
	private List<AppRegionBean> listCity = new ArrayList<AppRegionBean>(); // 当前区域数据
	private List<AppRegionBean> listCounty = new ArrayList<AppRegionBean>(); // 当前区域数据
	private List<AppRegionBean> listTown = new ArrayList<AppRegionBean>(); // 当前区域数据
	private List<AppRegionBean> listVillage = new ArrayList<AppRegionBean>(); // 当前区域数据
	private ExecutorService executor;
	/**
	 * Caller's handler; it is only used on confirm, with what set to handleTag.
	 */
	private Handler handler;
	private int handleTag = -1;
	private EditText editText;

	/**
	 * Region levels stored in location; tag_city is tag_province + 1, which init relies on when it
	 * builds the local tag for its first request.
	 */
	private static final int tag_province = 1;
	private static final int tag_city = 2;
	private static final int tag_county = 3;
	private static final int tag_town = 4;
	private static final int tag_village = 5;
	// 当前正在选择的区域级别
	private static int location = tag_province;
	/**
	 * Message codes passed to setMsgSuccess; each names the level whose list the reply carries,
	 * not the level that was clicked, so choosing a city sends getCounty.
	 */
	private static final int getProvince = 333;
	private static final int getCity = 444;
	private static final int getCounty = 555;
	private static final int getTown = 666;
	private static final int getVillage = 777;
	/**
	 * Static, so it is shared by every instance; it holds the rgid of the deepest region picked so
	 * far, starting from the user's usid set in init.
	 */
	private static String regionId = "";

	private Toast toastSelect2;

	public PovertyNewsInforAddPopWindow(Context context,int handleTag,Handler handler,TextView showView,String  title) {
		super(context);
		this.showView=showView;
		this.title=title;
		this.handler = handler;
		this.handleTag = handleTag;
		this.context=context;
		localHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					switch (msg.what) {
					case getProvince:
						// Every reply first closes the loading dialog, whether or not it
						// succeeded.
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						// Only code "200" replaces the list; a null code throws, and the catch
						// below swallows it, so the old popup stays as it was.
						if (code.equals("200")) {
							listProvince = (List<AppRegionBean>) msg.obj;
							// The new popup replaces the previous one, so the spinner opens the
							// freshly fetched list; all five levels share onItemClickListener.
							PopWindowsProvince = new PovertyAreaListItemPopWindow(getContext(), listProvince, onItemClickListener);
						}else{
							Toast.makeText(MyApplication.getInstance(), message,Toast.LENGTH_SHORT).show();
						}
						break;
					case getCity:
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						String code2 = (String) msg.getData().get("code");
						String message2 = (String) msg.getData().get("msg");
						if (code2.equals("200")) {
							listCity = (List<AppRegionBean>) msg.obj;
							PopWindowCity = new PovertyAreaListItemPopWindow(getContext(), listCity, onItemClickListener);
						}else{
							Toast.makeText(MyApplication.getInstance(), message2,Toast.LENGTH_SHORT).show();
						}
						break;
					case getCounty:
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						String code3 = (String) msg.getData().get("code");
						String message3 = (String) msg.getData().get("msg");
						if (code3.equals("200")) {
							listCounty = (List<AppRegionBean>) msg.obj;
							PopWindowCounty = new PovertyAreaListItemPopWindow(getContext(), listCounty, onItemClickListener);
						}else{
							Toast.makeText(MyApplication.getInstance(), message3,Toast.LENGTH_SHORT).show();
						}
						break;
					case getTown:
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						String code4 = (String) msg.getData().get("code");
						String message4 = (String) msg.getData().get("msg");
						if (code4.equals("200")) {
							listTown = (List<AppRegionBean>) msg.obj;
							PopWindowTown = new PovertyAreaListItemPopWindow(getContext(), listTown, onItemClickListener);
						}else{
							Toast.makeText(MyApplication.getInstance(), message4,Toast.LENGTH_SHORT).show();
						}
						break;
					case getVillage:
						if (mCustomProgress != null)
							mCustomProgress.dismiss();
						String code5 = (String) msg.getData().get("code");
						String message5 = (String) msg.getData().get("msg");
						if (code5.equals("200")) {
							listVillage = (List<AppRegionBean>) msg.obj;
							PopWindowVillage = new PovertyAreaListItemPopWindow(getContext(), listVillage, onItemClickListener);
						}else{
							Toast.makeText(MyApplication.getInstance(), message5,Toast.LENGTH_SHORT).show();
						}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		};
		// init runs after localHandler exists because it starts a request whose reply is posted to
		// that handler.
		init();
	};

	@SuppressLint("InflateParams") private void init() {
		executor = Executors.newCachedThreadPool();
		// Until a region is picked, confirm sends the user's usid as the region id.
		regionId=MyApplication.getPovertyBean().getUsid();
		inflater = LayoutInflater.from(MyApplication.getInstance());
		View view = inflater.inflate(R.layout.spiner_poverty_news_add, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);

		titleTextView = (TextView) view.findViewById(R.id.title_spiner);
		spinner_province = (TextView) view.findViewById(R.id.spinner_province);
		spinner_city = (TextView) view.findViewById(R.id.spinner_city);
		spinner_county = (TextView) view.findViewById(R.id.spinner_county);
		spinner_town = (TextView) view.findViewById(R.id.spinner_town);
		spinner_village = (TextView) view.findViewById(R.id.spinner_village);
		buttonConfirm = (Button) view.findViewById(R.id.infor_confirm);
		buttonCancle = (Button) view.findViewById(R.id.infor_cancle);
		editText =(EditText) view.findViewById(R.id.edit);
		// Caps the typed name at 50 characters.
		InputFilter[] filters={new InputFilter.LengthFilter(50)};  
		editText.setFilters(filters);  
		
		titleTextView.setText(title+"");
		
		spinner_province.setText(MyApplication.getPovertyBean().getProvinceName()+"");
		
		// The province is fixed to the user's own, so its picker is hidden and the chain starts at
		// city.
		spinner_province.setVisibility(View.GONE);
		
		spinner_city.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		spinner_town.setOnClickListener(this);
		spinner_village.setOnClickListener(this);
		buttonConfirm.setOnClickListener(this);
		buttonCancle.setOnClickListener(this);
		
		editText.requestFocus();
		
		// Reuses a dialog that is already on screen instead of stacking a second one.
		if (mCustomProgress==null || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(context, "加载中...", false, null);
		} 
		
		// First fetch: the children of the user's province, tagged getCity so the reply fills the
		// city popup; with location at tag_province (1), the local tag is "2".
		UrlConnectionHandle handleProvince = new UrlConnectionHandle(MyApplication.getInstance(), localHandler,
				new TypeToken<List<AppRegionBean>>() {
				}).setLocal_tag(String.valueOf(location + 1))
				.addParam(CzjkParam.usid, MyApplication.getPovertyBean().getUsid()).setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).addParam(CzjkParam.rgid, MyApplication.getPovertyBean().getProvinceId())
				.setServiceType(5).setMsgSuccess(getCity);
		executor.execute(handleProvince);
	};
	
	@Override
	public void onClick(View v) {
		// Each spinner opens its list only once that list has loaded and is not already open, and
		// it records the level in location before the user can tap an item.
		switch (v.getId()) {
		case R.id.spinner_city:
			if (PopWindowCity != null && !PopWindowCity.isShowing()) {
				 PopWindowCity.showAtLocation(showView, Gravity.CENTER, 0,0);
				 location=tag_city;
			}
			break;
		case R.id.spinner_county:
			if (PopWindowCounty != null && !PopWindowCounty.isShowing()) {
				 PopWindowCounty.showAtLocation(showView, Gravity.CENTER, 0,0);
				 location=tag_county;
			}
			break;
		case R.id.spinner_town:
			if (PopWindowTown != null && !PopWindowTown.isShowing()) {
				 PopWindowTown.showAtLocation(showView, Gravity.CENTER, 0,0);
				 location=tag_town;
			}
			break;
		case R.id.spinner_village:
			if (PopWindowVillage != null && !PopWindowVillage.isShowing()) {
				 PopWindowVillage.showAtLocation(showView, Gravity.CENTER, 0,0);
				 location=tag_village;
			}
			break;
		case R.id.spinner_province:
			if (PopWindowsProvince != null && !PopWindowsProvince.isShowing()) {
				 PopWindowsProvince.showAtLocation(showView, Gravity.CENTER, 0,0);
				 location=tag_province;
			}
			break;
		case R.id.infor_confirm:
			// Blank or whitespace-only input shows the name prompt and keeps the window open.
			if (TextUtils.isEmpty(editText.getText().toString().trim())) {
				getToastSelect2().show();
			}else{
				// Example: regionId "R7" and text " abc " give obj "R7:abc", with arg1 and arg2
				// set to 0; the window closes only after a successful send.
				handler.obtainMessage(handleTag, 0, 0, regionId+":"+editText.getText().toString().trim()).sendToTarget();
				dismiss();
			}
			break;
		case R.id.infor_cancle:
			
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Shared by all five list popups; position indexes the list of the level held in location.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (location) {
			case tag_province:
				if (mCustomProgress==null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(context, "加载中...", false, null);
				} 
				// Choosing a province loads its cities; the reply, tagged getCity, rebuilds
				// PopWindowCity.
				UrlConnectionHandle handleCity = new UrlConnectionHandle(MyApplication.getInstance(), localHandler,
						new TypeToken<List<AppRegionBean>>() {
						}).addParam(CzjkParam.rgid, listProvince.get(position).getRgid() + "").setServiceType(5)
						.setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setMsgSuccess(getCity);
				executor.execute(handleCity);
				
				spinner_province.setText((listProvince.get(position).getRgname()) + "");
				regionId= listProvince.get(position).getRgid();
				
				// Lower labels go back to placeholders because the earlier choices no longer
				// belong to the new parent.
				spinner_city.setText("--市--");
				spinner_county.setText("--县/区--");
				spinner_village.setText("--村--");
				if (PopWindowsProvince!=null) {
					PopWindowsProvince.dismiss();
				}
				break;
			case tag_city:
				if (mCustomProgress==null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(context, "加载中...", false, null);
				} 
				// Choosing a city loads its counties; the reply, tagged getCounty, rebuilds
				// PopWindowCounty.
				UrlConnectionHandle handleCounty = new UrlConnectionHandle(MyApplication.getInstance(), localHandler,
						new TypeToken<List<AppRegionBean>>() {
						}).addParam(CzjkParam.rgid, listCity.get(position).getRgid() + "").setServiceType(5)
						.setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setMsgSuccess(getCounty);
				executor.execute(handleCounty);
				spinner_city.setText((listCity.get(position).getRgname()) + "");
				regionId = listCity.get(position).getRgid();
				spinner_county.setText("--县/区--");
				spinner_town.setText("--镇--");
				spinner_village.setText("--村--");
				// Town and village popups are dropped so that lists from the old city cannot be
				// opened; the county popup is replaced when the getCounty reply arrives.
				PopWindowTown = null;
				PopWindowVillage = null;
				
				if (PopWindowCity!=null) {
					PopWindowCity.dismiss();
				}
				break;
			case tag_county:
				// No loading dialog is shown for this level; the reply handler still dismisses one
				// if it exists.
				UrlConnectionHandle handleCounty2 = new UrlConnectionHandle(MyApplication.getInstance(), localHandler,
						new TypeToken<List<AppRegionBean>>() {
						}).addParam(CzjkParam.rgid, listCounty.get(position).getRgid() + "").setServiceType(5)
						.setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setMsgSuccess(getTown);
				executor.execute(handleCounty2);
				
				spinner_county.setText((listCounty.get(position).getRgname()) + "");
				regionId = listCounty.get(position).getRgid();
				spinner_village.setText("--村--");
				spinner_town.setText("--镇--");
				PopWindowVillage = null;
				if (PopWindowCounty!=null) {
					PopWindowCounty.dismiss();
				}
				break;
			case tag_town:
				// Choosing a town loads its villages through the getVillage reply.
				UrlConnectionHandle handleTown = new UrlConnectionHandle(MyApplication.getInstance(), localHandler,
						new TypeToken<List<AppRegionBean>>() {
						}).addParam(CzjkParam.rgid, listTown.get(position).getRgid() + "").setServiceType(5)
						.setSerletUrlPattern(CzjkPath.appFindRegionByRgidPath).setMsgSuccess(getVillage);
				executor.execute(handleTown);
				spinner_town.setText((listTown.get(position).getRgname()) + "");
				regionId = listTown.get(position).getRgid();
				spinner_village.setText("--村--");
				if (PopWindowTown!=null) {
					PopWindowTown.dismiss();
				}
				break;
			case tag_village:
				// Village is the last level, so this only records the choice and makes no request.
				spinner_village.setText((listVillage.get(position).getRgname()) + "");
				regionId = listVillage.get(position).getRgid();
				if (PopWindowVillage!=null) {
					PopWindowVillage.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Built once and then reused, so repeated calls return the same Toast instead of creating new
	 * ones.
	 */
	public Toast getToastSelect() {
		if (toastSelect == null) {
			toastSelect = Toast.makeText(MyApplication.getInstance(), "请按照顺序选择对应省，市，县/区", Toast.LENGTH_SHORT);
		}
		return toastSelect;
	}
	
	/**
	 * Prompt asking for the platform name, shown on confirm when the field is blank; it is cached
	 * like getToastSelect.
	 */
	public Toast getToastSelect2() {
		if (toastSelect2 == null) {
			toastSelect2 = Toast.makeText(MyApplication.getInstance(), "请输入平台名称", Toast.LENGTH_SHORT);
		}
		return toastSelect2;
	}
	
	
	/**
	 * Returns the context passed to the constructor; localHandler uses it when building the list
	 * popups.
	 */
	@Override
	public Context getContext() {
		return context;
	}
	
	
}
