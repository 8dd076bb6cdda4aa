/*
 * Receives the login result that the SDK login view posts, copies the user id, name, timestamp and
 * sign into the owning LoginManager, then clears the default action and notifies the login screen.
 */
package app.login;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.LoginCallbackInfo;

import com.game.ui.ActionManager;

import screen.LoginScreen;

final class LoginHandler extends Handler {

	final LoginManager owner;

	LoginHandler(LoginManager owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// Code 20 is the what value that LoginManager.login hands to the SDK along with this
		// handler.
		case 20:
			LoginCallbackInfo obj = (LoginCallbackInfo) message.obj;
			owner.userId = obj.userId;
			owner.userName = obj.userName;
			owner.timestamp = obj.timestamp;
			owner.sign = obj.sign;
			ActionManager.removeDefault();
			LoginScreen.instance.loginRequestListener.handlePacket(null);
			break;
		}
	}
}
