/*
 * Moves the account session to and from JSON under the session member. SessionStore keeps these
 * records in preferences, one per user name, and treats the last one saved as current.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account. The server fills userId, sessionId, timestamp and sign; the game's login
 * callback hands userId, userName, timestamp and sign on to its server.
 */
public class Session implements JsonModel
{
  public int userId;
  public String userName;
  public String password;
  public String newPassword;
  public String sessionId;
  public String timestamp;
  public String sign;
  public int loginType;
  public String channelId;
  public String channelKey;

  public String getKey()
  {
    return "session";
  }

  public JSONObject toJson() throws JSONException
  {
    JSONObject object = new JSONObject();
    object.put("userId", userId);
    object.put("userName", userName);
    object.put("password", password);
    object.put("newPassword", newPassword);
    object.put("sessionId", sessionId);
    object.put("timestamp", timestamp);
    object.put("sign", sign);
    object.put("loginType", loginType);
    object.put("channelId", channelId);
    object.put("channelKey", channelKey);
    return object;
  }

  public void fromJson(JSONObject object) throws JSONException
  {
    // userId and loginType read as 0 when the member is missing.
    userId = object.optInt("userId");
    userName = object.isNull("userName") ? null : object.getString("userName");
    // newPassword is written by toJson but never read here, so a Session rebuilt by fromJson into
    // a new object always has newPassword null.
    password = object.isNull("password") ? null : object.getString("password");
    sessionId = object.isNull("sessionId") ? null : object.getString("sessionId");
    timestamp = object.isNull("timestamp") ? null : object.getString("timestamp");
    sign = object.isNull("sign") ? null : object.getString("sign");
    loginType = object.optInt("loginType");
    // channelId is kept as text, so a numeric member comes back as its string form.
    channelId = object.isNull("channelId") ? null : object.getString("channelId");
    channelKey = object.isNull("channelKey") ? null : object.getString("channelKey");
  }
}
