package cn.solvario.sdk;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.model.DeviceInfo;

/**
 * 在后台把信息提交给服务器
 */
class SaveChannelThread extends Thread {
    final SolvarioSDKManager manager;
    final DeviceInfo device;

    SaveChannelThread(SolvarioSDKManager solvarioSDKManager, DeviceInfo device) {
        super();
        manager = solvarioSDKManager;
        this.device = device;
    }

    @Override
    public void run() {
        // Uses the static SolvarioSDKManager.mContext, not manager, so that context must be set
        // before start.
        ApiClient.getInstance(SolvarioSDKManager.mContext).fetchChannelMessage(device);
    }
}
