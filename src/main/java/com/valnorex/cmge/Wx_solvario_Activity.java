/*
 * Game activity that hooks WxActivity's server connect and session stop steps. On connect it
 * installs the Solvario login SDK and the payment callback, and turns exit dialogs off. On stop it
 * resets the layers, returns to the login screen and resumes music when the preference allows it.
 */
package com.valnorex.cmge;

import cn.solvario.sdk.SolvarioSDKManager;

import app.layer.LayerManager;
import com.game.app.ExitDialogs;
import com.game.app.GameEngine;
import com.game.app.UserPrefs;
import com.game.app.WxActivity;
import game.ui.options.MusicPlayer;
import app.pay.PayPanel;
import app.login.LoginManager;
import app.payment.PaymentHolder;
import screen.LoginScreen;

public class Wx_solvario_Activity extends WxActivity{
	@Override
	public final void connectServer() {
		super.connectServer();
		// Swaps the login SDK after the base connect runs, so the Solvario manager replaces whatever
		// the parent set up.
		LoginManager.getInstance().sdk=SolvarioSDKManager.getInstance(GameEngine.getInstance().getContext());//豆丸SDK
	    // Copies the callback reference at connect time, so reassigning PaymentHolder's field
	    // later does not reach PayPanel.
	    PayPanel.instance.paymentCallback=PaymentHolder.instance.paymentCallback;
	    ExitDialogs.enabled = false;
	}
	@Override
	public final void stopSession() {
		super.stopSession();
		LayerManager.getInstance().reset();
		GameEngine.getInstance().setStateManager(LoginScreen.instance);
        LoginScreen.instance.attachWithRefresh();
        if(UserPrefs.INSTANCE.isMusicOn()) {
          MusicPlayer.INSTANCE.setPlaying(true);
        }
	}
}
