/*
 * Builds a nested menu for a page by turning an ordered list of GoldMenuModel entries into lines
 * of JavaScript calls, then hands those lines to a component script together with placement and
 * handle settings. renderComponent gathers the symbols for the script. translateModelList walks
 * the models in list order and, according to each model's flags, emits a level-start call, the
 * item call and a level-close call. translateModel builds one item's argument list field by field,
 * and getStartStr builds the settings for a new level. The list order and the rootFirst, haveSub
 * and end flags together define how the menu nests.
 */
package com.ir.core.tapestry.jwc.goldmenu;

import java.util.ArrayList;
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

/**
 * 
 * 需要引入的外部资源 需要引入goldmenu的总javascript 定义调用方法 支持javascript onload事件 或
 * javascript方法调用
 * 
 */
public abstract class GoldMenu extends BaseComponent {

	/**
	 * Fills a symbol map and runs the injected script against the page's render support; the
	 * script, not this method, decides what is written to the page.
	 */
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {

		IScript script = getScript();
		PageRenderSupport pageRenderSupport = TapestryUtils.getPageRenderSupport(cycle, this);

		Map<String, Object> symbols = new HashMap<String, Object>();

		symbols.put("id", getId());
		symbols.put("onload", isOnload());
		symbols.put("scriptStrList", translateModelList());
		// Each *Handle flag is true only when the matching id is non-null, so the script can test
		// the flag before it uses the id.
		symbols.put("showMenuHandle", getShowMenuHandleId() != null);
		symbols.put("showMenuHandleId", getShowMenuHandleId());
		symbols.put("closeMenuHandle", getCloseMenuHandleId() != null);
		symbols.put("closeMenuHandleId", getCloseMenuHandleId());
		symbols.put("reloadMenuHandle", getReloadMenuHandleId() != null);
		symbols.put("reloadMenuHandleId", getReloadMenuHandleId());
		symbols.put("posX", getPosX());
		symbols.put("posY", getPosY());

		script.execute(cycle, pageRenderSupport, symbols);
		
	}

	/**
	 * Emits up to four strings per model, in list order. Example: a root model with rootFirst and
	 * haveSub, followed by a child with end set, gives stm_bp(root), stm_ai(root), stm_bp(root),
	 * stm_aix(child), stm_ep().
	 */
	private List<String> translateModelList() {
		List<String> scriptStrList = new ArrayList<String>();
		for (GoldMenuModel model : getModelList()) {
			
			// A root-first model opens the top level before its own item, using its own level
			// settings.
			if(model.isRootFirst())
				scriptStrList.add(getStartStr(model));
			
			scriptStrList.add(translateModel(model));
			
			// A model with children opens the sub-level right after its own item, so the models
			// that follow it are placed inside that level until a model with end set closes it.
			if(model.isHaveSub())
				scriptStrList.add(getStartStr(model));
			
			if(model.isEnd())
				scriptStrList.add(getEndStr());

		}
		return scriptStrList;
	}

