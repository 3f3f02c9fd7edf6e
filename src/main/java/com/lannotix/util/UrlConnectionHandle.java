/*
 * Runs one HTTP request on whichever thread executes run(), parses the reply with Gson and
 * delivers the outcome to an Android Handler. A caller configures a UrlParam (endpoint handle,
 * parameters, login flags, message codes) plus an optional file, data object, TypeToken or Class
 * through the constructors and chained setters, then hands the instance to a thread. run() calls
 * getResultData(), which checks connectivity, chooses login, upload or plain connection through
 * UrlConnection, and then unwraps a code/msg/data envelope or the whole body. resultCode,
 * resultMessage and msgWhatFlag are fields written during that call, so run() reads them only
 * after it returns.
 */
package com.lannotix.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;
import com.ir.basic.exception.InvalidUser;

import java.io.File;

/**
 * T is the type that the data member, or the whole body, is deserialized into. When both a token
 * and a clazz are present, getResultData checks the token first, so the token wins.
 */
public class UrlConnectionHandle<T> implements Runnable
{

	/**
	 * Stays empty until setRemoteHost or setServiceType with 1, 4 or 5 assigns it, and it is
	 * exposed through getRemoteHost().
	 */
	protected String servletHost = "";
	protected String serletUrlPattern = "";

	/**
	 * These are the JSON member names matched when haveResultCodeFlag is set; code and msg also
	 * serve as the Bundle keys in run().
	 */
	public static final String result_name_code = "code";
	public static final String result_name_message = "msg";
	public static final String result_name_data = "data";

	/**
	 * run() puts the value set with setLocal_tag into the Bundle under this key, so the receiving
	 * Handler can match a reply to its request.
	 */
	public static final String result_name_local_tag = "local_tag";

	private int serviceType = 0;

	protected String encode = "utf-8";
	protected String local_tag = "";
	/**
	 * When true the Gson date pattern keeps milliseconds (yyyy-MM-dd HH:mm:ss.SSS); when false it
	 * keeps seconds only (yyyy-MM-dd HH:mm:ss).
	 */
	protected boolean gsonMillisecondFlag = true;
	/**
	 * When true the body must be a JSON object envelope with code, msg and data members; when
	 * false the whole body is deserialized, or kept as a string.
	 */
	protected boolean haveResultCodeFlag = true;

	/**
	 * Any single constructor sets at most one of token and clazz; the token form can carry generic
	 * types such as lists, which a Class cannot express.
	 */
	private TypeToken<T> token = null;
	private Class<T> clazz = null;

	private UrlParam urlParam;

	private Handler mhandler;

	/**
	 * This becomes Message.what. getResultData sets it from urlParam's msgSuccess at the start of
	 * each call and nothing changes it afterwards, so it does not vary with the outcome.
	 */
	private int msgWhatFlag;

	/**
	 * A non-null file or data selects the upload path in getResultData instead of a plain
	 * connection.
	 */
	private File file = null;
	private Object data = null;

	private String resultCode = "";
	private String resultMessage = "";

	private Context context = null;

	/**
	 * The constructors that take a Context start from a fresh UrlParam and keep the Context so
	 * getResultData can check connectivity. Without a Context that check is skipped and the
	 * request is always attempted.
	 */
	public UrlConnectionHandle(Context context, Handler mhandler)
	{
		this(new UrlParam(), mhandler);
		this.context = context;
	}

	/**
	 * Every other constructor chains to this base constructor. It stores the given UrlParam as is,
	 * and getUrlParam later replaces a null one with a default instance.
	 */
	public UrlConnectionHandle(UrlParam urlParam, Handler mhandler)
	{
		super();

		this.urlParam = urlParam;
		this.mhandler = mhandler;
	}

	public UrlConnectionHandle(Context context, Handler mhandler, File file)
	{
		this(new UrlParam(), mhandler, file);
		this.context = context;
	}

	public UrlConnectionHandle(UrlParam urlParam, Handler mhandler, File file)
	{
		this(urlParam, mhandler);
		this.file = file;
	}

	public UrlConnectionHandle(UrlParam urlParam, Handler mhandler, File file, Class<T> clazz)
	{
		this(urlParam, mhandler);
		this.file = file;
		this.clazz = clazz;
	}

	public UrlConnectionHandle(Context context, Handler mhandler, File file, TypeToken<T> token)
	{
		this(new UrlParam(), mhandler, file, token);
		this.context = context;
	}

	public UrlConnectionHandle(Context context, Handler mhandler, File file, Class<T> clazz)
	{
		this(new UrlParam(), mhandler, file);
		this.context = context;
		this.clazz = clazz;
	}

	public UrlConnectionHandle(UrlParam urlParam, Handler mhandler, File file, TypeToken<T> token)
	{
		this(urlParam, mhandler);
		this.file = file;
		this.token = token;
	}

