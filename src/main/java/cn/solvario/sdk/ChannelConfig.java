/*
 * Process-wide static holder for the payment session and channel settings.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.util.Pair;

import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.PaymentChannel;
import cn.solvario.sdk.model.Session;
import cn.solvario.sdk.model.SessionStore;

public class ChannelConfig {

    public static Session config;
    public static String sessionId;
    public static String appId;
    public static String channelKey;
    public static String appKey;
    public static PaymentChannel[] channels;
    public static boolean initialized = false;
    public static String tokenPrimary;
    public static String tokenSecondary;
    public static String payPrimary;
    public static String paySecondary;

    /**
     * The current session wins, then the first stored session, then a new session built from
     * SdkUtil.getDefaultConfig. If all three are missing, config stays null. This method fills
     * only config, not the other static fields.
     */
    protected static void initConfig(Context context) {
        SessionStore store = SessionStore.load(context);
        config = store.getSession();

        if (config == null) {
            Session[] sessions = store.getSessions();
            // 没有当前配置时，默认使用第一个渠道的信息
            if (sessions != null && sessions.length > 0) {
                config = sessions[0];
            }
            // 否则使用默认配置
            else {
                Pair<String, String> defaultConfig = SdkUtil.getDefaultConfig();
                if (defaultConfig != null) {
                    config = new Session();
                    // The pair maps in order: first becomes channelId, second becomes channelKey.
                    config.channelId = defaultConfig.first;
                    config.channelKey = defaultConfig.second;
                }
            }
        }
    }

}
