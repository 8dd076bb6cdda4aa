/*
 * A single overlay at the top screen level that shows a copy of a container's background and
 * follows the pointer. showAt records the owner container and tile id, takes the owner's
 * background, centres the panel on the given point, makes it the current layer and attaches it.
 * Moves recentre it through TileSelectListener, and touch up routes a reply through
 * TileClickListener. Touch and touch-up-outside both use detachListener.
 */
package game.scene.map;

import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.ui.widget.Container;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;

public final class MapPanel extends RegisteredView {
	
	private static MapPanel instance;
  short tileId;
  Container owner;
  private final PacketHandler clickHandler;
  private final PacketHandler selectHandler;

  static {
    instance = null;
  }
  
  private MapPanel() {
    owner = null;
    this.clickHandler = new TileClickListener(this);
    this.selectHandler = new TileSelectListener(this);
    this.setPosition(ScreenLevel.top);
    this.setFixedSize();
    this.setTouchUpListener(this.clickHandler);
    this.setMoveListener(this.selectHandler);
    this.setTouchListener(this.detachListener);
    this.setTouchUpOutsideListener(this.detachListener);
  }
  
  public static MapPanel getInstance() {
    if (MapPanel.instance == null) {
      MapPanel.instance = new MapPanel();
    }
    return MapPanel.instance;
  }
  
  public final void centerOn(int x, int y) {
    // Centres the panel on the point by offsetting half the background size; width 64 at x 100
    // gives a margin of 68.
    this.setMarginXY(x - (this.getBackground().getWidth() >> 1), y - (this.getBackground().getHeight() >> 1));
  }
  
  public final void showAt(Container owner, short tileId, int x, int y) {
    // The owner is read later by TileClickListener when it builds its reply.
    assert owner != null;
    this.owner = owner;
    this.setBackground(owner.getBackground());
    this.tileId = tileId;
    this.setMarginXY(x - (this.getBackground().getWidth() >> 1), y - (this.getBackground().getHeight() >> 1));
    // The panel is made the current layer before it is attached.
    LayerManager.getInstance().setCurrent(this);
    this.attach();
  }
}
