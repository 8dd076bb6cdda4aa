/*
 * Holds the head and body of one tab. When assertions are on for TabView, a null head or body
 * throws AssertionError; otherwise both are stored as given.
 */
package app.ui2;

import app.ui.widget.Container;

final class TabPair {
    private static final boolean assertionsDisabled = !app.ui2.TabView.class.desiredAssertionStatus();
    final TabView owner;
    Container head = null;
    Container body = null;

    public TabPair(final TabView owner, final Container head, final Container body) {
        this.owner = owner;

        this.head = null;
        this.body = null;

        if (! assertionsDisabled && (head == null || body == null)) {
            throw new AssertionError();
        }
        this.head = head;
        this.body = body;
    }
}
