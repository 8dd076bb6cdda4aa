/*
 * Moves a server payment channel to and from the payments member and lists the flow types the
 * client can handle; toString returns paymentName so list adapters show it directly.
 */
package cn.solvario.sdk.model;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment channel offered by the server. type picks the flow: 1 card, 2 Alipay, 3 Tenpay,
 * 4 UnionPay, 6 phone bill by SMS.
 */
public class PaymentChannel implements JsonModel
{
  public int paymentId;
  public String paymentName;
  public int type;

  /**
   * Builds a new raw set of boxed Integers on every call; type 5 is absent, so contains(5) is
   * false while contains(6) is true.
   */
  public static Set getSupportedTypes()
  {
    Set types = new HashSet();
    types.add(1);
    types.add(2);
    types.add(3);
    types.add(4);
    types.add(6);
    return types;
  }

  public String getKey()
  {
    return "payments";
  }

  public JSONObject toJson() throws JSONException
  {
    JSONObject object = new JSONObject();
    object.put("paymentId", paymentId);
    object.put("paymentName", paymentName);
    object.put("type", type);
    return object;
  }

  public void fromJson(JSONObject object) throws JSONException
  {
    paymentId = object.optInt("paymentId");
    paymentName = object.isNull("paymentName") ? null : object.getString("paymentName");
    type = object.optInt("type");
  }

  public String toString()
  {
    return paymentName;
  }
}
