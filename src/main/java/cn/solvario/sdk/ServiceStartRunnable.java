/*
 * Reports the client as online through the ApiClient obtained for the static
 * SolvarioSDKManager.mContext, on whichever thread runs it.
 */
package cn.solvario.sdk;

import cn.solvario.sdk.api.ApiClient;

class ServiceStartRunnable implements Runnable {
    final SolvarioSDKManager manager;

    ServiceStartRunnable(SolvarioSDKManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Needs SolvarioSDKManager.mContext to be set.
        ApiClient.getInstance(SolvarioSDKManager.mContext).reportOnline();
    }
}
