/*
 * Signs in with a username and password off the main thread while a LoadingDialog is shown. The
 * constructor shows the dialog, doInBackground runs requestLogin on a worker thread, and
 * onPostExecute hands the ApiResponse to handleLoginResult on the UI thread. On code 0 it sets
 * RESULT_OK on the activity, runs LoginActivity.onLoginSuccess and finishes. On any other code, or
 * a null response, it shows a toast and sets ChannelConfig.initialized to false.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.api.SdkLog;
import cn.solvario.sdk.model.ApiResponse;

class LoginTask extends AsyncTask<Void, Void, ApiResponse> {
    final LoginActivity activity;
    Context context;
    String username;
    String password;
    LoadingDialog dialog;

    public LoginTask(LoginActivity activity, Context context, String username, String password) {
        this.activity = activity;
        this.context = context;
        this.username = username;
        this.password = password;
        dialog = new LoadingDialog(activity, this.context);
        dialog.show();
    }

    protected ApiResponse requestLogin(Void... baseVos) {
        return ApiClient.getInstance(context).login(username, password, 1);
    }

    protected void handleLoginResult(ApiResponse apiResponse) {
        SdkLog.log("AsyncTask完成");
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (apiResponse != null) {
            switch (apiResponse.code) {
                case 0:
                    Intent intent = new Intent();
                    // setResult comes before finish, so the caller receives RESULT_OK with this
                    // intent in onActivityResult.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.setResult(Activity.RESULT_OK, intent);
                    LoginActivity.onLoginSuccess(activity, apiResponse);
                    activity.finish();
                    break;
                default:
                    activity.showToast("登录失败： " + apiResponse.message);
                    // Each failure path clears ChannelConfig.initialized; success leaves it
                    // untouched.
                    ChannelConfig.initialized = false;
                    break;
            }
        } else {
            activity.showToast("登录失败");
            ChannelConfig.initialized = false;
        }
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected ApiResponse doInBackground(Void... baseVos) {
        return requestLogin(baseVos);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleLoginResult(apiResponse);
    }
}
