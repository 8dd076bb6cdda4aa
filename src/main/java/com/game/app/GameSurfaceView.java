package com.game.app;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Custom surface view used as the main game rendering view.
 * Extends {@code SurfaceView} and implements {@code SurfaceHolder.Callback} to
 * configure the surface (fixed size based on screen dimensions), register
 * with the game engine, and wire up touch and key input listeners. */
public final class GameSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	/** Configures focus, clickability, fixed surface size, holder callback,
	 * and input listeners (touch and back-key).
	 *
	 * @param context the activity context */
	public GameSurfaceView(Context context) {
		// Reads the engine screen size at construction, so setupDisplay must run before this view
		// is built or the size will be 0 by 0.
		super(context);

		// Enable focus and click for input handling
		setFocusableInTouchMode(true);
		// Focus is required for the key listener to receive the back key.
		setClickable(true);
		setFocusable(true);

		// Fix surface size to match engine dimensions
		getHolder().setFixedSize(GameEngine.getInstance().getScreenWidth(),
				GameEngine.getInstance().getScreenHeight());

		// Register as the surface lifecycle callback
		getHolder().addCallback(this);

		// Wire singleton input handlers for touch and back-key events
		setOnTouchListener(GestureInput.getInstance());
		// Both listeners are shared singletons, so every instance of this view feeds the same
		// input state.
		setOnKeyListener(BackKeyListener.getInstance());
	}

	/** Notifies the game engine that the surface has been created and is
	 * ready for drawing.
	 *
	 * @param holder the surface holder containing the surface */
	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// The engine starts locking this view on its next frame.
		GameEngine.getInstance().setSurfaceView(this);
	}

	/** Clears the game engine's reference to this surface view.
	 *
	 * @param holder the surface holder containing the destroyed surface */
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the reference stops the loop from locking a surface that is gone.
		GameEngine.getInstance().setSurfaceView(null);
	}

	/** Triggered when the surface dimensions change.
	 * A no-op; the game engine continues to render at the
	 * configured fixed size regardless of surface changes.
	 *
	 * @param holder the surface holder
	 * @param format the new pixel format
	 * @param width the new width in pixels
	 * @param height the new height in pixels */
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

}