	public UrlConnectionHandle(Context context, Handler mhandler, Object data)
	{
		this(new UrlParam(), mhandler, data);
		this.context = context;
	}

	public UrlConnectionHandle(Context context, Handler mhandler, Object data, Class<T> clazz)
	{
		this(new UrlParam(), mhandler, data);
		this.context = context;
		this.clazz = clazz;
	}

	public UrlConnectionHandle(UrlParam urlParam, Handler mhandler, Object data)
	{
		this(urlParam, mhandler);
		this.data = data;
	}

	public UrlConnectionHandle(UrlParam urlParam, Handler mhandler, Object data, Class<T> clazz)
	{
		this(urlParam, mhandler);
		this.data = data;
		this.clazz = clazz;
	}

	public UrlConnectionHandle(Context context, Handler mhandler, Object data, TypeToken<T> token)
	{
		this(new UrlParam(), mhandler, data, token);
		this.context = context;
	}

	public UrlConnectionHandle(UrlParam urlParam, Handler mhandler, Object data, TypeToken<T> token)
	{
		this(urlParam, mhandler);
		this.data = data;
		this.token = token;
	}

	public UrlConnectionHandle(Context context, Handler mhandler, TypeToken<T> token)
	{
		this(new UrlParam(), mhandler, token);
		this.context = context;
	}

	public UrlConnectionHandle(UrlParam urlParam, Handler mhandler, TypeToken<T> token)
	{
		this(urlParam, mhandler);
		this.token = token;
	}

	public UrlConnectionHandle(Context context, Handler mhandler, Class<T> clazz)
	{
		this(new UrlParam(), mhandler, clazz);
		this.context = context;
	}

	public UrlConnectionHandle(UrlParam urlParam, Handler mhandler, Class<T> clazz)
	{
		this(urlParam, mhandler);
		this.clazz = clazz;
	}

	/**
	 * The chained setters delegate to getUrlParam, so they also work when a null UrlParam was
	 * passed in. Their raw return type drops T for callers that chain.
	 */
	public UrlConnectionHandle addParam(String param, String value)
	{
		getUrlParam().addParam(param, value);
		return this;
	}

	public UrlConnectionHandle addAnnex(String param, Object value)
	{
		getUrlParam().addAnnex(param, value);
		return this;
	}

	/**
	 * Login mode makes getResultData call loginServer and return its result directly, skipping
	 * upload, the netError prefix check and envelope parsing.
	 */
	public UrlConnectionHandle setLoginHandleFlag(boolean loginHandleFlag)
	{

		getUrlParam().setLoginHandleFlag(loginHandleFlag);
		return this;

	}

	/**
	 * This flag is passed as loginServer's second argument and is read only in login mode, so it
	 * matters only together with setLoginHandleFlag(true).
	 */
	public UrlConnectionHandle setAutoLoginFlag(boolean autoLoginFlag)
	{

		getUrlParam().setAutoLoginFlag(autoLoginFlag);
		return this;

	}

	public boolean isLoginHandleFlag()
	{
		return getUrlParam().isLoginHandleFlag();
	}

	public boolean isAutoLoginFlag()
	{
		return getUrlParam().isAutoLoginFlag();
	}

	public boolean isReturnParamFlag()
	{
		return getUrlParam().isReturnParamFlag();
	}

	/**
	 * When true, the offline case and every catch block put the UrlParam itself into the result
	 * instead of an empty string, and resultMessage is left unchanged.
	 */
	public UrlConnectionHandle setReturnParamFlag(boolean returnParamFlag)
	{
		this.getUrlParam().setReturnParamFlag(returnParamFlag);
		return this;
	}

	// -----------------------------------------------------------------------
	// ------这里是服务端配置开始的-----------------------------------------------------
	// -----------------------------------------------------------------------

	public UrlConnectionHandle setServiceType(int serviceType)
	{
		// Call this before any setRemoteHost call, because initServletHost overwrites servletHost
		// for types 1, 4 and 5.
		this.serviceType = serviceType;
		initServletHost();
		return this;
	}

	public String getUrlHandle()
	{
		return getUrlParam().getHandle();
	}

	public UrlConnectionHandle setUrlHandle(String urlHandle)
	{
		getUrlParam().setHandle(urlHandle);
		return this;
	}

	public UrlConnectionHandle setMsgSuccess(int msgSuccess)
	{
		getUrlParam().setMsgSuccess(msgSuccess);
		return this;
	}

	public UrlConnectionHandle setMsgSessionOver(int msgSessionOver)
	{
		getUrlParam().setMsgSessionOver(msgSessionOver);
		return this;
	}

	public UrlConnectionHandle setSerletUrlPattern(String serletUrlPattern)
	{
		this.serletUrlPattern = serletUrlPattern;
		return this;
	}

