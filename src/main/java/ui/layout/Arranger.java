package ui.layout;

import app.ui.widget.ComponentContainer;

/**
 * Called from ComponentContainer.onLayout during draw, after the enabled-children snapshot has
 * been rebuilt.
 */
public interface Arranger {
    /**
     * Arranges the components in given container
     *
     * @param container container holding the components to be arranged
     */
    void arrange(ComponentContainer container);
}
