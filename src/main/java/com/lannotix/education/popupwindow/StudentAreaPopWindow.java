/*
 * Lets the user pick a province, then a city, then a county or district from lists fetched over
 * the network, and on confirm sends the chosen county's id to the caller's handler. The
 * constructor builds localHandler first, and then init() queues the province request on a thread
 * pool. Each reply comes back to localHandler, which stores the list and builds that level's
 * StudentAreaListPopWindow. A pick in one list starts the request for the next level and resets
 * the levels below it. selectId stays "0" until a county is picked, and confirm refuses to finish
 * while it is "0".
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
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/**
 * 地区三级联动弹框
 */
public class StudentAreaPopWindow  extends BasePopupWindow implements View.OnClickListener {

	private TextView titleTextView ;
	private TextView spinner_province , spinner_city,spinner_county;
	private Button buttonConfirm,buttonCancle;
	
	/**
	 * Message codes that tell localHandler which level a reply belongs to; each request passes one
	 * as its success code.
	 */
	private static final int 	getProvince = 333 ,getCity = 444 ,getCounty = 555;
	/**
	 * Id of the chosen county, or "0" while none is chosen; every province or city pick resets it
	 * to "0".
	 */
	private String selectId = "0";
	private int handleTag = -1;
	/**
	 * Static, so it is shared by every instance of this class; it records which list was opened
	 * last so the single onItemClickListener knows which level an item belongs to.
	 */
	private static int location = 0;
	private StudentAreaListPopWindow provincePopWindow,cityPopWindow,countyPopWindow;
	
	private LayoutInflater inflater;
	private TextView showView;
	private Context context ;
	private Handler handler,localHandler;
	private ExecutorService executor ;
	private CustomProgress mCustomProgress;
	
	private List<RegionBean> listProvince;
	private List<RegionBean> listCity; //下级城市列表
	private List<RegionBean> listCounty; //下级区域列表
	
	private String title;
	private static final int tag_province = 1 ,tag_city = 2 ,tag_county = 3;
	
	private Toast toastSelect; //提示
	
