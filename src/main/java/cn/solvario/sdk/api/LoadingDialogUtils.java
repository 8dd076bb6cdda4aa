/*
 * A static helper that keeps one ProgressDialog in a static field. request dismisses any previous
 * dialog, shows a loading dialog and runs ApiClient.charge on a new thread, posting the result to
 * the given handler. The second request builds the PaymentInfo for a phone-bill row and calls the
 * first. request never closes its own dialog; dismiss does that.
 */
package cn.solvario.sdk.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.ChargeActivity;
import cn.solvario.sdk.model.CardChannel;
import cn.solvario.sdk.model.PaymentInfo;

/**
 * One loading dialog at a time for the charge requests that answer through a handler.
 */
public class LoadingDialogUtils
{
  private static ProgressDialog dialog;

  /**
   * Shows the loading dialog and sends the charge request on its own thread. The reply, null when
   * the server could not be reached, reaches handler as message what.
   */
  public static void request(final Context context, final PaymentInfo info, final Handler handler, final int what)
  {
    dismiss();
    // Indeterminate and not cancelable, so the user can't close it while the request runs.
    dialog = ProgressDialog.show(context, null, "正在加载，请稍候...", true, false);
    new Thread(new Runnable()
    {
      public void run()
      {
        // The message is built on the worker thread and delivered on the handler's own thread.
        Message message = handler.obtainMessage(what);
        message.obj = ApiClient.getInstance(context).charge(info);
        handler.sendMessage(message);
      }
    }).start();
  }

  /**
   * Charges the tapped phone-bill row through the selected channel; the reply reaches the
   * activity's queryHandler as what 100.
   */
  public static void request(ChargeActivity activity, CardChannel channel)
  {
    PaymentInfo info = new PaymentInfo();
    // Combines the activity's order, IMSI and selected channel id with the row's amount and phone;
    // selectedChannel must be non-null.
    info.orderInfo = activity.paymentInfo.orderInfo;
    info.imsi = activity.imsi;
    info.payType = activity.selectedChannel.paymentId;
    info.amount = channel.amount;
    info.phone = channel.phone;
    request(activity, info, activity.queryHandler, 100);
  }

  public static void dismiss()
  {
    // Works when no dialog exists; the field is nulled either way.
    if ((dialog != null) && (dialog.isShowing()))
      dialog.dismiss();
    dialog = null;
  }
}
