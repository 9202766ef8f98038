/*
 * Abstract Android view that lays out and paints a candlestick chart from an IAdapter's items in
 * five stacked bands: top legend, main price area, volume, an optional indicator band and a time
 * axis. Each onDraw pass first scans the visible index range for value extremes, pads them and
 * derives a pixel-per-unit scale for each band. It then draws the grid, the series, axis labels,
 * order lines, the latest-price tag, legends and the touch selection, in that order. Horizontal
 * position comes from the superclass's scrollX and scale, turned into translateX; indexToX and
 * xToIndex convert between item space (index times pointWidth) and screen pixels. Taps and long
 * presses are tested against rectangles recorded during the previous draw.
 */
package com.obvator.poloniex.candlestick.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.obvator.poloniex.candlestick.R;
import com.obvator.poloniex.candlestick.chart.base.ChildType;
import com.obvator.poloniex.candlestick.chart.base.IAdapter;
import com.obvator.poloniex.candlestick.chart.base.IChartDraw;
import com.obvator.poloniex.candlestick.chart.base.IDateTimeFormatter;
import com.obvator.poloniex.candlestick.chart.base.IStatusDraw;
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter;
import com.obvator.poloniex.candlestick.chart.bean.KlineInfoBean;
import com.obvator.poloniex.candlestick.chart.draw.MainDraw;
import com.obvator.poloniex.candlestick.chart.draw.Status;
import com.obvator.poloniex.candlestick.chart.draw.TradeDraw;
import com.obvator.poloniex.candlestick.chart.entity.ICandle;
import com.obvator.poloniex.candlestick.chart.entity.ICandleLine;
import com.obvator.poloniex.candlestick.chart.entity.IOrder;
import com.obvator.poloniex.candlestick.chart.formatter.SimpleTimeFormatter;
import com.obvator.poloniex.candlestick.chart.formatter.TimeFormatterLong;
import com.obvator.poloniex.candlestick.chart.formatter.ValueFormatter;
import com.obvator.poloniex.candlestick.utils.ColorUtil;
import com.obvator.poloniex.candlestick.utils.ImageUtils;
import com.obvator.poloniex.candlestick.utils.SizeUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class CandleStickChartBaseView extends ScrollAndScaleView {

    /**
     * Signed percentage with two decimals, English separators and truncation toward zero: 0.012345
     * becomes +1.23% and -0.00999 becomes -0.99%. It formats the selected price's change against
     * the last close.
     */
    public static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("+0.00%;-0.00%", new DecimalFormatSymbols(Locale.ENGLISH));

    static {
        PERCENT_FORMAT.setRoundingMode(RoundingMode.DOWN);
    }

    /**
     * Cached adapter count, refreshed by setAdapter and the data set observer; it bounds the index
     * search and the scroll extent.
     */
    public int itemCount;
    /**
     * Set by setOnTradeHistoryClickListener; it enables the colored buy and sell rows and their
     * arrow icons in the info box.
     */
    public boolean showTradeHistory = false;
    public ValueAnimator animator;
    public RectF topRect;
    public RectF mainRect;
    public RectF volumeRect;
    public RectF childRect;
    public RectF bottomRect;
    /**
     * Adapter position of the touched candle. A touch clamps it into the visible range, and a tap
     * that leaves selection mode sets it to -1.
     */
    public int selectedIndex;
    /**
     * Screen y of the last touch, used to place the crosshair and to read a value back from the
     * band under the finger.
     */
    public float touchY;
    /**
     * mainChartDraw draws the main band; mainDrawer holds the same object when it is a MainDraw,
     * for its paints, context and line flag. tradeChartDraw and tradeDrawer pair up the same way.
     */
    public IChartDraw mainChartDraw;
    public MainDraw mainDrawer;
    public IChartDraw tradeChartDraw;
    public TradeDraw tradeDrawer;
    public IStatusDraw statusDraw;
    public IChartDraw volumeDraw;
    public IAdapter adapter;
    /**
     * Chart-space offset added to an item's x before scaling. setTranslateXFromScrollX derives it
     * from scrollX, so at scrollX 0 the last candle sits half a point width from the right edge.
     */
    public float translateX = Float.MIN_VALUE;
    public int chartWidth = 0;
    /**
     * Pixels per value unit for each band, recomputed on every draw from the band height and its
     * padded range.
     */
    public double mainScale = 1.0;
    public double volumeScale = 1.0;
    public double childScale = 1.0;
    /**
     * Chart-space x of the last item, (itemCount - 1) * pointWidth, set by resetScroll; both
     * translate bounds are measured from it.
     */
    public float scrollOffset = 0.0F;
    /**
     * Band value ranges, reset and recomputed from the visible items on each draw before the
     * scales are derived.
     */
    public double mainMax = Double.MAX_VALUE;
    public double mainMin = Double.MIN_VALUE;
    public double volumeMax = Double.MAX_VALUE;
    public double volumeMin = Double.MIN_VALUE;
    public double childMax = Double.MAX_VALUE;
    public double childMin = Double.MIN_VALUE;
    /**
     * Inclusive bounds of the visible item range, found in onDraw from the two screen edges; touch
     * selection is clamped into them.
     */
    public int startIndex = 0;
    public int endIndex = 0;
    public final float minSpacing = SizeUtil.unitPx;
    /**
     * Optional bitmap drawn at the center of the chart. Its half sizes are cached for positioning,
     * and its opacity becomes the paint alpha in the constructor.
     */
    public Bitmap watermark = null;
    public float watermarkOpacity = 0.1F;
    public float watermarkHalfWidth = 0.0F;
    public float watermarkHalfHeight = 0.0F;
    public final Paint watermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint touchCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valueLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint upperLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint currentValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint orderLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint orderTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint subForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ChildType currentChildType = ChildType.MACD;
    /**
     * Indicator drawers keyed by ChildType; getChildDraw looks up the one for currentChildType.
     */
    public final HashMap childDraws = new HashMap<>();
    public int backgroundColor = Color.WHITE;
    /**
     * Band heights in pixels. layoutRects stacks the top, main, volume, child and bottom bands,
     * and the main band gets whatever height the others leave.
     */
    public float topRectHeight = SizeUtil.unitPx * 5;
    public float subRectHeight = SizeUtil.unitPx * 16;
    public float volumeRectHeight = SizeUtil.unitPx * 16;
    public float bottomRectHeight = SizeUtil.unitPx * 5;
    public int gridRowCount = 4;
    public int gridColumnCount = 3;
    public float gridColumnMargin = SizeUtil.marginUnitPx * 8;
    public float gridLineWidth = SizeUtil.dpToPx(0.5F);
    public int gridLineColor = ColorUtil.colorGrid;
    public int indicatorColorPrimary = ColorUtil.colorIndicatorPrimary;
    public int indicatorColorSecondary = ColorUtil.colorIndicatorSecondary;
    public int indicatorColorTertiary = ColorUtil.colorFall;
    public float pathWidth = SizeUtil.dpToPx(1.0F);
    public int upperColor = ColorUtil.colorRise;
    public int lowerColor = ColorUtil.colorFall;
    public float candleWidth = SizeUtil.dpToPx(7.0F);
    public float candleSpace = SizeUtil.dpToPx(1.0F);
    public float candleWidthSmall = SizeUtil.dpToPx(1.0F);
    /**
     * Horizontal distance between adjacent items in chart space. initAttributes recomputes it as
     * candleWidth plus a candleSpace on each side.
     */
    public float pointWidth = SizeUtil.dpToPx(9.0F);
    public float globalTextSize = SizeUtil.dpToPx(10.0F);
    public int textColorPrimary = ColorUtil.colorTextPrimary;
    public int textColorSecondary = ColorUtil.colorTextSecondary;
    public int textColorTertiary = Color.WHITE;
    public final int upperTextColor = ColorUtil.colorRise;
    public final int lowerTextColor = ColorUtil.colorFall;
    public Typeface primaryTypeface = Typeface.DEFAULT;
    public Typeface secondaryTypeface = Typeface.MONOSPACE;
    public int touchLineColor = Color.BLACK;
    public float touchLineWidth = SizeUtil.dpToPx(0.5F);
    public float touchDotRadius = SizeUtil.dp2Px;
    public float touchCircleRadius = SizeUtil.dpToPx(10.0F);
    public int touchCircleColor = Color.parseColor("#33119E5F");
    public Drawable touchTextBackground = null;
    public Drawable greenOrderBackground = null;
    public Drawable redOrderBackground = null;
    public final float touchTextPadding = minSpacing;
    public final float touchTextVerticalPadding = SizeUtil.dp2Px;
    public Drawable selectorTextBackground = null;
    public final float minTextWidth = SizeUtil.dpToPx(120.0F);
    public int currentValueColor1 = Color.BLACK;
    public int currentValueColor2 = ColorUtil.colorTextPrimary;
    public Drawable currentValueBackground1 = null;
    public Drawable currentValueBackground2 = null;
    public Bitmap currentValueClickIcon = null;
    public Bitmap cancelGreenIcon = null;
    public Bitmap cancelRedIcon = null;
    public Bitmap tradeHistoryArrowIcon = null;
    public float currentValueIconHalfWidth = 0.0F;
    public float currentValueIconHalfHeight = 0.0F;
    public float cancelIconHalfWidth = 0.0F;
    public float cancelIconHalfHeight = 0.0F;
    public float tradeHistoryIconWidth = 0.0F;
    public float tradeHistoryIconHeight = 0.0F;
    public final float touchTextRadius = touchTextPadding;
    public final int touchDotSize = SizeUtil.marginUnitPx;
    /**
     * Hit areas for the latest-price tag, the cancel icon and the buy and sell history arrows.
     * Each is emptied before its element is redrawn, so a tap only matches what is currently on
     * screen.
     */
    public final RectF currentValueRect = new RectF();
    /**
     * Hit areas of the order labels drawn in the last frame, in draw order; onSingleTapUp matches
     * taps by their position in this list.
     */
    public final ArrayList<RectF> orderRects = new ArrayList<>();
    public final RectF cancelOrderRect = new RectF();
    public final RectF buyHistoryRect = new RectF();
    public final RectF sellHistoryRect = new RectF();
    public float minutePathWidth = SizeUtil.dpToPx(1.5F);
    /**
     * Recounts the items and re-anchors the scroll whenever the adapter reports a change or an
     * invalidation; setAdapter registers it.
     */
    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            CandleStickChartBaseView view = CandleStickChartBaseView.this;
            view.itemCount = view.getAdapter().getCount();
            view.resetScroll();
        }

        @Override
        public final void onInvalidated() {
            CandleStickChartBaseView view = CandleStickChartBaseView.this;
            view.itemCount = view.getAdapter().getCount();
            view.resetScroll();
        }
    };
    /**
     * Formatters for the info box, the high/low markers and the price tags: main prices, volume
     * and change rate.
     */
    public IValueFormatter mainValueFormatter = new ValueFormatter();
    public IValueFormatter volumeValueFormatter = new ValueFormatter();
    public IValueFormatter rateValueFormatter = new ValueFormatter();
    public final ValueFormatter defaultValueFormatter = new ValueFormatter();
    /**
     * timeFormatter labels the time axis and the selected date tag; dateTimeFormatter formats the
     * time row of the info box.
     */
    public IDateTimeFormatter timeFormatter = new TimeFormatterLong();
    public SimpleTimeFormatter dateTimeFormatter = new SimpleTimeFormatter("yyyy-MM-dd HH:mm");
    public final long animationDuration = 300L;
    /**
     * Left scroll allowance in pixels, set in onSizeChanged to chartWidth minus gridColumnMargin.
     * getMinScrollX turns it into a negative scrollX, so the data can be dragged left until that
     * much empty space shows on the right.
     */
    public float minScrollBound = 0.0F;
    public OnSelectedChangedListener selectedChangedListener = null;
    public OnCancelOrderClickListener cancelOrderClickListener = null;
    public OnTradeHistoryClickListener tradeHistoryClickListener = null;
    /**
     * When set, subForegroundPaint is filled over the volume and child bands at the end of each
     * draw.
     */
    public boolean drawSubForeground = true;
    /**
     * Read from XML; when set, layoutRects gives the volume band zero height.
     */
    public boolean candleOnlyMain = false;
    /**
     * Position in orderRects of the mark showing its cancel icon, or -1 for none. orderClickActive
     * toggles together with it, and cancelOrderId holds the id captured when that mark was drawn.
     */
    public int cancelOrderIndex = -1;
    public String cancelOrderId = "";
    public boolean orderClickActive = false;
    /**
     * Highest high and lowest low among the visible candles and their positions, used for the
     * high/low price markers.
     */
    public double mainHighValue = 0.0;
    public double mainLowValue = 0.0;
    public int mainHighIndex = 0;
    public int mainLowIndex = 0;
    public final Paint textBoundsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();
    /**
     * Height between the top and bottom bands, set by layoutRects; the watermark is centered
     * vertically on it.
     */
    public float contentHeight = 0.0F;
    public final Path path = new Path();
    public final int greenMaskColor = Color.parseColor("#331A8F5C");
    public final int darkMaskColor = Color.parseColor("#331F1F24");
    public final int touchMaskColor = Color.parseColor("#33119E5F");

    /**
     * Code-only constructor: it creates the detectors and the animator but skips attribute reading
     * and the dashed and touch line paint setup.
     */
    public CandleStickChartBaseView(Context context) {
        super(context);
        initView();
    }

    /**
     * This constructor and the three-argument one read XML attributes. Both set up the dashed line
     * paints, the touch line paint and the watermark alpha.
     */
    public CandleStickChartBaseView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public CandleStickChartBaseView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        float dashLength = SizeUtil.dpToPx(1.0F);
        float dashGap = SizeUtil.dpToPx(1.0F);
        float dashStrokeWidth = SizeUtil.dpToPx(1.0F);
        // Dashes and gaps of 1dp each, shared by the latest-price line and the order lines.
        DashPathEffect effect = new DashPathEffect(new float[]{dashLength, dashGap}, 0.0F);
        // Attributes are read first, so the watermark opacity and touch line settings applied
        // below use the XML values.
        initAttributes(set);
        watermarkPaint.setAlpha(Math.round(watermarkOpacity * 255.0F));
        selectedLinePaint.setColor(touchLineColor);
        selectedLinePaint.setStrokeWidth(touchLineWidth);
        upperLinePaint.setPathEffect(effect);
        orderLinePaint.setPathEffect(effect);
        upperLinePaint.setStrokeWidth(dashStrokeWidth);
        orderLinePaint.setStrokeWidth(dashStrokeWidth);
        initView();
    }

    /**
     * Returns null for ChildType.NONE; otherwise it returns the map entry for the current type,
     * which is also null when no drawer is registered for that type.
     */
    private IChartDraw getChildDraw() {
        ChildType type = ChildType.NONE;
        ChildType currentChildType = this.currentChildType;
        if (type != currentChildType) {
            return (IChartDraw) childDraws.get(currentChildType);
        }
        return null;
    }

    /**
     * Text line height plus 10 px, reserved at the top of the child band for its legend so that
     * plotted values start below it.
     */
    private float getChildValueHeight() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent + 10.0F;
    }

    /**
     * Spacing between vertical grid lines: the main width minus a margin on each side, split into
     * gridColumnCount columns. For example, width 1000, margin 40 and 3 columns give 306.67.
     */
    private float getGridColumnWidth() {
        return (mainRect.width() - gridColumnMargin * 2.0F) / gridColumnCount;
    }

    /**
     * Translate that puts item 0 half a point width from the left edge, the far end of a drag
     * toward older data. When all items fit on screen (scrollOffset below the visible chart width)
     * it equals getMinTranslateX, and the scroll range collapses to zero.
     */
    private float getMaxTranslateX() {
        if (scrollOffset >= chartWidth / scale) {
            return pointWidth / 2.0F;
        }
        return getMinTranslateX();
    }

    /**
     * Translate at scrollX 0: the last item, at chart x scrollOffset, lands at chartWidth minus
     * half a scaled point width. With 200 items, pointWidth 9, scale 1 and width 1000,
     * scrollOffset is 1791, the result is -795.5 and the last candle sits at 995.5.
     */
    private float getMinTranslateX() {
        return -scrollOffset + chartWidth / scale - pointWidth / 2.0F;
    }

    /**
     * Same text-height reserve as for the child band, applied to the top of the volume band.
     */
    private float getVolumeValueHeight() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent + 10.0F;
    }

    /**
     * translateX grows with scrollX, so a positive scrollX moves the data right and shows older
     * items.
     */
    private void setTranslateXFromScrollX(int scrollX) {
        translateX = scrollX + getMinTranslateX();
    }

    @Override
    public final void onScrollTranslate() {
        // checkAndFixScrollX runs first so that translateX is derived from the scrollX it leaves.
        checkAndFixScrollX();
        setTranslateXFromScrollX(scrollX);
        invalidate();
    }

    public final void updateStatus(Status status) {
        IStatusDraw statusDraw = this.statusDraw;
        // Redraws only when the status really changes.
        if (statusDraw != null && statusDraw.getStatus() != status) {
            this.statusDraw.setStatus(status);
            invalidate();
        }
    }

    /**
     * Helper for drawers: maps both values through getChildY and draws a straight segment in the
     * child band; drawMainLine does the same with getMainY.
     */
    public final void drawChildLine(Canvas canvas, Paint paint, float startX, double startValue, float stopX, double stopValue) {
        canvas.drawLine(startX, getChildY(startValue), stopX, getChildY(stopValue), paint);
    }

    public final void drawMainLine(Canvas canvas, Paint paint, float startX, double startValue, float stopX, double stopValue) {
        canvas.drawLine(startX, getMainY(startValue), stopX, getMainY(stopValue), paint);
    }

    public IAdapter getAdapter() {
        return adapter;
    }

    public float getCandleWidth() {
        return candleWidth;
    }

    public int getChartWidth() {
        return chartWidth;
    }

    public RectF getChildRect() {
        return childRect;
    }

    public ChildType getCurrentChildType() {
        return currentChildType;
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    /**
     * Starting scroll that leaves gridColumnMargin of empty space to the right of the last candle;
     * margin 40 at scale 2 gives -20. It is clamped to getMinScrollX when the width is too small
     * for that gap.
     */
    public int getInitScrollX() {
        int initScrollX = (int) -(gridColumnMargin / scale);
        int minScrollX = getMinScrollX();
        if (initScrollX < minScrollX) {
            return minScrollX;
        }
        return initScrollX;
    }

    public IChartDraw getMainDraw() {
        return mainChartDraw;
    }

    public Status getMainDrawStatus() {
        IStatusDraw statusDraw = this.statusDraw;
        if (statusDraw != null) {
            return statusDraw.getStatus();
        }
        return Status.NONE;
    }

    @Override
    public int getMaxScrollX() {
        // Scroll span between the two translate bounds, rounded; in the 200-item example it is
        // round(4.5 + 795.5) = 800.
        return Math.round(getMaxTranslateX() - getMinTranslateX());
    }

    @Override
    public int getMinScrollX() {
        // Negative, so the chart can be pulled left past the latest candle; bound 960 at scale 2
        // gives -480.
        return (int) -(minScrollBound / scale);
    }

    @Nullable
    public List<Object> getOrders() {
        IAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter.getOrders();
        }
        return null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Paint getSelectedLinePaint() {
        return selectedLinePaint;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public float getTopPadding() {
        return topRectHeight;
    }

    public IChartDraw getTradeDraw() {
        return tradeChartDraw;
    }

    public RectF getVolumeRect() {
        return volumeRect;
    }

    /**
     * Draws the info box of the selected candle with its price, change and volume rows.
     */
    public final void drawSelectedInfo(Canvas canvas) {
        MainDraw mainDrawer = this.mainDrawer;
        if (mainDrawer != null) {
            Paint labelPaint = mainDrawer.labelPaint;
            Paint valuePaint = mainDrawer.valuePaint;
            // The info box appears only while selection mode is on.
            if (isLongPress) {
                // The buy and sell arrow rects are emptied on every call, so a tap can only hit
                // arrows drawn in this frame.
                RectF buyRect = buyHistoryRect;
                buyRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                RectF sellRect = sellHistoryRect;
                sellRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                Paint.FontMetrics valueMetrics = valuePaint.getFontMetrics();
                float valueHeight = valueMetrics.descent - valueMetrics.ascent;
                Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
                float labelHeight = labelMetrics.descent - labelMetrics.ascent;
                // Each row is as tall as the taller of the label and value fonts, so labels and
                // values share one row grid.
                float rowHeight = Math.max(labelHeight, valueHeight);
                int selectedIndex = getSelectedIndex();
                float padding = SizeUtil.marginUnitPx;
                float rowSpacing = SizeUtil.unitPx;
                float margin = 3.0F * rowSpacing;
                // Preferred box top: below the top band plus three row spacings.
                float top = getTopPadding() + margin;
                ICandleLine candle = (ICandleLine) getItem(selectedIndex);
                if (candle != null) {
                    // Rows are label/value pairs. The last KlineInfoBean argument is a tag: empty
                    // for plain rows and "B" or "S" for the buy and sell average rows, which the
                    // drawing loop handles separately.
                    ArrayList<KlineInfoBean> list = new ArrayList<>();
                    Context context = mainDrawer.context;
                    String timeLabel = context.getString(R.string.csc_time);
                    String timeText = dateTimeFormatter.format(getAdapter().getDate(selectedIndex));
                    list.add(new KlineInfoBean(timeLabel, timeText, false, ""));
                    String openLabel = context.getString(R.string.csc_open);
                    double open = candle.getOpen();
                    String openText = mainValueFormatter.format(open);
                    list.add(new KlineInfoBean(openLabel, openText, false, ""));
                    String highLabel = context.getString(R.string.csc_high);
                    double high = candle.getHigh();
                    String highText = mainValueFormatter.format(high);
                    list.add(new KlineInfoBean(highLabel, highText, false, ""));
                    String lowLabel = context.getString(R.string.csc_low);
                    double low = candle.getLow();
                    String lowText = mainValueFormatter.format(low);
                    list.add(new KlineInfoBean(lowLabel, lowText, false, ""));
                    String closeLabel = context.getString(R.string.csc_close);
                    double close = candle.getClose();
                    String closeText = mainValueFormatter.format(close);
                    list.add(new KlineInfoBean(closeLabel, closeText, false, ""));
                    String changeLabel = context.getString(R.string.csc_up_number);
                    double change = candle.getPriceChange();
                    String changeText = mainValueFormatter.format(change);
                    // The true flag marks the change rows, whose values are colored by sign below.
                    list.add(new KlineInfoBean(changeLabel, changeText, true, ""));
                    String rateLabel = context.getString(R.string.csc_up_rate);
                    double rate = candle.getChangeRate();
                    String rateText = rateValueFormatter.format(rate);
                    list.add(new KlineInfoBean(rateLabel, rateText, true, ""));
                    String volumeLabel = context.getString(R.string.csc_deal_amount);
                    double volume = candle.getVolume();
                    String volumeText = volumeValueFormatter.format(volume);
                    list.add(new KlineInfoBean(volumeLabel, volumeText, false, ""));
                    // The buy and sell average rows appear only when that average is non-zero,
                    // showing the formatted price followed by the trade count in parentheses.
                    if (candle.getBuyAvgPrice() != 0.0) {
                        String buyLabel = context.getString(R.string.market_buy_avg_price);
                        double buyAvgPrice = candle.getBuyAvgPrice();
                        String buyText = mainValueFormatter.format(buyAvgPrice) + " (" + candle.getBuyCount() + ")";
                        list.add(new KlineInfoBean(buyLabel, buyText, false, "B"));
                    }
                    int i;
                    if (candle.getSellAvgPrice() != 0.0) {
                        String sellLabel = context.getString(R.string.market_sell_avg_price);
                        double sellAvgPrice = candle.getSellAvgPrice();
                        String sellText = mainValueFormatter.format(sellAvgPrice) + " (" + candle.getSellCount() + ")";
                        i = 0;
                        list.add(new KlineInfoBean(sellLabel, sellText, false, "S"));
                    } else {
                        i = 0;
                    }
                    float rowCount = list.size();
                    float maxTextWidth = 0.0F;
                    // The width measures label and value as one string, plus room for the arrow
                    // icon on tagged rows when trade history is shown.
                    for (KlineInfoBean bean : list) {
                        if (showTradeHistory && !bean.getBs().isEmpty()) {
                            maxTextWidth = Math.max(maxTextWidth, labelPaint.measureText(bean.getName() + bean.getNum()) + tradeHistoryIconWidth);
                            continue;
                        }
                        maxTextWidth = Math.max(maxTextWidth, labelPaint.measureText(bean.getName() + bean.getNum()));
                    }
                    float doublePadding = padding * 2.0F;
                    // Width is the text plus three paddings (two outer and one gap between label
                    // and value), but never less than minTextWidth.
                    float boxWidth = Math.max(doublePadding + padding + maxTextWidth, minTextWidth);
                    // n rows with n-1 gaps plus top and bottom padding. For example, 8 rows of 30
                    // px, 4 px spacing and 8 px padding give 240 + 28 + 16 = 284.
                    float boxHeight = (rowCount - 1.0F) * rowSpacing + (rowHeight * rowCount + doublePadding);
                    // If the box with the preferred margin above and an equal margin below would
                    // exceed the view height, it is centered vertically instead.
                    float boxTop = top * 2.0F + boxHeight > getHeight() ? (getHeight() - boxHeight) / 2.0F : top;
                    // the box sits on the side opposite to the selected candle
                    float boxLeft = !(indexToX(selectedIndex * pointWidth) > getChartWidth() / 2.0F) ? getChartWidth() - boxWidth - gridColumnMargin : margin;
                    Drawable background = this.selectorTextBackground;
                    if (background != null) {
                        background.setBounds((int) boxLeft, (int) boxTop, (int) (boxLeft + boxWidth), (int) (boxHeight + boxTop));
                        this.selectorTextBackground.draw(canvas);
                    }
                    float contentTop = boxTop + padding;
                    // Baselines that center each font's glyphs in the first row. The value
                    // baseline advances on every row; the label baseline advances each time a
                    // label is drawn.
                    float labelY = (labelHeight - labelMetrics.bottom - labelMetrics.top) / 2.0F + contentTop;
                    float valueY = (valueHeight - valueMetrics.bottom - valueMetrics.top) / 2.0F + contentTop;
                    for (; i < list.size(); i++) {
                        KlineInfoBean bean = list.get(i);
                        String tag = bean.getBs();
                        String value = bean.getNum();
                        String label = bean.getName();
                        if (tag.isEmpty()) {
                            canvas.drawText(label, boxLeft + padding, labelY, labelPaint);
                            labelY = rowHeight + rowSpacing + labelY;
                            if (bean.isChange()) {
                                // Change values are colored by sign: a minus in the formatted text
                                // selects lowerColor, and anything else selects upperColor.
                                if (value.contains("-")) {
                                    valuePaint.setColor(lowerColor);
                                } else {
                                    valuePaint.setColor(upperColor);
                                }
                            } else {
                                valuePaint.setColor(mainDrawer.valueColor);
                            }
                            // Values are right-aligned to the inner right edge of the box.
                            canvas.drawText(value, boxLeft + boxWidth - padding - valuePaint.measureText(value), valueY, valuePaint);
                        } else if (showTradeHistory) {
                            if (tag.equals("B")) {
                                labelPaint.setColor(upperColor);
                                canvas.drawText(label, boxLeft + padding, labelY, labelPaint);
                            } else {
                                labelPaint.setColor(lowerColor);
                                canvas.drawText(label, boxLeft + padding, labelY, labelPaint);
                            }
                            labelPaint.setColor(ColorUtil.colorTextPrimary);
                            valuePaint.setColor(mainDrawer.valueColor);
                            float boxRight = boxLeft + boxWidth;
                            // The value shifts left by the icon width so the arrow fits at the
                            // right edge.
                            canvas.drawText(value, boxRight - padding - valuePaint.measureText(value) - tradeHistoryIconWidth, valueY, valuePaint);
                            Bitmap arrowIcon = this.tradeHistoryArrowIcon;
                            if (arrowIcon != null) {
                                float iconX = boxRight - tradeHistoryIconWidth - padding;
                                // The icon top sits padding + 2 px above the value baseline. The
                                // row's hit rect spans the full box width over the icon's height.
                                float iconY = valueY - padding - 2.0F;
                                canvas.drawBitmap(arrowIcon, iconX, iconY, mainDrawer.bitmapPaint);
                                float iconBottom = tradeHistoryIconHeight + iconY;
                                if (tag.equals("B")) {
                                    buyRect.set(boxLeft, iconY, boxRight, iconBottom);
                                } else {
                                    sellRect.set(boxLeft, iconY, boxRight, iconBottom);
                                }
                            }
                            labelY = rowHeight + rowSpacing + labelY;
                        }
                        valueY += rowHeight + rowSpacing;
                    }
                }
            }
        }
    }

    public final float getChildY(double value) {
        // Maps childMax to the line just below the legend reserve and childMin to the band bottom,
        // since childScale is built from the band height minus that reserve.
        return (float) ((childMax - value) * childScale + childRect.top + getChildValueHeight());
    }

    public final Object getItem(int position) {
        IAdapter adapter = this.adapter;
        // Only the upper bound is checked against the adapter count; without an adapter the result
        // is null.
        if (adapter != null && adapter.getCount() > position) {
            return this.adapter.getItem(position);
        }
        return null;
    }

    public final float getMainY(double value) {
        // Linear map with mainMax at mainRect.top and mainMin at its bottom. A 90 to 110 range
        // over 400 px gives 20 px per unit, so 100 maps to top + 200.
        return (float) ((mainMax - value) * mainScale + mainRect.top);
    }

    public final float toCanvasX(float textWidth) {
        // Left x that right-aligns text of the given width, minSpacing in from the chart's right
        // edge.
        return chartWidth - textWidth - minSpacing;
    }

    public final float getVolumeY(double value) {
        // Same mapping as getChildY, using the volume range and the volume legend reserve.
        return (float) ((volumeMax - value) * volumeScale + volumeRect.top + getVolumeValueHeight());
    }

    /**
     * Binary search for the item whose x position is closest to the given chart x.
     */
    public final int getIndexAt(float x) {
        // With no items, end is -1, the loop is skipped and 0 is returned. An x outside the data
        // resolves to the first or the last position.
        int end = itemCount - 1;
        int start = 0;
        while (start < end) {
            int range = end - start;
            // The range is halved while more than two candidates remain, and an exact hit on a
            // position returns it at once.
            if (range != 1) {
                int middle = range / 2 + start;
                float middleX = middle * pointWidth;
                if (x < middleX) {
                    end = middle;
                    continue;
                }
                if (x > middleX) {
                    start = middle;
                    continue;
                }
                return middle;
            }
            // With two neighbours left, the nearer one wins and a tie goes to end. For pointWidth
            // 10, five items and x 23: 0..4 narrows to 2..4, then 2..3, and |23-20| < |23-30|
            // returns 2.
            float width = pointWidth;
            if (!(Math.abs(x - start * width) < Math.abs(x - end * width))) {
                return end;
            }
            break;
        }
        return start;
    }

    public final void initView() {
        // setWillNotDraw(false) makes sure onDraw runs. The detectors use this view as their
        // listener, and the 0-to-1 animator only triggers redraws.
        setWillNotDraw(false);
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        scaleDetector = new ScaleGestureDetector(getContext(), this);
        (animator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(animationDuration);
        animator.addUpdateListener(animation -> invalidate());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        // Only the background is drawn until the view has a width, the main band has height and
        // there are items.
        if (this.chartWidth != 0 && mainRect.height() != 0.0F && itemCount != 0) {
            // Ranges start from zero each frame and are overwritten by the first visible item in
            // the scan.
            this.mainMax = 0.0;
            this.mainMin = 0.0;
            childMax = 0.0;
            childMin = 0.0;
            volumeMax = 0.0;
            volumeMin = 0.0;
            this.mainHighValue = 0.0;
            this.mainLowValue = 0.0;
            // The screen edges 0 and chartWidth are converted to chart x and snapped to the
            // nearest positions, giving the inclusive visible range.
            startIndex = getIndexAt(xToIndex(0.0F));
            endIndex = getIndexAt(xToIndex(this.chartWidth));
            int i = startIndex;
            this.mainHighIndex = i;
            mainLowIndex = i;
            // The loop scans startIndex..endIndex, taking each drawer's max and min per item, and
            // the exit branch then pads and scales. A null item leaves the loop directly, so the
            // padding and scale step runs only when the whole range was read.
            while (true) {
                if (i > endIndex) {
                    // widen the ranges a little so the extremes do not touch the borders
                    double mainMax = this.mainMax;
                    double mainMin = this.mainMin;
                    // The main range gets 5% of its span on each side, so 95..105 becomes
                    // 94.5..105.5. When both ends are 0 the range becomes -0.05..1.05, and equal
                    // non-zero ends such as 50 become 47.5..52.5.
                    if (mainMax != mainMin) {
                        double delta = (mainMax - mainMin) * 0.05;
                        this.mainMax = mainMax + delta;
                        this.mainMin = mainMin - delta;
                    } else if (mainMax == 0.0) {
                        double delta = (1.0 - mainMin) * 0.05;
                        this.mainMax = 1.0 + delta;
                        this.mainMin = mainMin - delta;
                    } else {
                        this.mainMax = Math.abs(mainMax * 0.05) + mainMax;
                        double min = this.mainMin;
                        this.mainMin = min - Math.abs(min * 0.05);
                    }
                    // The volume range is adjusted only when flat: 0..0 becomes 0..1, and a flat
                    // non-zero value is widened by 5% each way. Otherwise it is used as scanned.
                    double volumeMax = this.volumeMax;
                    if (volumeMax == volumeMin) {
                        if (volumeMax == 0.0) {
                            this.volumeMax = 1.0;
                        } else {
                            this.volumeMax = Math.abs(volumeMax * 0.05) + volumeMax;
                            double min = volumeMin;
                            volumeMin = min - Math.abs(min * 0.05);
                        }
                    }
                    // The child range follows the main rules, but only when flat; an unequal child
                    // range is not padded.
                    double childMax = this.childMax;
                    double childMin = this.childMin;
                    if (childMax == childMin) {
                        if (childMax == 0.0) {
                            double delta = (1.0 - childMin) * 0.05;
                            this.childMax = 1.0 + delta;
                            this.childMin = childMin - delta;
                        } else {
                            this.childMax = Math.abs(childMax * 0.05) + childMax;
                            double min = this.childMin;
                            this.childMin = min - Math.abs(0.05 * min);
                        }
                    }
                    // Pixels per unit for each band; the volume and child bands lose their legend
                    // reserve first.
                    this.mainScale = mainRect.height() * 1.0F / (this.mainMax - this.mainMin);
                    childScale = (childRect.height() - getChildValueHeight()) * 1.0F / (this.childMax - this.childMin);
                    this.volumeScale = (volumeRect.height() - getVolumeValueHeight()) * 1.0F / (this.volumeMax - volumeMin);
                    // While the animator runs, endIndex is pulled back to startIndex +
                    // round(fraction * span), so items appear from left to right; fraction 0.5
                    // over 10..50 draws 10..30.
                    if (animator.isRunning()) {
                        float floatValue = (Float) animator.getAnimatedValue();
                        int start = startIndex;
                        endIndex = Math.round(floatValue * (endIndex - start)) + start;
                    }
                    break;
                }
                ICandleLine line = (ICandleLine) getItem(i);
                if (line == null) {
                    break;
                }
                boolean first = i == startIndex;
                IChartDraw mainChartDraw = this.mainChartDraw;
                // The first visible item seeds the ranges and the high/low markers, and later
                // items widen them. Highs and lows are replaced only by strictly greater or
                // smaller values, so ties keep the earliest index.
                if (mainChartDraw != null) {
                    if (first) {
                        this.mainMax = mainChartDraw.getMaxValue(line);
                        this.mainMin = this.mainChartDraw.getMinValue(line);
                        this.mainHighValue = line.getHigh();
                        this.mainHighIndex = i;
                        this.mainLowValue = line.getLow();
                        mainLowIndex = i;
                    } else {
                        this.mainMax = Math.max(this.mainMax, mainChartDraw.getMaxValue(line));
                        this.mainMin = Math.min(this.mainMin, this.mainChartDraw.getMinValue(line));
                        double highValue = this.mainHighValue;
                        if (highValue != Math.max(highValue, line.getHigh())) {
                            this.mainHighValue = line.getHigh();
                            this.mainHighIndex = i;
                        }
                        double lowValue = this.mainLowValue;
                        if (lowValue != Math.min(lowValue, line.getLow())) {
                            this.mainLowValue = line.getLow();
                            mainLowIndex = i;
                        }
                    }
                }
                IChartDraw volumeDraw = this.volumeDraw;
                if (volumeDraw != null) {
                    if (first) {
                        volumeMax = volumeDraw.getMaxValue(line);
                        volumeMin = this.volumeDraw.getMinValue(line);
                    } else {
                        volumeMax = Math.max(volumeMax, volumeDraw.getMaxValue(line));
                        volumeMin = Math.min(volumeMin, this.volumeDraw.getMinValue(line));
                    }
                }
                IChartDraw childDraw = getChildDraw();
                if (childDraw != null) {
                    if (first) {
                        childMax = childDraw.getMaxValue(line);
                        childMin = childDraw.getMinValue(line);
                    } else {
                        childMax = Math.max(childMax, childDraw.getMaxValue(line));
                        childMin = Math.min(childMin, childDraw.getMinValue(line));
                    }
                }
                i++;
            }
            // This save pairs with the restore at the end of the drawing branch; the inner save
            // below is restored right after the series are drawn.
            canvas.save();
            canvas.scale(1.0F, 1.0F);
            Bitmap bitmap = watermark;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, this.chartWidth / 2.0F - watermarkHalfWidth, contentHeight / 2.0F - watermarkHalfHeight, watermarkPaint);
            }
            // Horizontal grid: a line at the top edge, gridRowCount + 1 evenly spaced lines over
            // the main band, and lines at the bottom of the volume band and, when shown, the child
            // band.
            float rowHeight = mainRect.height() / gridRowCount;
            float top = topRect.top;
            float width = this.chartWidth;
            Paint paint = gridPaint;
            canvas.drawLine(0.0F, top, width, top, paint);
            float mainTop = mainRect.top;
            for (int row = 0; row <= gridRowCount; row++) {
                float y = row * rowHeight + mainTop;
                canvas.drawLine(0.0F, y, this.chartWidth, y, paint);
            }
            float volumeBottom = volumeRect.bottom;
            canvas.drawLine(0.0F, volumeBottom, this.chartWidth, volumeBottom, paint);
            if (ChildType.NONE != currentChildType) {
                float childBottom = childRect.bottom;
                canvas.drawLine(0.0F, childBottom, this.chartWidth, childBottom, paint);
            }
            // Vertical grid lines start gridColumnMargin in from the left, one per column
            // boundary, and run from the top down to the child band bottom.
            float gridColumnWidth = getGridColumnWidth();
            for (int column = 0; column <= gridColumnCount; column++) {
                float x = column * gridColumnWidth + gridColumnMargin;
                canvas.drawLine(x, 0.0F, x + gridLineWidth, childRect.bottom, paint);
            }
            // When the adapter's display flags contain "2", the trade drawer draws each visible
            // item before the canvas is translated, so it receives screen x from indexToX rather
            // than chart x.
            if (adapter.getDisplayFlags().contains("2")) {
                for (int position = startIndex; position <= endIndex; position++) {
                    Object item = getItem(position);
                    float x = indexToX(position * pointWidth);
                    Object lastItem = position == 0 ? item : getItem(position - 1);
                    float lastX = position == 0 ? x : indexToX((position - 1) * pointWidth);
                    IChartDraw tradeChartDraw = this.tradeChartDraw;
                    if (tradeChartDraw != null && item != null) {
                        tradeChartDraw.drawTranslated(lastItem, item, lastX, x, canvas, this);
                    }
                }
            }
            // Series are drawn in chart space. The canvas is shifted by translateX * scale and
            // stretched horizontally by scale, which gives the same screen x as indexToX, so
            // drawers can pass position * pointWidth directly.
            canvas.save();
            canvas.translate(this.translateX * this.scale, 0.0F);
            canvas.scale(this.scale, 1.0F);
            for (int position = startIndex; position <= endIndex; position++) {
                Object item = getItem(position);
                float x = pointWidth * position;
                Object lastItem;
                // Position 0 pairs with itself, so its segment has zero length; other items pair
                // with their predecessor, which may lie just off screen.
                if (position == 0) {
                    lastItem = item;
                } else {
                    lastItem = getItem(position - 1);
                }
                float lastX;
                if (position == 0) {
                    lastX = x;
                } else {
                    lastX = (position - 1) * pointWidth;
                }
                IChartDraw mainChartDraw = this.mainChartDraw;
                if (mainChartDraw != null && item != null) {
                    mainChartDraw.drawTranslated(lastItem, item, lastX, x, canvas, this);
                }
                IChartDraw volumeDraw = this.volumeDraw;
                if (volumeDraw != null && item != null) {
                    volumeDraw.drawTranslated(lastItem, item, lastX, x, canvas, this);
                }
                IChartDraw childDraw = getChildDraw();
                if (childDraw != null && item != null) {
                    childDraw.drawTranslated(lastItem, item, lastX, x, canvas, this);
                }
            }
            canvas.restore();
            Paint textPaint = this.textPaint;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            float baselineOffset = (textHeight - fontMetrics.bottom - fontMetrics.top) / 2.0F;
            // Main axis labels run from mainMax down to mainMin, gridRowCount + 1 values, each 10
            // px above its grid line and right-aligned. A 90..110 range with 4 rows gives 110,
            // 105, 100, 95, 90.
            if (this.mainChartDraw != null) {
                double step = (this.mainMax - this.mainMin) / gridRowCount;
                float height = mainRect.height();
                float rows = gridRowCount;
                float labelRowHeight = height / rows;
                int round = Math.round(rows);
                for (int row = 0; row <= round; row++) {
                    String text = this.mainChartDraw.getValueFormatter().format((round - row) * step + this.mainMin);
                    canvas.drawText(text, toCanvasX(textPaint.measureText(text)), row * labelRowHeight + mainRect.top - 10.0F, textPaint);
                }
            }
            // The volume and child bands label only their max, just under the band top, and their
            // min, 10 px above the band bottom.
            IChartDraw volumeDraw = this.volumeDraw;
            if (volumeDraw != null) {
                String maxText = volumeDraw.getValueFormatter().format(volumeMax);
                canvas.drawText(maxText, toCanvasX(textPaint.measureText(maxText)), volumeRect.top + textHeight + baselineOffset, textPaint);
                String minText = this.volumeDraw.getValueFormatter().format(volumeMin);
                canvas.drawText(minText, toCanvasX(textPaint.measureText(minText)), volumeRect.bottom - 10.0F, textPaint);
            }
            IChartDraw childDraw = getChildDraw();
            if (childDraw != null) {
                String maxText = childDraw.getValueFormatter().format(childMax);
                canvas.drawText(maxText, toCanvasX(textPaint.measureText(maxText)), childRect.top + textHeight + baselineOffset, textPaint);
                String minText = childDraw.getValueFormatter().format(childMin);
                canvas.drawText(minText, toCanvasX(textPaint.measureText(minText)), childRect.bottom - 10.0F, textPaint);
            }
            // Each vertical grid line gets the date of the nearest item, but only if its chart x
            // lies within half a point of the visible items, so empty space beyond the data stays
            // unlabeled.
            float timeColumnWidth = getGridColumnWidth();
            RectF bottomRect = this.bottomRect;
            float bottomTop = bottomRect.top;
            float timeBaseline = SizeUtil.getTextBaseline(bottomRect.height() / 2.0F + bottomTop, textPaint);
            float start = startIndex;
            float pointWidth = this.pointWidth;
            float halfPointWidth = pointWidth / 2.0F;
            float minVisibleX = start * pointWidth - halfPointWidth;
            float maxVisibleX = endIndex * pointWidth + halfPointWidth;
            for (int column = 0; column <= gridColumnCount; column++) {
                float x = column * timeColumnWidth + gridColumnMargin;
                float chartX = xToIndex(x);
                if (chartX >= minVisibleX && chartX <= maxVisibleX) {
                    int index = getIndexAt(chartX);
                    Date date = adapter.getDate(index);
                    String text = timeFormatter.format(date);
                    canvas.drawText(text, x - textPaint.measureText(text) / 2.0F, timeBaseline, textPaint);
                }
            }
            // The two screen edges get labels centered on them, taken from startIndex and
            // endIndex, under the same visibility test.
            float leftChartX = xToIndex(0.0F);
            if (leftChartX >= minVisibleX && leftChartX <= maxVisibleX) {
                Date date = adapter.getDate(startIndex);
                String text = timeFormatter.format(date);
                canvas.drawText(text, 0.0F - textPaint.measureText(text) / 2.0F, timeBaseline, textPaint);
            }
            float rightChartX = xToIndex(this.chartWidth);
            if (rightChartX >= minVisibleX && rightChartX <= maxVisibleX) {
                Date date = getAdapter().getDate(endIndex);
                String text = timeFormatter.format(date);
                canvas.drawText(text, this.chartWidth - textPaint.measureText(text) / 2.0F, timeBaseline, textPaint);
            }
            // In candle mode, the visible high and low get price markers whose dashes point at the
            // candle. Past the middle of the view the text is flipped to end at the candle, with
            // the dashes after the price.
            if (!mainDrawer.isLine) {
                float lowX = indexToX(mainLowIndex * this.pointWidth);
                float lowY = getMainY(this.mainLowValue);
                double lowValue = this.mainLowValue;
                String lowText = "\u2500\u2500 " + mainValueFormatter.format(lowValue);
                int length = lowText.length();
                Paint boundsPaint = this.textBoundsPaint;
                Rect bounds = this.textBounds;
                boundsPaint.getTextBounds(lowText, 0, length, bounds);
                // The width is measured on the prefixed text and reused for the flipped text,
                // which has the same characters in another order.
                int lowWidth = bounds.width();
                int lowHeight = bounds.height();
                if (lowX < getWidth() / 2.0F) {
                    canvas.drawText(lowText, lowX, lowHeight / 2.0F + lowY, boundsPaint);
                } else {
                    double value = this.mainLowValue;
                    canvas.drawText(mainValueFormatter.format(value) + " \u2500\u2500", lowX - lowWidth, lowHeight / 2.0F + lowY, boundsPaint);
                }
                float highX = indexToX(this.mainHighIndex * this.pointWidth);
                float highY = getMainY(this.mainHighValue);
                double highValue = this.mainHighValue;
                String highText = "\u2500\u2500 " + mainValueFormatter.format(highValue);
                boundsPaint.getTextBounds(highText, 0, highText.length(), bounds);
                int highWidth = bounds.width();
                int highHeight = bounds.height();
                if (highX < getWidth() / 2.0F) {
                    canvas.drawText(highText, highX, highHeight / 2.0F + highY, boundsPaint);
                } else {
                    double value = this.mainHighValue;
                    canvas.drawText(mainValueFormatter.format(value) + " \u2500\u2500", highX - highWidth, highHeight / 2.0F + highY, boundsPaint);
                }
            }
            // Order hit areas and the cancel icon area are cleared before redrawing, so taps only
            // match marks from this frame.
            orderRects.clear();
            this.cancelOrderRect.set(0.0F, 0.0F, 0.0F, 0.0F);
            int lastIndex = itemCount;
            if (lastIndex > 0) {
                lastIndex--;
                // Order labels need the last candle's close, and no marks are drawn without it.
                ICandle candle = (ICandleLine) getItem(lastIndex);
                if (candle != null) {
                    double closePrice = candle.getClose();
                    String flags = adapter.getDisplayFlags();
                    List orders = adapter.getOrders();
                    String marketType = adapter.getMarketType();
                    // Spot markets with flag "1" get one mark per order at getTotal, skipping
                    // prices outside the padded main range. orderIndex counts only the marks
                    // passed to drawOrderMark and is compared there with cancelOrderIndex.
                    if ("spot".equals(marketType) && flags.contains("1") && !orders.isEmpty()) {
                        int orderIndex = -1;
                        for (int k = 0; k < orders.size(); k++) {
                            IOrder order = (IOrder) orders.get(k);
                            String orderId = order.getType();
                            String label = order.getTotalText(getContext(), closePrice);
                            String action = order.getTimeText(getContext());
                            double price = order.getTotal();
                            boolean isBuy = order.isBuy();
                            if (price >= this.mainMin && price <= this.mainMax) {
                                orderIndex++;
                                drawOrderMark(canvas, isBuy, orderId, price, label, action, orderIndex);
                            }
                        }
                    } else {
                        int orderIndex;
                        // Future markets with flag "1": orders with status 3 get two marks, at
                        // getAmount and at getPrice, each with its own label; other orders get one
                        // mark at getTotal.
                        if ("future".equals(marketType) && flags.contains("1") && !orders.isEmpty()) {
                            orderIndex = -1;
                            for (int k = 0; k < orders.size(); k++) {
                                IOrder order = (IOrder) orders.get(k);
                                String orderId = order.getType();
                                int type = order.getStatus();
                                String label = order.getTotalText(getContext(), closePrice);
                                String action = order.getTimeText(getContext());
                                boolean isBuy = order.isBuy();
                                if (type == 3) {
                                    double takeProfitPrice = order.getAmount();
                                    String takeProfitLabel = order.getAmountText(getContext());
                                    if (takeProfitPrice >= this.mainMin && takeProfitPrice <= this.mainMax) {
                                        Double price = takeProfitPrice;
                                        orderIndex++;
                                        drawOrderMark(canvas, isBuy, orderId, price, takeProfitLabel, action, orderIndex);
                                    }
                                    double stopLossPrice = order.getPrice();
                                    String stopLossLabel = order.getPriceText(getContext());
                                    if (stopLossPrice >= this.mainMin && stopLossPrice <= this.mainMax) {
                                        Double price = stopLossPrice;
                                        orderIndex++;
                                        drawOrderMark(canvas, isBuy, orderId, price, stopLossLabel, action, orderIndex);
                                    }
                                } else {
                                    double price = order.getTotal();
                                    if (price >= this.mainMin && price <= this.mainMax) {
                                        orderIndex++;
                                        drawOrderMark(canvas, isBuy, orderId, price, label, action, orderIndex);
                                    }
                                }
                            }
                        } else {
                            orderIndex = -1;
                        }
                        // Plan orders are drawn only for future markets with flag "3". orderIndex
                        // carries on from the orders above, or restarts at -1 when flag "1" was
                        // off.
                        List planOrders = adapter.getPlanOrders();
                        if ("future".equals(marketType) && flags.contains("3") && !planOrders.isEmpty()) {
                            for (int k = 0; k < planOrders.size(); k++) {
                                IOrder order = (IOrder) planOrders.get(k);
                                double price = order.getTotal();
                                String orderId = order.getType();
                                String label = order.getTotalText(getContext(), closePrice);
                                String action = order.getTimeText(getContext());
                                boolean isBuy = order.isBuy();
                                if (price >= this.mainMin && price <= this.mainMax) {
                                    orderIndex++;
                                    drawOrderMark(canvas, isBuy, orderId, price, label, action, orderIndex);
                                }
                            }
                        }
                    }
                }
            }
            // Latest price tag: the last item's close, with its y clamped into the main band so
            // the tag stays visible when the price lies outside the current range.
            int currentIndex = itemCount;
            if (currentIndex > 0) {
                currentIndex--;
                ICandle candle = (ICandleLine) getItem(currentIndex);
                if (candle != null) {
                    double closePrice = candle.getClose();
                    String text = mainValueFormatter.format(closePrice);
                    Paint currentValuePaint = this.currentValuePaint;
                    float textWidth = currentValuePaint.measureText(text);
                    Paint.FontMetrics currentMetrics = currentValuePaint.getFontMetrics();
                    float halfTextHeight = (currentMetrics.descent - currentMetrics.ascent) / 2.0F;
                    float verticalPadding = SizeUtil.dp2Px / 2;
                    float x = indexToX(currentIndex * this.pointWidth);
                    float y = getMainY(closePrice);
                    RectF mainRect = this.mainRect;
                    float mainRectTop = mainRect.top;
                    if (y <= mainRectTop) {
                        y = mainRectTop;
                    } else {
                        float mainRectBottom = mainRect.bottom;
                        if (y >= mainRectBottom) {
                            y = mainRectBottom;
                        }
                    }
                    float visibleWidth = getChartWidth();
                    RectF currentValueRect = this.currentValueRect;
                    float radius = this.touchTextRadius;
                    Paint linePaint = this.upperLinePaint;
                    if (x > visibleWidth) {
                        // the last candle is off screen: draw a clickable label that scrolls back to it
                        float textX = this.chartWidth - textWidth - radius - gridColumnMargin;
                        float left = textX - radius;
                        float iconX = textWidth + textX + radius;
                        float right;
                        if (this.currentValueClickIcon != null) {
                            right = currentValueIconHalfWidth * 2.0F + iconX + radius;
                        } else {
                            right = iconX;
                        }
                        if (this.currentValueBackground2 != null) {
                            float bgTop = y - halfTextHeight - verticalPadding;
                            float bgBottom = halfTextHeight + y + verticalPadding;
                            currentValueRect.set(left, bgTop, right, bgBottom);
                            this.currentValueBackground2.setBounds((int) left, (int) bgTop, (int) right, (int) bgBottom);
                            this.currentValueBackground2.draw(canvas);
                        }
                        Bitmap clickIcon = this.currentValueClickIcon;
                        if (clickIcon != null) {
                            canvas.drawBitmap(clickIcon, iconX, y - currentValueIconHalfHeight, bitmapPaint);
                        }
                        currentValuePaint.setColor(-1);
                        canvas.drawText(text, textX, SizeUtil.getTextBaseline(y, currentValuePaint), currentValuePaint);
                        linePaint.setColor(this.currentValueColor2);
                        orderLinePaint.setColor(upperTextColor);
                        // The dashed line is split around the tag rather than drawn under it.
                        canvas.drawLine(0.0F, y, left, y, linePaint);
                        canvas.drawLine(right, y, getChartWidth(), y, linePaint);
                    } else {
                        // The latest candle is on screen: the tap target is emptied, and the tag
                        // is right-aligned at the chart edge with a dashed line from the candle to
                        // it.
                        currentValueRect.set(0.0F, 0.0F, 0.0F, 0.0F);
                        int chartWidth = this.chartWidth;
                        float textX = chartWidth - textWidth - radius;
                        Drawable background = this.currentValueBackground1;
                        if (background != null) {
                            background.setBounds((int) (textX - radius), (int) (y - halfTextHeight - verticalPadding), chartWidth, (int) (halfTextHeight + y + verticalPadding));
                            this.currentValueBackground1.draw(canvas);
                        }
                        currentValuePaint.setColor(textColorTertiary);
                        canvas.drawText(text, textX, SizeUtil.getTextBaseline(y, currentValuePaint), currentValuePaint);
                        linePaint.setColor(currentValueColor1);
                        canvas.drawLine(x, y, textX, y, linePaint);
                    }
                }
            }
            // Legends show the selected item while selection mode is on, and otherwise the last
            // visible item.
            int position = isLongPress ? selectedIndex : endIndex;
            Paint.FontMetrics indicatorMetrics = textPaint.getFontMetrics();
            float metricsBottom = indicatorMetrics.bottom;
            float metricsTop = indicatorMetrics.top;
            // centerOffset turns the top band's center into a baseline that vertically centers the
            // text; the other offset places text as a first line below a band's top edge.
            float centerOffset = (metricsBottom - metricsTop) / 2.0F - metricsBottom;
            float indicatorBaselineOffset = (indicatorMetrics.descent - indicatorMetrics.ascent - metricsBottom - metricsTop) / 2.0F;
            if (position >= 0 && position < itemCount) {
                IChartDraw mainChartDraw = this.mainChartDraw;
                int textX = this.touchDotSize;
                if (mainChartDraw != null) {
                    float y = topRect.centerY() + centerOffset;
                    this.mainChartDraw.drawText(canvas, this, position, textX, y);
                }
                IChartDraw volumeChartDraw = this.volumeDraw;
                if (volumeChartDraw != null) {
                    volumeChartDraw.drawText(canvas, this, position, textX, volumeRect.top + indicatorBaselineOffset + 10.0F);
                }
                IChartDraw childChartDraw = getChildDraw();
                if (childChartDraw != null) {
                    childChartDraw.drawText(canvas, this, position, textX, childRect.top + indicatorBaselineOffset + 10.0F);
                }
            }
            selection:
            {
                // The ring, the dot and the horizontal line at the touch point appear only while
                // the touch lies above the child band bottom; the vertical line spans from the top
                // band to the child band bottom.
                if (isLongPress) {
                    float selectedX = indexToX(selectedIndex * this.pointWidth);
                    float touchY = this.touchY;
                    float childBottom = childRect.bottom;
                    Paint selectedPaint = selectedLinePaint;
                    if (touchY <= childBottom) {
                        int circleColor = touchCircleColor;
                        Paint circlePaint = touchCirclePaint;
                        circlePaint.setColor(circleColor);
                        canvas.drawCircle(selectedX, touchY, touchCircleRadius, circlePaint);
                        circlePaint.setColor(touchLineColor);
                        canvas.drawCircle(selectedX, touchY, touchDotRadius, circlePaint);
                        canvas.drawLine(0.0F, touchY, this.chartWidth, touchY, selectedPaint);
                    }
                    canvas.drawLine(selectedX, topRect.top, selectedX, childRect.bottom, selectedPaint);
                    Paint labelPaint = this.valueLabelPaint;
                    Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
                    float labelHeight = labelMetrics.descent - labelMetrics.ascent;
                    float halfLabelHeight = labelHeight / 2.0F;
                    float y = this.touchY;
                    RectF mainRect = this.mainRect;
                    float mainRectTop = mainRect.top;
                    double value;
                    // 0: main area, 1: volume area, 2: child area, -1: outside
                    int area;
                    // Inverts the band's y map at touchY. With main top 50, y 250, 20 px per unit
                    // and max 110, the value is -10 + 110 = 100. A touch above a band's plotting
                    // start reads that band's max.
                    if (y <= mainRectTop) {
                        value = this.mainMax;
                        area = 0;
                    } else if (!(y <= mainRect.bottom)) {
                        if (y <= volumeRect.top + getVolumeValueHeight()) {
                            value = volumeMax;
                            area = 1;
                        } else {
                            RectF volumeRect = this.volumeRect;
                            if (!(y <= volumeRect.bottom)) {
                                if (ChildType.NONE != currentChildType) {
                                    if (y <= childRect.top + getChildValueHeight()) {
                                        value = childMax;
                                        area = 2;
                                    } else {
                                        RectF childRect = this.childRect;
                                        if (!(y <= childRect.bottom)) {
                                            area = -1;
                                            value = 0.0;
                                        } else {
                                            value = (childRect.top + getChildValueHeight() - y) / childScale + childMax;
                                            area = 2;
                                        }
                                    }
                                } else {
                                    area = -1;
                                    value = 0.0;
                                }
                            } else {
                                value = (volumeRect.top + getVolumeValueHeight() - y) / this.volumeScale + volumeMax;
                                area = 1;
                            }
                        }
                    } else {
                        value = (mainRectTop - y) / this.mainScale + this.mainMax;
                        area = 0;
                    }
                    String valueText;
                    if (area == 0) {
                        IChartDraw mainChartDraw = this.mainChartDraw;
                        if (mainChartDraw != null) {
                            valueText = mainChartDraw.getValueFormatter().format(value);
                        } else {
                            valueText = "";
                        }
                    } else if (area == 1) {
                        IChartDraw volumeChartDraw = this.volumeDraw;
                        if (volumeChartDraw != null) {
                            valueText = volumeChartDraw.getValueFormatter().format(value);
                        } else {
                            valueText = "";
                        }
                    } else if (area == 2 && getChildDraw() != null) {
                        valueText = getChildDraw().getValueFormatter().format(value);
                    } else {
                        valueText = "";
                    }
                    // Labels are drawn only when the touched area has a drawer that yields text.
                    if (!TextUtils.isEmpty(valueText)) {
                        int lastPosition = itemCount;
                        String rateText;
                        // Change against the last close: value 101 with close 100 gives +1.00%. A
                        // zero close or no items shows "--", and a null last item skips the labels
                        // entirely.
                        if (lastPosition > 0) {
                            lastPosition--;
                            ICandle candle = (ICandleLine) getItem(lastPosition);
                            if (candle == null) {
                                break selection;
                            }
                            double closePrice = candle.getClose();
                            if (closePrice != 0.0) {
                                rateText = PERCENT_FORMAT.format((value - closePrice) / closePrice);
                            } else {
                                rateText = "--";
                            }
                        } else {
                            rateText = "--";
                        }
                        float rateX = toCanvasX(labelPaint.measureText(rateText));
                        float valueWidth = labelPaint.measureText(valueText);
                        float valueX = toCanvasX(valueWidth);
                        float verticalPadding = this.touchTextVerticalPadding;
                        float backgroundBottom = y + halfLabelHeight + verticalPadding;
                        // In the main area the background is one label height taller, to hold the
                        // percentage line under the price.
                        if (area == 0) {
                            backgroundBottom += labelHeight;
                        }
                        Drawable background = this.touchTextBackground;
                        float horizontalPadding = this.touchTextPadding;
                        if (background != null) {
                            background.setBounds((int) (valueX - horizontalPadding), (int) (y - halfLabelHeight - verticalPadding), (int) (valueWidth + valueX + horizontalPadding),
                                    (int) backgroundBottom);
                            this.touchTextBackground.draw(canvas);
                        }
                        canvas.drawText(valueText, valueX, SizeUtil.getTextBaseline(y, labelPaint), labelPaint);
                        if (area == 0) {
                            canvas.drawText(rateText, rateX, SizeUtil.getTextBaseline(y + labelHeight, labelPaint), labelPaint);
                        }
                        // Date tag on the bottom band, centered under the selected candle and
                        // using the same background drawable.
                        float dateCenterX = indexToX(selectedIndex * this.pointWidth);
                        Date date = adapter.getDate(selectedIndex);
                        String dateText = timeFormatter.format(date);
                        float halfDateWidth = labelPaint.measureText(dateText) / 2.0F;
                        RectF dateRect = this.bottomRect;
                        float dateRectTop = dateRect.top;
                        float dateCenterY = dateRect.height() / 2.0F + dateRectTop;
                        float dateBaseline = SizeUtil.getTextBaseline(dateCenterY, labelPaint);
                        float dateX = dateCenterX - halfDateWidth;
                        Drawable dateBackground = this.touchTextBackground;
                        if (dateBackground != null) {
                            dateBackground.setBounds((int) (dateX - horizontalPadding), (int) (dateCenterY - halfLabelHeight - verticalPadding), (int) (dateCenterX + halfDateWidth + horizontalPadding),
                                    (int) (dateCenterY + halfLabelHeight + verticalPadding));
                            this.touchTextBackground.draw(canvas);
                        }
                        canvas.drawText(dateText, dateX, dateBaseline, labelPaint);
                    }
                }
            }
            // The info box and the band overlays come last, so they cover the series and labels.
            drawSelectedInfo(canvas);
            if (drawSubForeground) {
                IChartDraw volumeChartDraw = this.volumeDraw;
                Paint foregroundPaint = this.subForegroundPaint;
                if (volumeChartDraw != null) {
                    RectF rect = volumeRect;
                    canvas.drawRect(0.0F, rect.top, this.chartWidth, rect.bottom, foregroundPaint);
                }
                if (getChildDraw() != null) {
                    RectF rect = childRect;
                    canvas.drawRect(0.0F, rect.top, this.chartWidth, rect.bottom, foregroundPaint);
                }
            }
            canvas.restore();
        }
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        // Picks the item nearest the finger, clamped into the visible range, and notifies the
        // listener only when the position changes.
        int oldIndex = this.selectedIndex;
        int index = this.selectedIndex = getIndexAt(xToIndex(event.getX()));
        int start = startIndex;
        if (index < start) {
            this.selectedIndex = start;
        }
        int current = this.selectedIndex;
        int end = endIndex;
        if (current > end) {
            this.selectedIndex = end;
        }
        touchY = event.getY();
        int newIndex = this.selectedIndex;
        if (oldIndex != newIndex) {
            getItem(newIndex);
            OnSelectedChangedListener listener = selectedChangedListener;
            if (listener != null) {
                listener.onSelectedChanged(this);
            }
        }
        invalidate();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps translateX in step with every scroll position change.
        setTranslateXFromScrollX(scrollX);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // Tap targets are checked in this order: buy arrow, sell arrow, cancel icon, latest price
        // tag, order labels, and finally the selection toggle. All these rects come from the last
        // draw.
        float x = event.getX();
        float y = event.getY();
        // The buy arrow reports the selected index with "B"; without a listener the tap is still
        // consumed.
        if (buyHistoryRect.contains(x, y)) {
            int index = this.selectedIndex;
            OnTradeHistoryClickListener listener = tradeHistoryClickListener;
            if (listener != null) {
                listener.onTradeHistoryClick(index, "B");
                return true;
            }
        } else {
            float x1 = event.getX();
            float y1 = event.getY();
            if (!sellHistoryRect.contains(x1, y1)) {
                float x2 = event.getX();
                float y2 = event.getY();
                // The cancel icon passes on the id captured when the selected mark was drawn, then
                // clears the selection so the icon disappears on redraw.
                if (cancelOrderRect.contains(x2, y2)) {
                    Log.e("Kline", "cancel click index = " + cancelOrderIndex);
                    Log.e("Kline", "cancel click cancelOrderId = " + cancelOrderId);
                    OnCancelOrderClickListener listener = cancelOrderClickListener;
                    if (listener != null) {
                        listener.onCancelOrderClick(cancelOrderId);
                    }
                    orderClickActive = false;
                    cancelOrderIndex = -1;
                    invalidate();
                    return true;
                }
                float x3 = event.getX();
                float y3 = event.getY();
                if (this.currentValueRect.contains(x3, y3)) {
                    // scroll back to the latest candle, longer distances take longer
                    float gridColumnWidth = getGridColumnWidth();
                    int scrollX = this.scrollX;
                    float distance = scrollX + gridColumnMargin + gridColumnWidth;
                    int chartWidth = this.chartWidth;
                    int duration = distance < chartWidth ? 500 : distance < chartWidth * 2 ? 1000 : 2000;
                    scroller.startScroll(scrollX, 0, -(int) distance, 0, duration);
                    return true;
                }
                ArrayList<RectF> rects = this.orderRects;
                // Scans from the last drawn label, so the top-most of overlapping labels wins. A
                // hit selects that mark for cancel, or clears the selection if one was already
                // active; a tap that misses every label clears it and falls through.
                for (int i = rects.size() - 1; i >= 0; i--) {
                    if (rects.get(i).contains(event.getX(), event.getY())) {
                        if (!orderClickActive) {
                            cancelOrderIndex = i;
                            orderClickActive = true;
                        } else {
                            orderClickActive = false;
                            cancelOrderIndex = -1;
                        }
                        invalidate();
                        return true;
                    }
                    if (i == 0) {
                        orderClickActive = false;
                        cancelOrderIndex = -1;
                    }
                }
                // Any other tap toggles selection mode: entering picks the nearest visible item as
                // a long press does, and leaving sets selectedIndex to -1.
                boolean wasLongPress = this.isLongPress;
                this.isLongPress = !wasLongPress;
                if (!wasLongPress) {
                    int oldIndex = this.selectedIndex;
                    int index = this.selectedIndex = getIndexAt(xToIndex(event.getX()));
                    int start = startIndex;
                    if (index < start) {
                        this.selectedIndex = start;
                    }
                    int current = this.selectedIndex;
                    int end = endIndex;
                    if (current > end) {
                        this.selectedIndex = end;
                    }
                    touchY = event.getY();
                    int newIndex = this.selectedIndex;
                    if (oldIndex != newIndex) {
                        getItem(newIndex);
                        OnSelectedChangedListener listener = selectedChangedListener;
                        if (listener != null) {
                            listener.onSelectedChanged(this);
                        }
                    }
                    invalidate();
                    return true;
                }
                this.selectedIndex = -1;
                invalidate();
                return true;
            }
            // Reached only when the tap lies inside the sell arrow rect; it reports "S".
            int index = this.selectedIndex;
            OnTradeHistoryClickListener listener = tradeHistoryClickListener;
            if (listener != null) {
                listener.onTradeHistoryClick(index, "S");
            }
        }
        return true;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the bands for the new size, then recomputes the left scroll bound and jumps to
        // the initial scroll, so a resize brings the view back to the latest candle.
        layoutRects(w, h);
        minScrollBound = chartWidth - gridColumnMargin;
        setTranslateXFromScrollX(scrollX = getInitScrollX());
    }

    public final void initAttributes(AttributeSet set) {
        // Each attribute falls back to the field's current value, and getDimension returns pixels.
        TypedArray array = getContext().obtainStyledAttributes(set, R.styleable.CandleStickChartView);
        if (array == null) {
            return;
        }
        try {
            topRectHeight = array.getDimension(R.styleable.CandleStickChartView_csc_top_rect_height, topRectHeight);
            volumeRectHeight = array.getDimension(R.styleable.CandleStickChartView_csc_volume_rect_height, volumeRectHeight);
            subRectHeight = array.getDimension(R.styleable.CandleStickChartView_csc_sub_rect_height, subRectHeight);
            bottomRectHeight = array.getDimension(R.styleable.CandleStickChartView_csc_bottom_rect_height, bottomRectHeight);
            backgroundColor = array.getColor(R.styleable.CandleStickChartView_csc_background_color, backgroundColor);
            gridRowCount = array.getInt(R.styleable.CandleStickChartView_csc_grid_row_count, gridRowCount);
            gridColumnCount = array.getInt(R.styleable.CandleStickChartView_csc_grid_column_count, gridColumnCount);
            gridColumnMargin = array.getDimension(R.styleable.CandleStickChartView_csc_grid_column_margin, gridColumnMargin);
            gridLineWidth = array.getDimension(R.styleable.CandleStickChartView_csc_grid_line_width, gridLineWidth);
            gridLineColor = array.getColor(R.styleable.CandleStickChartView_csc_grid_line_color, gridLineColor);
            pathWidth = array.getDimension(R.styleable.CandleStickChartView_csc_path_width, pathWidth);
            upperColor = array.getColor(R.styleable.CandleStickChartView_csc_upper_color, upperColor);
            lowerColor = array.getColor(R.styleable.CandleStickChartView_csc_lower_color, lowerColor);
            candleWidth = array.getDimension(R.styleable.CandleStickChartView_csc_kline_width, candleWidth);
            candleSpace = array.getDimension(R.styleable.CandleStickChartView_csc_kline_space, candleSpace);
            candleWidthSmall = array.getDimension(R.styleable.CandleStickChartView_csc_kline_width_small, candleWidthSmall);
            // pointWidth is derived, not read: the default 7dp candles with 1dp spaces give 9dp,
            // matching the field default.
            float width = candleWidth;
            pointWidth = candleSpace * 2.0F + width;
            indicatorColorPrimary = array.getColor(R.styleable.CandleStickChartView_csc_indicator_color_primary, indicatorColorPrimary);
            indicatorColorSecondary = array.getColor(R.styleable.CandleStickChartView_csc_indicator_color_secondary, indicatorColorSecondary);
            indicatorColorTertiary = array.getColor(R.styleable.CandleStickChartView_csc_indicator_color_tertiary, indicatorColorTertiary);
            globalTextSize = array.getDimension(R.styleable.CandleStickChartView_csc_global_text_size, globalTextSize);
            textColorPrimary = array.getColor(R.styleable.CandleStickChartView_csc_text_color_primary, textColorPrimary);
            textColorSecondary = array.getColor(R.styleable.CandleStickChartView_csc_text_color_secondary, textColorSecondary);
            textColorTertiary = array.getColor(R.styleable.CandleStickChartView_csc_text_color_tertiary, textColorTertiary);
            // Font attributes need API 26, where TypedArray.getFont exists; older devices keep the
            // default typefaces.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
                int index = R.styleable.CandleStickChartView_csc_font_primary;
                if (array.hasValue(index)) {
                    primaryTypeface = array.getFont(index);
                }
            }
            if (sdkInt >= 26) {
                int index = R.styleable.CandleStickChartView_csc_font_secondary;
                if (array.hasValue(index)) {
                    secondaryTypeface = array.getFont(index);
                }
            }
            touchLineColor = array.getColor(R.styleable.CandleStickChartView_csc_touch_line_color, touchLineColor);
            touchLineWidth = array.getDimension(R.styleable.CandleStickChartView_csc_touch_line_width, touchLineWidth);
            touchDotRadius = array.getDimension(R.styleable.CandleStickChartView_csc_touch_dot_radius, touchDotRadius);
            touchCircleRadius = array.getDimension(R.styleable.CandleStickChartView_csc_touch_circle_radius, touchCircleRadius);
            touchCircleColor = array.getColor(R.styleable.CandleStickChartView_csc_touch_circle_color, touchCircleColor);
            int touchTextBgIndex = R.styleable.CandleStickChartView_csc_touch_text_bg;
            if (array.hasValue(touchTextBgIndex)) {
                touchTextBackground = array.getDrawable(touchTextBgIndex);
            }
            int selectorTextBgIndex = R.styleable.CandleStickChartView_csc_selector_text_bg;
            if (array.hasValue(selectorTextBgIndex)) {
                selectorTextBackground = array.getDrawable(selectorTextBgIndex);
            }
            int greenBgIndex = R.styleable.CandleStickChartView_csc_order_bg_green;
            if (array.hasValue(greenBgIndex)) {
                greenOrderBackground = array.getDrawable(greenBgIndex);
            }
            int redBgIndex = R.styleable.CandleStickChartView_csc_order_bg_red;
            if (array.hasValue(redBgIndex)) {
                redOrderBackground = array.getDrawable(redBgIndex);
            }
            // The watermark's half sizes are cached for centering, and its opacity attribute is
            // read only when an image is given.
            int watermarkId = array.getResourceId(R.styleable.CandleStickChartView_csc_water_mark, -1);
            if (watermarkId != -1) {
                watermarkHalfWidth = (watermark = ImageUtils.getBitmap(getContext(), watermarkId)).getWidth() / 2.0F;
                watermarkHalfHeight = watermark.getHeight() / 2.0F;
                watermarkOpacity = array.getFloat(R.styleable.CandleStickChartView_csc_water_mark_opacity, watermarkOpacity);
            }
            int currentValueBg1Index = R.styleable.CandleStickChartView_csc_current_value_bg_1;
            if (array.hasValue(currentValueBg1Index)) {
                currentValueBackground1 = array.getDrawable(currentValueBg1Index);
            }
            int currentValueBg2Index = R.styleable.CandleStickChartView_csc_current_value_bg_2;
            if (array.hasValue(currentValueBg2Index)) {
                currentValueBackground2 = array.getDrawable(currentValueBg2Index);
            }
            int clickIconId = array.getResourceId(R.styleable.CandleStickChartView_csc_current_value_click_icon, -1);
            if (clickIconId != -1) {
                currentValueIconHalfWidth = (currentValueClickIcon = ImageUtils.getBitmap(getContext(), clickIconId)).getWidth() / 2.0F;
                currentValueIconHalfHeight = currentValueClickIcon.getHeight() / 2.0F;
            }
            int cancelRedId = array.getResourceId(R.styleable.CandleStickChartView_csc_cancel_click_red_icon, -1);
            if (cancelRedId != -1) {
                cancelRedIcon = ImageUtils.getBitmap(getContext(), cancelRedId);
            }
            int cancelGreenId = array.getResourceId(R.styleable.CandleStickChartView_csc_cancel_click_green_icon, -1);
            if (cancelGreenId != -1) {
                cancelIconHalfWidth = (cancelGreenIcon = ImageUtils.getBitmap(getContext(), cancelGreenId)).getWidth() / 2.0F;
                cancelIconHalfHeight = cancelGreenIcon.getHeight() / 2.0F;
            }
            int arrowId = array.getResourceId(R.styleable.CandleStickChartView_csc_trade_history_arrow_icon, -1);
            if (arrowId != -1) {
                tradeHistoryIconWidth = (tradeHistoryArrowIcon = ImageUtils.getBitmap(getContext(), arrowId)).getWidth();
                tradeHistoryIconHeight = tradeHistoryArrowIcon.getHeight();
            }
            currentValueColor1 = array.getColor(R.styleable.CandleStickChartView_csc_current_value_color_1, currentValueColor1);
            this.currentValueColor2 = array.getColor(R.styleable.CandleStickChartView_csc_current_value_color_2, this.currentValueColor2);
            minutePathWidth = array.getDimension(R.styleable.CandleStickChartView_csc_minute_path_width, minutePathWidth);
            subForegroundPaint.setColor(array.getColor(R.styleable.CandleStickChartView_csc_sub_foreground_color, 1));
            candleOnlyMain = array.getBoolean(R.styleable.CandleStickChartView_csc_candle_only_main, false);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            array.recycle();
        }
    }

    public final void layoutRects(int width, int height) {
        // Bands are stacked edge to edge. A height of 1000 with 50 px top and bottom bands and 160
        // px volume and child bands leaves 580 px for the main band. With candleOnlyMain set, the
        // volume height becomes 0 and stays 0.
        this.chartWidth = width;
        if (candleOnlyMain) {
            volumeRectHeight = 0.0F;
        }
        float content = contentHeight = height - topRectHeight - bottomRectHeight;
        float childHeight;
        // The child band takes height only when an indicator type is selected.
        if (ChildType.NONE != currentChildType) {
            childHeight = this.subRectHeight;
        } else {
            childHeight = 0.0F;
        }
        float mainHeight = content - volumeRectHeight - childHeight;
        topRect = new RectF(0.0F, 0.0F, this.chartWidth, topRectHeight);
        mainRect = new RectF(0.0F, topRectHeight, this.chartWidth, topRect.bottom + mainHeight);
        float mainBottom;
        volumeRect = new RectF(0.0F, mainBottom = mainRect.bottom, this.chartWidth, volumeRectHeight + mainBottom);
        float volumeBottom;
        childRect = new RectF(0.0F, volumeBottom = volumeRect.bottom, this.chartWidth, childHeight + volumeBottom);
        float childBottom;
        bottomRect = new RectF(0.0F, childBottom = childRect.bottom, this.chartWidth, bottomRectHeight + childBottom);
    }

    public final void updateColors() {
        // Copies the color fields into the text and order paints; it must run after those fields
        // change for the paints to follow.
        textPaint.setColor(textColorPrimary);
        valueLabelPaint.setColor(textColorSecondary);
        currentValuePaint.setColor(textColorTertiary);
        Paint orderTextPaint = this.orderTextPaint;
        int color = upperTextColor;
        orderTextPaint.setColor(color);
        orderLinePaint.setColor(color);
        textBoundsPaint.setColor(textColorPrimary);
    }

    public final void resetScroll() {
        // Called after the item count changes. With items, scrollOffset moves to the new last item
        // while scrollX is kept, so the view stays anchored relative to the latest candle. With no
        // items it returns to the initial scroll.
        int count = itemCount;
        if (count != 0) {
            count--;
            scrollOffset = count * pointWidth;
            checkAndFixScrollX();
            setTranslateXFromScrollX(scrollX);
        } else {
            setScrollX(getInitScrollX());
        }
        invalidate();
    }

    public void setAdapter(IAdapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter's
        // changes reach the view.
        IAdapter oldAdapter = this.adapter;
        DataSetObserver observer = dataSetObserver;
        if (oldAdapter != null && observer != null) {
            oldAdapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            itemCount = this.adapter.getCount();
        } else {
            itemCount = 0;
        }
        resetScroll();
    }

    public void setAnimationDuration(long duration) {
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public void setBottomPadding(int bottomPadding) {
        bottomRectHeight = bottomPadding;
    }

    public void setChildDraw(ChildType childType) {
        // A new type changes the band heights, so the bands are rebuilt from the current size.
        if (this.currentChildType == childType) {
            return;
        }
        this.currentChildType = childType;
        layoutRects(getWidth(), getHeight());
        invalidate();
    }

    public void setGridLineColor(int color) {
        gridPaint.setColor(color);
    }

    public void setGridLineWidth(float width) {
        gridPaint.setStrokeWidth(width);
    }

    public void setMainDraw(IChartDraw mainDraw) {
        // A drawer that is not a MainDraw leaves any earlier mainDrawer in place.
        this.mainChartDraw = mainDraw;
        if (mainDraw instanceof MainDraw) {
            mainDrawer = (MainDraw) mainDraw;
        }
    }

    public void setOnCancelOrderClickListener(OnCancelOrderClickListener listener) {
        cancelOrderClickListener = listener;
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        selectedChangedListener = listener;
    }

    /** With a listener set, the selected candle's buy and sell rows show the trade-history arrow. */
    public void setOnTradeHistoryClickListener(OnTradeHistoryClickListener listener) {
        tradeHistoryClickListener = listener;
        showTradeHistory = listener != null;
    }

    public void setPointWidth(float pointWidth) {
        this.pointWidth = pointWidth;
    }

    public void setSelectedLineColor(int color) {
        selectedLinePaint.setColor(color);
    }

    public void setSelectedLineWidth(float width) {
        selectedLinePaint.setStrokeWidth(width);
    }

    public void setStatusDraw(IStatusDraw statusDraw) {
        this.statusDraw = statusDraw;
    }

    public void setStyleLine(boolean isLine) {
        // Switches both drawers between line and candle mode and redraws; in line mode onDraw
        // skips the high/low markers.
        MainDraw mainDrawer = this.mainDrawer;
        if (mainDrawer == null && this.tradeDrawer == null) {
            return;
        }
        if (mainDrawer != null && mainDrawer.isLine != isLine) {
            mainDrawer.isLine = isLine;
        }
        TradeDraw tradeDrawer = this.tradeDrawer;
        if (tradeDrawer != null && tradeDrawer.isLine != isLine) {
            tradeDrawer.isLine = isLine;
        }
        invalidate();
    }

    public void setTopPadding(int topPadding) {
        topRectHeight = topPadding;
    }

    public void setTradeDraw(IChartDraw tradeDraw) {
        this.tradeChartDraw = tradeDraw;
        if (tradeDraw instanceof TradeDraw) {
            tradeDrawer = (TradeDraw) tradeDraw;
        }
    }

    public void setVolumeDraw(IChartDraw volumeDraw) {
        this.volumeDraw = volumeDraw;
    }

    /**
     * Draws an order line with its price tag on the right and its label on the left.
     */
    public final void drawOrderMark(Canvas canvas, boolean isBuy, String orderId, Double price, String label, String action, int index) {
        Paint linePaint = this.orderLinePaint;
        Paint orderPaint = this.orderTextPaint;
        Drawable background;
        Bitmap cancelIcon;
        // Buy marks use the rise text color with the green background and cancel icon; sell marks
        // use the fall color with the red ones.
        if (isBuy) {
            int color = upperTextColor;
            orderPaint.setColor(color);
            linePaint.setColor(color);
            background = this.greenOrderBackground;
            cancelIcon = this.cancelGreenIcon;
        } else {
            int color = lowerTextColor;
            orderPaint.setColor(color);
            linePaint.setColor(color);
            background = redOrderBackground;
            cancelIcon = cancelRedIcon;
        }
        // Nothing is drawn without a background for the side, and no hit rect is added either.
        if (background != null) {
            String priceText = mainChartDraw.getValueFormatter().format(price);
            float priceWidth = orderPaint.measureText(priceText);
            Paint.FontMetrics fontMetrics = orderPaint.getFontMetrics();
            float halfTextHeight = (fontMetrics.descent - fontMetrics.ascent) / 2.0F;
            float y = getMainY(price);
            float priceX = toCanvasX(priceWidth);
            float verticalPadding = this.touchTextVerticalPadding;
            float bottom = y + halfTextHeight + verticalPadding;
            float horizontalPadding = this.touchTextPadding;
            float priceLeft = priceX - horizontalPadding;
            float top = y - halfTextHeight - verticalPadding;
            int topInt = (int) top;
            int bottomInt = (int) bottom;
            // The same drawable is drawn twice with different bounds: first around the price tag
            // at the right edge, then around the label on the left.
            background.setBounds((int) priceLeft, topInt, (int) (priceX + priceWidth + horizontalPadding), bottomInt);
            background.draw(canvas);
            canvas.drawText(priceText, priceX, SizeUtil.getTextBaseline(y, orderPaint), orderPaint);
            float startX = SizeUtil.dp16Px;
            // The dashed order line runs from the label start to the left edge of the price tag.
            canvas.drawLine(startX, y, priceLeft, y, linePaint);
            float labelWidth = orderPaint.measureText(label);
            float actionWidth = orderPaint.measureText(action);
            int selectedOrder = cancelOrderIndex;
            float spacing = minSpacing;
            float right;
            // The label box holds the label, action and three minSpacing gaps; the selected mark
            // adds the cancel icon width and one more gap.
            if (index == selectedOrder) {
                float withIcon = cancelIconHalfWidth * 2.0F + startX + actionWidth;
                float doubleSpacing = spacing * 2.0F;
                right = withIcon + doubleSpacing + labelWidth + doubleSpacing;
            } else {
                right = spacing * 2.0F + (startX + actionWidth) + labelWidth + spacing;
            }
            float left = startX - horizontalPadding;
            background.setBounds((int) left, topInt, (int) right, bottomInt);
            background.draw(canvas);
            RectF orderRect = new RectF();
            orderRect.set(left, top, right, bottom);
            // The rect is stored so a later tap can select this mark by its position in
            // orderRects.
            orderRects.add(orderRect);
            canvas.drawText(label, startX, SizeUtil.getTextBaseline(y, orderPaint), orderPaint);
            float actionX = spacing * 2.0F + (startX + labelWidth);
            canvas.drawText(action, actionX, SizeUtil.getTextBaseline(y, orderPaint), orderPaint);
            float dividerOffset = SizeUtil.dp2Px;
            float dividerX;
            // A vertical divider sits just before the action text.
            canvas.drawLine(dividerX = actionX - dividerOffset, top, dividerX, bottom, orderPaint);
            // Only the mark whose index equals cancelOrderIndex shows the cancel icon; its bounds
            // become cancelOrderRect and its id becomes cancelOrderId for onSingleTapUp.
            if (index == cancelOrderIndex && cancelIcon != null) {
                float actionEnd = actionX + actionWidth;
                float iconX = actionEnd + spacing;
                canvas.drawBitmap(cancelIcon, iconX, y - this.cancelIconHalfHeight, bitmapPaint);
                float iconTop = y - this.cancelIconHalfHeight;
                float iconRight = cancelIcon.getWidth() + iconX;
                float iconBottom = cancelIcon.getHeight() + iconTop;
                cancelOrderRect.set(iconX, iconTop, iconRight, iconBottom);
                float secondDividerX;
                canvas.drawLine(secondDividerX = actionEnd + dividerOffset, top, secondDividerX, bottom, orderPaint);
                cancelOrderId = orderId;
            }
        }
    }

    public final float indexToX(float x) {
        // Converts chart x (position * pointWidth) to screen x by adding translateX and then
        // scaling; translateX -100, scale 2 and x 600 give 1000.
        return (x + translateX) * scale;
    }

    public final float xToIndex(float x) {
        // Inverse of indexToX: 1000 at scale 2 and translateX -100 gives 600, which getIndexAt
        // turns into a position.
        return x / scale - translateX;
    }

    public interface OnSelectedChangedListener {
        void onSelectedChanged(CandleStickChartBaseView view);
    }

    public interface OnCancelOrderClickListener {
        void onCancelOrderClick(String cancelOrderId);
    }

    public interface OnTradeHistoryClickListener {
        /**
         * type is "B" or "S", as passed by onSingleTapUp for the buy or sell arrow.
         */
        void onTradeHistoryClick(int index, String type);
    }
}
