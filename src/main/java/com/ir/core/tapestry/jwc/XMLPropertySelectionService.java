/*
 * Engine service that answers a request with an XML list of dropdown items. It finds the page and
 * nested component from the page and component request parameters, sets the listener parameters
 * from the link, and calls trigger on the component, which must implement IXMLPropertySelection.
 * It then reads the first two listener parameters as texts and values and writes them as gbk bytes
 * with a text/xml content type.
 */
package com.ir.core.tapestry.jwc;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.tapestry.IComponent;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.services.LinkFactory;
import org.apache.tapestry.util.ContentType;
import org.apache.tapestry.web.WebResponse;

public class XMLPropertySelectionService
  implements IEngineService
{
  public static final String SERVICE_NAME = "xmlSelection";
  private LinkFactory _linkFactory;
  private WebResponse _response;

  public String getName()
  {
    return "xmlSelection";
  }

  public void service(IRequestCycle cycle) throws IOException
  {
    String pageName = cycle.getParameter("page");
    String componentId = cycle.getParameter("component");

    IPage page = cycle.getPage(pageName);
    IComponent component = page.getNestedComponent(componentId);

    Object[] parameters = this._linkFactory.extractListenerParameters(cycle);

    cycle.setListenerParameters(parameters);

    IXMLPropertySelection xmlPropertySelection = (IXMLPropertySelection)component;
    xmlPropertySelection.trigger(cycle);
    // trigger must leave an array here with at least two entries, texts first and values second.
    Object[] strArgs = (Object[])cycle.getListenerParameters();

    String xml = generateOutputString(strArgs[0],strArgs[1]);
    OutputStream output = this._response.getOutputStream(new ContentType("text/xml"));

    output.write(xml.getBytes("gbk"));
  }
  private String generateOutputString(Object text,Object value){
	  Object[] textStr=(Object[])null,valueStr=(Object[])null;
	  int textLength=0,valueLength=0;
	  
	  if (text instanceof List){
		  textStr=((List)text).toArray();
		  textLength=textStr.length;
	  }
	  if (value instanceof List){
		  valueStr=((List)value).toArray();
		  valueLength=valueStr.length;
	  }
	  if (text instanceof Object[]){
		  textStr=(Object[])text;
		  textLength=textStr.length;
	  }
	  if (value instanceof Object[]){
		  valueStr=(Object[])value;
		  valueLength=valueStr.length;
	  }
	  // Both sides must be a List or an Object[] of equal size. The count check runs first, so two
	  // texts against a null value fail on count, while two nulls pass it and fail on type.
	  if (textLength!=valueLength)
		  throw new RuntimeException("下拉菜单value与text数量不匹配！");
	  if (textStr==null || valueStr==null)
		  throw new RuntimeException("下拉菜单value与text类型不匹配！");
	  
	  // initialize the xml information
	  String xmlHeader="<?xml version=\"1.0\" encoding=\"gb2312\"?>";
	  String xmlTail="</data>";
	  
	  String xmlData="<data>";
	  for (int i=0;i<valueLength;i++){
		  try{
			  // Each pair becomes <item><text>…</text><value>…</value></item>; any element that is
			  // not a String aborts with the type message.
			  xmlData+="<item><text>"+escapeXml((String)textStr[i])+"</text><value>"+escapeXml((String)valueStr[i])+"</value></item>";
		  }catch(ClassCastException e){
			  throw new RuntimeException("下拉菜单value与text的值只能是String类型！");
		  }
	  }
	  xmlData+=xmlTail;
	  return xmlHeader+xmlData;
  }
  // escape markup characters so option values cannot break the xml structure
  private String escapeXml(String s){
	  if (s==null)
		  return null;
	  // The ampersand is replaced first, so the entities added for < and > are not escaped a
	  // second time.
	  return s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
  }
  public void setLinkFactory(LinkFactory linkFactory)
  {
    this._linkFactory = linkFactory;
  }

  public void setResponse(WebResponse response) {
    this._response = response;
  }

  public ILink getLink(boolean post, Object parameter)
  {
    return null;
  }
}
