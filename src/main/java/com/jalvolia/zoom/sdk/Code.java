/*
 * A SurfaceView that, once given a nonzero aspect ratio, takes the full offered width and derives
 * its height from that ratio; while either ratio term is zero it takes the full offered width and
 * height.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

final class Code extends SurfaceView {
    private int aspectRatioWidth = 0;
    private int aspectRatioHeight = 0;

    public Code(Context context) {
        this(context, null);
    }

    public Code(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Code(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Zero in either term means no ratio is set. The defaults are zero, and setAspectRatio
        // accepts zero.
        if (aspectRatioWidth == 0 || aspectRatioHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            // Example: an offered width of 720 with ratio 3:4 gives 720 * 4 / 3 = 960. The offered
            // height is ignored here, and integer division truncates.
            setMeasuredDimension(width, width * aspectRatioHeight / aspectRatioWidth);
        }
    }

    public final void setAspectRatio(int width, int height) {
        if ((width < 0) || (height < 0)) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        aspectRatioWidth = width;
        aspectRatioHeight = height;
        requestLayout();
    }
}
