/*
 * A container that registers itself as a screen with the EffectManager chosen by its ScreenLevel.
 * It tracks attachment in its own flag and calls the onAttached or onDetached hook after each
 * change. Moving to another level detaches from the old manager before reattaching to the new one.
 * Once refresh is enabled, every status packet it handles is marked sent after the superclass has
 * seen it.
 */
package app.ui2;

import app.net.listener.PacketHandler;
import app.net.packet.status.StatusPacket;
import ui.layout.Arranger;
import ui.layout.Layouts;
import app.ui.widget.ComponentContainer;

public class RegisteredView extends ComponentContainer {
    private boolean refreshOnAttach;

    private boolean attached2;

    /**
     * A handler that detaches this view whenever it receives a packet.
     */
    protected final PacketHandler detachListener = new RegisteredViewListener(this);

    /**
     * Selects the EffectManager instance. It must not change while attached, or removal would go
     * to a different manager than the one that added the screen.
     */
    private ScreenLevel position;

    public RegisteredView() {
        this(ScreenLevel.low, Layouts.DEFAULT);
    }

    public RegisteredView(final ScreenLevel position, final Arranger arranger) {
        setLayoutListener(arranger);
        this.position = position;
    }

    @Override
    public void handleStatus(StatusPacket packet) {
        super.handleStatus(packet);
        if (refreshOnAttach) {
            packet.markSent();
        }
    }

    public final void setPosition(final ScreenLevel position) {
        // The old position is still needed to remove the screen, so it is reassigned only after
        // detach3.
        if (isAttached()) {
            detach3();
            this.position = position;
            attach();
        } else {
            this.position = position;
        }
    }

    public boolean isAttachable() {
        return true;
    }

    protected void onAttached() {
    }

    protected void onDetached() {
    }

    public boolean canDetach() {
        return true;
    }

    public final void enableRefresh() {
        refreshOnAttach = true;
    }

    public final void moveToTop() {
        // An attached view is moved to the top level by detaching and reattaching.
        setPosition(ScreenLevel.top);
    }

    public final void attach() {
        // Subclasses can refuse attachment by overriding isAttachable; a second call while
        // attached does nothing.
        if (!isAttached() && isAttachable()) {
            EffectManager.getInstance(position).addScreen(this);
            attached2 = true;
            onAttached();
        }
    }

    public final void detach3() {
        if (isAttached()) {
            canDetach();
            EffectManager.getInstance(position).removeScreen(this);
            attached2 = false;
            onDetached();
        }
    }

    public final void attachWithRefresh() {
        refreshOnAttach = true;
        attach();
    }

    public final boolean isAttached() {
        return attached2;
    }

}
