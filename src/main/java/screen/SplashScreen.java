/*
 * Splash view that LoginScreen attaches on its first attach attempt. It starts as a white fill and
 * uses image 18 as the background when that image loads. It schedules an EventTimer with the
 * inherited detachListener, and when detached it attaches LoginScreen.instance.
 */
package screen;

import android.graphics.Bitmap;
import android.graphics.Color;
import app.bitmap.BitmapLoader;
import app.timer.EventTimer;
import ui.shape.BitmapElement;
import ui.shape.SolidElement;
import app.ui2.RegisteredView;

public final class SplashScreen extends RegisteredView
{
  SplashScreen()
  {
    fillBoth();
    enableRefresh();
    makeFocusRoot();
    setBackground(new SolidElement(Color.WHITE));
  }
  
  @Override
  public final void onAttached() {
    Bitmap localImage = BitmapLoader.getUiImage(18);
    // If image 18 is not available, the white fill from the constructor stays.
    if (localImage != null) {
      setBackground(new BitmapElement(localImage, (byte) 0));
    }
    new EventTimer(detachListener).schedule();
    super.onAttached();
  }
  
  @Override
  public final void onDetached() {
    LoginScreen.instance.attach();
    super.onDetached();
  }
}