	public UrlConnectionHandle setRemoteHost(String remoteHost)
	{
		this.servletHost = remoteHost;
		return this;
	}

	public UrlConnectionHandle setEncode(String encode)
	{
		this.encode = encode;
		return this;
	}

	public UrlConnectionHandle setLocal_tag(String local_tag)
	{
		this.local_tag = local_tag;
		return this;
	}

	public UrlConnectionHandle setGsonMillisecondFlag(boolean gsonMillisecondFlag)
	{
		this.gsonMillisecondFlag = gsonMillisecondFlag;
		return this;
	}

	public UrlConnectionHandle setHaveResultCodeFlag(boolean haveResultCodeFlag)
	{
		this.haveResultCodeFlag = haveResultCodeFlag;
		return this;
	}

	/**
	 * Maps a service type to a fixed base address. Types other than 1, 4 and 5 fall through and
	 * keep whatever servletHost already holds.
	 */
	private void initServletHost()
	{

		if(this.serviceType == 1)
		{

			this.servletHost = "http://www.host-one.example/";

		}
		else if(this.serviceType == 4)
		{

			this.servletHost = "http://api.host-two.example:80/";

		}
		else if(this.serviceType == 5)
		{

			this.servletHost = "http://203.0.113.10/service/";

		}

	}

	// -----------------------------------------------------------------------
	// ------这里是服务端配置结束的-----------------------------------------------------
	// -----------------------------------------------------------------------

	public UrlParam getUrlParam()
	{
		// Creates a default UrlParam on first use, so this getter never returns null.
		if(urlParam == null)
		{
			urlParam = new UrlParam();
		}
		return urlParam;
	}

	@Override
	public void run()
	{

		// Without a Handler the request still runs for its side effects and its result is
		// discarded.
		if(mhandler != null)
		{
			Message msg = mhandler.obtainMessage();
			// getResultData must run before the Bundle is filled, because it sets msgWhatFlag,
			// resultCode and resultMessage, which the following lines read.
			msg.obj = getResultData();
			msg.what = getMsgWhatFlag();

			Bundle bundle = new Bundle();
			bundle.putString(result_name_code, getResultCode());
			bundle.putString(result_name_message, getResultMessage());
			bundle.putString(result_name_local_tag, getLocal_tag());
			msg.setData(bundle);

			mhandler.sendMessage(msg);

		}
		else
		{
			
			getResultData();
			
		}
	}

