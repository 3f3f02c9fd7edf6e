/*
 * Handles the validation requests that ValidateTextField links to. It finds the component named by
 * the page and component query parameters, stores the query's listener parameters on the cycle,
 * and calls the component's trigger. It then writes the listener's boolean verdict as text/xml.
 * The link factory and response are set through the setters before service runs.
 */
package com.ir.core.tapestry.jwc.validate;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.tapestry.IComponent;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.services.LinkFactory;
import org.apache.tapestry.util.ContentType;
import org.apache.tapestry.web.WebResponse;

public class ValidateTextFieldService implements IEngineService {
	
	public static final String SERVICE_NAME = "validateText";
	 
    public static final String CONTAINER = "container";

    public static final String COMPONENT = "component";
    
    public static final String SERVICE = "service";
    
    //建立连接的工厂
    private LinkFactory _linkFactory;
    
    private WebResponse _response;
	
	public String getName() {
		return SERVICE_NAME;
	}

	/**
	 * Returns no link, because the component builds its URL itself through LinkFactory.
	 */
	public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters) {
		return null;
	}

	public ILink getLink(boolean post, Object parameter) {
		return null;
	}

	public void service(IRequestCycle cycle) throws IOException {
		String pageId = cycle.getParameter("page");
		String componentId = cycle.getParameter(COMPONENT);
		IPage page = cycle.getPage(pageId);
		IComponent component =  page.getNestedComponent(componentId);
		
		// Build an array of parameters based on the contents of the query string
		
		Object[] tempParameters = _linkFactory.extractListenerParameters(cycle);
		
		// Stash the newly constructed parameters array into the request cycle for later retrieval
		
		cycle.setListenerParameters(tempParameters);
		
		// The component must implement IValidateTextField, or the cast fails.
		IValidateTextField ad = (IValidateTextField) component;
		ad.trigger(cycle);
		// The listener must leave a Boolean in the first listener parameter, since the verdict is
		// read from there and not from a return value.
		boolean validRes = (Boolean)cycle.getListenerParameters()[0];
		
		OutputStream os = _response.getOutputStream(new ContentType("text/xml"));
		// Writes the bare word true or false, encoded as gb2312.
		os.write(Boolean.toString(validRes).getBytes("gb2312"));
	}

	public void setLinkFactory(LinkFactory linkFactory)
	{
		_linkFactory = linkFactory;
	}

	public void setResponse(WebResponse response) {
		_response = response;
	}

}
