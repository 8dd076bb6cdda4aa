/*
 * Lays out tabs as a strip of heads along one edge with body containers over the rest, and builds
 * the border path that TabViewPainter draws. addTab stores each head and body as a TabPair in
 * insertion order, disables the body and installs a TabSelectListener on the head. When that
 * listener runs, it enables only the matching body, records selectedIndex and sends
 * selectionListener an AckPacket holding the new and old index. onLayout places heads and bodies
 * for the current position and tabSize, then discards the cached outline, which getOutline
 * rebuilds when next asked.
 */
package app.ui2;

import android.graphics.Path;
import android.graphics.Rect;
import android.util.Log;

import app.net.listener.PacketHandler;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TabView extends ComponentContainer {
    /**
     * Reflects whether assertion checks run for this class; the bound checks in getHead and
     * getBody apply only when they do.
     */
    static final boolean assertionsDisabled = !app.ui2.TabView.class.desiredAssertionStatus();

    // where the strip of tab heads is placed
    static final byte TOP = 0;
    static final byte BOTTOM = 1;
    static final byte LEFT = 2;
    static final byte RIGHT = 3;

    /**
     * Thickness in pixels of the head strip. Both onLayout and getOutline use it to find where the
     * strip meets the body area.
     */
    private int tabSize = 30;

    /**
     * One of TOP, BOTTOM, LEFT or RIGHT. Any other value matches no case in onLayout or
     * getOutline, so no bounds are set and the outline stays an empty path.
     */
    private byte position = TOP;

    /**
     * Stays -1 until a head has gained focus, which selects its tab.
     */
    int selectedIndex = -1;
    /**
     * TabPair entries in insertion order, so a list index is the tab index used by getHead,
     * getBody and selectedIndex.
     */
    List tabs = null;

    /**
     * Cached border, cleared by onLayout and rebuilt by getOutline.
     */
    private Path outline = null;
    /**
     * Selected index the cached outline was built for.
     */
    private int outlineIndex = -1;
    
    /**
     * Receives an AckPacket with the new and previous selected index each time a head's press
     * handler runs; it may stay null.
     */
    PacketHandler selectionListener = null;

    public TabView() {
        this(TOP);
    }

    public TabView(final byte position) {
        makeFocusRoot();

        this.position = position;

        requestLayout();

        tabs = new LinkedList();
    }

    public final void setPosition(final byte position) {
        this.position = position;

        // Head and body placement depends on the edge, so a new layout is requested.
        requestLayout();
    }

    public final void setTabSize(final int pixels) {
        tabSize = pixels;
        // The strip thickness feeds onLayout, and the outline is rebuilt after that layout clears
        // it.
        requestLayout();
    }

    public final void setSelectionListener(final PacketHandler listener) {
        this.selectionListener = listener;
    }

    /**
     * Both containers become children of this view and are tracked together. Bodies start
     * disabled, and a head that gains focus (a tap, or selectTab) selects its tab.
     */
    public final void addTab(final Container head, final Container body) {
        // The head is appended before the body, so children alternate head, body for each tab.
        appendComponent(head);
        appendComponent(body);
        tabs.add(new TabPair(this, head, body));
        // Making the head focusable lets it take the focus that addTab and selectTab dispatch to
        // it.
        head.makeFocusable();
        // Only the selected tab's body is meant to be enabled, so each new body starts disabled.
        body.setEnabled(false);
        head.setPressListener(new TabSelectListener(this, head));
        // While nothing is selected, focus goes to head 0, which on the first call is the head
        // just added. Later calls leave the current selection alone.
        if (selectedIndex == -1) {
            getHead(0).dispatchFocus();
        }
    }

    public final void selectTab(final int index) {
        // Selection is requested by dispatching focus to the head rather than by writing
        // selectedIndex here. An out-of-range index fails the same way as in getHead.
        getHead(index).dispatchFocus();
    }

    public final Container getHead(final int i) {
        // Only the upper bound is asserted. A negative index, or any bad index with assertions
        // off, fails inside LinkedList.get with IndexOutOfBoundsException.
        if (! assertionsDisabled && i >= tabs.size()) {
            throw new AssertionError(Log.e(getClass().getName(), "getHead over"));
        }
        return ((TabPair) tabs.get(i)).head;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final Container getBody(final int i) {
        if (! assertionsDisabled && i >= tabs.size()) {
            throw new AssertionError(Log.e(getClass().getName(), "getBody over"));
        }
        return ((TabPair) tabs.get(i)).body;
    }

    public final int getTabCount() {
        return tabs.size();
    }

    /**
     * Builds the border once per layout and selection, tracing around the outer bounds and bulging out to take in the
     * selected head. With tabs present, selectedIndex must be a valid index or the lookup fails.
     */
    public final Path getOutline() {
        // Rebuilds when onLayout has cleared the cache or the selection has moved since the last
        // build; otherwise the same Path object is returned.
        if (outline == null || outlineIndex != selectedIndex) {
            outlineIndex = selectedIndex;
            final Rect outer = new Rect();

            copyBoundsTo(outer);
            // Rect's right and bottom are exclusive, so moving them in by one puts the border on
            // the last pixel column and row inside the bounds.
            outer.bottom --;
            outer.right --;

            outline = new Path();
            // With no tabs, the path is a three-sided frame that close() finishes into a
            // rectangle.
            if(tabs.size() == 0){
                outline.moveTo(outer.left, outer.top);
                outline.lineTo(outer.left, outer.bottom);
                outline.lineTo(outer.right, outer.bottom);
                outline.lineTo(outer.right, outer.top);
            } else {
                final Rect selected = ((TabPair) tabs.get(selectedIndex)).head.getBounds();
                int part;

                // For TOP, take outer (0,0,199,99) after the step-in, tabSize 30 and a selected
                // head from x 40 to 90. Then part is 30 and the path runs (199,99), (199,30),
                // (90,30), (90,0), (40,0), (40,30), (0,30), (0,99), and close() returns to the
                // start. Only the selected head rises above the strip line.
                switch (position) {
                case TOP:
                    part = outer.top + tabSize;
                    outline.moveTo(outer.right, outer.bottom);
                    outline.lineTo(outer.right, part);
                    outline.lineTo(selected.right, part);
                    outline.lineTo(selected.right, outer.top);
                    outline.lineTo(selected.left, outer.top);
                    outline.lineTo(selected.left, part);
                    outline.lineTo(outer.left, part);
                    outline.lineTo(outer.left, outer.bottom);
                    break;
                case BOTTOM:
                    // BOTTOM mirrors TOP: the strip line sits tabSize above the bottom, and the
                    // selected head dips below it.
                    part = outer.bottom - tabSize;
                    outline.moveTo(outer.left, outer.top);
                    outline.lineTo(outer.left, part);
                    outline.lineTo(selected.left, part);
                    outline.lineTo(selected.left, outer.bottom);
                    outline.lineTo(selected.right, outer.bottom);
                    outline.lineTo(selected.right, part);
                    outline.lineTo(outer.right, part);
                    outline.lineTo(outer.right, outer.top);
                    break;
                case LEFT:
                    // LEFT and RIGHT do the same on the vertical axis; the selected head's top and
                    // bottom mark where the path leaves the strip line.
                    part = outer.left + tabSize;
                    outline.moveTo(outer.right, outer.bottom);
                    outline.lineTo(outer.right, outer.top);
                    outline.lineTo(part, outer.top);
                    outline.lineTo(part, selected.top);
                    outline.lineTo(outer.left, selected.top);
                    outline.lineTo(outer.left, selected.bottom);
                    outline.lineTo(part, selected.bottom);
                    outline.lineTo(part, outer.bottom);
                    break;
                case RIGHT:
                    part = outer.right - tabSize;
                    outline.moveTo(outer.left, outer.top);
                    outline.lineTo(outer.left, outer.bottom);
                    outline.lineTo(part, outer.bottom);
                    outline.lineTo(part, selected.bottom);
                    outline.lineTo(outer.right, selected.bottom);
                    outline.lineTo(outer.right, selected.top);
                    outline.lineTo(part, selected.top);
                    outline.lineTo(part, outer.top);
                    break;
                }
            }
            // Closing joins the last point to the first, which supplies the final edge in every
            // case.
            outline.close();
        }
        return outline;
    }

    @Override
    protected final void onLayout() {
        // When the content area is empty, nothing is placed and the cached outline is kept.
        final Rect inner = getContentBounds();

        if (! inner.isEmpty()) {
            Rect tab;

            switch (position) {
            case TOP: {
                // The strip spans the full inner width and reaches tabSize pixels down from the
                // top.
                tab = new Rect(inner.left, inner.top, inner.right, inner.top + tabSize);

                int top = tab.top;
                int left = tab.left;

                // Heads go left to right, each at its own width. With inner (0,0,300,200), tabSize
                // 30 and a 60-wide head with margins of 2 on every side, the first head gets
                // (2,2,62,28) and the next head's left margin starts at x 64.
                for (Iterator iter = tabs.iterator(); iter.hasNext();) {
                    TabPair tabPair = (TabPair) iter.next();

                    final Container head = tabPair.head;
                    // A disabled head takes no space in the strip, and its body's bounds are left
                    // as they were.
                    if (! head.isEnabled()) {
                        continue;
                    }

                    final Rect headMargin = head.getParams().margin;
                    top = tab.top + headMargin.top;
                    int bottom = tab.bottom - headMargin.bottom;
                    left += headMargin.left;
                    final int right = left + head.getWidth();

                    head.setBounds(left, top, right, bottom);
                    left = right + headMargin.right;

                    final Container body = tabPair.body;
                    final Rect bodyMargin = body.getParams().margin;
                    // Each body covers the area below the strip, with each of its own margin
                    // values added to the matching edge coordinate.
                    final int bodyLeft = inner.left + bodyMargin.left;
                    final int bodyTop = tab.bottom + bodyMargin.top;
                    final int bodyRight = inner.right + bodyMargin.right;
                    final int bodyBottom = inner.bottom + bodyMargin.bottom;

                    body.setBounds(bodyLeft, bodyTop, bodyRight, bodyBottom);
                }
                break;
            }
            case BOTTOM: {
                // BOTTOM places the same left-to-right row in a strip along the bottom edge, with
                // bodies over the area above it.
                tab = new Rect(inner.left, inner.bottom - tabSize, inner.right, inner.bottom);

                int top = tab.top;
                int left = tab.left;

                for (Iterator iter = tabs.iterator(); iter.hasNext();) {
                    TabPair tabPair = (TabPair) iter.next();

                    final Container head = tabPair.head;
                    if (! head.isEnabled()) {
                        continue;
                    }

                    final Rect headMargin = head.getParams().margin;
                    top = tab.top + headMargin.top;
                    int bottom = tab.bottom - headMargin.bottom;
                    left += headMargin.left;
                    final int right = left + head.getWidth();

                    head.setBounds(left, top, right, bottom);
                    left = right + headMargin.right;

                    final Container body = tabPair.body;
                    final int bodyLeft = inner.left + headMargin.left;
                    final int bodyTop = inner.top + headMargin.top;
                    final int bodyRight = inner.right + headMargin.right;
                    final int bodyBottom = tab.top + headMargin.bottom;

                    body.setBounds(bodyLeft, bodyTop, bodyRight, bodyBottom);
                }
                break;
            }
            case LEFT: {
                // LEFT stacks heads top to bottom, each at its own height, within a strip tabSize
                // wide at the left edge.
                tab = new Rect(inner.left, inner.top, inner.left + tabSize, inner.bottom);

                int top = tab.top;
                int left = tab.left;

                for (Iterator iter = tabs.iterator(); iter.hasNext();) {
                    TabPair tabPair = (TabPair) iter.next();

                    final Container head = tabPair.head;
                    if (! head.isEnabled()) {
                        continue;
                    }

                    final Rect headMargin = head.getParams().margin;
                    left = tab.left + headMargin.left;
                    int right = tab.right - headMargin.right;
                    // top accumulates across heads the way left does for TOP, so each head starts
                    // after the previous head's bottom margin.
                    top += headMargin.top;
                    final int bottom = top + head.getHeight();

                    head.setBounds(left, top, right, bottom);
                    top =  bottom + headMargin.bottom;

                    final Container body = tabPair.body;
                    final Rect bodyMargin = body.getParams().margin;
                    // Bodies start at the strip's right edge.
                    final int bodyLeft = tab.right + bodyMargin.left;
                    final int bodyTop = inner.top + bodyMargin.top;
                    final int bodyRight = inner.right + bodyMargin.right;
                    final int bodyBottom = inner.bottom + bodyMargin.bottom;

                    body.setBounds(bodyLeft, bodyTop, bodyRight, bodyBottom);
                }
                break;
            }
            case RIGHT: {
                // RIGHT stacks heads the same way in a strip along the right edge, with bodies to
                // its left.
                tab = new Rect(inner.right - tabSize, inner.top, inner.right, inner.bottom);

                int top = tab.top;
                int left = tab.left;

                for (Iterator iter = tabs.iterator(); iter.hasNext();) {
                    TabPair tabPair = (TabPair) iter.next();

                    final Container head = tabPair.head;
                    if (! head.isEnabled()) {
                        continue;
                    }

                    final Rect headMargin = head.getParams().margin;
                    left = tab.left + headMargin.left;
                    int right = tab.right - headMargin.right;
                    top += headMargin.top;
                    final int bottom = top + head.getHeight();

                    head.setBounds(left, top, right, bottom);
                    top =  bottom + headMargin.bottom;

                    final Container body = tabPair.body;
                    final int bodyLeft = inner.left + headMargin.left;
                    final int bodyTop = inner.top + headMargin.top;
                    final int bodyRight = tab.left + headMargin.right;
                    final int bodyBottom = inner.bottom + headMargin.bottom;

                    body.setBounds(bodyLeft, bodyTop, bodyRight, bodyBottom);
                }
                break;
            }
            }
            // Bounds have changed, so the next getOutline call rebuilds the border from the new
            // head positions.
            outline = null;
        }
    }
}
