/*
 * Draws one order book row as a single custom view: a depth bar that covers part of the width,
 * plus text columns placed at computed x positions. Callers set the column count, then the texts
 * through setText, along with colors, direction and progress. onDraw reads those fields and
 * records where each column starts in columnX. onTouchEvent reuses those recorded positions on
 * finger-up to tell the listener which column, or the gap before it, was tapped. orderBookType
 * selects sell (0) or buy colors; combined with a nonzero direction it also swaps the first two
 * columns or moves the bar's anchor.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.cylabex.sdk.res.R;

public class OrderBookItemView extends View {
    private Paint textPaint;
    /**
     * Column texts in storage order; sized by setColumnCount and filled by fillTexts.
     */
    private String[] texts;
    /**
     * Left x of each drawn column, written only in onDraw, so a touch before the first draw
     * compares against zeros.
     */
    private float[] columnX;
    private Typeface typeface = Typeface.MONOSPACE;
    private int firstColumnColor;
    private int buyColor, sellColor, buyProgressColor, sellProgressColor, amountColor;
    /**
     * A nonzero direction makes sell rows grow the bar from the left edge, and makes buy rows swap
     * their first two columns.
     */
    private int direction = 0;
    private OnSelectListener onSelectListener;
    private Paint progressPaint;
    private RectF progressRect;
    /**
     * -1 means no bar is drawn; any other value is a percentage of the width.
     */
    private float progress = -1;
    private int columnCount = 0;
    private boolean progressHidden = false;
    private float columnPadding = 0;
    private int orderBookType = 0;

    public OrderBookItemView(Context context) {
        this(context, null);
    }

    public OrderBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The height is still 0 here because nothing has been measured; onDraw resets bottom on
        // every frame.
        progressRect = new RectF(0, 0, 0, getMeasuredHeight());
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.OrderBookItemView);
        buyProgressColor = ta.getColor(R.styleable.OrderBookItemView_buyProgressColor, Color.parseColor("#1401AA78"));
        sellProgressColor = ta.getColor(R.styleable.OrderBookItemView_sellProgressColor, Color.parseColor("#14FF5454"));
        sellColor = ta.getColor(R.styleable.OrderBookItemView_sellColor, Color.parseColor("#DC5656"));
        buyColor = ta.getColor(R.styleable.OrderBookItemView_buyColor, Color.parseColor("#24AE8F"));
        // The text size falls back to 14sp, converted to pixels, when the attribute is absent.
        int textSize = ta.getDimensionPixelSize(R.styleable.OrderBookItemView_order_text_size, SizeUtils.sp2px(14.0F));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        // On API 26 and above the face comes from the fontFamily attribute. Older versions load
        // the bundled font through ResourcesCompat. Both paths fall back to monospace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = ta.getFont(R.styleable.OrderBookItemView_android_fontFamily);
            if (typeface != null) {
                // Paint.setTypeface returns the face it was given, so the field keeps the regular
                // face that setBoldStyle(false) restores.
                this.typeface = textPaint.setTypeface(typeface);
            } else {
                this.typeface = textPaint.setTypeface(Typeface.MONOSPACE);
            }
        } else {
            try {
                this.typeface = textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.design_font_reg_condensed));
            } catch (Exception e) {
                this.typeface = textPaint.setTypeface(Typeface.MONOSPACE);
            }
        }
        ta.recycle();
        // Runs after the colors are read so that firstColumnColor gets the resolved buy color; new
        // rows default to buy.
        setOrderBookType(1);
    }

    private void fillTexts(String... values) {
        // If setColumnCount was never called, the row falls back to two columns.
        if (texts == null || columnX == null) {
            setColumnCount(2);
        }
        // Missing values become "--" and extra values are ignored, e.g. three columns with ("1.2",
        // "5") gives ["1.2", "5", "--"].
        for (int i = 0; i < columnCount; i++) {
            if (i >= values.length) {
                texts[i] = "--";
            } else {
                texts[i] = values[i];
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress != -1) {
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.FILL);
            if (!progressHidden) {
                progressPaint.setColor(orderBookType == 0 ? sellProgressColor : buyProgressColor);
            } else {
                progressPaint.setColor(Color.TRANSPARENT);
            }

            progressRect.bottom = getMeasuredHeight();
            int measuredWidth = getMeasuredWidth();
            // Sell rows with a direction span from 0 to width*progress/100; every other row is
            // anchored right, e.g. width 400 and progress 25 gives left 300, right 400.
            if (orderBookType == 0 && direction != 0) {
                progressRect.left = 0;
                progressRect.right = (getMeasuredWidth() * progress / 100f);
            } else {
                progressRect.right = measuredWidth;
                progressRect.left = measuredWidth - progress / 100f * measuredWidth;
            }
            canvas.drawRect(progressRect, progressPaint);
        }

        if (texts == null || columnX == null) {
            setColumnCount(2);
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离

        // top is negative, so this baseline centers the glyph box vertically, e.g. height 60, top
        // -30, bottom 8 gives 30 + 15 - 4 = 41.
        int fontTop = (int) ((getMeasuredHeight() / 2 - top / 2 - bottom / 2));
        // Each column gets an equal share after the paddings are removed, e.g. width 300, three
        // columns, padding 10: each = 90, and the columns start at 10, 110 and 210 plus the left
        // padding.
        float allPadding = getMeasuredWidth() - columnCount * columnPadding;
        float each = allPadding / columnCount;
        float tempPadding = columnPadding;
        for (int i = 0; i < texts.length; i++) {
            String text;
            if (orderBookType == 0 || direction == 0) {
                if (i == 0) {
                    textPaint.setColor(firstColumnColor);
                } else {
                    textPaint.setColor(amountColor);
                }
                text = texts[i];
            } else {
                // Swapped layout: position 0 shows texts[1] and position 1 shows texts[0] in the
                // first-column color, so this layout needs at least two columns.
                if (i == 0) {
                    textPaint.setColor(amountColor);
                    text = texts[i + 1];
                } else if (i == 1) {
                    textPaint.setColor(firstColumnColor);
                    text = texts[i - 1];
                } else {
                    textPaint.setColor(amountColor);
                    text = texts[i];
                }
            }
            if (text == null) {
                text = "";
            }
            float start;
            // 两列时最后一列右对齐
            if (columnCount == 2 && i == texts.length - 1) {
                // The right-aligned start is the width minus the text width minus the right
                // padding; the left padding does not affect this column.
                float addPadding = textPaint.measureText(text);
                start = getMeasuredWidth() - addPadding - getPaddingRight();
            } else {
                start = tempPadding + getPaddingLeft();
            }
            // Stored so that onTouchEvent can hit-test the same positions.
            columnX[i] = start;
            canvas.drawText(text, start, fontTop, textPaint);
            tempPadding += (columnPadding + each);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Any mode other than EXACTLY, including AT_MOST, takes the full screen width; the height
        // defaults to 24dp.
        int widthSize = ScreenUtils.getScreenWidth();
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        }
        int heightSize = SizeUtils.dp2px(24.0F);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (progressHidden)
            return super.onTouchEvent(event);
        if (onSelectListener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        // Only finger-up is handled. Columns are scanned left to right, and selectTexts collects
        // comma-stripped texts up to the column that was hit.
        if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            try {
                String[] selectTexts = new String[columnCount];
                for (int i = 0; i < columnX.length; i++) {
                    String str = texts[i].replace(",", "");
                    // A tap left of the first column reports nothing.
                    if (x < columnX[i] && i == 0) {
                        break;
                    }
                    // The width is measured on the text that onDraw draws at this column.
                    int drawnIndex = (orderBookType == 0 || direction == 0 || i >= 2) ? i : 1 - i;
                    float textWidth = textPaint.measureText(texts[drawnIndex]);
                    // With columnX [10, 110] and a first text 40 wide, x = 60 passes column 0,
                    // then lands before 110 and reports onSelect(-1).
                    if (x < columnX[i]) {
                        selectTexts[i] = str;
                        onSelectListener.onSelect(-i, selectTexts);
                        break;
                    } else if (x < columnX[i] + textWidth) {
                        selectTexts[i] = str;
                        onSelectListener.onSelect(i, selectTexts);
                        break;
                    } else {
                        selectTexts[i] = str;
                    }
                }
            } catch (Exception e) {
                // Exceptions, such as replace on a null text, are only printed; the event still
                // goes to super.
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置数量列的字体颜色
     */
    public void setAmountColor(int amountColor) {
        this.amountColor = amountColor;
    }

    /**
     * 设置字体是否加粗
     */
    public void setBoldStyle(boolean isBold) {
        if (isBold) {
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textPaint.setTypeface(typeface);
        }
    }

    /**
     * Replaces both arrays, so any earlier texts are dropped; call this before setText.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        texts = new String[columnCount];
        columnX = new float[columnCount];
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 设置OnSelectListener
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * @param orderBookType 0:表示是卖， 1:表示买
     */
    public void setOrderBookType(int orderBookType) {
        this.orderBookType = orderBookType;
        this.firstColumnColor = orderBookType == 0 ? sellColor : buyColor;
    }

    /**
     * 设置进度的百分比，最大为100
     */
    public void setProgress(float progress) {
        // Only the upper bound is clamped; the new value shows on the next draw.
        this.progress = Math.min(progress, 100);
    }

    /**
     * 设置各列文字，缺少的列显示--
     */
    public void setText(String... values) {
        this.progressHidden = false;

        fillTexts(values);
    }

    public void setmColumnPadding(float columnPadding) {
        // The argument is in dp and is stored in pixels.
        this.columnPadding = SizeUtils.dp2px(columnPadding);
    }

    /**
     * index is positive when a column's text is hit and negative (-i) when the tap falls in the
     * gap before column i. texts holds the values up to that column, with later entries null.
     */
    public interface OnSelectListener {
        void onSelect(int index, String[] texts);
    }
}
