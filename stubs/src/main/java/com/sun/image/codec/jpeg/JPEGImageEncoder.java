/*
 * Replacement for com.sun.image.codec.jpeg.JPEGImageEncoder (the old Sun JPEG codec, gone from the
 * JDK): writes one image as JPEG to the stream it was made for. Made by JPEGCodec.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder
{
	void encode(BufferedImage image) throws IOException;
}
