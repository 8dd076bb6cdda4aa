/*
 * Lazily created singleton that holds the SDK handle and the credentials LoginHandler writes back
 * after login.
 */
package app.login;

import android.os.Handler;

import cn.solvario.sdk.SolvarioSDKManager;

public final class LoginManager {
	private static LoginManager instance;

	private Handler handler = new LoginHandler(this);
	public SolvarioSDKManager sdk;
	public int userId;
	public String userName;
	public String timestamp;
	public String sign;

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public final void login() {
		// sdk must be assigned before this call, and the result arrives on handler as message code
		// 20.
		sdk.showLoginView(handler, 20);
	}
}
