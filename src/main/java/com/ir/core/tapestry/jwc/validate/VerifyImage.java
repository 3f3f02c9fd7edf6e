/*
 * Draws a four-digit check code as an image inside a Tapestry form and checks what the user types
 * against it. At render time the code is stored only in the server session. The component then
 * writes an img whose link asks the companion engine service to draw that code, and runs a script
 * that is given a second service link so the page can ask whether the typed text matches. On form
 * rewind it compares the submitted input field with the session code. Rendering must come first,
 * since each render replaces the session code the image and both checks read.
 */
package com.ir.core.tapestry.jwc.validate;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IScript;
import org.apache.tapestry.PageRenderSupport;
import org.apache.tapestry.TapestryUtils;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.services.LinkFactory;

/**
 *
 * 验证码
 *
 */
public abstract class VerifyImage extends AbstractFormComponent {

		public abstract IEngineService getVerifyImageService();

		public abstract String getCodeInputId();
		
	    //获取连接工厂
	    public abstract LinkFactory getLinkFactory();
		
		/**
		 * 渲染图片和校验脚本，验证码只保存在服务器会话中
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected void renderFormComponent(IMarkupWriter writer, IRequestCycle cycle) {
				//验证码保存在会话中，不写入页面
				cycle.getInfrastructure().getRequest().getSession(true).setAttribute(VerifyImageService.CODE_NAME, createCode());
				
				//图片显示
				HashMap parameters1 = new HashMap();
				parameters1.put("service", VerifyImageService.SERVICE_NAME);
				// The value matches VerifyImageService.VERIFY_HANDLE_IMAGE, which makes the
				// service answer with the JPEG picture of the code.
				parameters1.put("handle", "jlk");//渲染图片
				ILink lk1 = getLinkFactory().constructLink(this.getVerifyImageService(),false,parameters1, true);
				writer.beginEmpty("img");
				writer.attribute("src", lk1.getURL());
				// Informal parameters given to the component, such as style attributes, are copied
				// onto the img tag.
				renderInformalParameters(writer, cycle);
				writer.closeTag();
				
				
				//校验连接				
				HashMap parameters2 = new HashMap();
				parameters2.put("service", VerifyImageService.SERVICE_NAME);
				parameters2.put("handle", VerifyImageService.VERIFY_HANDLE_CODE);//验证码校验连接
				// The check string is sent empty here, and the service compares whatever value
				// arrives under this parameter name.
				parameters2.put(VerifyImageService.INPUT_STRING, "");//校验串参数
				ILink lk2 = getLinkFactory().constructLink(this.getVerifyImageService(),false,parameters2, true);
				Map<String,Object> map = new HashMap<String,Object>();
				// These keys are the names the script receives; the input id tells it which field
				// holds the typed code.
				map.put("codeInputId",getCodeInputId());
				map.put("url", lk2.getURL());
				map.put("id", getId());
				map.put("formId", getForm().getId());
				PageRenderSupport prs = TapestryUtils.getPageRenderSupport(cycle, this);
				getScript().execute(cycle, prs, map);
				
		}

		@Override
		protected void rewindFormComponent(IMarkupWriter writer, IRequestCycle cycle) {
				//服务器端校验提交的验证码，错误时记录到表单的校验代理，表单不再调用success监听
				if(!VerifyImageService.checkCode(VerifyImageService.sessionCode(cycle), cycle.getParameter(getCodeInputId())))
				{
						// A recorded error keeps the form from counting as valid; a missing
						// session, missing code or different text all land here.
						getForm().getDelegate().record(this, "验证码输入错误");
				}
		}

		/**
		 * Each digit is drawn independently from 0 to 9, so {0,4,7,1} is later expected as the
		 * text "0471" with its leading zero kept.
		 */
		private int[] createCode() {
			Random random = new SecureRandom();
			int[] vercode = new int[4];
			for(int i = 0; i < 4; i++)
			{
					vercode[i] = random.nextInt(10);
			}
			return vercode;
		}
		
		//渲染验证连接的脚本
		public abstract IScript getScript();
}
