/*
 * Stores uploaded files under the web application's /upload directory in a baseDir/yyyy-MM-dd
 * folder, under a new name built from an MD5 hash of the current time plus a random number. Both
 * write methods reject script extensions through checkSuffix and delete the old file and its s_
 * thumbnail through deleteInside, which acts only inside the upload root. They can also make a
 * thumbnail with BreviaryPic. One returns the stored file's URL and the other a FileHandleVO.
 */
package com.ir.core.util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletContext;

import org.apache.tapestry.request.IUploadFile;

/**
 * 上传文件的处理工具
 */
public class FileHandler {
	
	/**
	 * 取得编码后的文件名
	 * 
	 * @param fileName
	 */
	public static String getEncodeFilename(String fileName) {
		
		// Takes the text after the last dot. The callers pass only the extension, which has no
		// dot, so the whole string is kept as the suffix.
		String _file = fileName.substring(fileName.lastIndexOf(".") + 1);
		MD5 md5 = new MD5();
		String _return = md5.getMD5ofStr(Long.valueOf(System.currentTimeMillis())
				.toString())
				+ Double.valueOf(Math.random() * 1000000).intValue() + "." + _file;
		return _return.toLowerCase();
	}

	/**
	 * 取得获取上传文件的后缀名
	 * 
	 * @param fileName
	 */
	public static String getFileSuffix(String fileName) {
		
		return fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
	}

	/**
	 * 取得获取上传文件的地址
	 * 
	 * @param dir
	 */
	public static String getFileUploadDir(String dir) {

		String directory = "";
		try {
			SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			String today = bartDateFormat.format(date);
			
			File file1 = new File(dir);
			// mkdir creates only one level, so the parent of dir has to exist already.
			if (!file1.exists())
				file1.mkdir();

			directory = dir + today;
			File file2 = new File(directory);
			if (!file2.exists())
				file2.mkdir();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("创建附件的存放地址出现错误!");
		}
		// Backslashes become forward slashes and a trailing slash is added, so callers can append
		// a file name directly.
		return directory.replace("\\", "/") + "/";
	}

	/**
	 * 
	 * @param sc
	 * @param baseDir		存放主目录（用于区分多个模块的上传）
	 * @param file			文件控件对象
	 * @param oldFileUrl	旧文件的路径
	 * @param bp			微缩图
	 * @return				文件的路径
	 */
	public static String writeUrlFileUpload(ServletContext sc,String baseDir,
			IUploadFile file, String oldFileUrl,BreviaryPic bp) {
		String directory = "";

		// When no file was chosen, oldFileUrl is returned unchanged and nothing on disk is
		// touched.
		if (file != null && file.getFileName().length() != 0) {
			checkSuffix(file.getFileName());
			String _real_path = sc.getRealPath("/upload/");
			directory = _real_path;

			directory = getFileUploadDir(directory + baseDir +"/");
			directory = directory.replace("\\", "/");
			
			
			// 如果是更新文件然后删除旧的文件
			if (!StringHandler.isEmpty(oldFileUrl)) {
				// For an old URL like /upload/news/D/abc.jpg, this gives /news/D/abc.jpg, relative
				// to the upload root.
				String path = oldFileUrl.split("/upload")[1];

				
				deleteInside(_real_path, _real_path + path);

				String[] atrr = path.split("/");
				String sFileName = _real_path + baseDir;
				// Rebuilds the thumbnail path starting from index 2, under baseDir. For ["",
				// "news", "D", "abc.jpg"] this gives root + baseDir + "/D/s_abc.jpg", so the old
				// file is assumed to be in the same baseDir.
				for (int i = 2; i < atrr.length; i++) {
					if (i < (atrr.length - 1))
						sFileName += "/" + atrr[i];
					else
						sFileName += "/s_" + atrr[i];
				}

				deleteInside(_real_path, sFileName);
				
			}

			// 取得原文件名
			String alise = file.getFileName().split("\\\\")[file.getFileName()
					.split("\\\\").length - 1];

			String fileName = FileHandler.getEncodeFilename(alise.substring(alise
					.lastIndexOf(".") + 1));

			
			file.write(new File(directory + fileName));
			
			if( bp != null )
			{
				bp.init(directory + fileName);
				bp.ZoomPic(directory + "s_" + fileName);
			}

			// The returned URL is the part of the directory after "upload", e.g. /upload/news/D/
			// plus the new file name.
			oldFileUrl = "/upload" + directory.split("upload")[1] + fileName;

		}

		return oldFileUrl;
	}
	
