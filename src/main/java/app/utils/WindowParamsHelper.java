/*
 * Static wrappers that set a window's display-cutout mode to always or never, and create a
 * PrecomputedText parameter builder from a text paint.
 */
package app.utils;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class WindowParamsHelper {
    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
        // The window extends into cutouts on every edge.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /**
     * Keeps the window's content out of cutout areas entirely.
     */
    public static void setCutoutNever(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }

    /**
     * Returns the builder unbuilt, so callers can set more options before calling build().
     */
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
