package com.ir.core.tapestry.jwc;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.services.LinkFactory;

/**
 * Renders an img tag whose src points at JFreeChartService; the chart is built in a later request
 * by calling getMethodName on this page.
 */
public abstract class JFreeChart extends BaseComponent {

    /**
     * @see org.apache.tapestry.BaseComponent#renderComponent(org.apache.tapestry.IMarkupWriter,
     *      org.apache.tapestry.IRequestCycle)
     */
    protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {

        Map parameters = new HashMap();
        // These keys must match what JFreeChartService.service reads: page, chartMethod,
        // chartWidth, chartHeight and parameters.
        parameters.put("service", JFreeChartService.SERVICE_NAME);
        parameters.put("page", getPage().getPageName());
        parameters.put("chartMethod", this.getMethodName());
        parameters.put(JFreeChartService.chart_width, Integer.toString(this.getWidth()));
        parameters.put(JFreeChartService.chart_height, Integer.toString(this.getHeight()));
        parameters.put("parameters", this.getParameters());
        // The current time makes each rendered URL differ, so the browser does not reuse a cached
        // image.
        parameters.put("timestemp",System.currentTimeMillis()+"");
        
        IEngineService service = getPage().getEngine().getInfrastructure().getServiceMap().getService(JFreeChartService.SERVICE_NAME);
        ILink link = getLinkFactory().constructLink(service, false, parameters, true);

        writer.beginEmpty("img");
        writer.attribute("src", link.getURL());
        // Informal parameters such as alt or style are written onto the img tag.
        this.renderInformalParameters(writer, cycle);
        writer.closeTag();
    }

    /**
     * Returns the name of the method to create the chart
     */
    public abstract String getMethodName();
    /**
     * Returns the parameters passed to the method that creates the chart
     */
    public abstract Object getParameters();

    /**
     * Returns the height of the chart in pixels.
     */
    public abstract int getHeight();

    /**
     * Returns the width of the chart in pixels.
     */
    public abstract int getWidth();
    /**
     * Returns the chartService .
     */
    public abstract JFreeChartService getChartService();
    /**
     * Returns the LinkFactory.
     */
    public abstract LinkFactory getLinkFactory();
}
