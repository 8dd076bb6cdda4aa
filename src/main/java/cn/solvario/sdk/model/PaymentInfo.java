/*
 * Serialises a charge request under the charge member. PaymentViews.order builds a fresh one from
 * the game's orderInfo and imsi plus the chosen channel's paymentId and amount, and the card view
 * then adds cardNo and cardPassword.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A charge or channel-list request. orderInfo carries the game's order details; payType is the
 * chosen channel's paymentId; the card fields are set only for card charges.
 */
public class PaymentInfo implements JsonModel
{
  public String orderInfo;
  public String imsi;
  public String flag;
  public int payType;
  /**
   * Whole yuan as typed; non-numeric text reaches here as 0 only if a view lets it through, and
   * the shown views reject 0 first.
   */
  public int amount;
  public String cardNo;
  public String cardPassword;
  public String phone;

  public String getKey()
  {
    return "charge";
  }

  public JSONObject toJson() throws JSONException
  {
    JSONObject object = new JSONObject();
    object.put("orderInfo", orderInfo);
    object.put("imsi", imsi);
    object.put("flag", flag);
    object.put("payType", payType);
    object.put("amount", amount);
    object.put("cardNo", cardNo);
    object.put("cardPassword", cardPassword);
    // Null card fields and phone are dropped from the JSON by org.json rather than sent as null.
    object.put("phone", phone);
    return object;
  }

  public void fromJson(JSONObject object) throws JSONException
  {
    orderInfo = object.isNull("orderInfo") ? null : object.getString("orderInfo");
    imsi = object.isNull("imsi") ? null : object.getString("imsi");
    flag = object.isNull("flag") ? null : object.getString("flag");
    payType = object.optInt("payType");
    amount = object.optInt("amount");
    cardNo = object.isNull("cardNo") ? null : object.getString("cardNo");
    cardPassword = object.isNull("cardPassword") ? null : object.getString("cardPassword");
    phone = object.isNull("phone") ? null : object.getString("phone");
  }
}
