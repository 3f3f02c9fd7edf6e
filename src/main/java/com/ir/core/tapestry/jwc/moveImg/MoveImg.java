/*
 * Renders a scrolling image strip. Before its template renders, it runs a script with the
 * component id and speed so the client side can animate it. The template then reads each list
 * entry's image through getModelImg.
 */
package com.ir.core.tapestry.jwc.moveImg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IAsset;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IScript;
import org.apache.tapestry.PageRenderSupport;
import org.apache.tapestry.TapestryUtils;
import org.apache.tapestry.asset.ExternalAsset;

/**
 *
 * 
 * <P>
 * 类似于走马灯的组建
 * <P>
 */
public abstract class MoveImg extends BaseComponent
{
		// 传入的参数一个图片列表
		public abstract List<MoveImgModel> getModelList();

		// 列表项
		public abstract MoveImgModel getModelItem();

		public abstract int getForeachIndex();

		public abstract int getSpeed();

		public abstract String getBgColor();

		public abstract int getImgWidth();

		public abstract int getImgHeight();

		// 初始化脚本
		public abstract IScript getScript();

		@Override
		protected void renderComponent(final IMarkupWriter writer, final IRequestCycle cycle)
		{
				PageRenderSupport prs = TapestryUtils.getPageRenderSupport(cycle, this);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", getId());
				map.put("speed", getSpeed());
				getScript().execute(cycle, prs, map);
				// The script runs before super.renderComponent, so its setup is registered before
				// the template body is written.
				super.renderComponent(writer, cycle);
		}

		/**
		 *
		 *
		 * <P>
		 * 获取资源路径 <BR>
		 *
		 * @return [参数说明]
		 *
		 */
		public IAsset getModelImg()
		{
				// Wraps the current item's image URL as an external asset with no location;
				// getModelItem must be non-null here, or this throws a NullPointerException.
				return new ExternalAsset(this.getModelItem().getImgSrc(), null);
		}
}
