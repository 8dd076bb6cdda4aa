package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Log;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.reply.ReplyPacket;
import app.net.packet.status.StatusPacket;
import ui.layout.Arranger;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Basic container. Contains children components and implement basic
 * focus and Z.
 */
public abstract class ComponentContainer extends Container {
    private Container        focused;
    private List             children             = new CopyOnWriteArrayList();
    /**
     * Set by every change to the child list and by markChildrenDirty; the next draw rebuilds
     * drawChildren from the enabled children and clears it.
     */
    boolean                  childrenDirty        = true;
    /**
     * Snapshot of the enabled children, rebuilt only in draw. Until the first draw after a change
     * it can hold stale entries, so reply and status routing and the arrangers see the old set.
     */
    private Container[]      drawChildren         = new Container[0];
    private boolean          focusRoot;
    private PacketHandler focusListener;
    /**
     * Arranger used to align the components, can be null
     */
    protected Arranger layoutListener    = null;
    /**
     * When set, the container will be layouted on the next draw
     */
    protected boolean        needsLayout;

    /**
     * Marks the clip of this container and of its visible children as dirty.
     */
    @Override
    public final void invalidateClip() {
        // Forces the next draw with a canvas to recompute clipBounds. Only the children in the
        // drawn snapshot are notified, so disabled children keep their old clip.
        this.clipDirty = true;
        for (Container c : this.drawChildren) {
            c.invalidateClip();
        }
    }

    /**
     * Marks this container as a focus root and clears the focus of its focus parent
     * when the focused component belongs to this container.
     */
    public final void makeFocusRoot() {
        // Runs once; a second call does nothing.
        if (!focusRoot) {
            focusRoot = true;

            // The focus owner is looked up from this container. Its focus is cleared only when the
            // focused component's own focus parent is this container, so focus elsewhere is kept.
            final ComponentContainer refocusOwner = getFocusRoot();
            if ((refocusOwner != null) && (refocusOwner.focused != null) && (refocusOwner.focused.getFocusRoot() == this)) {
                refocusOwner.focused = null;
            }
        }
    }

    /**
     * Returns the current focused container
     *
     * @return container currently focused
     */
    public final Container getFocused() {
        return this.focused;
    }

    public final boolean isFocusRoot() {
        return this.focusRoot;
    }

    /**
     * Returns the array of current enabled children used for drawing
     */
    public final Container[] getDrawChildren() {
        return this.drawChildren;
    }

    /**
     * Returns the list of current immediate children components,
     * disabled ones are also included
     */
    public final List getChildren() {
        return this.children;
    }

    /**
     * Returns if has any child components
     *
     * @return true if the number of children is greater than 0
     */
    public final boolean hasChildren() {
        return this.children.size() > 0;
    }

    public ComponentContainer() {}

    /**
     * Removes all children components, disabled ones are also included
     */
    public final void removeAllChildren() {
        // The children list is copy-on-write, so each child can be detached while iterating.
        // Clearing afterwards drops them all in one step.
        for (Container c : (List<Container>) this.children) {
            c.detach();
        }
        this.children.clear();
        this.childrenDirty = true;
    }

    /**
     * Invalidates the layout of this component
     */
    public final void requestLayout() {
        this.needsLayout = true;
    }

