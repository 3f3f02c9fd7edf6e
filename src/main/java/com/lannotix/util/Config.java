package com.lannotix.util;

import com.lannotix.chishui.BuildConfig;

/** Keys of the extras that screens pass one another, and the app's fixed settings. */
public class Config
{
	/**
	 * This is true only in debug builds.
	 */
	public static final boolean debugFlag = BuildConfig.DEBUG;

	/** An intent extra under this key, with this value, makes the main menu end the app. */
	public static final String EXIT = "exit";
	/** The action that starts NetworkService's version check (declared in the manifest). */
	public static final String Action_Check_App_Version = "com.lannotix.chishui.action.CHECK_APP_VERSION";

	/**
	 * The object storage that photos and videos are uploaded to (OssRunable, EduOssRunable); a
	 * stored file is fetched back at this address followed by its stored path.
	 */
	public static final String OssEndpoint = "http://oss.chishui.example/";

	/**
	 * One screen puts values into its Intent or Bundle under these keys and the next screen reads
	 * them back; sender and receiver must use the same constant.
	 */
	public static final String bundle_id = "bundle_id";
	public static final String bundle_type = "bundle_type";
	public static final String bundle_code = "bundle_code";
	public static final String bundle_title = "bundle_title";
	public static final String bundle_content = "bundle_content";
	public static final String bundle_name = "bundle_name";
	public static final String bundle_time = "bundle_time";
	public static final String bundle_pic_path = "bundle_pic_path";
	public static final String bundle_select_pic_path = "bundle_select_pic_path";
	public static final String bundle_upload_id = "bundle_upload_id";
	public static final String bundle_latest_count = "bundle_latest_count";

	public static final String key_longitude = "longitude";
	public static final String key_latitude = "latitude";
	public static final String key_addr = "addr";

	/** The photo upload's kind, also the first folder of the stored path ("school/12/"). */
	public static final String tag_school = "school";
	public static final String tag_child = "child";
	public static final String tag_older = "older";
	public static final String tag_woman = "woman";

	/** The folder under the external storage where camera pictures are written. */
	public static final String cacheFileName = "chishui/cache";

	/** Transparency of a pressed or dimmed view, and of a normal one. */
	public static final float alpha = 0.5f;
	public static final float alpha_full = 1.0f;

	/** A photo's state in an upload list; its id travels in messages and list items. */
	public enum Upload_Status
	{
		/**
		 * The ids travel in messages and list items, so an existing id must keep its number and
		 * state.
		 */
		UploadNo(0), UploadWait(1), Uploading(2), UploadFinish(3), UploadFailure(4);

		private final int id;

		Upload_Status(int id)
		{
			this.id = id;
		}

		public int getId()
		{
			return id;
		}
	}
}
