package ui.deploy;

import engine.core.input.InputEvent;
import engine.core.listener.EventListener;

final class DirtyStateListener implements EventListener {
   final DeployScreen screen;
   DirtyStateListener(DeployScreen screen) {
      this.screen = screen;
   }
   @Override
   public final void handlePacket(InputEvent event) {
      // The button is enabled only when the visible tab differs from the confirmed selection.
      this.screen.confirmButton.setEnabled(this.screen.selected != this.screen.slotGrid.getSelectedIndex());
   }
}
