/*
 * Holds one server reply as plain fields and moves it to and from org.json objects under the
 * member named result. fromJson turns each text member into a Java string or null, so nested JSON
 * in data, tokenConfig or payConfig stays as text for a later parse.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status part of every server reply: code 0 is success, any other code comes with message.
 * Order replies add orderNo and orderInfo; data, tokenConfig and payConfig carry nested JSON text.
 */
public class ApiResponse implements JsonModel
{
  /**
   * Starts at -1 so a reply that was never read can never pass for the success code 0.
   */
  public int code = -1;
  public String message;
  public String data;
  public String orderNo;
  public String orderInfo;
  public String tokenConfig;
  public String payConfig;

  public String getKey()
  {
    return "result";
  }

  public JSONObject toJson() throws JSONException
  {
    JSONObject object = new JSONObject();
    object.put("code", code);
    object.put("message", message);
    object.put("data", data);
    object.put("orderNo", orderNo);
    object.put("orderInfo", orderInfo);
    object.put("tokenConfig", tokenConfig);
    object.put("payConfig", payConfig);
    return object;
  }

  public void fromJson(JSONObject object) throws JSONException
  {
    // A missing or non-numeric code also reads as -1, the same not-success value as the default.
    code = object.optInt("code", -1);
    message = object.isNull("message") ? null : object.getString("message");
    data = object.isNull("data") ? null : object.getString("data");
    orderNo = object.isNull("orderNo") ? null : object.getString("orderNo");
    orderInfo = object.isNull("orderInfo") ? null : object.getString("orderInfo");
    tokenConfig = object.isNull("tokenConfig") ? null : object.getString("tokenConfig");
    payConfig = object.isNull("payConfig") ? null : object.getString("payConfig");
  }
}
