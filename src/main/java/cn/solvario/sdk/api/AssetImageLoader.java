/*
 * Loads images from the app's assets and wraps them as drawables scaled by the screen density.
 * loadAssetBitmap caches decoded bitmaps by asset name for the life of the process. toDrawable
 * reads the display density once and reuses it.
 */
package cn.solvario.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AssetImageLoader {
  private static int density;
  /**
   * Keyed by asset name; entries are never removed.
   */
  private static Map bitmapCache = new HashMap();

  public static Bitmap loadAssetBitmap(Context context, String name)
  {
    if (bitmapCache.containsKey(name))
      return (Bitmap)bitmapCache.get(name);
    InputStream stream = null;
    Bitmap bitmap;
    try
    {
      stream = context.getAssets().open(name);
      bitmap = BitmapFactory.decodeStream(stream);
      // Only successful opens are cached, so a missing asset is retried on each call.
      bitmapCache.put(name, bitmap);
    }
    catch (IOException e)
    {
      // missing asset: fall back to a blank, uncached placeholder
      bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
    }
    finally
    {
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return bitmap;
  }

  public static Drawable toDrawable(Context context, Bitmap bitmap)
  {
    // Zero means not yet measured; the density is read on first use and kept for all later calls.
    if (density == 0)
    {
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
      density = metrics.densityDpi;
    }
    BitmapDrawable drawable = new BitmapDrawable(bitmap);
    float dpi = 1.0F * density;
    float scale = dpi / 240.0F;
    // The target density is dpi squared over 240: 240 dpi gives 240, 480 gives 960, and 160 gives
    // 106 after truncation.
    drawable.setTargetDensity((int)(scale * dpi));
    return drawable;
  }

  public static Drawable loadAssetDrawable(Context context, String name)
  {
    return toDrawable(context, loadAssetBitmap(context, name));
  }
}
