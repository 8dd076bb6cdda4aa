/*
 * First game screen, held as an eagerly built singleton. It shows a version label and two
 * clickable labels: one sends a version check, the other starts login. It binds opcode 4107 to
 * VersionCheckListener and 4100 to LoginResultListener, and swallows the not-found reply for 4097.
 * Its first attach is diverted to a SplashScreen, whose detach attaches this screen again.
 */
package screen;

import android.graphics.Color;
import app.bitmap.BitmapLoader;
import app.net.listener.PacketHandler;
import app.net.packet.error.NotFoundPacket;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import app.ui2.RegisteredView;
import app.ui2.TextLabel;

public final class LoginScreen extends RegisteredView
{
  /**
   * Static and public; LoginRequestListener sets it back to false once the login request is
   * queued.
   */
  public static boolean loginRequested = false;
  
  /**
   * Built during class initialization. The listener fields below are initialized before the
   * constructor body runs, so they are ready when the constructor binds them.
   */
  public static LoginScreen instance = new LoginScreen();
  private final PacketHandler loginResultListener = new LoginResultListener(this);
  private boolean splashShown = false;
  
  public PacketHandler loginRequestListener = new LoginRequestListener(this); 
  private final PacketHandler startGameListener = new StartGameListener(this);
  private final PacketHandler passThroughListener = new PassThroughListener(this);
  
  private final PacketHandler versionUpdateListener = new VersionUpdateListener(this);
  private final PacketHandler loginGameListener = new LoginGameListener(this);
  private final PacketHandler versionCheckListener = new VersionCheckListener(this);
  
  private LoginScreen()
  {
    fillBoth();
    TextLabel localTextLabel1 = new TextLabel("版本号: V 2.0", -1, 16);
    localTextLabel1.enableOutline();
    localTextLabel1.setStrokeWidth(5);
    localTextLabel1.setAlignment(HorizontalAlign.Right, VerticalAlign.Top);
    appendComponent(localTextLabel1);
    TextLabel localTextLabel2 = new TextLabel("版本更新", -1, 24);
    localTextLabel2.setPadding(200, 93);
    localTextLabel2.setMarginXY(15, 382);
    localTextLabel2.enableOutline();
    localTextLabel2.setTextStyle(HorizontalAlign.Center);
    localTextLabel2.setForeground(new BitmapElement(
      BitmapLoader.getUiImage(158)));
    // The version-update label sends the version request; the login label below starts login.
    localTextLabel2.setClickListener(versionUpdateListener);
    appendComponent(localTextLabel2);
    
    TextLabel localTextLabel4 = new TextLabel("登录游戏", -1, 24);
    localTextLabel4.setPadding(200, 93);
    localTextLabel4.setHorizontalAlign(HorizontalAlign.Right);
    localTextLabel4.setMargin(0, 382, 15, 0);
    localTextLabel4.enableOutline();
    localTextLabel4.setOutlineColor(Color.BLACK);
    localTextLabel4.setTextStyle(HorizontalAlign.Center);
    localTextLabel4.setForeground(new BitmapElement(
      BitmapLoader.getUiImage(158)));
    localTextLabel4.setClickListener(loginGameListener);
    appendComponent(localTextLabel4);
    
    bind((short)4107, versionCheckListener);
    bind((short)4100, loginResultListener);
    makeFocusRoot();
    // The not-found reply for opcode 4097 goes to NoopListener, which ignores it.
    bind(NotFoundPacket.opcodeFor((short)4097), new NoopListener(this));
  }
	
  @Override
  public final boolean isAttachable() {
	// The first call attaches a SplashScreen and returns false, so this screen stays off. When the
	// splash detaches, it calls attach here again, and with splashShown now true the inherited
	// check decides.
	boolean flag = false;
	if (!splashShown) {
		new SplashScreen().attach();
		splashShown = true;
	} else {
		flag = super.isAttachable();
	}
	return flag;
  }
	  
  @Override
  public final void onAttached() {
      BitmapElement localBitmapElement = new BitmapElement(
        BitmapLoader.getUiImage(0));
      localBitmapElement.setTileMode((byte)0);
      setBackground(localBitmapElement);
   }
  
  @Override
  public final void onDetached() {
	// Drops the background set in onAttached; the next attach builds a new one.
	setBackground((Element2)null);
  }
}
