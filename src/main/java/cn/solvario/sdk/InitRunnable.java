/*
 * Runs the manager's init and then saveChannelMessage, in that order, on whatever thread executes
 * it.
 */
package cn.solvario.sdk;

class InitRunnable implements Runnable {
    final SolvarioSDKManager manager;

    InitRunnable(SolvarioSDKManager solvarioSDKManager) {
        manager = solvarioSDKManager;
    }

    @Override
    public void run() {
        manager.init();
        manager.saveChannelMessage();
    }
}
