package com.velrivex.android.shared.qrcode.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.HashSet;

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview).
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    /**
     * Guards graphics. onDraw walks the set while holding this lock, so any thread that changes
     * the set must hold it too.
     */
    public final Object lock = new Object();

    /**
     * Each graphic appears at most once, and the set gives no fixed drawing order.
     */
    public final HashSet<T> graphics = new HashSet<>();

    /**
     * An object to be drawn in the overlay.
     */
    public abstract static class Graphic {


        public abstract void draw();
    }

    public GraphicOverlay(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the overlay with its associated graphic objects.
     */
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw();
            }
        }
    }

    public T getFirstGraphic() {
        synchronized (lock) {
            return null;
        }
    }
}
