/*
 * Component for uploading several files through one form. finishLoad loads MultiFileUpload.script
 * from beside the component specification once. On each render that is not a form rewind,
 * prepareForRender switches the named form in the same container to multipart encoding and sets
 * the first file field name. It then runs the script with the component id path, the form name and
 * the allowed extensions as a JavaScript literal.
 */
package com.ir.core.tapestry.jwc;

import java.util.HashMap;
import java.util.Map;

import org.apache.hivemind.Resource;
import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IBinding;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IForm;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IScript;
import org.apache.tapestry.PageRenderSupport;
import org.apache.tapestry.TapestryUtils;
import org.apache.tapestry.engine.IScriptSource;

public abstract class MultiFileUpload extends BaseComponent {

    private IScript _script;

    protected void finishLoad() {
        super.finishLoad();

        IScriptSource source = getScriptSource();
        Resource location = getSpecification().getSpecificationLocation();
        Resource resource = location.getRelativeResource("MultiFileUpload.script");
        _script = source.getScript(resource);
    }

    protected void prepareForRender(IRequestCycle cycle) {
    	//设置隐藏字段，用来表示多文件上传的字段空间序列
        IComponent component = getContainer();
        // getFormName must name a form component inside this component's container.
        IForm form = (IForm) component.getComponent(getFormName());
        if (!form.isRewinding()) {
            setFileNames("$MultiFileUploadFile$1");
            form.setEncodingType("multipart/form-data");
          //进行javascript脚本处理
            IBinding bind = getBinding("arrExtName");
            String arrExtName="";
            // Without an arrExtName binding the string stays empty and becomes the literal "" in
            // the else branch below.
            if(bind != null)
            	arrExtName=(String)bind.getObject();
            if(arrExtName.length()!=0){
            	// Example: "jpg,png" becomes ["jpg","png"]; items are not trimmed, so "jpg, png"
            	// gives ["jpg"," png"].
            	String[] array=arrExtName.split(",");
            	arrExtName="[";
            	for(int i=0;i<array.length;i++){
            		arrExtName+="\""+array[i]+"\"";
            		if(i<array.length-1)
            			arrExtName+=",";
            	}
            	arrExtName+="]";
            }else
            	arrExtName="\"\"";
            PageRenderSupport pageRenderSupport = TapestryUtils.getPageRenderSupport(cycle, this);
            Map symbols = new HashMap();
            symbols.put("name", getIdPath());
            symbols.put("formName", form.getName());
            symbols.put("arrExtName", arrExtName);
            _script.execute(cycle, pageRenderSupport, symbols);
        }
        // The superclass call runs after the script setup and also runs on rewind.
        super.prepareForRender(cycle);
    }

    /**
     * Gets the fileNames.
     * @return Returns a String
     */
    public abstract String getFileNames();

    /**
     * Sets the fileNames.
     * @param fileNames The fileNames to set
     */
    public abstract void setFileNames(String fileNames);

    public abstract IScriptSource getScriptSource();

	public abstract String getArrExtName();
	
    public abstract void setArrExtName(String arrExtName);
    
    public abstract String getFormName();
    
    public abstract void setFormName(String formName);
}
