/*
 * onCreate starts the game in a fixed order. First come the crash handler, the engine display,
 * preferences, the text input and the surface. Then the release callback, the screen receivers and
 * the server address, and last the login screen, the engine thread and the music. onPause and
 * onResume forward to the engine's static pause and resume.
 */
package com.game.app;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;

import app.net.transport.PacketSender;
import game.ui.options.MusicPlayer;
import screen.LoginScreen;

/**
 * The game's activity: sets the engine up on the display, shows its surface, starts the login
 * screen (after the splash), the engine's thread and the music, and pauses the game with the
 * activity and while the screen is off.
 */
public class WxActivity extends Activity {

	/**
	 * screenOffReceiver is registered for ACTION_SCREEN_OFF and screenOnReceiver for
	 * ACTION_SCREEN_ON, whatever their class names suggest.
	 */
	private ConnectReceiver screenOffReceiver;
	private DisconnectReceiver screenOnReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setUncaughtExceptionHandler covers only the current thread, the one running onCreate;
		// other threads are not routed to ExitHost by this call.
		Thread.currentThread().setUncaughtExceptionHandler(new ExitHost(this));

		// First: the screens' static fields read strings through the engine's activity.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		GameEngine.getInstance().setupDisplay(this, metrics.widthPixels,
				metrics.heightPixels);
		// Loaded before isMusicOn is read at the end of onCreate.
		UserPrefs.INSTANCE.load();
		// Installed before the surface and the login screen exist, so a field tapped on the first
		// screen already has an editor.
		UiSetup.setCustomInput(new CustomInput(this));
		// The surface takes the engine's screen size, so it comes after setupDisplay.
		setContentView(new GameSurfaceView(this));

		// Set before startThread, so a release during the session reaches stopSession.
		GameEngine.releaseCallback = new SessionEndHandler(this);
		screenOffReceiver = new ConnectReceiver(this);
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		screenOnReceiver = new DisconnectReceiver(this);
		registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));

		// Before the login screen, so that its log-in button finds the server and the SDK set.
		connectServer();
		GameEngine.getInstance().setStateManager(LoginScreen.instance);
		LoginScreen.instance.attach();
		// Started after the state manager is set and the login screen attached.
		GameEngine.getInstance().startThread();
		if (UserPrefs.INSTANCE.isMusicOn())
			MusicPlayer.INSTANCE.setPlaying(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Static calls: they pause and resume the engine as a whole, not anything held by this
		// activity instance.
		GameEngine.pauseGame();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameEngine.resumeGame();
	}

	/**
	 * Called where the game starts: hands the game server's HTTP address to PacketSender. The
	 * address is the system property game.server.url, ConfigLoader.serverUrl by default.
	 */
	public void connectServer() {
		PacketSender.getInstance().setUrl(
				System.getProperty("game.server.url", ConfigLoader.serverUrl));
	}

	/**
	 * Called when the engine's release() has ended a session (server link lost, or the options'
	 * reset); the engine has already cleared the layers and attached its state manager.
	 */
	public void stopSession() {
	}
}
