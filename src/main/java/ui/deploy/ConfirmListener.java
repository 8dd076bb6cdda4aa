package ui.deploy;

import engine.core.input.InputEvent;
import engine.core.listener.EventListener;

final class ConfirmListener implements EventListener {
   final DeployScreen screen;

   ConfirmListener(DeployScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void handlePacket(InputEvent event) {
	  // Only the in-memory selection is updated here. Nothing is sent until commit runs.
	  this.screen.selected = (byte)this.screen.slotGrid.getSelectedIndex();
	  this.screen.confirmButton.setEnabled(false);
   }
}
