/*
 * Sends every SDK debug message to the Android log under one fixed tag.
 */
package cn.solvario.sdk.api;

import android.util.Log;

public class SdkLog
{
  public static void log(String message)
  {
    Log.d("SolvarioSDK", message);
  }
}
