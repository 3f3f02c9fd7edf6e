/*
 * Sends HTTP requests to a server addressed by a host plus a path pattern, and returns each
 * response body as one string. Query strings, JSON bodies and multipart file uploads are built
 * here. Session state is static and shared by every instance: the cookie captured by connectUrl is
 * sent on all later requests, and loginServer stores the parsed user and, when asked, the login
 * request for replay. When a GET response contains the needLogin marker and auto login is on,
 * connectUrl logs in again with the stored request and repeats the original request. A status
 * other than 200 comes back as "netError:" followed by the code, not as an exception.
 */
package com.lannotix.util;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ir.basic.bo.UserLogin;
import com.ir.basic.exception.InvalidUser;
import com.ir.core.util.StringHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class UrlConnection {
    /**
     * Matched as a substring anywhere in a GET response body, not as the whole body, to trigger a
     * re-login.
     */
    public final static String needLoginResult = "needLogin";
    /**
     * Keys added by the JSON and file upload paths to mark the kind of upload; the values sent
     * with them are fixed words.
     */
    public static final String uploadObjectPrefix = "uOi";
    public static final String uploadFilePrefix = "uFi";
    /**
     * Query and form key under which UrlParam's handle is sent.
     */
    public static final String handlePrefix = "h";
    /**
     * Cookie pair "name=value" from the last Set-Cookie header seen by connectUrl; while it is
     * empty no Cookie header is sent. It is static, so all instances share one session.
     */
    private static String sessionId = "";
    /**
     * Set only by loginServer with autoLogin true, and the host and pattern stay null until then.
     * closeAutoLogin clears only the flag, so later logins keep using these stored values.
     */
    private static boolean autoLoginFlag = false;
    private static UrlParam loginParams;
    private static String loginRemoteHost;
    private static String loginSerletUrlPattern;
    /**
     * Full URL of the last request built by packagingUrl on this instance, kept for getConnectUrl;
     * postFile does not update it.
     */
    private String connectUrl = "";

    private static UserLogin user = null;
    private String remoteHost = "";
    private String serletUrlPattern = "";

    /**
     * Charset used to decode every response and to encode the postData body; the multipart body is
     * not encoded with it.
     */
    private String encode = "UTF-8";
    /**
     * Both timeouts are in milliseconds, so a stalled connect or read fails after 15 seconds with
     * an IOException.
     */
    private final static int readTimeout = 15000;
    private final static int connectTimeout = 15000;

    /**
     * Copies the host and pattern once, so later changes to connectionDate are not seen.
     */
    public UrlConnection(UrlConnectionHandle connectionDate) {
        this.remoteHost = connectionDate.getRemoteHost();
        this.serletUrlPattern = connectionDate.getSerletUrlPattern();
    }

    /**
     * Leaves the host and pattern empty, so only the overloads that take an explicit host and
     * pattern build a usable URL.
     */
    public UrlConnection() {

    }

    /**
     * Stops connectUrl from replaying the login; the stored login parameters, host and pattern are
     * kept.
     */
    public void closeAutoLogin() {
        autoLoginFlag = false;
    }

    /**
     * Sends the login request as a GET and parses the JSON reply into UserLogin, which is also
     * stored statically. Throws InvalidUser on an empty reply or on one containing "false"
     * anywhere, e.g. {"ok":false}. IOException from the network passes through.
     */
    public UserLogin loginServer(UrlParam param, boolean autoLogin)
            throws IOException, InvalidUser {

        if (autoLogin) {
            // remember the login request so it can be replayed when the session expires
            autoLoginFlag = true;
            UrlConnection.loginParams = param;
            loginRemoteHost = getRemoteHost();
            loginSerletUrlPattern = getSerletUrlPattern();
        }

        // When autoLogin is false, this uses the host and pattern stored by the last auto login,
        // if any, not this instance's own values.
        String dateStr = connectUrl(loginRemoteHost != null ? loginRemoteHost : getRemoteHost(),
                loginSerletUrlPattern != null ? loginSerletUrlPattern : getSerletUrlPattern(),
                param);

        if (dateStr.length() == 0 || dateStr.indexOf("false") > -1) {
            throw new InvalidUser("登录失败");
        }

        // Same date pattern that connectUrlAndUploadData uses when it serializes uploads.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                .create();
        UserLogin user = gson.fromJson(dateStr, UserLogin.class);

        UrlConnection.user = user;

        return user;

    }

    /**
     * Separator between multipart parts: each part starts with "--" plus this value, and the body
     * ends with "--" plus this value plus "--". It must not occur inside the content of any part.
     */
    private final static String BOUNDARY = "---------------------------7da2137580612";

    /**
     * Builds a multipart/form-data body: first the handle as field "h", then each UrlParam entry
     * as a text field, then each file part, then the closing boundary. The URL is host plus
     * pattern with no query string, so the parameters travel only in the body, and field values
     * are written unescaped.
     */
    private String postFile(UrlParam urlParam,
                            UrlUploadFileVO[] formfiles, Handler handler)
            throws IOException {
        StringBuilder paramsEntity = new StringBuilder();
        paramsEntity.append("--");
        paramsEntity.append(BOUNDARY);
        paramsEntity.append("\r\n");
        paramsEntity.append("Content-Disposition: form-data; name=\"h\"\r\n\r\n");
        paramsEntity.append(urlParam.getHandle());
        paramsEntity.append("\r\n");

        for (Map.Entry<String, String> entry : urlParam.getParam().entrySet()) {
            paramsEntity.append("--");
            paramsEntity.append(BOUNDARY);
            paramsEntity.append("\r\n");
            paramsEntity.append("Content-Disposition: form-data; name=\""
                    + entry.getKey() + "\"\r\n\r\n");
            paramsEntity.append(entry.getValue());
            paramsEntity.append("\r\n");

        }

        String url = getRemoteHost() + getSerletUrlPattern();

        int PORT = 80;
        URL MyURL = new URL(url);
        if (MyURL.getPort() == -1) {
            PORT = 80;
        } else {
            PORT = MyURL.getPort();
        }
        HttpURLConnection urlConn = (HttpURLConnection) MyURL.openConnection();

        urlConn.setReadTimeout(readTimeout);
        urlConn.setConnectTimeout(connectTimeout);

        urlConn.setDoInput(true);
        urlConn.setDoOutput(true);
        urlConn.setUseCaches(false);
        urlConn.setRequestMethod("GET");

        if (getSessionId() != null && !getSessionId().equals("")) {
            urlConn.setRequestProperty("Cookie", getSessionId());
        }
        urlConn.setRequestProperty("Charset", "utf-8");
        urlConn
                .setRequestProperty(
                        "Accept",
                        "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
        urlConn.setRequestProperty("Accept-Language", "zh-CN");
        urlConn.setRequestProperty("connection", "keep-alive");
        urlConn.setRequestProperty("Host", MyURL.getHost() + ":" + PORT);
        urlConn.setRequestProperty("Content-Type", "multipart/form-data;charset=utf-8; boundary="
                + BOUNDARY);

        OutputStream localOS = urlConn.getOutputStream();

        // Text fields are written before any file data.
        localOS.write(paramsEntity.toString().getBytes());

        for (UrlUploadFileVO uploadFile : formfiles) {
            StringBuilder fileExplain = new StringBuilder();
            fileExplain.append("Content-Disposition: form-data;");
            fileExplain.append("name=\"");
            fileExplain.append(uploadFile.getParameterName());
            fileExplain.append("\";filename=\"");
            fileExplain.append(uploadFile.getFilname());
            fileExplain.append("\"\r\n");

            fileExplain.append("Content-Type: ");
            fileExplain.append(uploadFile.getContentType());

            fileExplain.append("\r\n\r\n");

            // Each file part is a boundary line, a Content-Disposition line with the field and
            // file name, a Content-Type line, a blank line, then the raw bytes.
            localOS.write(("--" + BOUNDARY + "\r\n" + fileExplain
                    .toString()).getBytes());

            // A stream is copied in 1024-byte chunks and closed here; without a stream, the whole
            // byte array from getData is written instead.
            if (uploadFile.getInStream() != null) {
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = uploadFile.getInStream().read(buffer, 0, 1024)) != -1) {
                    localOS.write(buffer, 0, len);
                }
                uploadFile.getInStream().close();
            } else {
                localOS.write(uploadFile.getData(), 0, uploadFile.getData().length);
            }
            // CRLF ends the part's content before the next boundary.
            localOS.write("\r\n".getBytes());

        }
        // 数据结束标志
        localOS.write(("--" + BOUNDARY + "--\r\n").getBytes());
        localOS.flush();

        String result = "";
        // Only status 200 is read. Any other code, including other 2xx codes, becomes e.g.
        // "netError:500", and the body is not read.
        if (urlConn.getResponseCode() == 200) {

            InputStream is = urlConn.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    is, getEncode()));
            StringBuffer buffer = new StringBuffer();

            String line = "";
            // readLine drops line breaks, so a multi-line body is joined without separators.
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            result = buffer.toString();
            is.close();
        } else {
            result = "netError:" + urlConn.getResponseCode();
        }
        localOS.close();

        return result;

    }

    /**
     * Uploads one file as part "uploadFile", typed application/octet-stream. It first adds
     * uFi=uploadFile to the caller's urlParam, which postFile then sends as a text field.
     */
    public String connectUrlAndUploadFile(UrlParam urlParam, File file,
                                          Handler handler) throws Exception {

        urlParam.addParam(uploadFilePrefix, "uploadFile");

        UrlUploadFileVO formfile = new UrlUploadFileVO(
                file.getName(), file, "uploadFile", "application/octet-stream");

        String result = postFile(urlParam, new UrlUploadFileVO[]{formfile},
                handler);
        return result;
    }

    /**
     * POSTs dataStr as the body, while the UrlParam values go in the query string built by
     * packagingUrl. Unlike connectUrl, it neither reads Set-Cookie nor retries on needLogin.
     */
    private String postData(String remoteHost, String serletUrlPattern,
                            UrlParam param, String dataStr) throws IOException {

        URL MyURL = packagingUrl(remoteHost, serletUrlPattern, param);

        HttpURLConnection urlConn = (HttpURLConnection) MyURL.openConnection();
        urlConn.setReadTimeout(readTimeout);
        urlConn.setConnectTimeout(connectTimeout);

        urlConn.setDoInput(true);
        urlConn.setDoOutput(true);

        urlConn.setRequestMethod("POST");
        urlConn.setUseCaches(false);

        if (getSessionId() != null && !getSessionId().equals("")) {
            urlConn.setRequestProperty("Cookie", getSessionId());
        }
        urlConn
                .setRequestProperty("Content-Type", "text/json;charset=utf-8");
        OutputStream localOS = urlConn.getOutputStream();

        localOS.write(dataStr.getBytes(getEncode()));
        localOS.flush();

        String result = "";
        if (urlConn.getResponseCode() == 200) {

            InputStream is = urlConn.getInputStream();

            BufferedReader in = new BufferedReader(new InputStreamReader(
                    is, getEncode()));
            StringBuffer buffer = new StringBuffer();

            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            result = buffer.toString();
            is.close();
        } else {
            result = "netError:" + urlConn.getResponseCode();
        }

        localOS.close();

        return result;

    }

    public String connectUrlAndUploadData(UrlParam param, Object data)
            throws IOException {

        // Uses this instance's host and pattern, not the stored login host.
        return connectUrlAndUploadData(this.getRemoteHost(), this
                .getSerletUrlPattern(), param, data);
    }

    /**
     * 链接datahandle服务器上传数据
     */
    public String connectUrlAndUploadData(String remoteHost,
                                          String serletUrlPattern, UrlParam param, Object data)
            throws IOException {

        // Adds uOi=uploadObject to the caller's UrlParam, then sends data as JSON with dates in
        // the login date format.
        param.addParam(uploadObjectPrefix, "uploadObject");
        Gson gson = new GsonBuilder().setDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS").create();

        String result = null;
        result = postData(remoteHost, serletUrlPattern, param, gson
                .toJson(data));

        return result;

    }

    /**
     * Builds host + pattern + query; for example, a handle "list" and the entries {page=2} give
     * "?h=list&page=2". Values are URL-encoded in utf-8, so a space becomes "+", while keys and
     * the handle are not encoded. A non-null param with no handle and no entries yields a bare
     * "?", and a null param adds nothing. The result is also recorded in connectUrl.
     */
    private URL packagingUrl(String remoteHost, String serletUrlPattern,
                             UrlParam param) throws UnsupportedEncodingException,
            MalformedURLException {
        String paramStr = "";

        if (param != null) {
            boolean firstIn = true;
            paramStr += "?";
            if (!StringHandler.isEmpty(param.getHandle())) {
                paramStr += handlePrefix + "=" + param.getHandle();
                firstIn = false;
            }
            for (String key : param.getParam().keySet()) {

                // firstIn lets the first pair skip the "&", so the handle or the first entry leads
                // the query.
                if (firstIn) {
                    firstIn = false;
                } else {
                    paramStr += "&";
                }

                paramStr += key
                        + "="
                        + URLEncoder.encode(param.getParam().get(key), "utf-8");
            }
            if (paramStr.endsWith("&")) {

                paramStr = paramStr.substring(0, paramStr.length() - 1);
            }
        }

        String url = remoteHost + serletUrlPattern;
        connectUrl = url + paramStr;
        url = url + paramStr;

        URL MyURL = new URL(url);
        return MyURL;

    }

    /**
     * Plain GET with no query string.
     */
    public String connectUrl() throws IOException {
        return connectUrl(null);
    }

    public String connectUrl(UrlParam param) throws IOException {
        return connectUrl(this.getRemoteHost(), this.getSerletUrlPattern(), param);
    }

    /**
     * GET to host plus pattern, with param in the query string. This is the only request path that
     * captures the session cookie and replays the login.
     */
    public String connectUrl(String remoteHost, String serletUrlPattern, UrlParam param) throws IOException {

        URL MyURL = packagingUrl(remoteHost, serletUrlPattern, param);

        HttpURLConnection urlConn = (HttpURLConnection) MyURL.openConnection();

        urlConn.setReadTimeout(readTimeout);
        urlConn.setConnectTimeout(connectTimeout);

        urlConn.setRequestMethod("GET");

        if (getSessionId() != null && !getSessionId().equals("")) {
            urlConn.setRequestProperty("Cookie", getSessionId());
        }
        urlConn.setDoOutput(true);
        urlConn.setDoInput(true);

        urlConn.connect();

        String result = "";
        if (urlConn.getResponseCode() == 200) {

            InputStream is = urlConn.getInputStream();

            BufferedReader in = new BufferedReader(new InputStreamReader(
                    is, getEncode()));
            StringBuffer buffer = new StringBuffer();

            String line = "";
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            result = buffer.toString();
            is.close();
        } else {
            result = "netError:" + urlConn.getResponseCode();
        }

        // Keeps only the cookie pair before the first ";", so "sid=abc; Path=/" becomes "sid=abc".
        // A response without this header leaves the old session in place.
        String cookieval = urlConn.getHeaderField("Set-Cookie");
        if (cookieval != null) {
            int end = cookieval.indexOf(";");
            String sId = end > -1 ? cookieval.substring(0, end) : cookieval;
            sessionId = sId;
        }

        // session expired: log in again with the stored parameters and retry
        if (result.indexOf(needLoginResult) > -1 && isAutoLoginFlag()) {
            // loginServer itself goes through connectUrl, so the new cookie is stored before the
            // original request is repeated. If the login fails, InvalidUser is swallowed and the
            // needLogin response is returned, while network errors still propagate.
            try {
                loginServer(loginParams, false);
                result = connectUrl(remoteHost, serletUrlPattern, param);

            } catch (InvalidUser e) {
            }

        }

        return result;
    }

    /**
     * Returns the static cookie shared by all instances, not a per-instance value.
     */
    public String getSessionId() {
        return sessionId;
    }

    public static void main(String[] args) {

    }

    /**
     * 地址
     */
    public String getConnectUrl() {
        return connectUrl;
    }

    public static boolean isAutoLoginFlag() {
        return autoLoginFlag;
    }

    public static UrlParam getLoginParams() {
        return loginParams;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public String getSerletUrlPattern() {
        return serletUrlPattern;
    }

    public String getEncode() {
        return encode;
    }

    /**
     * Affects only this instance: how it decodes responses and encodes postData bodies.
     */
    public void setEncode(String encode) {
        this.encode = encode;
    }

}
