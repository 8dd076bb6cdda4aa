/*
 * Logs out through ApiClient first and only then clears the static manager instance, so the logout
 * still uses the stored context.
 */
package cn.solvario.sdk;

import cn.solvario.sdk.api.ApiClient;

class ServiceStopRunnable implements Runnable {
    final SolvarioSDKManager manager;

    ServiceStopRunnable(SolvarioSDKManager solvarioSDKManager) {
        this.manager = solvarioSDKManager;
    }

    @Override
    public void run() {
        ApiClient.getInstance(SolvarioSDKManager.mContext).logout();
        SolvarioSDKManager.instance = null;
    }
}
