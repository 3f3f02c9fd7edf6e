/*
 * Renders a Tapestry component that puts a RealPlayer video player on the page. It first registers
 * the injected script through the page's render support, then writes an inline script element that
 * calls the JavaScript RealPlayer function with the component id, a console id, the size and the
 * media source taken from the abstract getters.
 */
package com.ir.core.tapestry.jwc.video;

import java.util.Random;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IScript;
import org.apache.tapestry.annotations.InjectScript;

/**
 * real播放器控件
 */
public abstract class RealPlayer extends BaseComponent
{
    public abstract int getHeigth();

    public abstract int getWidth();
    
    public abstract String getRmvbSrc();
    
    @InjectScript("RealPlayer.script")
    public abstract IScript getScript();

    protected void renderComponent(IMarkupWriter iw, IRequestCycle cyc)
    {
        Random rd = new Random();
        // The console id is the component's id path plus a random int, which may be negative, so
        // it usually differs between instances on the same page.
        String consoleId=getIdPath()+Integer.toString(rd.nextInt());
        // The script is executed with an empty symbol map before the inline call is written, so
        // that the function the call relies on is added to the page.
        getScript().execute(cyc, org.apache.tapestry.TapestryUtils.getPageRenderSupport(cyc, this), new java.util.HashMap());
        
        iw.begin("script");
        iw.attribute("javascript", "javascript");
        iw.print("RealPlayer('"+this.getId()+"', '"+consoleId+"', '"+getWidth()+"', '"+getHeigth()+"', '"+getRmvbSrc()+"');");
        iw.end("script");
    }

}
