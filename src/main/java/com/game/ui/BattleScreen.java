package com.game.ui;

import app.ui.ThemeWindow;
import app.net.listener.PacketHandler;
import app.ui2.EffectManager;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;

import java.util.LinkedList;
import java.util.List;

/**
 * Modal window that can hold screens to keep while attached and screens to close when it detaches.
 */
public class BattleScreen extends ThemeWindow {

    private List keptScreens = null;
    private List closedScreens = null;
    private boolean initialized = false;

    protected final PacketHandler frameListener;

    public BattleScreen() {
        this(3);
    }

    public BattleScreen(int modifiers) {
        super(modifiers);
        this.frameListener = new FrameListener(this);
        setPosition(ScreenLevel.mid);
        // No size or inner spacing here: each subclass gives its size (setPadding or
        // setWeightAndPriority), and its body takes the whole width inside the frame's margins.
        // Modal: the window takes the touches on it, so the map below does not; the screens kept
        // beside it still take their own.
        setTouchable(true);
    }

    protected void onStart() {
    }

    public final void addBefore(BattleScreen screen) {
        assert screen != null;
        if (this.keptScreens == null) {
            this.keptScreens = new LinkedList();
        }
        this.keptScreens.add(screen);
    }

    public final void addAfter(BattleScreen screen) {
        assert screen != null;
        if (this.closedScreens == null) {
            this.closedScreens = new LinkedList();
        }
        this.closedScreens.add(screen);
    }

    @Override
    public boolean isAttachable() {
        // onStart runs once, on the first attach check only.
        if (!this.initialized) {
            this.initialized = true;
            onStart();
        }
        // Called every time this window is checked for attaching, passing the before list, which
        // may be null.
        EffectManager.getInstance(ScreenLevel.mid).retainScreens(this.keptScreens);
        onFrame();
        return true;
    }

    @Override
    public final boolean canDetach() {
        if (this.closedScreens != null) {
            // Closes each still-attached after screen; detaching is never refused.
            for (RegisteredView view : (List<RegisteredView>) this.closedScreens) {
                if (view.isAttached()) {
                    view.detach3();
                }
            }
        }
        return true;
    }

    protected void onFrame() {
    }

}
