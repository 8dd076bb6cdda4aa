/*
 * Collects the device id, model, OS release and package name when built from a Context and writes
 * them as the request's device member. toJson also adds the channel id from the static
 * ChannelConfig.config, so the value sent depends on what that holds at the moment of sending, not
 * at construction.
 */
package cn.solvario.sdk.model;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import cn.solvario.sdk.ChannelConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and game package sent with every request. The server keys quick-login accounts by
 * deviceId.
 */
public class DeviceInfo implements JsonModel
{
  public String deviceId;
  public String model;
  public String osVersion;
  public String packageName;

  public DeviceInfo(Context context)
  {
    // Read from secure settings; a null result is simply left out of the object, since org.json
    // drops a key put with null.
    this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    this.model = Build.MODEL;
    this.osVersion = Build.VERSION.RELEASE;
    this.packageName = context.getPackageName();
  }

  public String getKey()
  {
    return "device";
  }

  public JSONObject toJson() throws JSONException
  {
    JSONObject object = new JSONObject();
    object.put("deviceId", deviceId);
    object.put("model", model);
    object.put("osVersion", osVersion);
    object.put("packageName", packageName);
    // the channel of the stored session, when one is known
    if (ChannelConfig.config != null)
      object.put("channelId", ChannelConfig.config.channelId);
    return object;
  }

  public void fromJson(JSONObject object) throws JSONException
  {
    // Only the four device fields are restored; the channelId that toJson adds is not read back.
    deviceId = object.isNull("deviceId") ? null : object.getString("deviceId");
    model = object.isNull("model") ? null : object.getString("model");
    osVersion = object.isNull("osVersion") ? null : object.getString("osVersion");
    packageName = object.isNull("packageName") ? null : object.getString("packageName");
  }
}
