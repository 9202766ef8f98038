/*
 * Progress bar that paints itself as a filled disc, a stroked arc swept clockwise from the top for
 * the progress, and the percentage text centred over both. initPaints builds the three paints once
 * at construction from colour resources and sp/dp sizes. onDraw reuses those paints and a lazily
 * created rectangle on every frame.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.cylabex.sdk.res.R;

public class CircleProgressTextView extends ProgressBar {

   private Paint textPaint;
   private Paint backgroundPaint;
   private Paint progressPaint;

   private RectF arcRect;

   public CircleProgressTextView(@NonNull Context context) {
      // All three constructors pass the horizontal progress bar style as the default style
      // attribute; the third does not pass on its own defStyleAttr argument.
      super(context, null, android.R.attr.progressBarStyleHorizontal);

      initPaints();
   }

   public CircleProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs, android.R.attr.progressBarStyleHorizontal);

      initPaints();
   }

   public CircleProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, android.R.attr.progressBarStyleHorizontal);

      initPaints();
   }

   private void initPaints() {
      textPaint = new Paint();
      textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
      textPaint.setTextSize(SizeUtils.sp2px(12f));

      backgroundPaint = new Paint();
      backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.emphasis38));
      backgroundPaint.setStyle(Paint.Style.FILL);

      progressPaint = new Paint();
      progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
      progressPaint.setStrokeWidth(SizeUtils.dp2px(1f));
      progressPaint.setStyle(Paint.Style.STROKE);
      progressPaint.setAntiAlias(true);
   }

   @Override
   protected synchronized void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The radius is half the width, so the disc fills a square view edge to edge.
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, backgroundPaint);
      // Built once and set to the current size on every draw.
      if (arcRect == null) {
         arcRect = new RectF();
      }
      arcRect.set(0, 0, getWidth(), getHeight());
      // Treats progress as a percentage: 25 gives 90 degrees, swept clockwise from -90, the twelve
      // o'clock position.
      float angle = getProgress() * 360F / 100F;
      canvas.drawArc(arcRect, -90, angle, false, progressPaint);

      Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
      float fontTotalHeight = Math.abs(fontMetrics.bottom - fontMetrics.top);
      // Baseline offset that centres the glyph box vertically: with top -20 and bottom 6 the box
      // is 26 high and offY is 13 - 6 = 7, so the baseline sits 7px below the centre.
      float offY = fontTotalHeight / 2 - fontMetrics.bottom;
      float newY = getHeight() / 2.0f + offY;
      float newX = (getWidth() / 2.0f) - textPaint.measureText(getProgress() + "%") / 2f;

      canvas.drawText(getProgress() + "%", newX, newY, textPaint);
   }
}