	public StudentAreaPopWindow(Context context,int handleTag,Handler handler,TextView showView,String title) {
		super(context);
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.showView = showView;
		this.title = title;
		this.handler = handler;
		this.handleTag = handleTag;
		this.context = context ;
		
		// The three branches share one pattern: close the progress dialog first, so it also closes
		// when the request fails, then keep the list only on success. Until a level's reply
		// succeeds its list window stays null, and onClick ignores taps on that spinner.
		localHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				try {
					switch (msg.what) {
					
					case getProvince:
						if(mCustomProgress != null){//移除加载框
							mCustomProgress.dismiss();
						}
						
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						// Only code "502" stores the list and builds a new list window; any other
						// code shows the returned msg as a toast and leaves the previous window in
						// place. A missing code makes equals throw, and the catch below logs it.
						if(code.equals("502")){
							listProvince = (List<RegionBean>) msg.obj;
							provincePopWindow = new StudentAreaListPopWindow(StudentAreaPopWindow.this.getContext(), listProvince, onItemClickListener);
						}else{
							Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
						}
						
						break;
					case getCity:
						if(mCustomProgress != null ){
							mCustomProgress.dismiss();
						}
						
						String code1 = (String) msg.getData().get("code");
						String message1 = (String) msg.getData().get("msg");
						if(code1.equals("502")){
							listCity = (List<RegionBean>) msg.obj;
							cityPopWindow = new StudentAreaListPopWindow(StudentAreaPopWindow.this.getContext(), listCity, onItemClickListener);
						}else{
							
							Toast.makeText(MyApplication.getInstance(), message1, Toast.LENGTH_SHORT).show();
						}
						
						break;
					case getCounty:
						if(mCustomProgress != null ){
							mCustomProgress.dismiss();
						}
						
						String code2 = (String) msg.getData().get("code");
						String message2 = (String) msg.getData().get("msg");
						if(code2.equals("502")){
							listCounty = (List<RegionBean>) msg.obj;
							countyPopWindow = new StudentAreaListPopWindow(StudentAreaPopWindow.this.getContext(), listCounty, onItemClickListener);
						}else{
							
							Toast.makeText(MyApplication.getInstance(), message2, Toast.LENGTH_SHORT).show();
						}
						
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}; 
		// Runs after localHandler is assigned, because the province request started in init()
		// reports back to localHandler.
		init();
	}

	@SuppressLint("InflateParams")
	private void init(){
		
		// One cached pool per window; every request from this window runs on it.
		executor = Executors.newCachedThreadPool() ;
		View view = inflater.inflate(R.layout.spiner_three_select, null);
	    setContentView(view);        
	    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	    setFocusable(true);
        
        titleTextView = (TextView) view.findViewById(R.id.title_spiner);

        spinner_province = (TextView) view.findViewById(R.id.spinner_province);
        spinner_city = (TextView) view.findViewById(R.id.spinner_city);
        spinner_county = (TextView) view.findViewById(R.id.spinner_county);
        
        buttonConfirm = (Button) view.findViewById(R.id.infor_confirm);
        buttonCancle = (Button) view.findViewById(R.id.infor_cancle);
        
        titleTextView.setText(title+"");
        
        spinner_province.setOnClickListener(this);
        spinner_city.setOnClickListener(this);
        spinner_county.setOnClickListener(this);
        buttonConfirm.setOnClickListener(this);
        buttonCancle.setOnClickListener(this);
        
		UrlConnectionHandle prothread = null ;
		 // Shows a new dialog only when none is visible, so requests that follow each other do not
		 // stack dialogs.
		 if(mCustomProgress == null || !mCustomProgress.isShowing()){
				mCustomProgress = CustomProgress.show(context, "加载中...", false,null);
			}
		
		prothread = new UrlConnectionHandle(MyApplication.getInstance(), localHandler,new TypeToken<List<RegionBean>>(){});
		
		// The province request has no parameters; its reply arrives as getProvince and builds
		// provincePopWindow.
		executor.execute(prothread.setServiceType(1)
				.setSerletUrlPattern(Path.findAllProvince_fenviLiaSchoolRollManage)
				.setMsgSuccess(getProvince));

	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
						
			// location says which list was tapped; it is set in onClick when that list is opened.
			switch (location) {
			case tag_province:
				if(mCustomProgress == null || !mCustomProgress.isShowing()){
					mCustomProgress = CustomProgress.show(context, "加载中...", false,null);
				}
				
				UrlConnectionHandle prothread = null ;
				prothread = new UrlConnectionHandle(MyApplication.getInstance(), localHandler,new TypeToken<List<RegionBean>>(){});
				
				// Sends the picked province's rgid as provinceId. For example, tapping row 2 sends
				// listProvince.get(2).getRgid(), and the getCity reply replaces cityPopWindow.
				executor.execute(prothread.addParam(Param.provinceId, listProvince.get(position).getRgid()+"")
							.setServiceType(1)
							.setSerletUrlPattern(Path.findCityByPeid_fenviLiaSchoolRollManage)
							.setMsgSuccess(getCity));
				spinner_province.setText(listProvince.get(position).getRgname()+"");
				spinner_city.setText("--市--");
				// Clearing the county window stops counties of the old city from being opened.
				// cityPopWindow is kept until the getCity reply replaces it.
				countyPopWindow = null;
				spinner_county.setText("--县/区--");
				selectId = "0" ;
				
				if(provincePopWindow != null ){
					provincePopWindow.dismiss();
				}
				
				break;
			case tag_city:
				
				if(mCustomProgress == null || !mCustomProgress.isShowing()){
					mCustomProgress = CustomProgress.show(context, "加载中...", false,null);
				}
				
				UrlConnectionHandle protsmheard = null ;
				protsmheard = new UrlConnectionHandle(MyApplication.getInstance(), localHandler,new TypeToken<List<RegionBean>>(){});
				
				// Same flow one level down: the city's rgid goes out as cityId, and the getCounty
				// reply builds countyPopWindow.
				executor.execute(protsmheard.addParam(Param.cityId, listCity.get(position).getRgid()+"")
							.setServiceType(1)
							.setSerletUrlPattern(Path.findAreaByCyid_fenviLiaSchoolRollManage)
							.setMsgSuccess(getCounty));
				spinner_city.setText(listCity.get(position).getRgname()+"");
				spinner_county.setText("--县/区--");
				selectId = "0" ;
				
				if(cityPopWindow != null ){
					cityPopWindow.dismiss();
				}
				break;
			case tag_county :
				
				//判断position是否合规
				if(listCounty != null && listCounty.size() >= position){
					selectId = listCounty.get(position).getRgid()+"";
				}
				
				spinner_county.setText(listCounty.get(position).getRgname()+"");
				
				if(countyPopWindow != null ){
					countyPopWindow.dismiss();
				}
				
				break;
			default:
				break;
			}
		}
	}; 
	
	
	@Override
	public void onClick(View v) {
		// Each spinner opens its list only if the list has already arrived and is not showing, and
		// only then records the level in location.
		switch (v.getId()) {
		
		case R.id.spinner_city:
		
			if(cityPopWindow != null && !cityPopWindow.isShowing()){
				cityPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
				location = tag_city ;
			}
			
			break;
		case R.id.spinner_county:
			
			if(countyPopWindow != null && !countyPopWindow.isShowing()){
				countyPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
				location = tag_county ;
			}
			
			break;	
		case R.id.spinner_province:
			
			if(provincePopWindow != null && !provincePopWindow.isShowing()){
				provincePopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0);
				location = tag_province ;
			}
			
			break;
		case R.id.infor_confirm:
			
			
			//判断是否选择了全部列
			if(!selectId.equals("0")){
				
				// The three texts are joined with no separator. handler then gets what = handleTag
				// and obj = selectId.
				showView.setText(spinner_province.getText().toString() + spinner_city.getText().toString() + spinner_county.getText().toString());
				
				handler.obtainMessage(handleTag, selectId)
					   .sendToTarget();
				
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
	 * Created once and reused, so repeated taps show the same toast again instead of stacking new
	 * ones.
	 */
	public Toast getToastSelect(){
		if(toastSelect == null){
			toastSelect = Toast.makeText(MyApplication.getInstance()
					, "请按照顺序选择对应省，市，县/区", Toast.LENGTH_SHORT);
		}
		return toastSelect ;
	}
	
	@Override
	public Context getContext() {
		return context;
	}
}
