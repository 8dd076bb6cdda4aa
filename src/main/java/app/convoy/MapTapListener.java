/*
 * Tap handler for the convoy view. While the select or list panel is up it consumes the tap.
 * Otherwise it tests a tap inside a vertical band against each convoy's rectangle and opens the
 * info panel at the tap point.
 */
package app.convoy;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.store.Record;

import java.util.Iterator;

final class MapTapListener implements PacketHandler {
   final ConvoyView view;

   MapTapListener(ConvoyView view) {
      this.view = view;
   }

   @Override
   public final void handlePacket(Packet packet) {
      StatusPacket status = (StatusPacket)packet;
      // If either panel is attached, the tap is consumed without any hit test.
      if (ConvoySelectPanel.instance.isAttached()) {
         packet.markSent();
      } else if (ConvoyListPanel.instance.isAttached()) {
         packet.markSent();
      } else if (status.y > ConvoyEntry.speedRange[0] && status.y < ConvoyEntry.speedRange[1]) {
         Iterator iterator = this.view.convoys.iterator();

         // show the info panel for the first convoy under the tap
         while(iterator.hasNext()) {
            ConvoyEntry entry = (ConvoyEntry)iterator.next();
            // Example: offset 100, width 40, lane 200 and height 30 give a hit for x from 101 to
            // 139 and y from 201 to 229; taps on the edges miss.
            if (status.x > entry.offset && status.x < entry.offset + entry.width && status.y > entry.lane && status.y < entry.lane + entry.height) {
               Record data = entry.data;
               ConvoyInfoPanel.instance.showAt(data, status.x, status.y);
               break;
            }
         }

      }
   }
}
