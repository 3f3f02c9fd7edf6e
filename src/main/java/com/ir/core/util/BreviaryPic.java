/*
 * Makes JPEG thumbnails. init reads a source image and works out a target size that keeps the
 * aspect ratio inside a height and width bound, without enlarging; ZoomPic then draws the image at
 * that size and encodes it to a file. init has to run before ZoomPic, because ZoomPic uses the
 * image and size that init stores.
 */
package com.ir.core.util;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

public class BreviaryPic {
	
	/**
	 * Source image loaded by init; ZoomPic draws from it.
	 */
	Image src;
	int srcheight;
	int srcwideth;
	/**
	 * The bound given to the two-argument constructor, replaced by the computed size once init
	 * succeeds.
	 */
	int height;
	int wideth;
	
	public int getHeight() {
		return height;
	}
	
	public int getWideth() {
		return wideth;
	}
	
	public BreviaryPic(int heightInput,int widethInput,String sourceName){
		init(heightInput ,widethInput,sourceName );
	}
	
	/**
	 * Stores only the bounds, so init(String) can be called later for each file that needs a
	 * thumbnail.
	 */
	public BreviaryPic(int heightInput,int widethInput){
		this.height = heightInput;
		this.wideth = widethInput;
	}
	
	public void init(String sourceName){
		init(height,wideth,sourceName);
	}
	
	/**
	 * If the file does not exist, nothing is read and the fields keep their previous values.
	 */
	private void init(int heightInput,int widethInput,String sourceName){
		File _file = new File(sourceName); //读入文件
        if (_file.exists()) {
        	try 
			{
    	        src = ImageIO.read(_file); //构造Image对象
    	        srcwideth = src.getWidth(null); //得到源图宽
    	        srcheight = src.getHeight(null); //得到源图高
    	        double wmlt = (double)srcwideth/widethInput;
    	        double hmlt = (double)srcheight/heightInput;
    	        // The side with the larger shrink ratio decides the size. For an 800x600 source in
    	        // a 100x100 bound, the width ratio is 8 and the height ratio is 6, so the width
    	        // becomes 100 and the height becomes ceil(100*600/800) = 75.
    	        if(hmlt > wmlt){
	    	        if(srcheight > heightInput){
	    	        	height = heightInput;
	    	        	double multiple = (double)srcwideth/srcheight;
	    	        	wideth = (int)Math.ceil(heightInput*multiple);
	    	        }else{
	    	        	// The source already fits, so it keeps its own size.
	    	        	height = srcheight;
	    	        	wideth = srcwideth;
	    	        }
    	        }else{
    	        	if(srcwideth > widethInput){
	    		        wideth = widethInput;
	    		        double multiple = (double)srcheight/srcwideth;
	    	        	height = (int)Math.ceil(widethInput*multiple);
	    	        }else{
	    	        	height = srcheight;
	    	        	wideth = srcwideth;
	    	        }
    	        }
	        }
		    catch (Exception e) 
			{
		       System.out.println(e);
		    }
        }
	}
	
	public void ZoomPic(String goalName){
		try
		{
   	    	// Drawing onto an RGB image scales the source to the computed size and drops any alpha
   	    	// channel before JPEG encoding.
   	    	BufferedImage tag = new BufferedImage(wideth,height,BufferedImage.TYPE_INT_RGB); 
   	    	tag.getGraphics().drawImage(src,0,0,wideth,height,null); //绘制缩小后的图 
   	    	FileOutputStream out = new FileOutputStream(goalName); //输出到文件流
   	    	JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out); 
   	    	encoder.encode(tag);
   	    	out.close();
   		}
		catch (Exception e)
		{
   	    	System.out.println(e);
   		}
	}
}