	/**
	 * Builds one item call as a single string. A root-first item uses stm_ai with only its id, and
	 * any other item uses stm_aix with its id and parentId. String fields are wrapped in double
	 * quotes exactly as given, so a null field appears as the text null.
	 */
	private String translateModel(GoldMenuModel model) {

		String scriptStr = "";
		if (model.isRootFirst()) {
			scriptStr = "stm_ai(";
			scriptStr += "\"" + model.getId() + "\",";
		}
		else {
			scriptStr = "stm_aix(";
			scriptStr += "\"" + model.getId() + "\",\"" + model.getParentId() + "\",";
		}
		
		// The raw type fills the first four array slots: a type code, the text, then two image
		// URLs that are left empty for text and HTML items. A rawType outside the three codes
		// matches no case, so those slots are left out and every later value moves forward.
		switch(model.getRawType()){
			case GoldMenuModel.raw_type_str:
				//[0,"文档",...],
				scriptStr += "[0,";
				scriptStr += "\"" + model.getRawName() + "\",";
				scriptStr += "\"\",\"\",";
				break;
			case GoldMenuModel.raw_type_html:
				//[1,"<b>文档</b>",...],
				scriptStr += "[1,";
				scriptStr += "\"" + model.getRawName() + "\",";
				scriptStr += "\"\",\"\",";
				break;
			case GoldMenuModel.raw_type_img:
				//[2,"","鼠标移开时显示的图片地址","鼠标指向时显示的图片地址",...],
				scriptStr += "[2,";
				scriptStr += "\"\",";
				scriptStr += "\"" + model.getRawImgUrlMouseAway() + "\",";
				scriptStr += "\"" + model.getRawImgUrlMouseOver() + "\",";
				break;
		}
		
		scriptStr += model.getRawImgWidth() + ","; //当显示图片时,图片宽
		scriptStr += model.getRawImgHeight() + ","; //当显示图片时,图片高
		scriptStr += model.getRawImgBorder() + ","; //当显示图片时,边界框
		scriptStr += "\"" + model.getUrl() + "\","; //超级链接
		scriptStr += "\"" + model.getUrlTarget() + "\","; //超级链接目标窗口
		scriptStr += "\"" + model.getUrlState() + "\",\"" + model.getUrlTitle() + "\","; //超级链接（状态、标题）
		scriptStr += "\"" + model.getLeftIconUrlMouseAway() + "\",\"" + model.getLeftIconUrlMouseOver() + "\"," //左侧图标路径
				+ model.getLeftIconWidth() + "," //宽
				+ model.getLeftIconHeight() + "," //高
				+ model.getLeftIconBorder() + ","; //边框
		// When rightIconDefault is true, the model's own right-icon URLs are ignored and both are
		// replaced by URLs built from the component's two assets.
		String rightIconA = model.getRightIconUrlMouseAway();
		if(model.isRightIconDefault())
			rightIconA = getRightIconMouseAway().buildURL();
		String rightIconO = model.getRightIconUrlMouseOver();
		if(model.isRightIconDefault())
			rightIconO = getRightIconMouseOver().buildURL();
		scriptStr += "\"" + rightIconA + "\",\"" + rightIconO + "\"," //右侧图标路径
				+ model.getRightIconWidth() + "," //宽
				+ model.getRightIconHeight() + "," //高
				+ model.getRightIconBorder() + ","; //边框
		scriptStr += model.getAlign() + ","; //对齐方式（0(左对齐)、1(居中)、2(右对齐)）
		scriptStr += model.getValign() + ","; //对齐方式（0(顶端)、1(中部)、2(底部)）
		scriptStr += "\"" + model.getBgColorMouseAway() + "\",0,\"" + model.getBgColorMouseOver() + "\"," //背景颜色（鼠标移开、鼠标移开背景图片、鼠标指到、鼠标指到背景图片）
		;
		// These slots are fixed values and are not taken from the model.
		scriptStr += "0,\"\",\"\",3,3,"; //	超级链接时鼠标指向层资源、 超级链接时鼠标移开层资源、内边距顶、内边距左
		scriptStr += model.getBorderType() + "," + model.getShadowBorderType() + ","; //边框类型（静态、动态、阴影）
		scriptStr += "\"" + model.getBorderColorMouseAway() + "\",\"" + model.getBorderColorMouseOver() + "\","; //边框颜色（鼠标移开、鼠标指到）
		scriptStr += "\"" + model.getFontColorMouseAway() + "\",\"" + model.getFontColorMouseOver() + "\","; //文字颜色（鼠标移开、鼠标指到）
		scriptStr += "\"" + model.getFontSettingMouseAway() + "\",\"" + model.getFontSettingMouseOver() + "\","; //文字样式（鼠标移开、鼠标指到）
		// Closes the item array; width and height follow as separate arguments, so a default model
		// ends with ],0,20);.
		scriptStr += "0,0],"; //ToolTip文本,CSS样式
		scriptStr += model.getWidth() + ","; //宽
		scriptStr += model.getHeight() + ""; //高
		scriptStr += ");";
		
		return scriptStr;
	}
		

	/**
	 * Builds the level-start call from the model's level fields, with fixed literals in several
	 * slots. Every level uses the same id p0, and string values here are single-quoted.
	 */
	private String getStartStr(GoldMenuModel model){
		
		return "stm_bp('p0',["
		+"1,"
		+ model.getLowerLeverPlace() + "," + model.getLowerLeverPosX() + "," + model.getLowerLeverPosY()
		+ "," + model.getLevelBorder()
		+ "," + model.getLevelBorderFill()
		+ "," + model.getDistanceLeft()
		+ "," + model.getDistanceRight()
		+ "," + model.getLevelTransparence()
		+ ",'revealTrans(Transition=23,enabled=0,Duration=0.60)',23,'revealTrans(Transition=23,enabled=0,Duration=0.60)',23"
		+ ",80"
		+ "," + model.getShadowType()
		+ ",4"
		+ ",'" + model.getShadowColor() + "'"
		+ ",'" + model.getLevelBolderColor() + "'"
		+ ",'',5"
		+ "," + model.getLevelBorderType()
		+ "," + model.getLevelBorderToPeriphery()
		+ ",'" + model.getLevelBolderOuterColor() + "'"
		+ "]);";
	}
	
	/**
	 * Closes the level most recently opened by getStartStr.
	 */
	private String getEndStr(){
		return "stm_ep();";
	}

	/**
	 * Tapestry supplies implementations of these abstract accessors when it enhances the component
	 * class.
	 */
	public abstract List<GoldMenuModel> getModelList();

	public abstract int getPosX();

	public abstract int getPosY();

	public abstract int getSpeed();

	public abstract IScript getScript();

	public abstract String getReloadMenuHandleId();

	public abstract String getCloseMenuHandleId();

	public abstract String getShowMenuHandleId();

	public abstract boolean isOnload();

	/**
	 * Asset URLs used in place of a model's right icons whenever that model's rightIconDefault is
	 * true.
	 */
	public abstract IAsset getRightIconMouseAway();

	public abstract IAsset getRightIconMouseOver();

}
