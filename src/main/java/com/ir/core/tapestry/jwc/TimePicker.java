/*
 * Form field for a time of day. On render it writes a hidden input named after the component and
 * an inline script that creates and starts a picker object. It then runs the bound script with the
 * hidden field's name, the picker name and the starting hour, minute and second. On rewind it
 * reads the hidden field back as hour:minute:second text and stores each part.
 */
package com.ir.core.tapestry.jwc;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IScript;
import org.apache.tapestry.PageRenderSupport;
import org.apache.tapestry.TapestryUtils;
import org.apache.tapestry.form.AbstractFormComponent;

public abstract class TimePicker extends AbstractFormComponent {

    /** Abstract method for get the IScript object. */
    public abstract IScript getScript();

    /** Returns whether component disabled. */
    public abstract boolean isDisabled();

    public abstract Integer getHour();

    public abstract void setHour(Integer hour);

    public abstract Integer getMinute();

    public abstract void setMinute(Integer minute);

    public abstract Integer getSecond();

    public abstract void setSecond(Integer second);

    /**
     * 渲染时间选择组件
     * 
     * @see org.apache.tapestry.form.AbstractFormComponent#renderFormComponent(org.apache.tapestry.IMarkupWriter,
     *      org.apache.tapestry.IRequestCycle)
     */
    protected void renderFormComponent(IMarkupWriter writer, IRequestCycle cycle) {
        writer.beginEmpty("input");
        writer.attribute("name", getName());
        writer.attribute("id", getName());
        writer.attribute("type", "hidden");

        // Example: a component named startTime gives tp_startTime and calls the constructor
        // tp_startTime_time, which must be defined elsewhere on the page.
        String timePicker = "tp_" + getName();
        writer.begin("script");
        writer.printRaw("var " + timePicker + " = new " + timePicker + "_time(" + "\"" + timePicker
                + "\"" + ");");
        writer.println();
        writer.print("document.write(" + timePicker + ");");
        writer.println();
        writer.print(timePicker + ".play();");
        writer.end("script");

        PageRenderSupport pageRenderSupport = TapestryUtils.getPageRenderSupport(cycle, this);

        Map symbols = new HashMap();
        symbols.put("hiddenName", getName());
        symbols.put("timePicker", timePicker);
        // Null bindings start the picker at 0, so an unset time shows as 0:0:0.
        symbols.put("hour", getHour() != null ? getHour().intValue() : 0);
        symbols.put("minute", getMinute() != null ? getMinute().intValue() : 0);
        symbols.put("second", getSecond() != null ? getSecond().intValue() : 0);
        getScript().execute(cycle, pageRenderSupport, symbols);
    }

    /**
     * 解析值
     * 
     * @see org.apache.tapestry.form.AbstractFormComponent#rewindFormComponent(org.apache.tapestry.IMarkupWriter,
     *      org.apache.tapestry.IRequestCycle)
     */
    protected void rewindFormComponent(IMarkupWriter writer, IRequestCycle cycle) {
        String s = cycle.getParameter(getName());
        // An empty submission leaves hour, minute and second unchanged; otherwise "9:05:30" splits
        // into 9, 5 and 30.
        if (!s.equals("")) {
            String[] part = s.split(":");
            this.setHour(Integer.parseInt(part[0]));
            this.setMinute(Integer.parseInt(part[1]));
            this.setSecond(Integer.parseInt(part[2]));
        }
    }

}
