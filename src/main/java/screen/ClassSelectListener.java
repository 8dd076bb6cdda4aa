/*
 * Press handler for one of the six class buttons on RoleSelectScreen. It stores its button index
 * as the selection and redraws the info panel's icon, banner, description and portrait for that
 * index.
 */
package screen;

import app.bitmap.BitmapLoader;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.overlay.AnimationWidget;
import ui.shape.BitmapElement;

final class ClassSelectListener
  implements PacketHandler
{
  final RoleSelectScreen owner;
  private int index = 0;
  
  ClassSelectListener(RoleSelectScreen paramRoleSelectScreen, int paramInt) { this.owner = paramRoleSelectScreen;
    this.index = paramInt;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    this.owner.selectedIndex = ((byte)this.index);
    if (this.owner.rootPanel != null) {
      // Buttons pair up by class because i = index >> 1: buttons 0–1 give class 0, 2–3 class 1,
      // and 4–5 class 2. The portrait uses the full index, so index 5 shows imageIds[5] = 149 with
      // the class 2 images.
      int i = this.index >> 1;
      this.owner.classIcon.setBackground(
        new BitmapElement(
        BitmapLoader.getUiImage(RoleSelectScreen.classIconIds[i])));
      this.owner.classBanner.setBackground(
        new BitmapElement(
        BitmapLoader.getUiImage(RoleSelectScreen.classBannerIds[i])));
      this.owner.descriptionLabel.setRichText(RoleSelectScreen.classDescriptions[i]);
      this.owner.portrait.setBackground(
        new AnimationWidget(RoleSelectScreen.imageIds[this.index]));
    }
  }
}
