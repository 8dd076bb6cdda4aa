/*
 * Performs a quick login that takes no user input, behind a LoadingDialog, with the request on a
 * worker thread and the result handled on the UI thread. On code 0 it stores the user name and
 * password held in ChannelConfig.config into the activity's accountStore and runs
 * LoginActivity.onLoginSuccess. It then finishes the activity 1500 ms later through FinishRunnable
 * on the activity's handler. On failure it shows a toast and clears ChannelConfig.initialized.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.api.SdkLog;
import cn.solvario.sdk.model.ApiResponse;

class QuickLoginTask extends AsyncTask<Void, Void, ApiResponse> {
    final LoginActivity activity;
    Context context;
    LoadingDialog dialog;

    QuickLoginTask(LoginActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        dialog = new LoadingDialog(activity, this.context);
        dialog.show();
    }

    protected ApiResponse requestQuickLogin(Void... baseVos) {
        return ApiClient.getInstance(context).quickLogin();
    }

    protected void handleQuickLoginResult(ApiResponse apiResponse) {
        SdkLog.log("AsyncTask完成");
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (apiResponse != null) {
            switch (apiResponse.code) {
                case 0:
                    // The credentials come from ChannelConfig.config, not the response, and are
                    // saved before onLoginSuccess is called.
                    activity.accountStore.saveUsername(ChannelConfig.config.userName);
                    activity.accountStore.savePassword(ChannelConfig.config.password);
                    LoginActivity.onLoginSuccess(activity, apiResponse);
                    activity.handler.postDelayed(new FinishRunnable(this), 1500);
                    break;
                default:
                    activity.showToast("快速登录失败");
                    ChannelConfig.initialized = false;
                    break;
            }
        } else {
            activity.showToast("快速登录失败");
            ChannelConfig.initialized = false;
        }
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected ApiResponse doInBackground(Void... baseVos) {
        return requestQuickLogin(baseVos);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleQuickLoginResult(apiResponse);
    }
}
