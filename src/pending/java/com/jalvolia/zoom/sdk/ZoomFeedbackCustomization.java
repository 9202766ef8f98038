/*
 * Style settings for feedback text, held in public fields plus a size reached through an accessor.
 * The font is medium sans-serif on API 21 and up, and bold sans-serif (style 1) below that.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;
import android.os.Build;

public final class ZoomFeedbackCustomization {
    public int backgroundColor = 0;
    public int cornerRadius = 3;
    public boolean enablePulsatingText = true;
    public Typeface textFont;
    public float textSpacing = 0.05f;
    public int textColor = 0;
    public int topMargin = 0;
    /**
     * Null until setSize is called; the setter stores null as given.
     */
    ZoomSize size = null;

    public ZoomFeedbackCustomization() {
        if (Build.VERSION.SDK_INT >= 21) {
            textFont = Typeface.create("sans-serif-medium", 0);
        } else {
            textFont = Typeface.create("sans-serif", 1);
        }
    }

    public final ZoomSize getSize() {
        return size;
    }

    public final void setSize(ZoomSize zoomSize) {
        size = zoomSize;
    }
}
