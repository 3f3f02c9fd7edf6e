/*
 * Serves JPEG images of charts built by page methods. service reads the page name, method name,
 * width, height and an optional "parameters" value from the request, and clamps both sizes to
 * MAX_SIZE. It then finds a public method on the page by reflection, invokes it and writes the
 * returned chart to the response. setExceptionReporter and setResponse must be called before
 * service, which uses both fields.
 */
package com.ir.core.tapestry.jwc;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Collection;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.error.RequestExceptionReporter;
import org.apache.tapestry.util.ContentType;
import org.apache.tapestry.web.WebResponse;
import org.jfree.chart.ChartUtilities;

/**
 * JFreeChart图像输出服务类
 */
public class JFreeChartService implements IEngineService{

	/**
	 * 该服务总名称
	 */
	public static final String SERVICE_NAME="jFreeChart";
	
	/**
	 * 该服务连接中用来作为图形生成方法的参数
	 */
	public static final String METHOD_NAME="chartMethod";
	
	/**
	 * 该服务连接中用来做为宽度生成的参数
	 */
	public static final String chart_width = "chartWidth";
	
	/**
	 * 该服务连接中用来做为高度生成的参数
	 */
	public static final String chart_height = "chartHeight";
	
	/**
	 * 输出图形的最大宽度和高度（像素），连接中更大的值按此值输出，防止生成过大的图像耗尽内存
	 */
	public static final int MAX_SIZE = 2000;
	
	/**
	 * 图表回调异常处理服务
	 */
	private RequestExceptionReporter _exceptionReporter;
	
	/**
	 * 图表回调响应服务
	 */
	private WebResponse _response;
	
		
	/**
	 * Always returns null, so this service builds no links itself.
	 */
	public ILink getLink(boolean post, Object parameter) {
		return null;
	}

	/**
	 * A null value gives an empty array, so a method with no arguments is looked up. Arrays pass
	 * through, collections are copied into an array, and any other value is wrapped alone.
	 */
	public Object[] constructServiceParameters(Object parameterValue)
    {
        if (parameterValue == null)
            return new Object[0];

        if (parameterValue instanceof Object[])
            return (Object[]) parameterValue;

        if (parameterValue instanceof Collection)
            return ((Collection) parameterValue).toArray();

        return new Object[] { parameterValue };
    }
	
	/**
	 * 该方法用来构造图形生成方法参数的类型
	 * @param parameterValue :该方法的参数数组
	 * @return :返回参数的类型数组
	 */
	public Class[] constructServiceParametersClass(Object[] parameterValue){
        // Each element must be non-null. Runtime classes are used, so getMethod only matches a
        // method declared with those exact types; a String argument does not match an Object
        // parameter.
        Class[] cAttr= new Class[parameterValue.length];
        for(int i=0;i<parameterValue.length;i++){
        	cAttr[i] = parameterValue[i].getClass();
        }
        return cAttr;
	}
	
	public void service(IRequestCycle cycle)throws IOException {
		String pageName = cycle.getParameter("page");
        String methodName= cycle.getParameter(JFreeChartService.METHOD_NAME);

        // Parsing happens outside the try, so a missing or non-numeric size propagates instead of
        // reaching the reporter. A width of 3000 becomes min(3000, 2000) = 2000.
        int width=Math.min(Integer.parseInt(cycle.getParameter(JFreeChartService.chart_width)),MAX_SIZE);
        int height=Math.min(Integer.parseInt(cycle.getParameter(JFreeChartService.chart_height)),MAX_SIZE);
        
        // getParameter yields one string or null, so the chart method takes either one String or
        // no arguments.
        Object[] parameters=constructServiceParameters(cycle.getParameter("parameters"));
        Class[] parametersClass=constructServiceParametersClass(parameters);
        
        IPage page= cycle.getPage(pageName); 
        try {
        	org.jfree.chart.JFreeChart chart;
        	Method method =page.getClass().getMethod(methodName,parametersClass);
        	// A wrong return type is thrown as ClassCastException so that the second catch reports
        	// it.
        	if (!org.jfree.chart.JFreeChart.class.isAssignableFrom(method.getReturnType()))
        		throw new ClassCastException(method.getReturnType().getName());
        	chart= (org.jfree.chart.JFreeChart)method.invoke(page,parameters);
        	
        	OutputStream output = _response.getOutputStream(new ContentType("image/jpeg"));
        	// Encoding is serialized across all requests that share this service instance.
        	synchronized(this){
        		ChartUtilities.writeChartAsJPEG(output,1.0f, chart, width, height, null);
        		
        	}
		}catch(NoSuchMethodException e1){
			this._exceptionReporter.reportRequestException(pageName+"页面类中没有名称为"+methodName+"的方法",e1); 
		}
		catch(ClassCastException e){
			this._exceptionReporter.reportRequestException(pageName+"页面类的"+methodName+"方法未返回org.jfree.chart.JFreeChart对象",e);
		}catch (Throwable e) {	
			this._exceptionReporter.reportRequestException("创建JPEG流失败",e);
		}        
	}

	public String getName() {
		return SERVICE_NAME;
	}
	
	public void setExceptionReporter(RequestExceptionReporter exceptionReporter){    
		_exceptionReporter = exceptionReporter;
    }
	
	public void setResponse(WebResponse response){
		_response=response;
	}
}
