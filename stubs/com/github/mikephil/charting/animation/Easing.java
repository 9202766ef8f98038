// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: charts keep the data
// and settings they are given and draw nothing.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for chart animations. */
public final class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * t * t;
        }
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };

    private Easing() {
    }
}
