/*
 * Maps a file extension, compared in lower case, to a drawable icon or a MIME type, and builds a
 * view intent for an existing file using that type. Both lookups go through String.valueOf, so a
 * null extension becomes the text "null" and falls to the default.
 */
package com.lannotix.util;

import android.content.Intent;
import android.net.Uri;

import com.lannotix.chishui.R;

import java.io.File;
import java.util.Locale;

/**
 * Icons and viewer intents for downloaded resource files, chosen by the file extension (".doc").
 */
public class OpenFiles {

	/**
	 * The icon for a file type; unknown types get the plain text icon.
	 */
	public static int AutoGetResource(String fileExtension) {
		// Lower-casing lets ".Doc" or ".DOCX" match and get icon_word. An extension written
		// without its leading dot matches nothing and gets the text icon.
		String type = String.valueOf(fileExtension).toLowerCase(Locale.ROOT);
		if (type.equals(".doc") || type.equals(".docx")) {
			return R.drawable.icon_word;
		} else if (type.equals(".xls") || type.equals(".xlsx")) {
			return R.drawable.icon_xlsx_win;
		} else if (type.equals(".ppt") || type.equals(".pptx")) {
			return R.drawable.icon_ppt;
		} else if (type.equals(".pdf")) {
			return R.drawable.icon_pdf;
		} else if (type.equals(".zip")) {
			return R.drawable.icon_zip;
		} else if (type.equals(".rar")) {
			return R.drawable.icon_rar;
		} else if (type.equals(".jpg") || type.equals(".jpeg")) {
			return R.drawable.icon_jpeg;
		} else if (type.equals(".png")) {
			return R.drawable.icon_png;
		} else if (type.equals(".bmp")) {
			return R.drawable.icon_bmp;
		} else if (type.equals(".tif") || type.equals(".tiff")) {
			return R.drawable.icon_tiff;
		} else if (type.equals(".mp3")) {
			return R.drawable.icon_mp3;
		} else if (type.equals(".wav")) {
			return R.drawable.icon_wav;
		} else if (type.equals(".wma")) {
			return R.drawable.icon_wma;
		} else if (type.equals(".avi")) {
			return R.drawable.icon_avi;
		} else if (type.equals(".mpg") || type.equals(".mpeg")) {
			return R.drawable.icon_mpeg;
		} else if (type.equals(".wmv")) {
			return R.drawable.icon_wmv;
		} else if (type.equals(".swf")) {
			return R.drawable.icon_swf;
		} else if (type.equals(".mp4") || type.equals(".3gp") || type.equals(".flv") || type.equals(".rmvb")
				|| type.equals(".mov") || type.equals(".mkv")) {
			// Video formats without an icon of their own share the generic video icon.
			return R.drawable.icon_video;
		}
		// The text icon also covers .txt, .html, .gif, .amr and any unknown extension.
		return R.drawable.icon_text;
	}

	/**
	 * A view intent for the file with the MIME type of its extension, or null when the file is
	 * not there.
	 */
	public static Intent AutoOpenFiles(String filePath, String fileExtension) {
		File file = new File(filePath);
		// A missing path or a directory gives null, so callers must check before starting an
		// activity with it.
		if (!file.isFile()) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Uri.fromFile yields a file address. The MIME type tells the system which apps may open
		// it.
		intent.setDataAndType(Uri.fromFile(file), getMimeType(fileExtension));
		return intent;
	}

	/**
	 * This list is wider than the icon list: .gif and .amr, for example, get a proper type here
	 * but only the text icon above.
	 */
	private static String getMimeType(String fileExtension) {
		String type = String.valueOf(fileExtension).toLowerCase(Locale.ROOT);
		if (type.equals(".doc")) {
			return "application/msword";
		} else if (type.equals(".docx")) {
			return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
		} else if (type.equals(".xls")) {
			return "application/vnd.ms-excel";
		} else if (type.equals(".xlsx")) {
			return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
		} else if (type.equals(".ppt")) {
			return "application/vnd.ms-powerpoint";
		} else if (type.equals(".pptx")) {
			return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
		} else if (type.equals(".pdf")) {
			return "application/pdf";
		} else if (type.equals(".txt")) {
			return "text/plain";
		} else if (type.equals(".htm") || type.equals(".html")) {
			return "text/html";
		} else if (type.equals(".zip")) {
			return "application/zip";
		} else if (type.equals(".rar")) {
			return "application/x-rar-compressed";
		} else if (type.equals(".swf")) {
			return "application/x-shockwave-flash";
		} else if (type.equals(".jpg") || type.equals(".jpeg") || type.equals(".png") || type.equals(".bmp")
				|| type.equals(".gif") || type.equals(".tif") || type.equals(".tiff")) {
			// Images, audio and video use wildcard subtypes, so any installed viewer of that kind
			// can offer to open the file.
			return "image/*";
		} else if (type.equals(".mp3") || type.equals(".wav") || type.equals(".wma") || type.equals(".amr")) {
			return "audio/*";
		} else if (type.equals(".mp4") || type.equals(".3gp") || type.equals(".avi") || type.equals(".mpg")
				|| type.equals(".mpeg") || type.equals(".wmv") || type.equals(".flv") || type.equals(".rmvb")
				|| type.equals(".mov") || type.equals(".mkv")) {
			return "video/*";
		}
		return "*/*";
	}
}
