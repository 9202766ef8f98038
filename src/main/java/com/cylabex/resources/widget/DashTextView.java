/*
 * Text view that can draw a dashed underline along its bottom edge, as wide as its widest text
 * line. The paint and path are created once at construction. setNeedDash toggles the line and
 * redraws, and onDraw rebuilds the path after the text on each frame.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class DashTextView extends AppCompatTextView {

   private Paint dashPaint;
   private Path dashPath;

   private boolean needDash;

   public DashTextView(Context context) {
      super(context);
      initPaint();
   }

   public DashTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initPaint();
   }

   public DashTextView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initPaint();
   }

   private void initPaint() {
      dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // The colour is taken from the text colour once, at construction.
      dashPaint.setColor(getCurrentTextColor());
      dashPaint.setStrokeWidth(3);
      dashPaint.setStyle(Paint.Style.STROKE);
      // Alternating 5px dashes and 5px gaps.
      dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

      dashPath = new Path();

      // Replaces any padding with zero except 3px at the bottom, equal to the stroke width, which
      // keeps the text above the line.
      setPadding(0, 0, 0, 3);
   }

   private float getTextWidth() {
      float maxWidth = 0;
      for (int i = 0; i < getLineCount(); i++) {
         if (maxWidth < getLayout().getLineWidth(i)) {
            maxWidth = getLayout().getLineWidth(i);
         }
      }
      // getLineCount is 0 without a layout, so the loop never reads a null layout, and an empty
      // view falls back to the full width.
      return maxWidth == 0 ? getWidth() : maxWidth;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (needDash) {
         setLayerType(View.LAYER_TYPE_SOFTWARE, null);
         int height = getHeight();
         dashPath.reset();
         dashPath.moveTo(0, height);
         dashPath.lineTo(getTextWidth(), height);
         canvas.drawPath(dashPath, dashPaint);
      }

   }

   public void setNeedDash(boolean needDash) {
      this.needDash = needDash;
      invalidate();
   }
}
