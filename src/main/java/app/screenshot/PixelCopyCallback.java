/*
 * Receives the result of a PixelCopy request and passes the filled bitmap to the stored callback
 * only when the copy succeeded.
 */
package app.screenshot;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;

    public final Function1 callback;

    public PixelCopyCallback(Bitmap bitmap, Function1 function1) {
        this.callback = function1;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int result2) {
        Integer n = result2;
        // 0 is PixelCopy.SUCCESS. Any error code falls through silently, so the callback never
        // sees a bitmap from a failed copy.
        if (n == 0) {
            this.callback.invoke(this.bitmap);
        }
    }
}
