/*
 * Engine service that answers two request kinds, chosen by the "handle" parameter. "jlk" writes
 * the session code as a small JPEG, and "adf" writes true or false for whether the "xvz" parameter
 * equals that code. Both read the int[] that VerifyImage stores under CODE_NAME. The static
 * sessionCode and checkCode are also called by VerifyImage on form rewind, so the page's check and
 * the form check compare the same way. The response must be injected through setResponse before
 * service runs.
 */
package com.ir.core.tapestry.jwc.validate;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.util.ContentType;
import org.apache.tapestry.web.WebResponse;
import org.apache.tapestry.web.WebSession;

public class VerifyImageService implements IEngineService {

	private WebResponse _response;

	public static final String SERVICE_NAME = "verifyImageService";

	// 会话中保存验证码（int[]）的属性名
	public static final String CODE_NAME = "verifyImageService.code";
	
	public static final String VERIFY_HANDLE = "handle";
	  
	public static final String VERIFY_HANDLE_IMAGE = "jlk";
	  
	public static final String VERIFY_HANDLE_CODE = "adf";
	
	public static final String INPUT_STRING = "xvz";
	  
	/**
	 * Links to this service are built by VerifyImage through the link factory instead.
	 */
	public ILink getLink(boolean post, Object parameter) {
		return null;
	}

	public String getName() {
		return SERVICE_NAME;
	}

	public void service(IRequestCycle cycle) throws IOException {
		// A handle that matches neither constant produces no output.
		String handle = cycle.getParameter(VERIFY_HANDLE);
		// 取出组件渲染时保存在服务器会话中的验证码
		int[] code = sessionCode(cycle);
		if (isImageHandle(handle)) {
			imageService(cycle, code);
		}
		
		//校验验证码输入框中的值
		if(isCodeHandle(handle))
		{
			codeService(cycle, code);
		}
	}

	/**
	 * 
	 * @param handle
	 * @return 返回是否为渲染验证码图片
	 */
	private boolean isImageHandle(String handle) {
		return handle.equals(VERIFY_HANDLE_IMAGE);
	}

	/**
	 * 
	 * @param handle
	 * @return 返回是否进行验证码的验证
	 */
	private boolean isCodeHandle(String handle) {
		return handle.equals(VERIFY_HANDLE_CODE);
	}
	 
	/**
	 * 
	 * 输出验证码图片
	 *
	 * @param cycle
	 * @param code
	 * @throws IOException
	 */
	private void imageService(IRequestCycle cycle,int[] code) throws IOException
	{
		// 生成图片
		BufferedImage bufferedImage = createImage(code);

		// 输出图片
		OutputStream os = _response.getOutputStream(new ContentType(
						"image/jpeg"));
		synchronized (this) {
			ImageIO.write(bufferedImage, "JPEG", os);
		}
	}
	 
	/**
	 * 
	 * 校验输入的验证码
	 *
	 * @param cycle
	 * @param code
	 * @throws IOException
	 */
	private void codeService(IRequestCycle cycle,int[] code) throws IOException
	{		
		//验证码串
		String inputStr = cycle.getParameter(INPUT_STRING);
		
		//校验是否合法
		boolean vr = checkCode(code, inputStr);
		OutputStream os = _response.getOutputStream(new ContentType("text/xml"));
		// The body is the literal text "true" or "false".
		os.write(Boolean.toString(vr).getBytes("gb2312"));
	}
	
	/**
	 * 
	 * 取出会话中保存的验证码
	 *
	 * @param cycle
	 * @return 验证码，没有会话或验证码时返回null
	 */
	static int[] sessionCode(IRequestCycle cycle)
	{
		// Passing false avoids creating a session just to read the code, and sessionCode then
		// returns null.
		WebSession session = cycle.getInfrastructure().getRequest().getSession(false);
		return session == null ? null : (int[]) session.getAttribute(CODE_NAME);
	}
	
	/**
	 * 
	 * 比较输入串与验证码（校验服务和表单提交共用）
	 *
	 * @param code
	 * @param inputStr
	 * @return 一致时返回true，没有验证码时返回false
	 */
	static boolean checkCode(int[] code, String inputStr)
	{
		if(code == null)
		{
			return false;
		}
		// Digits are joined in order as text, so {0,4,7,1} becomes "0471", and only that exact
		// string matches.
		String ver = "";
		for(int num : code)
		{
			ver += num;
		}
		return ver.equals(inputStr);
	}
	/**
	 * 生成一幅图片
	 * 
	 * @param code
	 * @return
	 */
	private BufferedImage createImage(int[] code) {
		int width = 50;
		int height = 15;
		// The image is 50 by 15 pixels and the font size equals the height, so the digits fill the
		// image vertically.
		BufferedImage bufferedImage = new BufferedImage(width, height,
						BufferedImage.TYPE_INT_RGB);
		Graphics g = bufferedImage.getGraphics();
		g.fillRect(0, 0, width, height);
		g.setFont(new Font("Times New Roman", Font.PLAIN, height));
		// 画边框
		g.setColor(Color.black);
		// The width and height are reduced by one so the border stays inside the last pixel row
		// and column.
		g.drawRect(0, 0, width-1, height-1);
		for (int i = 0; i < 4; i++) {
			String rand = String.valueOf(code[i]);
			g.setColor(Color.black);
			// Digit i starts at x = i*10+6, which places the four digits at 6, 16, 26 and 36, all
			// on baseline 13; only code[0] to code[3] are read.
			g.drawString(rand, i * 10 + 6, 13);
		}
		g.dispose();
		return bufferedImage;
	}

	/**
	 * 随机一个颜色
	 * 
	 * @param fc
	 * @param bc
	 * @return
	 */
	private Color getRandColor(int fc, int bc) {
		Random random = new Random();
		// Both bounds are capped at 255, and each channel is fc plus a value below bc-fc. For
		// example fc=200 and bc=250 give channels from 200 to 249, and bc must exceed fc for
		// nextInt to accept the range.
		if (fc > 255) {
			fc = 255;
		}
		if (bc > 255) {
			bc = 255;
		}

		int r = fc + random.nextInt(bc - fc);
		int g = fc + random.nextInt(bc - fc);
		int b = fc + random.nextInt(bc - fc);
		return new Color(r, g, b);
	}

	public void setResponse(WebResponse response) {
		this._response = response;
	}
}
