/*
 * Lists AppExternalPropagandaBean items as rows showing title, time, content, access count and
 * click count. Tapping a row opens FuPinYunXingXiXQActivity. The intent carries the adapter-wide
 * id given to the constructor plus the tapped item's id and title, each under a Config bundle key.
 * The constructor sets up the shared Universal Image Loader singleton with a default configuration
 * if it is not yet set up, but getView loads nothing into the Jimage view.
 */
package com.lannotix.sanguanai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.activity.FuPinYunXingXiXQActivity;
import com.lannotix.util.Config;

import java.util.List;

import zh.App.Beans.AppExternalPropagandaBean;

public class FuPinYunPinTaiXingXiAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;  
	private Context context;
	private List<AppExternalPropagandaBean> List;
	protected ImageLoader imageLoader = ImageLoader.getInstance ();
	private DisplayImageOptions options ;
	private String id = "";

	public FuPinYunPinTaiXingXiAdapter(Context context,List<AppExternalPropagandaBean> List,String id)
	{
		mInflater = LayoutInflater.from(context);
		this.id = id;
		this.List = List;
		this.context = context;
		// The isInited check keeps the process-wide singleton from being configured a second time,
		// so any earlier configuration stays in effect.
		if (!imageLoader.isInited()) 
		{
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}
	@Override
	public int getCount() 
	{
		return List.size();
	}
	@Override
	public Object getItem(int arg0) 
	{
		// Unlike the other adapters here, getItem returns the bean itself.
		return List.get(arg0);
	}
	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_list_ypt_xx, null);
			holder.Jimage = (ImageView) convertView.findViewById(R.id.Jimage);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.pinglun = (TextView) convertView.findViewById(R.id.pinglun);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.yuedus = (TextView) convertView.findViewById(R.id.yuedus);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.title.setText(String.valueOf(List.get(position).getExternalpropagandatitle()));
		holder.time.setText(String.valueOf(List.get(position).getAddtime()));
		holder.content.setText(String.valueOf(List.get(position).getExternalpropagandacontent()));
		// pinglun shows getAccessnum() and yuedus shows getClicknum(); the "" concatenation turns
		// each number into text.
		holder.pinglun.setText(""+List.get(position).getAccessnum());
		holder.yuedus.setText(""+List.get(position).getClicknum());
		// A new listener is made on every bind and replaces the one from the row's previous
		// position, so a recycled row opens the item it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(context, FuPinYunXingXiXQActivity.class);
				it.putExtra(Config.bundle_id, id);
				// The list is read when the click happens, not when the row is bound, so a list
				// swapped in by setList since then is the one indexed.
				it.putExtra(Config.bundle_code, List.get(position).getExternalpropagandaid());
				it.putExtra(Config.bundle_title, List.get(position).getExternalpropagandatitle());
				// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
				// non-Activity context, and none is added here, so the constructor's context is
				// expected to be an Activity.
				context.startActivity(it);
			}
		});
		return convertView;
	}
	public final class ViewHolder{
		public ImageView Jimage;
		public TextView title, time, content, pinglun, yuedus;
	}
	public List<AppExternalPropagandaBean> getList() {
		return List;
	}
	public void setList(List<AppExternalPropagandaBean> list) {
		List = list;
	}
}