	/**
	 * 
	 * @param sc
	 * @param baseDir		存放主目录（用于区分多个模块的上传）
	 * @param file			文件控件对象
	 * @param oldFileUrl	旧文件的路径
	 * @param bp			微缩图
	 * @return				文件的vo
	 */
	public static FileHandleVO writeVoFileUpload(ServletContext sc,String baseDir,
			IUploadFile file, String oldFileUrl,BreviaryPic bp) {
		// Unlike writeUrlFileUpload, there is no null or empty-name check, so a file must be
		// given.
		checkSuffix(file.getFileName());
		String directory = sc.getRealPath("/upload/");
		
		String uploadDir = getFileUploadDir(directory + baseDir +"/");
		
		// 如果是更新文件然后删除旧的文件
		if (!StringHandler.isEmpty(oldFileUrl)) {
			String path = oldFileUrl.split("/upload")[1];

			deleteInside(directory, directory + path);

			String[] atrr = path.split("/");
			String sFileName = directory + baseDir;
			for (int i = 2; i < atrr.length; i++) {
				if (i < (atrr.length - 1))
					sFileName += "/" + atrr[i];
				else
					sFileName += "/s_" + atrr[i];
			}

			deleteInside(directory, sFileName);
			
		}
		//取得原文件名
		String alise = file.getFileName().split("\\\\")[file.getFileName()
				.split("\\\\").length - 1];

		String fileName = FileHandler.getEncodeFilename(alise.substring(alise
				.lastIndexOf(".") + 1));
		
		file.write(new File(uploadDir + fileName));
		
		if( bp != null )
		{
			bp.init(uploadDir + fileName);
			bp.ZoomPic(uploadDir + "s_" + fileName);
		}
		
		String suffix = getFileSuffix(alise).toLowerCase();
		
		FileHandleVO fileVO = new FileHandleVO();
		
		fileVO.setFileAlias(alise);
		// The stored directory is relative to the web root, in the same form as the URLs that
		// writeUrlFileUpload returns.
		fileVO.setFileDir("/upload"+uploadDir.split("upload")[1]);
		fileVO.setFileName(fileName);
		fileVO.setSuffix(suffix);
		
		return fileVO;
	}

	private static final Set<String> EXEC_SUFFIXES = new HashSet<String>(Arrays.asList(
			"jsp", "jspx", "jspf", "jsw", "jsv", "jspa", "jtml"));

	private static void checkSuffix(String fileName) {
		// Everything from the first character that is not a lowercase letter or digit is cut off,
		// so "x.jsp;" is checked as "jsp" and rejected.
		String suffix = getFileSuffix(fileName).replaceAll("[^a-z0-9].*$", "");
		if (EXEC_SUFFIXES.contains(suffix))
			throw new RuntimeException("不允许上传该类型的文件!");
	}

	/**
	 * Canonical paths resolve ".." and links, and the target is deleted only when it lies strictly
	 * inside base, never base itself.
	 */
	private static void deleteInside(String base, String path) {
		try {
			File baseDir = new File(String.valueOf(base)).getCanonicalFile();
			File target = new File(path).getCanonicalFile();
			if (target.getPath().startsWith(baseDir.getPath() + File.separator)
					&& target.exists())
				target.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	

}
