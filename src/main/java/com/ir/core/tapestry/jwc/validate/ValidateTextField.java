/*
 * Adds an Ajax-style validator next to a text field. On render, it writes a hidden flag field and
 * a display span, and builds a URL to the validateText service that points back at this component.
 * It then runs a script with the field's client id, messages, icons and that URL. The service
 * later calls trigger, which runs the listener, and on form submit, rewind copies the hidden flag
 * into the error property.
 */
package com.ir.core.tapestry.jwc.validate;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry.IActionListener;
import org.apache.tapestry.IAsset;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IScript;
import org.apache.tapestry.PageRenderSupport;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.TapestryUtils;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.form.TextField;
import org.apache.tapestry.listener.ListenerInvoker;
import org.apache.tapestry.services.LinkFactory;

public abstract class ValidateTextField extends AbstractFormComponent implements
IValidateTextField {
	
	//要监听的文本
	public abstract TextField getValidText();
		
	//验证监听
	public abstract IActionListener getListener();	
		
	//监听调用对象
	public abstract ListenerInvoker getListenerInvoker();

	
	//验证错误
	public abstract boolean isError();
	
	//获取连接工厂
	public abstract LinkFactory getLinkFactory();

	//设置error属性
	public abstract void setError(boolean error);
	
	//提示信息
	public abstract String getAlertMsg();
	
	//提示信息的方式 --1:alert 2 :显示在界面上
	public abstract int getAlertType();
		
	// 图片按钮右
	public abstract IAsset getIconRight();
		
	//图片按钮错
	public abstract IAsset getIconError();
	
	//初始化脚本
	public abstract IScript getScript();
	
	/**
	 * Values for alertType: 1 shows the message in an alert and 2 shows it on the page; both are
	 * passed to the script so it can compare them.
	 */
	public static final int alert_script = 1;
	
	public static final int alert_display = 2;
	
	@Override
	protected void renderFormComponent(IMarkupWriter writer,
			IRequestCycle cycle) {
		// The hidden field starts as false, and rewind reads it back under the same name, so the
		// two names must stay in step.
		getForm().addHiddenValue(getId()+"_hidden", getId()+"_hidden", "false");
		writer.begin("span");
		writer.attribute("id", getId()+"_display");
		writer.end("span");
		
		//建立连接
		IPage sourcePage = getPage();
	    IPage targetPage = cycle.getPage();
		HashMap parameters = new HashMap();
		  
		parameters.put("service", ValidateTextFieldService.SERVICE_NAME );
		parameters.put("page", targetPage.getPageName());
		// The id path lets the service find this component inside the page with
		// getNestedComponent.
		parameters.put("component", this.getIdPath());
		// Container is null when this component renders on the cycle's active page.
		parameters.put("container", sourcePage != targetPage ?  sourcePage.getPageName() : null);
		// This name must match ValidateTextFieldService.SERVICE_NAME for the link to reach that
		// service.
		IEngineService s =  getPage().getEngine().getInfrastructure().getServiceMap().getService("validateText");
		ILink lk = getLinkFactory().constructLink(s,false,parameters, true);
		
		PageRenderSupport prs = TapestryUtils.getPageRenderSupport(cycle, this);
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("id",getId());
		map.put("validTextName",getValidText().getClientId());
		map.put("alertMsg", getAlertMsg());
		map.put("alertType", getAlertType());
		map.put("alertScript", this.alert_script);
		map.put("alertDisplay", this.alert_display);
		map.put("url", lk.getURL());
		map.put("iconRight", getIconRight().buildURL());			
		map.put("iconError", getIconError().buildURL());			
		
		getScript().execute(cycle, prs, map);
		
	}
	
	@Override
	protected void rewindFormComponent(IMarkupWriter writer, IRequestCycle cycle) {
		String param = cycle.getParameter(getId()+"_hidden");
		// parseBoolean gives false for a missing parameter or for any text other than true, so
		// error defaults to false.
		boolean error = Boolean.parseBoolean(param);
		setError(error);
	}
	
    public void trigger(IRequestCycle cycle)
    {
        IActionListener listener = getListener();

        // A missing listener is raised as a required-parameter error.
        if (listener == null)
            throw Tapestry.createRequiredParameterException(this, "listener");

        getListenerInvoker().invokeListener(listener, this, cycle);
    }
}
