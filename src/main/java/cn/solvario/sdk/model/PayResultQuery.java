/*
 * Carries one channel's payment answer for an order as the payResult member; toJson and fromJson
 * mirror the same four fields.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a payment channel answered for an order, reported back to the SDK server.
 */
public class PayResultQuery implements JsonModel
{
  public int channelId;
  public String orderNo;
  public String payResult;
  public String info;

  public String getKey()
  {
    return "payResult";
  }

  public JSONObject toJson() throws JSONException
  {
    JSONObject object = new JSONObject();
    object.put("channelId", channelId);
    object.put("orderNo", orderNo);
    object.put("payResult", payResult);
    object.put("info", info);
    return object;
  }

  public void fromJson(JSONObject object) throws JSONException
  {
    // A missing channelId reads as 0; absent or null text fields become null.
    channelId = object.optInt("channelId");
    orderNo = object.isNull("orderNo") ? null : object.getString("orderNo");
    payResult = object.isNull("payResult") ? null : object.getString("payResult");
    info = object.isNull("info") ? null : object.getString("info");
  }
}
