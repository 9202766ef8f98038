package com.alrodor.identity.platform.utils;

import android.content.Context;
import android.graphics.Color;

import com.alrodor.identity.platform.api.IdentityPlatform;
import com.alrodor.identity.platform.log.RecordService;

/**
 * The type Resource util.
 */
public class ResourceUtil {

    /**
     * Resolve color int.
     *
     * @param resId   the res id
     * @param colorId the color string
     * @return the int
     */
    public static int resolveColor(int resId, String colorId) {
        // An explicit color string takes priority. A parse failure is recorded and falls back to
        // the resource color.
        if (colorId != null) {
            try {
                return Color.parseColor(colorId);
            } catch (Throwable exception) {
                RecordService.getInstance().recordException(exception);
            }
        }
        Context context = IdentityPlatform.getInstance().getCtx();
        if (context != null) {
            return context.getResources().getColor(resId);
        }
        // Returned when no context is available; as an ARGB int, 0 is fully transparent.
        return 0;
    }
}
