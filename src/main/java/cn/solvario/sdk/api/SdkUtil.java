/*
 * Small static helpers the SDK shares: password hashing, cutting a value out of text, reading the
 * channel pair from the game's manifest, and writing account and channel text to the private
 * solvario_sdk preferences. getDefaultConfig and rememberAccount read the static
 * SolvarioSDKManager.mContext, so that context must be set before either is called. Everything
 * else works only on its arguments.
 */
package cn.solvario.sdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import cn.solvario.sdk.SolvarioSDKManager;
import cn.solvario.sdk.model.SessionStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SdkUtil
{
  /** A password as the server compares it: the lower-case hex MD5 of its UTF-8 bytes. */
  public static String md5Hex(String text)
  {
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      StringBuilder builder = new StringBuilder();
      // Each byte is masked to 0..255 and printed as two hex digits, so a byte of -1 becomes "ff"
      // and the result is always 32 characters long.
      for (byte b : digest.digest(text.getBytes("UTF-8")))
        builder.append(String.format("%02x", b & 0xff));
      return builder.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** The text between start and the next end after it, or null when start is missing. */
  public static String extract(String text, String start, String end)
  {
    int from = text.indexOf(start);
    if (from < 0)
      return null;
    // The search for end starts after start, so characters inside start itself can never be taken
    // as the end.
    from += start.length();
    int to = text.indexOf(end, from);
    // A missing end takes the rest of the text; for example extract("a=1;b=2", "b=", ";") finds
    // "b=" at 4, starts at 6, finds no ";" after it and returns "2".
    return to < 0 ? text.substring(from) : text.substring(from, to);
  }

  /**
   * The channel id and key that the game's manifest names in meta-data solvario_channel_id and
   * solvario_channel_key, or null when it names none.
   */
  public static Pair<String, String> getDefaultConfig()
  {
    Context context = SolvarioSDKManager.mContext;
    try
    {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle data = info.metaData;
      // A manifest with a key but no id entry still yields null.
      if ((data == null) || (data.get("solvario_channel_id") == null))
        return null;
      // The id goes through get and String.valueOf because a numeric meta-data value comes back as
      // an Integer; getString gives null for a key that is absent or not a string.
      return new Pair<String, String>(String.valueOf(data.get("solvario_channel_id")), data.getString("solvario_channel_key"));
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return null;
    }
  }

  /** Keeps the account for the login view to show next time. */
  public static void rememberAccount(String userName, String password)
  {
    // Both values land in the same preferences that the login view reads back through getUsername
    // and getPassword.
    SessionStore store = SessionStore.getInstance(SolvarioSDKManager.mContext);
    store.saveUsername(userName);
    store.savePassword(password);
  }

  public static void showToast(Context context, String message)
  {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public static void storeChannelMessage(Context context, String message)
  {
    // Uses the same solvario_sdk file as SessionStore under its own key; commit writes before
    // returning.
    context.getSharedPreferences("solvario_sdk", Context.MODE_PRIVATE).edit().putString("channelMessage", message).commit();
  }
}
