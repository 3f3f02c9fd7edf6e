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

public class VerifyImageService implements IEngineService {

	private WebResponse _response;

	public static final String SERVICE_NAME = "verifyImageService";

	public static final String CODE_NAME = "code";
	
	public static final String VERIFY_HANDLE = "handle";
	  
	public static final String VERIFY_HANDLE_IMAGE = "jlk";
	  
	public static final String VERIFY_HANDLE_CODE = "adf";
	
	public static final String INPUT_STRING = "xvz";
	  
	public ILink getLink(boolean post, Object parameter) {
		return null;
	}

	public String getName() {
		return SERVICE_NAME;
	}

	/**
	 * The handle parameter selects the action. VERIFY_HANDLE_IMAGE draws the image,
	 * VERIFY_HANDLE_CODE checks the input, and any other value writes nothing. A missing handle
	 * ends in a NullPointerException in the checks below.
	 */
	public void service(IRequestCycle cycle) throws IOException {
		// 获取验证码存储在客户端连接中的表达式
		String hi = cycle.getParameter(CODE_NAME);
		
		String handle = cycle.getParameter(VERIFY_HANDLE);
		// 解密验证码
		int[] code = (int[]) cycle.getInfrastructure().getDataSqueezer()
				.unsqueeze(hi);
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
		boolean vr = false;
		
		// The digits are joined without separators, for example {3,0,7,1} becomes "3071". The
		// input must equal this string exactly, with no trimming.
		String ver = "";
		for(int num : code)
		{
			ver += num;
		}
		
		// A missing input parameter throws a NullPointerException here.
		if(inputStr.equals(ver))
		{
			vr = true;
		}
		else
		{
			vr = false;
		}
		OutputStream os = _response.getOutputStream(new ContentType("text/xml"));
		os.write(Boolean.toString(vr).getBytes("gb2312"));
	}
	/**
	 * 生成一幅图片
	 * 
	 * @param code
	 * @return
	 */
	private BufferedImage createImage(int[] code) {
		// The image is 50 by 15 with a font as tall as the image. The four digits are drawn at x =
		// 6, 16, 26 and 36 on baseline 13, so code must hold at least four entries.
		int width = 50;
		int height = 15;
		BufferedImage bufferedImage = new BufferedImage(width, height,
						BufferedImage.TYPE_INT_RGB);
		Graphics g = bufferedImage.getGraphics();
		// The background is filled in the graphics' default colour, before black is set for the
		// border and the digits.
		g.fillRect(0, 0, width, height);
		g.setFont(new Font("Times New Roman", Font.PLAIN, height));
		// 画边框
		g.setColor(Color.black);
		g.drawRect(0, 0, width-1, height-1);
		for (int i = 0; i < 4; i++) {
			String rand = String.valueOf(code[i]);
			g.setColor(Color.black);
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
