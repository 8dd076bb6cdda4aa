/*
 * Converts request and reply bodies between text and Base64 in both directions;
 * decode(encode("abc")) returns "abc", and encode gives "YWJj" with no line breaks.
 */
package cn.solvario.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The body encoding of the SDK's requests and replies: UTF-8 text as one line of Base64.
 */
public class Encrypt
{
  public static String encode(String text)
  {
    try
    {
      return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }
    catch (UnsupportedEncodingException e)
    {
      // UTF-8 is always present on Android, so this only turns the checked exception into an
      // unchecked one.
      throw new IllegalStateException(e);
    }
  }

  public static String decode(String text)
  {
    try
    {
      // Base64.decode throws IllegalArgumentException for bad input, and it is not caught here.
      return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
