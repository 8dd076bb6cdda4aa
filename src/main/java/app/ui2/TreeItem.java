/*
 * A collapsible row whose first child is a focusable TextLabel. Its later children are indented
 * entries that count toward its height only when expanded. Touching the label toggles expansion
 * through TreeItemListener, and each expand or collapse invalidates the layout because the
 * reported height changes. getHeight relies on the label staying at child index 0, which both the
 * constructor and refresh keep.
 */
package app.ui2;

import android.graphics.Rect;

import app.net.listener.PacketHandler;
import ui.layout.Arrangers;
import ui.layout.CellLayoutParams;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

public final class TreeItem extends ComponentContainer {
    /**
     * False at construction, so a new row starts collapsed.
     */
    boolean expanded;
    /**
     * The touch listener is installed on the label, not on the row.
     */
    private final PacketHandler listener = new TreeItemListener(this);
    /**
     * Left margin in pixels given to each child as it is added.
     */
    private int indent;

    Container content;

    public TreeItem() {
        this("treeItem", 18, 16, 0xff000000);
    }

    private TreeItem(final Container content, final int indent) {
        this.indent = indent;
        // Appending the content first makes it child 0, which getHeight skips when summing
        // entries.
        appendComponent(content);
        enableClip();
        setLayoutListener(Arrangers.CENTER_COLUMN);

        this.content = content;
        this.content.makeFocusable();

        this.content.setInsetXY(2, 3);
        this.content.setTouchListener(listener);
        fillWidth();
    }

    public TreeItem(final String title, final int textSize,
            final int indent, final int textColor) {
        // Every public constructor reaches here, so content is always a TextLabel and the casts in
        // the title methods hold.
        this(new TextLabel(title), indent);
        TextLabel tl = (TextLabel) content;
        tl.setTextSize(textSize);
        tl.setTextColor(textColor);
        tl.fillWidth();
        tl.setFixedHeight();
    }

    public final void setTitleColor(final int color) {
        TextLabel tl = (TextLabel) content;
        tl.setTextColor(color);
    }

    public final void addChild(final Container child) {
        // The indent is applied as a left margin when the child is added.
        child.setMargin(indent, 0, 0, 0);
        appendComponent(child);
        // A collapsed row's height ignores its entries, so the layout is invalidated only when
        // expanded.
        if (expanded) {
            invalidateLayout();
        }
    }

    public final void setTitle(final String title) {
        TextLabel tl = (TextLabel) content;
        tl.setText(title);
    }

    public final void setExpanded(final boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            invalidateLayout();
        }
    }

    public final void removeChild(final Container child) {
        removeComponent(child);
    }

    @Override
    public final int getHeight() {
        int height;

        if (expanded) {
            // Index 0 is taken to be the content label, so the loop starts at 1 and counts only
            // enabled children. The live list counts entries added since the last draw.
            final Container children[] = (Container[]) getChildren().toArray(new Container[0]);
            final CellLayoutParams params = content.getParams();
            final Rect margins = params.margin;
            // Expanded height counts the label's margins. A 20-pixel label with margins 2 and 2,
            // two enabled 30-pixel entries without margins, one disabled entry and insets 3 and 3
            // gives 24 + 60 + 6 = 90. Collapsed, the same row is 20 + 6 = 26.
            height = content.getHeight() + margins.top + margins.bottom;
            for (int i = 1; i < children.length; i++) {
                final Container child = children[i];
                final Rect box = child.getParams().margin;
                if (child.isEnabled()) {
                    height += child.getHeight() + box.top + box.bottom;
                }
            }
        } else {
            height = content.getHeight();
        }
        // The row's own insets frame what it holds.
        height += getParams().insets.top + getParams().insets.bottom;
        return height;
    }

    public final void refresh() {
        // Clearing all children also removes the label, so it is appended again to stay at index
        // 0.
        removeAllChildren();
        appendComponent(content);
        if (expanded) {
            invalidateLayout();
        }
    }

    public final String getTitle() {
        TextLabel tl = (TextLabel) content;
        return tl.getText();
    }

    public final Container getContent() {
        return content;
    }
}
