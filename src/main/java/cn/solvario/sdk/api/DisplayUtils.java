/*
 * Converts density-independent pixels to pixels using the screen's density.
 */
package cn.solvario.sdk.api;

import android.content.Context;

public class DisplayUtils
{
  /** Density-independent pixels to pixels, rounded. */
  public static int dp(Context context, int dp)
  {
    // Adding 0.5 before the cast rounds positive values to the nearest pixel: 11 dp at density 1.5
    // is 16.5 + 0.5 = 17.0, giving 17.
    return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
  }
}
