/*
 * Form field that writes a text or password input. On render it also runs
 * RepeatTextFieldValidate.script, loaded once in finishLoad, passing the form name, this field's
 * name, the watched field's name and the error message so the script can compare the two fields.
 * On rewind it only writes the same input tag and does not read the submitted value.
 */
package com.ir.core.tapestry.jwc;

import java.util.HashMap;
import java.util.Map;

import org.apache.hivemind.Resource;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IScript;
import org.apache.tapestry.PageRenderSupport;
import org.apache.tapestry.TapestryUtils;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.form.AbstractFormComponent;

public abstract class RepeatTextFieldValidate extends AbstractFormComponent
{
    /**
     * Reference to the script that compares this field with the watched text field.
     */
    private IScript _script;

    private String fieldName;

    private String message;

    public String getFieldName()
    {
        return fieldName;
    }

    public void setFieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Render the field as a password input if true
     * 
     * @return boolean
     */
    public abstract boolean isHidden();

    public abstract String getErrorMessage();

    public abstract IScriptSource getScriptSource();

    public abstract void setName(String name);

    public abstract String getTextFieldName();

    protected void finishLoad()
    {
        super.finishLoad();
        IScriptSource source = getScriptSource();
        Resource location = getSpecification().getSpecificationLocation();
        Resource resource = location.getRelativeResource("RepeatTextFieldValidate.script");
        _script = source.getScript(resource);
    }

    protected void renderFormComponent(IMarkupWriter writer, IRequestCycle cycle)
    {
        // Copies the bound parameters into the plain fields before rendering, so the component
        // passed to the script as a symbol carries them.
        this.setFieldName(this.getTextFieldName());
        this.setMessage(this.getErrorMessage());

        writer.beginEmpty("input");
        writer.attribute("name", getName());

        // isHidden true gives a password input that masks typing; false gives plain text.
        writer.attribute("type", isHidden() ? "password" : "text");

        // Informal parameters are written right after name and type, so they become extra
        // attributes of this input.
        renderInformalParameters(writer, cycle);

        Map symbols = new HashMap();
        symbols.put("repeatTextFieldValidate", this);
        symbols.put("formName", getForm().getName());
        symbols.put("name", getName());
        symbols.put("textFieldName", getTextFieldName());
        symbols.put("message", getMessage());
        PageRenderSupport pageRenderSupport = TapestryUtils.getPageRenderSupport(cycle, this);
        _script.execute(cycle, pageRenderSupport, symbols);
    }

    protected void rewindFormComponent(IMarkupWriter writer, IRequestCycle cycle)
    {
        writer.beginEmpty("input");

        writer.attribute("name", getName());

        writer.attribute("type", isHidden() ? "password" : "text");

        renderInformalParameters(writer, cycle);
    }

    public boolean isDisabled()
    {
        // Fixed to false, so no binding can turn this field off.
        return false;
    }
}
