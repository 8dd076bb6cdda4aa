/*
 * Server-select screen shown after login, held as a lazily built singleton that wraps one
 * ServerDialog. LoginResultListener passes it server data through setServerData before attaching
 * it. The dialog's confirm leads to role selection and its cancel leads back to login. Dialog
 * bitmaps are loaded on attach and recycled on detach, so every attach reloads them.
 */
package screen;

import app.config.TagSet;
import app.net.listener.PacketHandler;
import arena.serverselect.ServerDialog;
import ui.shape.BitmapElement;
import ui.layout2.Element2;
import app.bitmap.BitmapLoader;
import app.ui2.RegisteredView;

public final class HomeScreen extends RegisteredView {
  private static HomeScreen instance = null;
  private ServerDialog serverDialog = null;
  /**
   * Field initializers run before the constructor body, so both listeners exist when the
   * constructor hands them to the dialog.
   */
  private final PacketHandler enterRoleListener = new EnterRoleListener(this);
  private final PacketHandler backToLoginListener = new BackToLoginListener(this);
  
  private HomeScreen() { fillBoth();
    enableRefresh();
    this.serverDialog = new ServerDialog();
    this.serverDialog.setCancelListener(backToLoginListener);
    this.serverDialog.setConfirmListener(enterRoleListener);
    appendComponent(this.serverDialog);
  }
  
  public static HomeScreen getInstance() {
    if (instance == null) {
      instance = new HomeScreen();
    }
    return instance;
  }
  
  final synchronized void setServerData(TagSet paramTagSet) {
    this.serverDialog.setServerData(paramTagSet);
  }
  
  @Override
  public final void onAttached() {
    BitmapElement localBitmapElement = new BitmapElement(
      BitmapLoader.getUiImage(0));
    setBackground(localBitmapElement);
    this.serverDialog.loadBitmaps();
  }
  
  @Override
  public final void onDetached() {
    this.serverDialog.recycleBitmaps();
    setBackground((Element2)null);
  }
  
  public final int getSelectedServerId() {
   return this.serverDialog.getSelectedServerId(); 
  }
}
