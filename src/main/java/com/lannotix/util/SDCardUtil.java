package com.lannotix.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on the external storage; each path ends with a separator and is created when
 * asked for.
 */
public class SDCardUtil
{
	private static SDCardUtil instance;

	public static synchronized SDCardUtil getInstance()
	{
		if (instance == null)
		{
			instance = new SDCardUtil();
		}
		return instance;
	}

	private String folder(String name)
	{
		// Each call creates the folder when missing, and the path is returned even if it could not
		// be made.
		File dir = new File(Environment.getExternalStorageDirectory(), "chishui/" + name);
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	/** The app's root folder (the downloaded update is kept here). */
	public String getAccessControlRoot()
	{
		// An empty name gives the "chishui" folder itself.
		return folder("");
	}

	public String getPersonPath()
	{
		return folder("person");
	}

	public String getSubjectPath()
	{
		return folder("subject");
	}

	public String getPovertySavePath()
	{
		return folder("poverty");
	}

	public String getChildSavePath()
	{
		return folder("child");
	}

	public String getOlderSavePath()
	{
		return folder("older");
	}

	public String getWomanSavePath()
	{
		return folder("woman");
	}

	public String getSchoolSavePath()
	{
		return folder("school");
	}

	/** Deletes the files in the folder and its subfolders; the folders stay. */
	public void deleteAllFileByFolder(String path)
	{
		File[] files = new File(path).listFiles();
		// listFiles gives null when path is not a folder or cannot be read.
		if (files == null)
		{
			return;
		}
		for (File file : files)
		{
			if (file.isDirectory())
			{
				deleteAllFileByFolder(file.getAbsolutePath());
			}
			else
			{
				file.delete();
			}
		}
	}
}