    /**
     * Update bounds of contents and depths according to this component's
     * position, call this method when position of this component changes
     */
    @Override
    protected final boolean updateContentBounds() {
        // Any change to the content bounds schedules a layout for the next draw, since children
        // are placed relative to them.
        if (super.updateContentBounds()) {
            this.needsLayout = true;
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Make the children components compute their visible component array
     */
    final void markChildrenDirty() {
        this.childrenDirty = true;
    }

    /**
     * Binds the given component at index, all components at index and larger
     * will be shift right
     *
     * @param index position where the component should be bound at
     * @param c the component to be bound
     */
    protected final void bind(final int index, final Container c) {
        // The assert message is built by calling Log.e, so logging happens only when assertions
        // are enabled and the check fails.
        assert (c != null) && (c.getParent() == null) : Log.e(getClass().getName(), "c had a container");
        // A list size is never negative, so the given index is always used. An index outside
        // 0..size makes the list's add throw.
        int i = this.children.size() < 0 ? this.children.size() : index;
        this.children.add(i, c);
        c.attachTo(this);
        this.childrenDirty = true;
    }

    /**
     * Passes the reply to the enabled children from last to first, stops once
     * it has been sent, otherwise handles it here
     */
    @Override
    public final void handleDrop(final ReplyPacket packet) {
        // Walks from last to first so the child drawn on top sees the reply first. Disabled
        // entries in a stale snapshot are skipped.
        for (int i = this.drawChildren.length - 1; i >= 0; i--) {
            final Container c = this.drawChildren[i];
            if (c.enabled) {
                c.handleDrop(packet);
                if (packet.isSent()) {
                    return;
                }
            }
        }

        super.handleDrop(packet);
    }

    /**
     * Handle packet
     */
    @Override
    public final void handlePacket(final Packet packet) {
        // Unlike replies and statuses, packets go to every child in list order, disabled ones
        // included. The first child that marks the packet sent ends the loop.
        for (Container c : (List<Container>) this.children) {
            c.handlePacket(packet);
            if (packet.isSent()) {
                return;
            }
        }

        super.handlePacket(packet);
    }

    /**
     * Propagates a pointer status to the enabled children from last to first,
     * stops once it has been sent, otherwise handles it here
     */
    @Override
    public void handleStatus(final StatusPacket status) {
        // Only status code 1 is expected here, and this is checked only when assertions are
        // enabled.
        assert status.code == 1;
        for (int i = this.drawChildren.length - 1; i >= 0; i--) {
            final Container c = this.drawChildren[i];
            if (c.enabled) {
                c.handleStatus(status);
                if (status.isSent()) {
                    return;
                }
            }
        }

        super.handleStatus(status);
    }

    /**
     * Sets the layout listener
     *
     * @param arranger the arranger
     */
    public final void setLayoutListener(final Arranger arranger) {
        this.layoutListener = arranger;
        this.needsLayout = true;
    }

    /**
     * Draws this container and its enabled children
     */
    @Override
    public final void draw(final Canvas canvas) {
        // Rebuilding the snapshot before layout ensures the arranger sees the current set of
        // enabled children.
        if (this.childrenDirty) {
            final List list = new LinkedList();
            for (Container c : (List<Container>) this.children) {
                if (c.enabled) {
                    list.add(c);
                }
            }
            this.drawChildren = new Container[list.size()];
            list.toArray(this.drawChildren);
            this.childrenDirty = false;
        }
        if (this.needsLayout) {
            this.needsLayout = false;
            onLayout();
        }
        update();

        // A null canvas means nothing is painted. The clip collapses to empty and the children
        // still run their dirty-list and layout passes. clipDirty stays set, so the clip is
        // recomputed at the next real draw.
        if (canvas == null) {
            if (this.clipDirty) {
                this.clipBounds.set(0, 0, 0, 0);
            }

            for (Container c : this.drawChildren) {
                c.draw(null);
            }
        }
        else {
            if (this.clipDirty) {
                // The clip becomes the canvas clip narrowed to this container's bounds. If they do
                // not overlap the clip is empty, and the branch below then skips painting.
                canvas.getClipBounds(this.clipBounds);
                if (!this.clipBounds.intersect(this.bounds)) {
                    this.clipBounds.set(0, 0, 0, 0);
                }
                this.clipDirty = false;
            }
            if (this.clipEnabled) {
                // The container is fully clipped away, so the children are drawn without a canvas
                // and only update their state.
                if (this.clipBounds.isEmpty()) {
                    for (Container c : this.drawChildren) {
                        c.draw(null);
                    }
                }
                else {
                    // The current clip is saved and restored after the children are drawn. REPLACE
                    // then discards any clip set by ancestors, so siblings drawn later are not
                    // affected.
                    final Rect clip = canvas.getClipBounds();
                    canvas.clipRect(this.clipBounds, Region.Op.REPLACE);
                    drawLayers(canvas);
                    // Children are limited to the content area, so insets are never painted over
                    // by children.
                    canvas.clipRect(this.contentBounds, Region.Op.INTERSECT);
                    for (Container c : this.drawChildren) {
                        c.draw(canvas);
                    }
                    canvas.clipRect(clip, Region.Op.REPLACE);
                }
            }
            else {
                drawLayers(canvas);
                for (Container c : this.drawChildren) {
                    c.draw(canvas);
                }
            }
        }
    }

    /**
     * Sets the focused component, returns false if this container is not
     * a focus root or the given component is not contained by it
     *
     * @param c the component container which is contained by one of this
     *            container's immediate children components
     */
    public final boolean setFocus(final Container c) {
        // Focus changes are accepted only after makeFocusRoot has marked this container a focus root.
        // Otherwise false is returned and the focus stays as it is.
        if (!this.focusRoot) {
            return false;
        }
        if (c != null) {
            // Accepts any descendant, not just immediate children, by walking up the parent chain.
            // Null clears the focus.
            Container p = c.getParent();
            boolean contains = false;
            while (p != null) {
                if (p == this) {
                    contains = true;
                    break;
                }
                p = p.getParent();
            }
            if (!contains) {
                return false;
            }
        }

        // Setting the same component again fires no release, press or listener call.
        if (this.focused != c) {
            if (this.focused != null) {
                // A focused component is expected to be in the pressed state, since onPress was
                // called when it gained focus.
                assert this.focused.pressed;
                this.focused.release();
            }
            this.focused = c;
            if (this.focused != null) {
                this.focused.press();
            }
            // The listener is given a null packet as a plain change signal.
            if (this.focusListener != null) this.focusListener.handlePacket(null);
        }
        return true;
    }

    /**
     * Appends a component to container
     *
     * @param c the component to be appended to container
     */
    protected final void appendComponent(final Container c) {
        assert (c != null) && (c.getParent() == null) : Log.e(getClass().getName(), "c had a container");
        this.children.add(c);
        c.attachTo(this);
        this.childrenDirty = true;
    }

    /**
     * Sets the visible flag of this container and of all children
     * components.
     *
     * @param visible boolean indicating the visible flag to be set
     */
    @Override
    public final void setVisible(final boolean visible) {
        super.setVisible(visible);
        for (Container c : (List<Container>) this.children) {
            c.setVisible(visible);
        }
    }

    /**
     * Removes a component from container
     *
     * @param c the component to be removed from container
     */
    protected final void removeComponent(final Container c) {
        assert c != null : Log.e(getClass().getName(), "removeComponent(null)");
        // These checks run only with assertions enabled. Without them, removing a non-child still
        // detaches it and marks the list dirty.
        assert this.children.contains(c);
        assert c.getParent() == this : Log.e(getClass().getName(), "c.Parent() = " + c.getParent());
        this.children.remove(c);
        c.detach();
        this.childrenDirty = true;
    }

    /**
     * Returns the component at given index, null if out of range
     *
     * @param index position of the component
     */
    public final Container getComponent(int index) {
        if ((index >= 0) && (index < this.children.size())) {
            return (Container) this.children.get(index);
        }
        else {
            return null;
        }
    }

    /**
     * Returns if the given component is appended to the current
     *
     * @param c the given component to be detected
     */
    public final boolean containsComponent(Container c) {
        return this.children.indexOf(c) >= 0;
    }

    /**
     * Returns index of the given component, -1 if not found
     *
     * @param c the given component to be detected
     */
    public final int indexOfComponent(Container c) {
        return this.children.indexOf(c);
    }

    /**
     * Removes the component at given index
     *
     * @param index position where the removed component is at
     */
    protected final Container removeComponentAt(int index) {
        // The bounds check is only an assert. Without assertions, an out-of-range index throws
        // from the list.
        assert (index >= 0) && (index < this.children.size());
        final Container c = (Container) this.children.get(index);
        this.children.remove(index);
        c.detach();
        this.childrenDirty = true;
        return c;
    }

    /**
     * Sets the focus listener
     *
     * @param listener handler notified when the focus changes
     */
    protected final void setFocusListener(PacketHandler listener) {
        this.focusListener = listener;
    }

    /**
     * Layouts all children components using the set arranger
     */
    protected void onLayout() {
        // With no arranger set, a layout request does nothing, and children keep their current
        // bounds.
        if (this.layoutListener != null) {
            this.layoutListener.arrange(this);
        }

    }
}
