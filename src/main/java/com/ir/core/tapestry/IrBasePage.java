package com.ir.core.tapestry;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry.IDirect;
import org.apache.tapestry.annotations.InjectState;
import org.apache.tapestry.engine.DirectServiceParameter;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.html.BasePage;
import org.apache.tapestry.link.DirectLink;

/**
 * Base Tapestry page that exposes the irVisit state object and builds URLs for the page, external,
 * restart and direct engine services. Each builder fetches the named service from the engine. It
 * then asks the link factory, or for direct links the service itself, for a link and returns only
 * its URL.
 */
public abstract class IrBasePage extends BasePage{
	
	@InjectState("irVisit")
	public abstract IrVisit getIrVisit();

	/**
	 * @return 根据页面名称获取该页面的连接地址
	 */
	public String getPageLinkUrl(String pageName){
		IEngineService service = getEngine().getService("page");
		Map parameters = new HashMap();
		parameters.put("page", pageName);
		ILink link = getEngine().getInfrastructure().getLinkFactory().constructLink(service, false, parameters, true);
		return link.getURL();
	}
	
	public String getExternalLinkUrl(String pageName,Object[] param){
		String url;
		// With no parameters an external link adds nothing, so the plain page link is returned;
		// otherwise the values travel in the sp parameter.
		if (param==null){
			url=getPageLinkUrl(pageName);
		}else{
			IEngineService service = getEngine().getService("external");
			Map parameters = new HashMap();
			parameters.put("page", pageName);
			parameters.put("sp", param);
			ILink link = getEngine().getInfrastructure().getLinkFactory().constructLink(service, false, parameters, true);
			url=link.getURL();
		}
		return url;
	}
	
	/**
	 * @return 获取restart服务的连接地址
	 */
	public String getRestartLinkUrl(){
		IEngineService service = getEngine().getService("restart");
		return getEngine().getInfrastructure().getLinkFactory().constructLink(service, false, new HashMap(), true).getURL();
	}
	
	/**
	 * @return 根据组件名称获取Direct连接的url
	 */
	public String getDirectLinkUrl(String componentName, Object[] param){
		// The named component must be a DirectLink or this cast fails; param goes into the link as
		// its service parameters.
		IDirect component = (DirectLink)getComponent(componentName);

        IEngineService ds = getEngine().getService("direct");

        DirectServiceParameter dsp = new DirectServiceParameter(component, param);

        ILink link = ds.getLink(true, dsp);
        return link.getURL();
	}
}
