/*
 * Parses the chart's base colors once at class load, then names roles on top of them. Grid and
 * secondary text share the gray, primary text is light gray, and the indicator colors reuse orange
 * and purple, so changing a base color moves every role built on it.
 */
package com.obvator.poloniex.candlestick.utils;

import android.graphics.Color;

public class ColorUtil {
  public static final int colorLightGray = Color.parseColor("#E3E3E3");
  public static final int colorGray = Color.parseColor("#878787");
  public static final int colorBackground = Color.parseColor("#131316");
  public static final int colorRise = Color.parseColor("#1A8F5C");
  public static final int colorFall = Color.parseColor("#C44749");
  public static final int colorOrange = Color.parseColor("#E59940");
  public static final int colorPurple = Color.parseColor("#AD77E1");
  public static final int colorGrid = colorGray;
  public static final int colorIndicatorPrimary = colorOrange;
  public static final int colorIndicatorSecondary = colorPurple;
  public static final int colorTextPrimary = colorLightGray;
  public static final int colorTextSecondary = colorGray;
}
