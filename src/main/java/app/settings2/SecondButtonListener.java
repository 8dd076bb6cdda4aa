/*
 * Second-button click handler that stores that button's position in buttonRow as the choice,
 * detaches the dialog, then marks the packet sent.
 */
package app.settings2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class SecondButtonListener
   implements PacketHandler
{
   final OptionDialog owner;
   
   SecondButtonListener(OptionDialog dialog)
   {
      owner = dialog;
   }
   
   @Override
   public final void handlePacket(Packet packet)
   {
      owner.selectedIndex = (byte)owner.buttonRow.indexOfComponent(owner.buttons[1]);
      owner.detach3();
      packet.markSent();
   }
}
