/*
 * Changes the account password off the main thread while a LoadingDialog spins. The constructor
 * shows the dialog at once, doInBackground calls request on a worker thread, and onPostExecute
 * passes the ApiResponse to handleResult on the UI thread. handleResult closes the dialog, then
 * either reports success through LoginActivity.onLoginSuccess and finishes the activity, or shows
 * a failure toast.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.model.ApiResponse;

class ChangePasswordTask extends AsyncTask<Void, Void, ApiResponse> {
    final LoginActivity activity;
    Context context;
    String password;
    LoadingDialog dialog;

    ChangePasswordTask(LoginActivity activity, Context context, String password) {
        this.activity = activity;
        this.context = context;
        this.password = password;
        dialog = new LoadingDialog(activity, this.context);
        dialog.show();
    }

    protected ApiResponse request(Void... baseVos) {
        return ApiClient.getInstance(context).modifyPassword(password);
    }

    protected void handleResult(ApiResponse response) {
        // isShowing covers the case where LoadingDialog.show swallowed an exception and the dialog
        // never appeared.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // A null response gets the bare failure toast; any code other than 0 appends the server's
        // message.
        if (response != null) {
            switch (response.code) {
                case 0:
                    LoginActivity.onLoginSuccess(activity, response);
                    activity.finish();
                    break;
                default:
                    activity.showToast("修改密码失败：" + response.message);
                    break;
            }
        } else {
            activity.showToast("修改密码失败");
        }
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected ApiResponse doInBackground(Void... baseVos) {
        return request(baseVos);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleResult(apiResponse);
    }
}
