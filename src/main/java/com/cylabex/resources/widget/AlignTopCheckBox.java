/*
 * Check box that moves its left compound drawable up, level with the first text line instead of
 * the vertical middle of wrapped text. The bounds are recomputed on each size change, after layout
 * has fixed the line count.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

public class AlignTopCheckBox extends AppCompatCheckBox {
  public AlignTopCheckBox(Context context) {
    this(context, null);
  }

  public AlignTopCheckBox(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AlignTopCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void setLeftDrawables(Drawable drawable) {
    // Shifts up by half the height of the lines beyond the first: 3 lines of 40px give -120/2 + 20
    // = -40, and a single line gives 0.
    int top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
    int bottom = top + drawable.getIntrinsicHeight();
    drawable.setBounds(0, top, drawable.getIntrinsicWidth(), bottom);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    if (getCompoundDrawables()[0] != null) {
      setLeftDrawables(getCompoundDrawables()[0]);
    }
    // Passing the same drawables back makes the view pick up their new bounds.
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
  }
}
