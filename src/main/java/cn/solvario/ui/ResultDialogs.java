/*
 * Either overload ends in one dialog with a single button that only closes it.
 */
package cn.solvario.ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The dialogs that end a charge: a fixed text for success or failure, or the server's message.
 */
public class ResultDialogs
{
  public static void show(Activity activity, boolean success)
  {
    show(activity, success ? "充值请求已提交成功，请稍后在游戏中查看" : "充值失败，请稍后再试");
  }

  public static void show(Activity activity, String message)
  {
    // No dialog is shown for an activity that is already finishing.
    if (activity.isFinishing())
      return;
    new AlertDialog.Builder(activity).setTitle("充值结果").setMessage(message).setPositiveButton("确定", null).show();
  }
}
