/*
 * A lazily created, process-wide manager. getInstance creates it once and starts InitRunnable on a
 * new thread. showLoginView stores the game's handler and what for LoginActivity.onLoginSuccess
 * and then starts LoginActivity. showPaymentView passes the order values to ChargeActivity as
 * extras. Both views are started from the application context.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.solvario.sdk.model.DeviceInfo;

/**
 * The game's entry to the SDK: one instance per process, made on first use with the application
 * context. The first use loads the stored session and reports the device in the background.
 */
public class SolvarioSDKManager {
    static SolvarioSDKManager instance;
    public static Context mContext;

    Handler loginHandler;
    int loginWhat;

    private SolvarioSDKManager(Context context) {
        // Only the application context is kept, so the static field never holds the caller's
        // activity.
        mContext = context.getApplicationContext();
    }

    public static SolvarioSDKManager getInstance(Context context) {
        // Only the first call creates the instance and starts the background init; the context
        // given by later calls is ignored.
        if (instance == null) {
            instance = new SolvarioSDKManager(context);
            new Thread(new InitRunnable(instance)).start();
        }
        return instance;
    }

    void init() {
        ChannelConfig.initConfig(mContext);
    }

    void saveChannelMessage() {
        new SaveChannelThread(this, new DeviceInfo(mContext)).start();
    }

    /**
     * Opens the login view. Each sign-in sends a LoginCallbackInfo to handler as message what.
     */
    public void showLoginView(Handler handler, int what) {
        // A later call replaces the handler, so only the most recent one receives sign-ins.
        loginHandler = handler;
        loginWhat = what;
        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Opens the charge view for one role of the game; the values travel with every order.
     */
    public void showPaymentView(String server, String serverName, String playerId, String roleName, String extra) {
        Intent intent = new Intent(mContext, ChargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("server", server);
        intent.putExtra("serverName", serverName);
        intent.putExtra("playerId", playerId);
        intent.putExtra("roleName", roleName);
        intent.putExtra("extra", extra);
        mContext.startActivity(intent);
    }
}
