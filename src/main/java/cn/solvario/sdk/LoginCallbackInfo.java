/*
 * A plain holder of four public fields, filled from the stored session by
 * LoginActivity.onLoginSuccess.
 */
package cn.solvario.sdk;

/**
 * What the game's login handler receives as msg.obj once an account is signed in. The game sends
 * userId, timestamp and sign on to its server, which checks the sign.
 */
public class LoginCallbackInfo {
    public int userId;
    public String userName;
    public String timestamp;
    public String sign;
}
