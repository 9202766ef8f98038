package com.obvator.poloniex.candlestick.util;

import android.content.Context;

/**
 * Density conversions for the chart's views, read from the given context's display metrics.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
