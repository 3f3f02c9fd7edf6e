package com.lannotix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap file helpers.
 */
public class BitmapUtil {

	/**
	 * Writes the bitmap to filePath as a JPEG; false when the file cannot be written.
	 */
	public static boolean saveBitmap2file(Bitmap bitmap, String filePath) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
			// Quality 100 is the JPEG maximum. The stream is closed in finally whether or not
			// compress succeeds.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Decodes the picture at filePath shrunk by the largest power of two that keeps it at least
	 * reqWidth by reqHeight pixels (each at least 1), so that a big photo does not fill the memory;
	 * null when it cannot be read.
	 */
	public static Bitmap decodeFile(String filePath, int reqWidth, int reqHeight) {
		// A request of 0 would let the loop below keep doubling without end.
		reqWidth = Math.max(1, reqWidth);
		reqHeight = Math.max(1, reqHeight);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int sampleSize = 1;
		// Example: a 4000 x 3000 photo asked at 1000 x 750 gives sampleSize 4, since halving once
		// more would give 500 < 1000. An unreadable file leaves outWidth at -1, so the loop does
		// not run and the second decode returns null.
		while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(filePath, options);
	}
}
