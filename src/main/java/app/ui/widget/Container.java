/*
 * Base UI component that holds bounds, a size driven by padding, percent or fixed rules, a
 * foreground and background drawable, a set of input listeners, and a link to its parent
 * ComponentContainer. Size and state changes call invalidateLayout, which either lays this child
 * out at once or asks the parent to lay out all children. draw recomputes a clip rectangle from
 * the canvas and the bounds, and the touch and drop handlers hit-test against that clip, so input
 * is matched against the area last drawn.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.reply.ReplyPacket;
import app.net.packet.status.StatusPacket;
import ui.layout.CellLayoutParams;
import ui.layout.Layouts;
import ui.layout2.Element2;

public class Container extends LayoutComponent {

	/**
	 * A nonzero paddingLeft is returned by getWidth as this component's width, and a nonzero
	 * paddingTop by getHeight as its height, ahead of percent or fixed sizing; children also read
	 * their parent's values.
	 */
	protected int paddingLeft;
	protected int paddingTop;

	protected ComponentContainer parent = null;

	public Element2 background;
	protected Element2 foreground;

	boolean focusable;
	boolean enabled;
	boolean visible;
	boolean pressed;
	boolean touchable;

	/**
	 * clipDirty is set whenever the bounds move, and draw then recomputes clipBounds before
	 * drawing.
	 */
	boolean touched, clipDirty;

	PacketHandler touchListener;
	PacketHandler clickListener;
	PacketHandler touchUpOutsideListener;
	PacketHandler touchUpListener;
	PacketHandler doubleTapListener;
	PacketHandler moveListener;
	private PacketHandler pressListener;
	private PacketHandler releaseListener;
	PacketHandler fallbackListener;

	/**
	 * Cached result of updateListenerFlag; when false, handleStatus ignores the packet entirely.
	 */
	boolean hasListeners;

	/**
	 * Must run after each change to focusable, touchable or a counted listener;
	 * touchUpOutsideListener, pressListener and releaseListener are not counted, so setting only
	 * those leaves hasListeners false.
	 */
	private void updateListenerFlag() {
		hasListeners = focusable || touchable || touchListener != null
				|| clickListener != null || touchUpListener != null
				|| moveListener != null || doubleTapListener != null
				|| fallbackListener != null;
	}

	public boolean isPressed() { return pressed; }

	public Container() {
		this(null, null);
	}

	/**
	 * Leaves the new container enabled; parent is still null here, so the parent notification and
	 * invalidateLayout reach nothing.
	 */
	public Container(Element2 foregroud, Element2 background) {
		this.background = background;
		this.foreground = foregroud;
		if (!enabled) {
			if (enabled = true) {
				if (parent != null)
					parent.markChildrenDirty();
			}
			invalidateLayout();
		}

	}

	public final Element2 getBackground() { return background; }

	public final Element2 getForeground() { return foreground; }

	public final boolean isTouched() { return touched; }

	public void invalidateClip() {
		clipDirty = true;
	}

	public final void makeFocusable() {
		if (!focusable) {
			focusable = true;
			updateListenerFlag();
		}
	}

	public final boolean isVisible() { return visible; }

	/**
	 * pressed is set before the listener runs, so it stays true even if the listener throws; the
	 * exception is printed and swallowed. The listener receives a null packet.
	 */
	public final void press() {
		try {
			pressed = true;
			if (pressListener != null) {
				pressListener.handlePacket(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void release() {
		try {
			pressed = false;
			if (releaseListener != null) {
				releaseListener.handlePacket(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the nearest ancestor that manages focus, or null.
	 */
	public final ComponentContainer getFocusRoot() {
		for (ComponentContainer root = parent; root != null; root = root.parent) {
			if (root.isFocusRoot()) {
				return root;
			}
		}
		return null;
	}

	/**
	 * A pressed container counts as already focused and returns true without asking the focus
	 * root; with no focus root it returns false.
	 */
	public final boolean dispatchFocus() {
		if (!focusable || !enabled) {
			return false;
		}
		if (pressed) {
			return true;
		}
		ComponentContainer root = getFocusRoot();
		return root != null && root.setFocus(this);
	}

	/**
	 * Only a pressed container gives up focus, by asking its focus root to clear the focused
	 * child.
	 */
	public final boolean releaseFocus() {
		if (!pressed) {
			return false;
		}
		ComponentContainer root = getFocusRoot();
		return root != null && root.setFocus((Container) null);
	}

	public final PacketHandler getClickListener() { return clickListener; }

	/**
	 * Requires an attached parent. The parent relays out only when it uses a non-default layout.
	 */
	final void detach() {
		setVisible(false);
		if (parent.layoutListener != Layouts.DEFAULT) {
			parent.requestLayout();
		}
		parent = null;
	}

	/**
	 * Visibility is copied from the parent before linking, and invalidateLayout runs after parent
	 * is set so it can reach the parent.
	 */
	final void attachTo(ComponentContainer parent) {
		setVisible(parent.visible);
		this.parent = parent;
		invalidateLayout();
	}

	public final boolean isEnabled() { return enabled; }

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (parent != null) {
				parent.markChildrenDirty();
			}
			invalidateLayout();
		}
	}

	/**
	 * this method will not cause parent relayout.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final void setTouched(boolean touched) { this.touched = touched; }

	/**
	 * Each changed dimension calls invalidateLayout, so changing both triggers it twice.
	 */
	public final void setPadding(int width, int height) {
		if (paddingLeft != width) {
			paddingLeft = width;
			invalidateLayout();
		}

		if (paddingTop != height) {
			paddingTop = height;
			invalidateLayout();
		}
	}

	public final void setPaddingLeft(int value) {
		if (paddingLeft != value) {
			paddingLeft = value;
			invalidateLayout();
		}
	}

	public final void setPaddingTop(int value) {
		if (paddingTop != value) {
			paddingTop = value;
			invalidateLayout();
		}
	}

	public final void setTouchable(boolean flag) {
		touchable = flag;
		updateListenerFlag();
	}

	public final void setPressListener(PacketHandler listener) {
		this.pressListener = listener;
	}

	public final void setFallbackListener(PacketHandler listener) {
		fallbackListener = listener;
		updateListenerFlag();
	}

	public final void setTouchUpOutsideListener(PacketHandler listener) {
		touchUpOutsideListener = listener;
		updateListenerFlag();
	}

	public final void setTouchListener(PacketHandler listener) {
		touchListener = listener;
		updateListenerFlag();
	}

	public final void setMoveListener(PacketHandler listener) {
		moveListener = listener;
		updateListenerFlag();
	}

	public final void setTouchUpListener(PacketHandler listener) {
		touchUpListener = listener;
		updateListenerFlag();
	}

	public final void setClickListener(PacketHandler listener) {
		clickListener = listener;
		updateListenerFlag();
	}

	public final void setDoubleTapListener(PacketHandler listener) {
		doubleTapListener = listener;
		updateListenerFlag();
	}

	/**
	 * The background only affects size when a fixed width or height measures it, so only then is
	 * layout redone.
	 */
	public void setBackground(Element2 background) {
		if (this.background != background) {
			this.background = background;
			CellLayoutParams params = this.params;
			if (params.fixedWidth || params.fixedHeight) {
				invalidateLayout();
			}
		}
	}

	public final void setForeground(Element2 foreground) {
		this.foreground = foreground;
	}

	/**
	 * Moving the bounds makes the cached clip stale, so invalidateClip marks it for recomputation on the
	 * next draw.
	 */
	public final void offsetBy(int deltaX, int deltaY) {
		if (deltaX != 0 || deltaY != 0) {
			bounds.offset(deltaX, deltaY);
			updateContentBounds();
			invalidateClip();
		}
	}

	/**
	 * Setting identical bounds is a no-op, so the cached clip stays valid.
	 */
	public final void setBounds(int left, int top, int right, int bottom) {
		if (left != bounds.left
				|| top != bounds.top
				|| right != bounds.right
				|| bottom != bounds.bottom) {
			bounds.set(left, top, right, bottom);
			updateContentBounds();
			invalidateClip();
		}
	}

	/**
	 * widthPercent is a percentage of the parent's content width; with widthPercent 50 and a 400 px parent the
	 * result is 200.
	 */
	public int getWidth() {
		// An explicit width set through paddingLeft wins over every other rule.
		if (paddingLeft != 0) {
			return paddingLeft;
		}
		if (params.widthPercent > 0) {
			// A detached percent-sized component has no reference width and measures 0.
			if (parent == null) {
				return 0;
			}
			if (visible) {
				return parent.contentBounds.width() * params.widthPercent / 100;
			}
			if (parent.paddingLeft != 0) {
				// Without a visible parent's bounds, the parent's explicit width less this cell's
				// margins and insets is used; 300 minus 20 at widthPercent 50 gives 140.
				int freeze = params.margin.left + params.margin.right + (params.insets.left + params.insets.right);
				return (parent.paddingLeft - freeze) * params.widthPercent / 100;
			}
		}
		// A percent-sized component with a hidden parent lacking explicit width also falls through
		// to here. Fixed width is the background plus horizontal insets: insets 10 and 10 with an
		// 80 px background give 100.
		if (params.fixedWidth && background != null) {
			return params.insets.left + params.insets.right + background.getWidth();
		}
		return 0;
	}

	/**
	 * Mirrors getWidth, using heightPercent as the vertical percentage.
	 */
	public int getHeight() {
		if (paddingTop != 0) {
			return paddingTop;
		}
		if (params.heightPercent > 0) {
			if (parent == null) {
				return 0;
			}
			if (visible) {
				return parent.contentBounds.height() * params.heightPercent / 100;
			}
			if (parent.paddingTop != 0) {
				int freeze = params.margin.top + params.margin.bottom + (params.insets.top + params.insets.bottom);
				return (parent.paddingTop - freeze) * params.heightPercent / 100;
			}
		}
		if (params.fixedHeight && background != null) {
			return params.insets.top + params.insets.bottom + background.getHeight();
		}
		return 0;
	}

	/**
	 * Under Layouts.DEFAULT a visible child is positioned alone at once; any other layout, or a
	 * hidden child, asks the parent to lay out all children. A detached component does nothing.
	 */
	@Override
	public final void invalidateLayout() {
		if (parent != null) {
			if (parent.layoutListener == Layouts.DEFAULT && visible) {
				Layouts.layoutChild(parent, this);
			} else {
				parent.requestLayout();
			}
		}
	}

	/**
	 * The background is drawn after the foreground, so it sits on top.
	 */
	protected void drawLayers(Canvas canvas) {
		if (foreground != null) {
			foreground.draw(canvas, this);
		}
		if (background != null) {
			background.draw(canvas, this);
		}
	}

	public void draw(Canvas canvas) {
		// update runs even with a null canvas, so animations advance while nothing is drawn.
		update();

		// With no canvas a dirty clip is emptied but clipDirty stays set, so the next real draw
		// recomputes it; meanwhile hit tests against clipBounds miss.
		if (canvas == null) {
			if (clipDirty) {
				clipBounds.set(0, 0, 0, 0);
			}
			return;
		}

		Rect save;

		// The clip is the canvas clip intersected with the bounds: a canvas clip of 0,0,480,800
		// and bounds of 400,700,600,900 give 400,700,480,800; no overlap gives an empty clip.
		if (clipDirty) {
			canvas.getClipBounds(clipBounds);
			if (!clipBounds.intersect(bounds)) {
				clipBounds.set(0, 0, 0, 0);
			}
			clipDirty = false;
		}

		// With clipping on, a component whose clip is empty is not drawn at all; the canvas clip
		// is saved and put back around the layers.
		if (clipEnabled) {

			if (!clipBounds.isEmpty()) {
				save = canvas.getClipBounds();
				canvas.clipRect(clipBounds, Region.Op.REPLACE);
				drawLayers(canvas);
				canvas.clipRect(save, Region.Op.REPLACE);
			}

		} else {
			drawLayers(canvas);
		}
	}

	public void update() {
		if (foreground != null) {
			foreground.prepare();
		}
		if (background != null) {
			background.prepare();
		}
	}

	public void handleStatus(StatusPacket packet) {
		if (hasListeners) {
			// Hits are tested against the clip from the last draw, not the full bounds, so parts
			// outside the canvas clip do not respond.
			if (clipBounds.contains(packet.x, packet.y)) {
				if (focusable) {
					dispatchFocus();
				}
				packet.target = this;
				// The touch listener may hand the gesture to another container by setting the target.
				if (touchListener != null) {
					touchListener.handlePacket(packet);
				}
				packet.markSent();
			} else {
				if (fallbackListener != null) {
					fallbackListener.handlePacket(packet);
				}
				// A packet already marked sent, by the fallback listener or earlier, takes this
				// container as its target.
				if (packet.isSent()) {
					packet.target = this;
				}
			}
		}
	}

	public final void handleClick(StatusPacket packet) {
		// Each handler expects one packet code, checked only when assertions are enabled.
		assert packet.code == 0;
		if (clickListener != null) {
			clickListener.handlePacket(packet);
		}
	}

	public final void handleTouchUp(StatusPacket packet) {
		assert packet.code == 2;
		// Inside or outside is decided by the last drawn clip, so a release off the component goes
		// to the outside listener.
		if (clipBounds.contains(packet.x, packet.y)) {
			if (touchUpListener != null) {
				touchUpListener.handlePacket(packet);
			}
		} else if (touchUpOutsideListener != null) {
			touchUpOutsideListener.handlePacket(packet);
		}
	}

	public final void handleDoubleTap(StatusPacket packet) {
		assert packet.code == 5;
		if (doubleTapListener != null) {
			doubleTapListener.handlePacket(packet);
		}
	}

	public final void handleMove(StatusPacket packet) {
		assert packet.code == 3;
		if (moveListener != null) {
			moveListener.handlePacket(packet);
			// Any move handled by a listener counts as consumed, even if the listener did not mark
			// it.
			if (!packet.isSent()) {
				packet.markSent();
			}
		}
	}

	public void handleDrop(ReplyPacket packet) {
		// Drops outside the drawn area are ignored.
		if (clipBounds.contains(packet.x, packet.y)) {
			dispatch(packet);
		}
	}

	public void handlePacket(Packet packet) {
		dispatch(packet);
	}

	public final ComponentContainer getParent() {
		return parent;
	}

}
