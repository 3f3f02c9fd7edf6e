/*
 * Plain holder for one uploaded file's details: the original name, the storage directory, the
 * encoded stored name and the suffix. Every field starts null and is set only through its setter,
 * and nothing checks that the four values agree with each other.
 */
package com.ir.core.util;

/**
 * 上传文件的信息（FileHandler.writeVoFileUpload的返回值）
 */
public class FileHandleVO {

	// 原文件名
	private String fileAlias;

	// 存放目录（/upload/...）
	private String fileDir;

	// 编码后的文件名
	private String fileName;

	// 后缀名
	private String suffix;

	public String getFileAlias() {
		return fileAlias;
	}

	public void setFileAlias(String fileAlias) {
		this.fileAlias = fileAlias;
	}

	public String getFileDir() {
		return fileDir;
	}

	public void setFileDir(String fileDir) {
		this.fileDir = fileDir;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
