/*
 * Converts dp to pixels with the system display density and computes text baselines; common sizes
 * are precomputed at class load.
 */
package com.obvator.poloniex.candlestick.utils;

import android.content.res.Resources;
import android.graphics.Paint;

public class SizeUtil {

  /**
   * Static fields initialise in declaration order, so these must stay above unitPx and
   * marginUnitPx, which read them.
   */
  public static final int dp2Px = dpToPx(2);
  public static final int dp4Px = dpToPx(4);
  public static final int dp8Px = dpToPx(8);
  public static final int dp16Px = dpToPx(16);
  /** The chart's layout unit, 4dp, and the margin unit, 8dp. */
  public static final int unitPx = dp4Px;
  public static final int marginUnitPx = dp8Px;

  static {
    dpToPx(24);
    float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
    float scaledDensity1 = Resources.getSystem().getDisplayMetrics().scaledDensity;
  }

  public static int dpToPx(float dp) {
    // Adding 0.5 before truncating rounds to the nearest pixel: 9dp at density 1.5 gives 14.
    return  (int)(dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }

  public static float getTextBaseline(float top, Paint paint) {
    Paint.FontMetrics fo = paint.getFontMetrics();
    // Gives the baseline that centres the text's ascent-to-descent box on the given y: ascent -20
    // and descent 6 give y+7.
    return top + (fo.descent - fo.ascent) / 2 - fo.descent;
  }
}
