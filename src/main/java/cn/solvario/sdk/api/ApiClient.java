/*
 * Talks to the SDK server for account, session and payment requests, each sent as an encoded JSON
 * body to a URL whose query names the request. Public calls build a JSON body from the shared
 * static session and the device info, send it through post, which retries once, then decode the
 * reply with readResponse and parse it into an ApiResponse. Login, register and quickLogin replace
 * the static session and ChannelConfig.config and set ChannelConfig.initialized, which charge
 * checks before it sends anything. listPayments also refreshes the token, pay and channel fields
 * of ChannelConfig from the server reply.
 */
package cn.solvario.sdk.api;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.solvario.sdk.ChannelConfig;
import cn.solvario.sdk.model.ApiResponse;
import cn.solvario.sdk.model.DeviceInfo;
import cn.solvario.sdk.model.PayResultQuery;
import cn.solvario.sdk.model.PaymentChannel;
import cn.solvario.sdk.model.PaymentInfo;
import cn.solvario.sdk.model.Session;
import cn.solvario.sdk.model.SessionStore;
import cn.solvario.security.Encrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient
{
  /**
   * Held statically so the static helpers and every call share it; getInstance always stores an
   * application context here.
   */
  private static Context context;
  private static ApiClient instance;
  private static HashMap extras = new HashMap();
  /**
   * Shared session whose JSON form goes into most request bodies; login, register, quickLogin and
   * charge replace it.
   */
  protected static Session session;
  private DeviceInfo deviceInfo;

  /**
   * Private so instances come only from getInstance; it also resets the static session to an empty
   * Session.
   */
  private ApiClient(Context context)
  {
    ApiClient.context = context;
    this.deviceInfo = new DeviceInfo(context);
    session = new Session();
  }

  /**
   * Lazily creates the single instance; only the first caller's context is used, and later calls
   * ignore their argument.
   */
  public static ApiClient getInstance(Context context)
  {
    if (instance == null)
      instance = new ApiClient(context.getApplicationContext());
    return instance;
  }

  /**
   * Joins the reply lines without separators, so line breaks are dropped, then passes the whole
   * text to Encrypt.decode. Any exception while reading or decoding leaves the result null. Both
   * the reader and the stream are closed in every case, so the caller must not read the stream
   * again.
   */
  private String readResponse(InputStream stream)
  {
    String result = null;
    if (stream != null)
    {
      StringBuilder builder = new StringBuilder();
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
      try
      {
        String line;
        while ((line = reader.readLine()) != null)
          builder.append(line);
        result = Encrypt.decode(builder.toString());
      }
      catch (Exception e)
      {
        // an unreadable response yields null
      }
      finally
      {
        try
        {
          reader.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        try
        {
          stream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  /**
   * Adds the fixed pair a=1 to the caller's map, so the query always has at least one pair. Keys
   * follow HashMap iteration order, so {requestId=6, a=1} may become "?a=1&requestId=6" or the
   * reverse. Values are appended as given, without URL encoding. The base URL can be replaced
   * through the solvario.sdk.url system property.
   */
  private String buildUrl(HashMap params)
  {
    params.put("a", "1");
    String url;
    if (params != null)
    {
      StringBuffer buffer = null;
      for (String key : (Set<String>)params.keySet())
      {
        String value = (String)params.get(key);
        if (buffer == null)
        {
          buffer = new StringBuffer();
          buffer.append("?");
        }
        else
        {
          buffer.append("&");
        }
        buffer.append(key);
        buffer.append("=");
        buffer.append(value);
      }
      url = System.getProperty("solvario.sdk.url", "https://sdk.gamesdk.example/sdk.action") + buffer.toString();
    }
    else
    {
      url = System.getProperty("solvario.sdk.url", "https://sdk.gamesdk.example/sdk.action");
    }
    return url;
  }

  /**
   * Encodes the body with Encrypt.encode before sending it, so the server receives only the
   * encoded text. It returns the open content stream of the first status-200 reply. Any other
   * status or a protocol or I/O error counts as a failed attempt. After two failed attempts, or
   * when no HttpClient could be made, it returns null.
   */
  private InputStream post(String url, String body)
  {
    InputStream stream = null;
    HttpClient client = HttpClientFactory.create(context);
    if (client != null)
    {
      HttpPost request = new HttpPost(url);
      if (body != null)
        request.setEntity(new ByteArrayEntity(Encrypt.encode(body).getBytes()));
      // up to two attempts, two seconds apart
      int attempt = 0;
      while (attempt < 2)
      {
        try
        {
          HttpResponse response = client.execute(request);
          int statusCode = response.getStatusLine().getStatusCode();
          SdkLog.log("status == " + statusCode);
          if (statusCode == 200)
            return response.getEntity().getContent();
        }
        catch (ClientProtocolException e)
        {
          SdkLog.log(e.getMessage());
        }
        catch (IOException e)
        {
          SdkLog.log(e.getMessage());
        }
        attempt++;
        try
        {
          Thread.sleep(2000L);
        }
        catch (InterruptedException e)
        {
        }
      }
    }
    return stream;
  }

  /**
   * Sets the two token fields of ChannelConfig from keys "c" and "b", trimming each value; a JSON
   * null key gives a Java null. A null or empty string leaves both fields unchanged. Text that
   * does not parse throws in the JSONObject constructor before any field is set, and the error is
   * swallowed.
   */
  private static void applyTokenConfig(String json)
  {
    if (json != null)
    {
      boolean empty = "".equals(json);
      try
      {
        if (!empty)
        {
          JSONObject object = new JSONObject(json);
          ChannelConfig.tokenPrimary = object.isNull("c") ? null : object.getString("c").trim();
          ChannelConfig.tokenSecondary = object.isNull("b") ? null : object.getString("b").trim();
        }
      }
      catch (JSONException e)
      {
      }
    }
  }

  /**
   * Works like applyTokenConfig but reads keys "a" and "b" into the two pay fields of
   * ChannelConfig.
   */
  private static void applyPayConfig(String json)
  {
    if (json != null)
    {
      boolean empty = "".equals(json);
      try
      {
        if (!empty)
        {
          JSONObject object = new JSONObject(json);
          ChannelConfig.payPrimary = object.isNull("a") ? null : object.getString("a").trim();
          ChannelConfig.paySecondary = object.isNull("b") ? null : object.getString("b").trim();
        }
      }
      catch (JSONException e)
      {
      }
    }
  }

  /**
   * Stores the current static session, with whatever password it holds at this point, both through
   * SdkUtil.rememberAccount and in the SessionStore. It returns only the store's result.
   */
  private boolean saveSession()
  {
    SessionStore store = SessionStore.getInstance(context);
    SdkUtil.rememberAccount(session.userName, session.password);
    return store.save(session);
  }

  /**
   * Every body starts with two entries, the session and the device info, each under its own key. A
   * failure while building them is only printed, so the object may come back with fewer entries.
   */
  private JSONObject buildBaseParams()
  {
    JSONObject object = new JSONObject();
    try
    {
      object.put(session.getKey(), session.toJson());
      object.put(this.deviceInfo.getKey(), this.deviceInfo.toJson());
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return object;
  }

  /**
   * Reports the current session and device to the server as requestId 6; it returns null if the
   * request, decoding or parsing fails.
   */
  public ApiResponse reportOnline()
  {
    ApiResponse result = null;
    HashMap params = new HashMap();
    params.put("requestId", "6");
    InputStream stream = post(buildUrl(params), buildBaseParams().toString());
    if (stream != null)
    {
      String json = readResponse(stream);
      SdkLog.log("online json -> " + json);
      if (json != null)
        result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
    }
    return result;
  }

  /**
   * Sends nothing unless a login has set ChannelConfig.config and ChannelConfig.initialized.
   * Otherwise it returns a local response with code -1 and a fixed message.
   */
  public ApiResponse charge(PaymentInfo request)
  {
    ApiResponse result = null;
    HashMap params = new HashMap();
    params.put("requestId", "3");
    String url = buildUrl(params);
    if ((ChannelConfig.config != null) && (ChannelConfig.initialized))
    {
      // Charges always run under the logged-in session, so the static session is swapped for
      // ChannelConfig.config first.
      session = ChannelConfig.config;
      JSONObject object = buildBaseParams();
      try
      {
        object.put(request.getKey(), request.toJson());
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        // A payment entry that cannot be serialised stops the charge here, and the method returns
        // null.
        return result;
      }
      SdkLog.log("charge request json -> " + object.toString());
      InputStream stream = post(url, object.toString());
      if (stream != null)
      {
        String json = readResponse(stream);
        SdkLog.log("charge json -> " + json);
        if (json != null)
          result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
      }
    }
    else
    {
      result = new ApiResponse();
      result.code = -1;
      result.message = "\u5e10\u53f7\u4fe1\u606f\u5df2\u7ecf\u8fc7\u65f6\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u6e38\u620f";
    }
    return result;
  }

  /**
   * Unlike charge, it does not check for a login. A query that fails to serialise is only printed,
   * and the request is sent without it.
   */
  public ApiResponse queryPayResult(PayResultQuery query)
  {
    ApiResponse result = null;
    HashMap params = new HashMap();
    params.put("requestId", "11");
    String url = buildUrl(params);
    JSONObject object = buildBaseParams();
    try
    {
      object.put(query.getKey(), query.toJson());
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    SdkLog.log("pay result request json -> " + object.toString());
    InputStream stream = post(url, object.toString());
    if (stream != null)
    {
      String json = readResponse(stream);
      SdkLog.log("payResult json -> " + json);
      if (json != null)
        result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
    }
    return result;
  }

  /**
   * The request carries MD5 hex digests of both the new and the current password, taken from
   * ChannelConfig.config. ChannelConfig.config must be set, or reading its password throws.
   */
  public ApiResponse modifyPassword(String newPassword)
  {
    ApiResponse result = null;
    String oldPassword = ChannelConfig.config.password;
    session.newPassword = SdkUtil.md5Hex(newPassword);
    session.password = SdkUtil.md5Hex(oldPassword);
    HashMap params = new HashMap();
    params.put("requestId", "9");
    InputStream stream = post(buildUrl(params), buildBaseParams().toString());
    if (stream != null)
    {
      String json = readResponse(stream);
      SdkLog.log("modify password json ----> " + json);
      if (json != null)
      {
        result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
        // Only a code 0 reply switches the stored password. The plain new password then replaces
        // the digest in both the static session and ChannelConfig.config, and it is saved.
        if ((result != null) && (result.code == 0))
        {
          Session current = ChannelConfig.config;
          session.password = newPassword;
          current.password = newPassword;
          saveSession();
        }
      }
    }
    return result;
  }

  /**
   * Starts a new session that holds the user name and an MD5 digest of the password. The same
   * reply text is parsed twice, once as the status response and once as the new session.
   */
  public ApiResponse register(String userName, String password)
  {
    session = new Session();
    session.userName = userName;
    session.password = SdkUtil.md5Hex(password);
    HashMap params = new HashMap();
    params.put("requestId", "0");
    String json = readResponse(post(buildUrl(params), buildBaseParams().toString()));
    SdkLog.log("register json -> " + json);
    if (json == null)
      return null;
    ApiResponse result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
    Session parsedSession = (Session)JsonModelParser.parseObject(Session.class, json);
    if (result == null)
      return null;
    SdkLog.log("register session -> " + parsedSession);
    // On success, the session from the server becomes the shared session with login type 1. It
    // keeps the plain password, not the digest, and is then saved.
    if ((parsedSession != null) && (result.code == 0))
    {
      ChannelConfig.config = parsedSession;
      ChannelConfig.initialized = true;
      session = parsedSession;
      session.loginType = 1;
      session.password = password;
      saveSession();
    }
    return result;
  }

  /**
   * Clears ChannelConfig.initialized before sending, so a failed login leaves charge refusing
   * requests until a later login succeeds. It then follows the register flow, but stores the
   * caller's loginType instead of 1.
   */
  public ApiResponse login(String userName, String password, int loginType)
  {
    ChannelConfig.initialized = false;
    session = new Session();
    session.userName = userName;
    session.password = SdkUtil.md5Hex(password);
    HashMap params = new HashMap();
    params.put("requestId", "1");
    String json = readResponse(post(buildUrl(params), buildBaseParams().toString()));
    SdkLog.log("login json -> " + json);
    if (json == null)
      return null;
    ApiResponse result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
    if (result == null)
      return null;
    Session parsedSession = (Session)JsonModelParser.parseObject(Session.class, json);
    if ((parsedSession != null) && (result.code == 0))
    {
      SdkLog.log("sessionId ---------------- " + parsedSession.sessionId);
      ChannelConfig.config = parsedSession;
      ChannelConfig.initialized = true;
      session = parsedSession;
      session.loginType = loginType;
      session.password = password;
      saveSession();
    }
    return result;
  }

  /**
   * Builds its body from the given device, not from this.deviceInfo. On a code 0 reply it reads
   * key "a" of the data field and stores it trimmed, or stores an empty string if that key is
   * null. Each failure ends the call silently.
   */
  public void fetchChannelMessage(DeviceInfo device)
  {
    if (device == null)
      return;
    JSONObject object = new JSONObject();
    try
    {
      object.put(session.getKey(), session.toJson());
      object.put(device.getKey(), device.toJson());
    }
    catch (JSONException e)
    {
      return;
    }
    HashMap params = new HashMap();
    params.put("requestId", "13");
    String json = readResponse(post(buildUrl(params), object.toString()));
    SdkLog.log("get channel message json -> " + json);
    if (json == null)
      return;
    ApiResponse result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
    if ((result != null) && (result.code == 0))
    {
      try
      {
        JSONObject data = new JSONObject(result.data);
        String message;
        if (data.isNull("a"))
          message = "";
        else
          message = data.getString("a").trim();
        SdkLog.log("ChannelMessage----->" + message);
        SdkUtil.storeChannelMessage(context, message);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }

  public ApiResponse logout()
  {
    ApiResponse result = null;
    HashMap params = new HashMap();
    params.put("requestId", "7");
    InputStream stream = post(buildUrl(params), buildBaseParams().toString());
    if (stream != null)
    {
      String json = readResponse(stream);
      SdkLog.log("offline json ----> " + json);
      if (json != null)
        result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
    }
    return result;
  }

  /**
   * Unlike post, it makes one plain GET, with no encoding or retry. The query is appended after
   * "?" as given, and the base URL can be replaced through the solvario.card.url system property.
   * It returns the raw reply lines for status 200, and null otherwise.
   */
  public List fetchCommandList(String query)
  {
    List result = null;
    String url = System.getProperty("solvario.card.url", "https://www.yeepay.com/app-merchant-proxy/command.action") + "?" + query;
    List lines = new ArrayList();
    HttpClient client = HttpClientFactory.create(context);
    if (client != null)
    {
      HttpGet request = new HttpGet(url);
      try
      {
        HttpResponse response = client.execute(request);
        int statusCode = response.getStatusLine().getStatusCode();
        SdkLog.log("status == " + statusCode);
        if (statusCode == 200)
        {
          BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
          String line;
          while ((line = reader.readLine()) != null)
            lines.add(line);
          reader.close();
          return lines;
        }
      }
      catch (ClientProtocolException e)
      {
        SdkLog.log(e.getMessage());
      }
      catch (IOException e)
      {
        SdkLog.log(e.getMessage());
      }
    }
    return result;
  }

  /**
   * Returns null if the request, decoding or parsing fails, or if the code is not 0. Otherwise it
   * applies the token and pay settings from the reply and keeps only channels whose type is
   * supported locally. The filtered array is both returned and stored in ChannelConfig.channels.
   */
  public PaymentChannel[] listPayments(PaymentInfo request)
  {
    HashMap params = new HashMap();
    params.put("requestId", "8");
    String url = buildUrl(params);
    JSONObject object = buildBaseParams();
    try
    {
      object.put(request.getKey(), request.toJson());
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    InputStream stream = post(url, object.toString());
    PaymentChannel[] channels;
    if (stream == null)
    {
      channels = null;
    }
    else
    {
      String json = readResponse(stream);
      SdkLog.log("payment list josn ----> " + json);
      if (json == null)
      {
        channels = null;
      }
      else
      {
        ApiResponse result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
        PaymentChannel[] parsedChannels = (PaymentChannel[])JsonModelParser.parseNestedArray(PaymentChannel.class, json);
        if ((result != null) && (result.code == 0) && (parsedChannels != null))
        {
          applyTokenConfig(result.tokenConfig);
          applyPayConfig(result.payConfig);
          Set supportedTypes = PaymentChannel.getSupportedTypes();
          ArrayList available = new ArrayList();
          // type 6 is SMS payment, offered only with the SEND_SMS permission
          boolean canSendSms;
          if (supportedTypes.contains(6))
          {
            SdkLog.log("\u6709\u77ed\u4fe1\u5145\u503c\u65b9\u5f0f");
            try
            {
              canSendSms = context.getPackageManager().checkPermission("android.permission.SEND_SMS", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            }
            catch (Exception e)
            {
              e.printStackTrace();
              canSendSms = false;
            }
          }
          else
          {
            canSendSms = false;
          }
          // Example: the server lists types 1, 6 and 9, the supported set is {1, 6}, and the app
          // lacks SEND_SMS. Then only the type 1 channel is kept.
          for (PaymentChannel channel : parsedChannels)
          {
            if ((supportedTypes.contains(channel.type)) && ((channel.type != 6) || (canSendSms)))
              available.add(channel);
          }
          channels = (PaymentChannel[])available.toArray(new PaymentChannel[available.size()]);
          ChannelConfig.channels = channels;
        }
        else
        {
          channels = null;
        }
      }
    }
    return channels;
  }

  /**
   * Sends only the device info, with no session entry. A code 0 reply installs the returned
   * session with login type 1 and no locally set password, so saveSession stores whatever password
   * the server returned.
   */
  public ApiResponse quickLogin()
  {
    ChannelConfig.initialized = false;
    SdkLog.log("quicklogin---------");
    HashMap params = new HashMap();
    params.put("requestId", "10");
    String url = buildUrl(params);
    JSONObject object = new JSONObject();
    ApiResponse result;
    try
    {
      object.put(this.deviceInfo.getKey(), this.deviceInfo.toJson());
      InputStream stream = post(url, object.toString());
      if (stream == null)
      {
        result = null;
      }
      else
      {
        String json = readResponse(stream);
        SdkLog.log("quick login json ----> " + json);
        if (json == null)
        {
          result = null;
        }
        else
        {
          result = (ApiResponse)JsonModelParser.parseObject(ApiResponse.class, json);
          Session parsedSession = (Session)JsonModelParser.parseObject(Session.class, json);
          if ((result != null) && (result.code == 0) && (parsedSession != null))
          {
            ChannelConfig.config = parsedSession;
            ChannelConfig.initialized = true;
            session = parsedSession;
            session.loginType = 1;
            saveSession();
          }
        }
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      result = null;
    }
    return result;
  }
}
