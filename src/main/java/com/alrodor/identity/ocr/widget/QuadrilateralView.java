/*
 * A view that strokes a closed four-sided outline through the points in corners, in array order 0,
 * 1, 2, 3. Each PointF starts at (0, 0), so nothing visible is drawn until a caller moves the
 * corners. Callers change the PointF objects in place and must call invalidate themselves; only
 * setLineColor redraws on its own. The same Path object is reset and rebuilt on every draw.
 */
package com.alrodor.identity.ocr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuadrilateralView extends View {
    public Paint paint;
    public Path path;
    /**
     * Final array whose elements are filled once by initPaint; replace coordinates, not elements,
     * so onDraw never meets a null.
     */
    public final PointF[] corners = new PointF[4];

    public QuadrilateralView(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public QuadrilateralView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public QuadrilateralView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Called from every constructor; sets a 5-pixel blue anti-aliased stroke and creates the
     * reusable path.
     */
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        path = new Path();
        // 初始化四个点
        for (int i = 0; i < 4; i++) {
            corners[i] = new PointF(0, 0);
        }
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        // Changing the paint alone does not repaint, so invalidate schedules the redraw.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the previous frame's outline, otherwise segments would pile up on the reused
        // path.
        path.reset();
        // 移动到第一个点
        path.moveTo(corners[0].x, corners[0].y);
        // 依次连接四个点
        path.lineTo(corners[1].x, corners[1].y);
        path.lineTo(corners[2].x, corners[2].y);
        path.lineTo(corners[3].x, corners[3].y);
        path.close(); // 闭合路径
        canvas.drawPath(path, paint);
    }
}
