/*
 * Abstract PacketHandler that keeps the Container it is built with in the public context field.
 */
package app.net.listener;

import app.ui.widget.Container;

public abstract class BasePacketHandler implements PacketHandler
{
  public Container context = null;

  public BasePacketHandler(Container flow) {
    assert (flow != null);

    context = flow;
  }
}