	/**
	 * Returns the login result, the parsed object, the raw body, the UrlParam, an empty string, or
	 * null for an empty body or skipped data. Exceptions are caught and turned into a result plus
	 * resultMessage, and resultCode stays empty unless the envelope supplies a code.
	 */
	private Object getResultData()
	{

		Object rtnObj = null;
		String jsonStr = "";

		try
		{

			msgWhatFlag = getUrlParam().getMsgSuccess();

			// A null Context skips the connectivity check; when the device is offline no request
			// is made.
			if(getContext() != null && !NetUtil.getInstance().isNetworkAvailable(getContext()))
			{
				if(this.getUrlParam().isReturnParamFlag())
				{
					rtnObj = this.getUrlParam();
				}
				else
				{
					rtnObj = "";
					resultMessage = "无法访问网络";
				}
			}
			else
			{

				UrlConnection connUtil = new UrlConnection(this);
				connUtil.setEncode(this.getEncode());

				if(getUrlParam().isLoginHandleFlag())
				{
					rtnObj = connUtil.loginServer(this.getUrlParam(), getUrlParam().isAutoLoginFlag());
				}
				else
				{

					if(getFile() != null || getData() != null)
					{

						if(getFile() != null)
						{
							jsonStr = connUtil.connectUrlAndUploadFile(this.getUrlParam(), getFile(), mhandler);
						}
						if(getData() != null)
						{
							jsonStr = connUtil.connectUrlAndUploadData(this.getUrlParam(), getData());
						}

					}
					else
					{
						jsonStr = connUtil.connectUrl(this.urlParam);

					}

					// A null or whitespace-only body leaves rtnObj null, so the Message carries a
					// null obj with an empty code and message.
					if(jsonStr != null && jsonStr.trim().length() != 0)
					{
						// A body that starts with prefix_net_error is treated as error text, not
						// JSON. For example, netError:timeout gives resultMessage "timeout" and an
						// empty-string result.
						if(jsonStr.startsWith(UrlParam.prefix_net_error))
						{
							resultMessage = jsonStr.substring(UrlParam.prefix_net_error.length());
							rtnObj = "";
						}
						else
						{
							// A new Gson is built on each call, so the date pattern follows
							// gsonMillisecondFlag at request time.
							GsonBuilder gBuilder = new GsonBuilder();
							if(this.isGsonMillisecondFlag())
							{
								gBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
							}
							else
							{
								gBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
							}

							Gson gson = gBuilder.create();

							if(isHaveResultCodeFlag())
							{

								// The envelope is streamed with JsonReader so Gson can deserialize
								// data in place without first building a tree. Members may arrive
								// in any order, and unknown ones are skipped.
								java.io.StringReader sr = new java.io.StringReader(jsonStr);

								com.google.gson.stream.JsonReader jr = new com.google.gson.stream.JsonReader(sr);

								// beginObject throws IllegalStateException when the body is not a
								// JSON object, such as an array, and the final Exception handler
								// catches it.
								jr.beginObject();
								while(jr.hasNext())
								{

									String key = jr.nextName();

									if(key.equals(result_name_code))
									{
										// nextString also accepts a number, so {"code":200} yields
										// resultCode "200".
										resultCode = jr.nextString();
									}
									else if(key.equals(result_name_message))
									{
										resultMessage = jr.nextString();
									}
									else if(key.equals(result_name_data))
									{

										if(getToken() != null)
										{
											// Gson reads exactly one value from the reader and
											// leaves it at the next member, so the loop carries on
											// after data.
											rtnObj = gson.fromJson(jr, getToken().getType());
										}
										else if(getClazz() != null)
										{
											rtnObj = gson.fromJson(jr, getClazz());
										}
										else
										{
											// With neither a token nor a clazz, the data value is
											// consumed and discarded, leaving rtnObj null.
											jr.skipValue();
										}

									}
									else
									{
										jr.skipValue();
									}

								}

								jr.endObject();

								jr.close();

							}
							else
							{

								// 没有 token 和 clazz 时返回原始字符串
								rtnObj = jsonStr;

								// As in the envelope branch, the token is checked before clazz.
								if(getToken() != null)
								{
									rtnObj = gson.fromJson(jsonStr, getToken().getType());
								}
								else if(getClazz() != null)
								{
									rtnObj = gson.fromJson(jsonStr, getClazz());
								}

							}

						}

					}

				}
			}

		}
		catch(JsonSyntaxException e)
		{

			// Gson throws this when the body or the data member does not match the requested type.
			// The message keeps Gson's text after a fixed prefix.
			if(this.getUrlParam().isReturnParamFlag())
			{
				rtnObj = this.getUrlParam();
			}
			else
			{
				rtnObj = "";
				resultMessage = "JsonSyntaxException:" + e.getMessage();
			}

		}
		catch(MalformedJsonException e)
		{

			if(this.getUrlParam().isReturnParamFlag())
			{
				rtnObj = this.getUrlParam();
			}
			else
			{
				rtnObj = "";
				resultMessage = "MalformedJsonException:" + e.getMessage();
			}

		}
		catch(InvalidUser e)
		{

			// Only the UrlConnection calls in the try block can raise this; its text is kept after
			// an InvalidUser: prefix.
			if(this.getUrlParam().isReturnParamFlag())
			{
				rtnObj = this.getUrlParam();
			}
			else
			{
				rtnObj = "";
				resultMessage = "InvalidUser:" + e.getMessage();
			}

		}
		catch(java.io.IOException e)
		{

			// MalformedJsonException is a subclass of IOException, so this handler must stay below
			// that one; otherwise the code would not compile.
			if(this.getUrlParam().isReturnParamFlag())
			{
				rtnObj = this.getUrlParam();
			}
			else
			{
				rtnObj = "";
				resultMessage = "网络异常!";
			}

		}
		catch(Exception e)
		{

			// Catches anything else, including IllegalStateException from JsonReader on an
			// unexpected token.
			if(this.getUrlParam().isReturnParamFlag())
			{
				rtnObj = this.getUrlParam();
			}
			else
			{
				rtnObj = "";
				resultMessage = "Exception:" + e.getMessage();
			}

		}

		return rtnObj;

	}

	public Context getContext()
	{
		return context;
	}

	public boolean isGsonMillisecondFlag()
	{
		return gsonMillisecondFlag;
	}

	public TypeToken getToken()
	{
		return token;
	}

	public Class getClazz()
	{
		return clazz;
	}

	public int getMsgWhatFlag()
	{
		return msgWhatFlag;
	}

	public File getFile()
	{
		return file;
	}

	public Object getData()
	{
		return data;
	}

	public String getRemoteHost()
	{
		return this.servletHost;
	}

	public String getSerletUrlPattern()
	{
		return this.serletUrlPattern;
	}

	public String getEncode()
	{
		return encode;
	}

	public String getResultCode()
	{
		return resultCode;
	}

	public String getResultMessage()
	{
		return resultMessage;
	}

	public boolean isHaveResultCodeFlag()
	{
		return haveResultCodeFlag;
	}

	public String getLocal_tag()
	{
		return local_tag;
	}

}
