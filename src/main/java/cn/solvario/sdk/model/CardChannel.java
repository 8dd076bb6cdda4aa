/*
 * Moves one phone-bill channel row to and from JSON under cardChannels; toString returns the name,
 * so an ArrayAdapter list shows the row by name with no extra adapter code.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of a phone-bill channel list. phoneFlag "1" asks for a phone number before the charge.
 */
public class CardChannel implements JsonModel
{
  public int channelId;
  public String name;
  public int amount;
  public String phoneFlag;
  /**
   * Filled on the client before the row is sent back, as PhoneInputDialog does from its phone
   * field.
   */
  public String phone;

  public String getKey()
  {
    return "cardChannels";
  }

  public JSONObject toJson() throws JSONException
  {
    JSONObject object = new JSONObject();
    object.put("channelId", channelId);
    object.put("name", name);
    object.put("amount", amount);
    object.put("phoneFlag", phoneFlag);
    object.put("phone", phone);
    return object;
  }

  public void fromJson(JSONObject object) throws JSONException
  {
    // optInt leaves 0 for a missing or non-numeric id or amount.
    channelId = object.optInt("channelId");
    name = object.isNull("name") ? null : object.getString("name");
    amount = object.optInt("amount");
    phoneFlag = object.isNull("phoneFlag") ? null : object.getString("phoneFlag");
    phone = object.isNull("phone") ? null : object.getString("phone");
  }

  public String toString()
  {
    return name;
  }
}
