/*
 * A view that strokes a closed four-point outline whose coordinates come as eight floats of x,y
 * pairs. The points are joined in the order 1, 2, 4, 3, so four corners given row by row
 * (top-left, top-right, bottom-left, bottom-right) give a non-crossing shape such as a trapezoid.
 * The outline uses a 1-pixel stroke in the OCR main colour from resources.
 */
package com.alrodor.identity.ocr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alrodor.identity.ocr.R;

public class RectMaskTrapView extends View {
    /**
     * Layout is x1,y1,x2,y2,x3,y3,x4,y4; starts as all zeros, so the first draw collapses to a
     * single point.
     */
    public float[] rectPoints = new float[8];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectMaskTrapView(Context context) {
        this(context, null);
    }

    public RectMaskTrapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectMaskTrapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.identity_color_ocr_main_color));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reads exactly eight values in sequence; an array shorter than eight throws here on draw.
        int idx = 0;
        float point1X = rectPoints[idx++];
        float point1Y = rectPoints[idx++];
        float point2X = rectPoints[idx++];
        float point2Y = rectPoints[idx++];
        float point3X = rectPoints[idx++];
        float point3Y = rectPoints[idx++];
        float point4X = rectPoints[idx++];
        float point4Y = rectPoints[idx++];

        Path path = new Path();
        path.moveTo(point1X, point1Y);  // 第一个点
        path.lineTo(point2X, point2Y);  // 第二个点
        // Skipping to point 4 before point 3 is what keeps the outline from crossing. For example
        // {0,0, 100,0, 0,50, 100,50} traces (0,0), (100,0), (100,50), (0,50).
        path.lineTo(point4X, point4Y);  // 第四个点
        path.lineTo(point3X, point3Y);  // 第三个点
        path.close();  // 闭合路径

        // 绘制梯形
        canvas.drawPath(path, paint);
    }

    /**
     * Keeps the caller's array itself, so later writes into it show on the next redraw; invalidate
     * forces that redraw now.
     */
    public void setRectPoints(float[] rectPoints) {
        this.rectPoints = rectPoints;
        invalidate();
    }
}
