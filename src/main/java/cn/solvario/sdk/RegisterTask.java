/*
 * Registers a new account from a username and password, showing a LoadingDialog while the request
 * runs on a worker thread. handleRegisterResult runs on the UI thread and closes the dialog. On
 * code 0 it passes the response to LoginActivity.onLoginSuccess and posts a RegisterFinishRunnable
 * on the activity's handler to run 1000 ms later. Otherwise it shows a failure toast, adding the
 * server message when a response came back.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.model.ApiResponse;

class RegisterTask extends AsyncTask<Void, Void, ApiResponse> {
    final LoginActivity activity;
    Context context;
    String username;
    String password;
    LoadingDialog dialog;

    RegisterTask(LoginActivity activity, Context context, String username, String password) {
        this.activity = activity;
        this.context = context;
        this.username = username;
        this.password = password;
        dialog = new LoadingDialog(activity, this.context);
        dialog.show();
    }

    protected ApiResponse requestRegister(Void... baseVos) {
        return ApiClient.getInstance(context).register(username, password);
    }

    protected void handleRegisterResult(ApiResponse apiResponse) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // Unlike the login tasks, a failed registration leaves ChannelConfig.initialized
        // unchanged.
        if (apiResponse != null) {
            switch (apiResponse.code) {
                case 0:
                    LoginActivity.onLoginSuccess(activity, apiResponse);
                    activity.handler.postDelayed(new RegisterFinishRunnable(this), 1000);
                    break;
                default:
                    activity.showToast("注册失败： " + apiResponse.message);
                    break;
            }
        } else {
            activity.showToast("注册失败");
        }
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected ApiResponse doInBackground(Void... baseVos) {
        return requestRegister(baseVos);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleRegisterResult(apiResponse);
    }
}
