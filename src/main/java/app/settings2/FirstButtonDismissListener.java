/*
 * Icon click handler that stores the first button's position in buttonRow as the choice and
 * detaches the dialog, without marking the packet sent.
 */
package app.settings2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class FirstButtonDismissListener
   implements PacketHandler
{
   final OptionDialog owner;
   
   FirstButtonDismissListener(OptionDialog dialog)
   {
      owner = dialog;
   }
   
   @Override
   public final void handlePacket(Packet packet)
   {
      owner.selectedIndex = (byte)owner.buttonRow.indexOfComponent(owner.buttons[0]);
      owner.detach3();
   }
}
