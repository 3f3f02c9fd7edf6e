package com.lannotix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * One file part of a multipart upload (UrlConnection.postFile): its form field, file name,
 * content type and content.
 */
public class UrlUploadFileVO {

	private String filname;
	private String parameterName;
	private String contentType;
	/** The content as a stream, read once by the upload. */
	private InputStream inStream;

	/**
	 * The file's content is sent as the part named parameterName, under the name filname.
	 */
	public UrlUploadFileVO(String filname, File file, String parameterName, String contentType)
			throws FileNotFoundException {
		this.filname = filname;
		this.parameterName = parameterName;
		this.contentType = contentType;
		// The file is opened here, so a missing file fails at construction and the stream stays
		// open until it is closed by whoever reads it.
		this.inStream = new FileInputStream(file);
	}

	public String getFilname() {
		return filname;
	}

	public String getParameterName() {
		return parameterName;
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * A stream can be read only once, so resending the file needs a new object.
	 */
	public InputStream getInStream() {
		return inStream;
	}

	/**
	 * The content in memory, which the upload sends when there is no stream: none, the content is
	 * always the file's stream.
	 */
	public byte[] getData() {
		// This always returns null; the content is read only through getInStream.
		return null;
	}
}
