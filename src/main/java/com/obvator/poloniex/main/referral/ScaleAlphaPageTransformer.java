/*
 * Scales and fades ViewPager2 pages by their offset from the centre. transformPage clamps the
 * position to the range -1 to 1 and turns it into a weight of 1 at the centre and 0 one page away.
 * If the matching flag is set, that weight drives a scale from 0.8 to about 1 and an alpha from
 * 0.7 to 1. Both flags default to false, so pages are left untouched until one is set.
 */
package com.obvator.poloniex.main.referral;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScaleAlphaPageTransformer implements ViewPager2.PageTransformer {
    public boolean alphaEnabled;
    public boolean scaleEnabled;

    @Override
    public final void transformPage(View view, float position) {
        float scaleFactor;
        // Positions beyond one page on either side are held at -1 or 1, so pages further off look
        // the same as adjacent ones.
        if (position < -1.0f) {
            scaleFactor = -1.0f;
        } else {
            scaleFactor = position > 1.0f ? 1.0f : position;
        }
        // Map the clamped position to 1 at the centre and 0 at either edge
        if (scaleFactor < 0.0f) {
            scaleFactor += 1.0f;
        } else {
            scaleFactor = 1.0f - scaleFactor;
        }
        if (this.scaleEnabled) {
            // Example: position 0.5 gives weight 0.5 and a scale of about 0.9; position -2 is
            // clamped to -1, giving weight 0 and the minimum scale of 0.8.
            float scale = 0.8f + (0.19999999f * scaleFactor);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        if (this.alphaEnabled) {
            // The same weight drives alpha: a weight of 0.5 gives 0.85, while a weight of 0 leaves
            // the page at 0.7.
            view.setAlpha(0.7f + (scaleFactor * 0.3f));
        }
    }
}
