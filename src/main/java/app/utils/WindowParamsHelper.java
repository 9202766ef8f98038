package app.utils;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class WindowParamsHelper {
    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
        // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS: the window extends into cutouts on every
        // edge.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void setCutoutNever(WindowManager.LayoutParams layoutParams) {
        // 2 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER: the window never extends into cutouts.
        layoutParams.layoutInDisplayCutoutMode = 2;
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
