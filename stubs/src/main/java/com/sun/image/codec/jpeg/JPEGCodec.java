/*
 * Replacement for com.sun.image.codec.jpeg.JPEGCodec (the old Sun JPEG codec, gone from the JDK):
 * makes encoders that write JPEG through javax.imageio.ImageIO.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGCodec
{
	public static JPEGImageEncoder createJPEGEncoder(OutputStream out)
	{
		return image -> ImageIO.write(image, "jpg", out);
	}
}
