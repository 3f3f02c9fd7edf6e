package com.lannotix.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lannotix.chishui.BuildConfig;
import com.lannotix.education.project.vo.Accesstoken;
import com.lannotix.util.SharePreConfig;

import fenviLia.Bean.Login.LoginUser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.ex.DbException;
import org.xutils.x;

import zh.App.Beans.UsersBean;
import zh.CzjkApp.Beans.AppExternalColumnBean;
import zh.CzjkApp.Beans.UaccountBean;

/**
 * The application: holds the signed-in user of each module, the local database and the state
 * that screens hand to one another (the photo wall's caller, the upload target).
 */
public class MyApplication extends Application
{
	public static final String TAG = "chishui";

	/** 9999: heart care offline, reading the local tables; 9998: online. */
	public static int heartModle = 9998;
	/** Set until the main menu has confirmed that the installed version is current. */
	public static boolean checkUploadFlag = true;

	/**
	 * Set in onCreate; it is null until the application object has been created.
	 */
	private static MyApplication instance;
	/**
	 * These are static, so they last for the life of the process. Message 105 clears only the
	 * education user.
	 */
	private static LoginUser user;
	private static UsersBean usersBean;
	private static UaccountBean povertyBean;
	private static Accesstoken accesstoken;
	private static DbManager db;
	/** Where the education-resource API gives its access token (OAuth client credentials). */
	private static final String RESOURCE_TOKEN_URL = "https://open.api.xueyiyun.com/token";

	/** The screen that the photo wall returns the chosen pictures to. */
	public Class<? extends Activity> backActivity;
	/**
	 * The photo wall limit starts at 9; callers may change it.
	 */
	private int max_pic = 9;
	private String upId;
	private String upTag;
	private String ossPath;
	private String serverPath;
	private int povertyType;
	private List<AppExternalColumnBean> clnumList = new ArrayList<AppExternalColumnBean>();

	/**
	 * 104: an education user signed in (obj the LoginUser); saved as the education token that the
	 * main menu reads to enter again without a login. 105: the password changed, the user is
	 * signed out. 40000: the main menu entered with the saved token (obj the user id).
	 */
	private final Handler handler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 104:
					LoginUser u = (LoginUser) msg.obj;
					// This order is the format of the saved token. Anything that reads the token
					// back depends on it.
					String[] fields = { u.getProvince_id(), u.getCity_id(), u.getArea_id(), u.getTown_id(),
							u.getProvince_name(), u.getCity_name(), u.getArea_name(), u.getTown_name(),
							u.getUser_level(), u.getUser_level_id(), u.getUser_id(), u.getTeach_id(), u.getIsstu(),
							u.getIstea(), u.getIspar(), u.getHxusersname() };
					for (int i = 0; i < fields.length; i++)
					{
						// Null becomes "" so join writes an empty slot instead of the text "null"
						// and later positions stay in place.
						fields[i] = fields[i] == null ? "" : fields[i];
					}
					SharePreConfig.saveStrConfig(MyApplication.this, SharePreConfig.SharePreKey.EDUCATION_TOKEN,
							TextUtils.join(";", fields));
					break;
				case 105:
					user = null;
					break;
				case 40000:
					LogD("education entered with the saved token, user " + msg.obj);
					break;
			}
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		// xUtils must be initialised before any x.http() or x.getDb() call.
		x.Ext.init(this);
		x.Ext.setDebug(BuildConfig.DEBUG);
	}

	public static MyApplication getInstance()
	{
		return instance;
	}

	public Handler getHandler()
	{
		return handler;
	}

	/** The local database that holds the heart-care tables (com.lannotix.sanguanai.db.entity). */
	public static synchronized DbManager getDb()
	{
		// Created lazily under the class lock, so concurrent first calls share one manager.
		if (db == null)
		{
			try
			{
				db = x.getDb(new DbManager.DaoConfig().setDbName("chishui.db").setDbVersion(1));
			}
			catch (DbException e)
			{
				// The checked DbException becomes unchecked, so callers need no try.
				throw new IllegalStateException(e);
			}
		}
		return db;
	}

	public static void LogD(String msg)
	{
		// Logging is silent in release builds.
		if (BuildConfig.DEBUG)
		{
			Log.d(TAG, msg);
		}
	}

	public static void systemPrint(String msg)
	{
		if (BuildConfig.DEBUG)
		{
			System.out.println(msg);
		}
	}

	public void setUser(LoginUser loginUser)
	{
		user = loginUser;
	}

	public static LoginUser getUser_2()
	{
		return user;
	}

	public static UsersBean getUsersBean()
	{
		return usersBean;
	}

	public static void setUsersBean(UsersBean bean)
	{
		usersBean = bean;
	}

	public static UaccountBean getPovertyBean()
	{
		return povertyBean;
	}

	public static void setPovertyBean(UaccountBean bean)
	{
		povertyBean = bean;
	}

	public static void setAccesstoken(Accesstoken token)
	{
		accesstoken = token;
	}

	/**
	 * The resource API's Authorization header. Empty until its token has come: a call without one
	 * asks for it in the background, and the screens ask again until it is there.
	 */
	public static String getAuthorization()
	{
		if (accesstoken == null || TextUtils.isEmpty(accesstoken.getAccess_token()))
		{
			requestAccesstoken();
			return "";
		}
		// For example, token_type "Bearer" and access_token "abc" give "Bearer abc".
		return accesstoken.getToken_type() + " " + accesstoken.getAccess_token();
	}

	private static void requestAccesstoken()
	{
		RequestParams params = new RequestParams(RESOURCE_TOKEN_URL);
		params.addBodyParameter("grant_type", "client_credentials");
		x.http().post(params, new CommonCallback<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				// Replaces any earlier token. A reply without access_token leaves getAuthorization
				// requesting again.
				setAccesstoken(JSON.parseObject(result, Accesstoken.class));
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				// On failure nothing is stored, so the next getAuthorization call asks again.
				LogD("resource API token: " + ex);
			}

			@Override
			public void onCancelled(CancelledException cex)
			{
			}

			@Override
			public void onFinished()
			{
			}
		});
	}

	public int getMax_pic()
	{
		return max_pic;
	}

	public void setMax_pic(int max_pic)
	{
		this.max_pic = max_pic;
	}

	public String getUpId()
	{
		return upId;
	}

	public void setUpId(String upId)
	{
		this.upId = upId;
	}

	public String getUpTag()
	{
		return upTag;
	}

	public void setUpTag(String upTag)
	{
		this.upTag = upTag;
	}

	public String getOssPath()
	{
		return ossPath;
	}

	public void setOssPath(String ossPath)
	{
		this.ossPath = ossPath;
	}

	public String getServerPath()
	{
		return serverPath;
	}

	public void setServerPath(String serverPath)
	{
		this.serverPath = serverPath;
	}

	public int getPovertyType()
	{
		return povertyType;
	}

	public void setPovertyType(int povertyType)
	{
		this.povertyType = povertyType;
	}

	/**
	 * Returns the live list, so a caller's changes are seen by every other reader.
	 */
	public List<AppExternalColumnBean> getClnumList()
	{
		return clnumList;
	}

	public void setClnumList(List<AppExternalColumnBean> clnumList)
	{
		this.clnumList = clnumList;
	}
}
