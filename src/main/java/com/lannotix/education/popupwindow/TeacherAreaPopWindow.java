/*
 * Lets the user pick a province, then a city, then a county or district, through three list popups
 * that are each filled by a background request. Construction starts the province request on a
 * thread pool. Each reply arrives on localHandler, which closes the progress dialog and, on
 * success, stores the list and builds a StudentAreaListPopWindow for it. Tapping a level's
 * TextView opens that popup and records the level in location; the shared onItemClickListener
 * reads location to decide whether to request the next level or record the county id. Confirm
 * posts the county id and the joined names to the caller's handler only after a county has been
 * picked.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.SchoolRoll.RegionBean;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.UrlConnectionHandle;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TeacherAreaPopWindow extends BasePopupWindow implements OnClickListener{

	private LayoutInflater inflater =LayoutInflater.from(MyApplication.getInstance());
	private CustomProgress mCustomProgress ;
	// which level list is currently open: province, city or county
	private static int location = 0 ;
	private Button buttonCancle ;
	private Button buttonConfirm ;
	private TextView titleTextView ;
	private TextView spinner_province ;
	private TextView spinner_city ;
	private TextView spinner_county ;
	
	private List<RegionBean> listProvince ;
	private List<RegionBean> listCity ;
	private List<RegionBean> listCounty ;
	
	private TextView showView ;
	private String title ;
	private ExecutorService executor ;
	private Context context ;
	/**
	 * "0" means no county is chosen yet. Picking a province or a city resets it to "0", and only a
	 * county pick sets it to a real id.
	 */
	private String selectId = "0";
	private Handler handler ;
	private int handleTag = -1 ;
	private Toast toastSelect ;
	private Handler localHandler  ;
	
	private StudentAreaListPopWindow cityPopWindow ;
	private StudentAreaListPopWindow countyPopWindow ;
	private StudentAreaListPopWindow provincePopWindow ;
	
	/**
	 * Message codes for the three request results. Each is passed to setMsgSuccess and matched in
	 * localHandler's switch.
	 */
	private static final int getProvince = 333 ;
	private static final int getCity = 444 ;
	private static final int getCounty = 555 ;
	
	/**
	 * Values stored in location so the item listener knows which list a clicked position indexes.
	 */
	private static final int tag_province = 1 ;
	private static final int tag_city = 2 ;
	private static final int tag_county = 3 ;
	
	
	/**
	 * One listener serves all three list popups, so the clicked position is resolved against
	 * listProvince, listCity or listCounty according to location.
	 */
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			switch (location) {
			case tag_province:
				// A progress dialog is created only when none is already showing, so quick
				// repeated picks do not stack dialogs.
				if(mCustomProgress==null||!mCustomProgress.isShowing()){
	                mCustomProgress = CustomProgress.show(context, "加载中...", false, null);
				}
				// Requests the cities of the picked province's rgid; the reply comes back to
				// localHandler as a getCity message.
				executor.execute(new UrlConnectionHandle(MyApplication.getInstance() , localHandler, new TypeToken<List<RegionBean>>() {}).addParam(Param.provinceId, listProvince.get(position).getRgid()+"").setServiceType(1).setSerletUrlPattern(Path.findCityByPeid_fenviLiaSchoolRollManage).setMsgSuccess(getCity));
				spinner_province.setText(listProvince.get(position).getRgname()+"");
				spinner_city.setText("--市--");
				// Dropping countyPopWindow keeps the county field from opening the counties of an
				// earlier city. cityPopWindow is replaced only when the new city list arrives.
				countyPopWindow = null;
				spinner_county.setText("--县/区--");
				selectId = "0";
				if(provincePopWindow!=null){
					provincePopWindow.dismiss();
				}
				break;
				
			case tag_city:
				if(mCustomProgress==null||!mCustomProgress.isShowing()){
	                mCustomProgress = CustomProgress.show(context, "加载中...", false, null);
				}
				// Requests the counties of the picked city; the reply comes back as a getCounty
				// message.
				executor.execute(new UrlConnectionHandle(MyApplication.getInstance() , localHandler, new TypeToken<List<RegionBean>>() {}).addParam(Param.cityId, listCity.get(position).getRgid()+"").setServiceType(1).setSerletUrlPattern(Path.findAreaByCyid_fenviLiaSchoolRollManage).setMsgSuccess(getCounty));
				spinner_city.setText(listCity.get(position).getRgname()+"");
				spinner_county.setText("--县/区--");
				selectId = "0";
				if(cityPopWindow!=null){
					cityPopWindow.dismiss();
				}
				break;
				
			case tag_county:
				// Only this branch gives selectId a real id, which is what lets confirm proceed.
				if(listCounty!=null&&listCounty.size()>=position)
					selectId = listCounty.get(position).getRgid()+"";
				spinner_county.setText(listCounty.get(position).getRgname()+"");
				if(countyPopWindow!=null){
					countyPopWindow.dismiss();
				}
				break;
			default:
				break;
			}
		}

		};
	
	
	public TeacherAreaPopWindow(Context context ,   int handleTag , Handler handler ,TextView showView ,String title) {
		super(context);
		this.showView = showView;
		this.title = title ;
		this.handler = handler ;
		this.handleTag = handleTag ;
		this.context = context ;
		// The no-argument Handler binds to the Looper of the thread running the constructor, so
		// replies from the worker thread are handled there.
		localHandler = new Handler(){
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Any exception while handling a reply, for example a missing "code" entry making
				// equals throw, is printed and otherwise ignored.
				try {
					
					// "502" marks a successful response
					switch (msg.what) {
					case getProvince:
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData() ;
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						// On failure, the server's message is toasted and the previous province
						// popup, if any, is kept.
						if(code.equals("502")){
							listProvince = (List<RegionBean>) msg.obj ;
							provincePopWindow = new StudentAreaListPopWindow(getContext(), listProvince, onItemClickListener);
						}else{
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
						break;
						
					case getCity:
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						String codeCity = (String) msg.getData().get("code");
						String messageCity = (String) msg.getData().get("msg");
						if(codeCity.equals("502")){
							listCity = (List<RegionBean>) msg.obj ;
							cityPopWindow = new StudentAreaListPopWindow(getContext(), listCity, onItemClickListener);
						}else{
							Toast.makeText(MyApplication.getInstance(), messageCity, Toast.LENGTH_SHORT).show();
						}
						break;
						
					case getCounty:
						if(mCustomProgress!=null){
							mCustomProgress.dismiss();
						}
						String codeCounty = (String) msg.getData().get("code");
						String messageCounty = (String) msg.getData().get("msg");
						if(codeCounty.equals("502")){
							listCounty = (List<RegionBean>) msg.obj ;
							countyPopWindow = new StudentAreaListPopWindow(getContext(), listCounty, onItemClickListener);
						}else{
							Toast.makeText(MyApplication.getInstance(), messageCounty, Toast.LENGTH_SHORT).show();
						}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} ;
		// init runs after localHandler is assigned because it immediately starts the province
		// request that replies to localHandler.
		init();
	}
	
	
	@SuppressLint("InflateParams")
	private void init(){
		// Each instance creates its own cached thread pool for its requests.
		executor = Executors.newCachedThreadPool();
	    View view =inflater.inflate(R.layout.spiner_three_select, null);  
	    this.setContentView(view);  
	    this.setWidth(LayoutParams.MATCH_PARENT);  
	    this.setHeight(LayoutParams.WRAP_CONTENT);  
	    this.setFocusable(true);  
	    titleTextView =(TextView) view.findViewById(R.id.title_spiner);
	    spinner_province =(TextView) view.findViewById(R.id.spinner_province);
	    spinner_city =(TextView) view.findViewById(R.id.spinner_city);
	    spinner_county =(TextView) view.findViewById(R.id.spinner_county);
	    buttonConfirm =(Button) view.findViewById(R.id.infor_confirm);
	    buttonCancle = (Button) view.findViewById(R.id.infor_cancle);
	    titleTextView.setText(""+this.title);
	    spinner_province.setOnClickListener(this);
	    spinner_city.setOnClickListener(this);
	    spinner_county.setOnClickListener(this);
	    buttonConfirm.setOnClickListener(this);
	    buttonCancle.setOnClickListener(this);
	    if(mCustomProgress==null||!mCustomProgress.isShowing()){
	    	mCustomProgress = CustomProgress.show(context, "加载中...", false, null);
	    }
		// The province request carries no parameters. Its result fills listProvince and builds
		// provincePopWindow.
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance() , localHandler, new TypeToken<List<RegionBean>>() {}).setServiceType(1).setSerletUrlPattern(Path.findAllProvince_fenviLiaSchoolRollManage).setMsgSuccess(getProvince));

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_province:
			// A tap before the list has loaded, or while the popup is already open, does nothing
			// and leaves location unchanged.
			if(provincePopWindow!=null&&!provincePopWindow.isShowing()){
				provincePopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);  
				location = tag_province ;
			}
			break;
			
		case R.id.spinner_city:
			if(cityPopWindow!=null&&!cityPopWindow.isShowing()){
				cityPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);  
				location = tag_city ;
			}
			break;
			
		case R.id.spinner_county:
			if(countyPopWindow!=null&&!countyPopWindow.isShowing()){
				countyPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);  
				location = tag_county ;
			}
			break;
			
		case R.id.infor_confirm:
			// Example: province "A", city "B" and county "C" with rgid 12 set showView to "ABC"
			// and send what=handleTag, arg1=12, arg2=0, obj="ABC".
			if(!selectId.equals("0")){
				showView.setText(spinner_province.getText().toString()+spinner_city.getText().toString()+spinner_county.getText().toString());
				// selectId always holds a number here because only a county's rgid or "0" is ever
				// stored in it.
				handler.obtainMessage(handleTag , Integer.valueOf(selectId) , 0,showView.getText().toString()).sendToTarget();
				dismiss();
			}else{
				getToastSelect().show();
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
	 * Built once and reused, like the postcode popup's toast.
	 */
	public Toast getToastSelect(){
		if(toastSelect==null){
			toastSelect = Toast.makeText(MyApplication.getInstance(), "请按照顺序选择对应省，市，县/区", Toast.LENGTH_SHORT);
		}
		return toastSelect;
	}


	/**
	 * Returns the context given to the constructor; localHandler uses it when building the list
	 * popups.
	 */
	@Override
	public Context getContext() {
		return context ;
	}


	
	
	
	
}
