/*
 * Singleton touch listener that feeds raw touches to an Android GestureDetector and turns the
 * gestures it recognises into StatusPacket objects for the LayerManager. Each callback scales the
 * event's view coordinates by scaleX and scaleY and rounds them to int. It then builds a packet
 * whose first byte tags the callback: 0 for a confirmed single tap, 1 for down, 2 for release, 3
 * for scroll and 5 for double tap. onTouch is the entry point. The scale defaults to 1.0, so
 * coordinates pass through unchanged until setScale is called.
 */
package com.game.app;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import app.layer.LayerManager;
import app.net.packet.status.StatusPacket;

public final class GestureInput implements GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener, View.OnTouchListener {
	private static GestureInput instance = null;
	private LayerManager layerManager;
	private GestureDetector detector;
	private float scaleX;
	private float scaleY;
	private int lastX;
	private int lastY;
	
	/**
	 * GameEngine must already have a context, because the detector is built from it; double taps
	 * are routed back to this same object.
	 */
	private GestureInput() {
		layerManager = null;
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.detector = null;
		layerManager = LayerManager.getInstance();
		detector = new GestureDetector(GameEngine.getInstance().getContext(),
				this);
		detector.setOnDoubleTapListener(this);
	}

	/**
	 * Creates the instance on the first call; later calls return the same one.
	 */
	public static GestureInput getInstance() {
		if (instance == null)
			instance = new GestureInput();
		return instance;
	}

	public final void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent motionEvent) {
		// Adding 0.5 before the int cast rounds non-negative values to the nearest integer: with
		// scaleX 0.5 and x 101, 50.5 + 0.5 = 51.0 gives 51.
		int x = (int) (motionEvent.getX() * scaleX + 0.5);
		int y = (int) (motionEvent.getY() * scaleY + 0.5);
		StatusPacket pointerControlParams = new StatusPacket((byte) 5, x, y);
		this.layerManager.dispatchDoubleTap(pointerControlParams);
		return true;
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
		return true;
	}

	@Override
	public final boolean onDown(MotionEvent motionEvent) {
		int x = (int) (motionEvent.getX() * scaleX + 0.5);
		int y = (int) (motionEvent.getY() * scaleY + 0.5);
		StatusPacket pointerControlParams = new StatusPacket((byte) 1, x, y);
		layerManager.dispatchTouch(pointerControlParams);
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent down,
			MotionEvent up, float velocityX, float velocityY) {
		// Returning false leaves flings unconsumed, and no packet is sent for them.
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent motionEvent) {
	}

	@Override
	public final boolean onScroll(MotionEvent down,
			MotionEvent move, float distanceX, float distanceY) {
		int x = (int) (move.getX() * scaleX + 0.5);
		int y = (int) (move.getY() * scaleY + 0.5);
		// The detector's distance is the previous position minus the current one, so it is negated
		// to point in the direction of motion; it is truncated to int but not scaled.
		StatusPacket pointerControlParams = new StatusPacket((byte) 3, x, y,
				(int) -distanceX, (int) -distanceY);
		layerManager.dispatchMove(pointerControlParams);
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent motionEvent) {
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
		// The detector calls this only after ruling out a double tap, so dispatchToPrevious gets
		// the tap later than dispatchTouch got the onDown packet.
		int x = (int) (motionEvent.getX() * scaleX + 0.5);
		int y = (int) (motionEvent.getY() * scaleY + 0.5);
		StatusPacket pointerControlParams = new StatusPacket((byte) 0, x, y);
		layerManager.dispatchToPrevious(pointerControlParams);
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent motionEvent) {
		// Sends the same release tag 2 that onTouch sends for an unrecognised ACTION_UP.
		int x = (int) (motionEvent.getX() * scaleX + 0.5);
		int y = (int) (motionEvent.getY() * scaleY + 0.5);
		StatusPacket pointerControlParams = new StatusPacket((byte) 2, x, y);
		layerManager.releaseActive(pointerControlParams);
		return true;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent motionEvent) {
		int x = (int) (motionEvent.getX() * scaleX + 0.5);
		int y = (int) (motionEvent.getY() * scaleY + 0.5);
		// While paused, the event is refused and lastX/lastY keep their old values, so the first
		// move after resuming is compared with the last position seen before the pause.
		if (GameEngine.getInstance().getPauseFlags() != 0)
			return false;
		// Only events the detector did not consume get the fallback handling below.
		if (!detector.onTouchEvent(motionEvent)) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_UP:
				StatusPacket pointerControlParams = new StatusPacket((byte) 2,
						x, y);
				layerManager.releaseActive(pointerControlParams);
				break;
			case MotionEvent.ACTION_MOVE:
				// A move that leaves the rounded position unchanged returns early without updating
				// lastX/lastY; any other move only updates them.
				int dx = x - this.lastX;
				int dy = y - this.lastY;
				if (dx == 0 && dy == 0)
					return true;

				break;
			}
		}
		this.lastX = x;
		this.lastY = y;
		return true;
	}
}
