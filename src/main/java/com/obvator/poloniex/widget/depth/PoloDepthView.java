/*
 * Draws an order-book depth chart. Cumulative bid volume fills the left half of the view and
 * cumulative ask volume the right half, with a grid, a legend, price texts under the chart, volume
 * texts along the right edge and a long-press crosshair. setDepthData parses and accumulates up to
 * twenty levels per side, then requests layout. onLayout turns those cumulative volumes into
 * maxValue, scales, each entity's screen position and the axis text lists, and onDraw only reads
 * these results, so drawing relies on a layout after the last data change. Touch events feed a
 * GestureDetector whose long press turns the crosshair on; moves update it, and lifting or
 * cancelling turns it off.
 */
package com.obvator.poloniex.widget.depth;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.obvator.poloniex.R;
import com.obvator.poloniex.candlestick.utils.ImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * All styling and computed geometry live in public mutable fields; the render helpers are handed
 * this view, and onDraw reads values such as viewWidth and chartHeight through them.
 */
public class PoloDepthView extends View {
    /**
     * Default colours, used as field initialisers below and replaced by matching XML attributes in
     * the constructor.
     */
    public static final int defaultGridLineColor = Color.parseColor("#E3E3E3");
    public static final int defaultLabelTextColor = Color.parseColor("#878787");
    public static final int defaultBidLineColor = Color.parseColor("#1A8F5C");
    public static final int defaultAskLineColor = Color.parseColor("#C44749");

    static {
        Color.parseColor("#F2F2F2");
    }

    /**
     * Created in the constructor with this view; onDraw takes their paints, paths, text lists and
     * spacing constants and makes the canvas calls itself.
     */
    public final DepthLabelRender labelRender;
    public final DepthGridRender gridRender;
    public final DepthVolTextRender volTextRender;
    public final DepthRegionRender bidRegionRender;
    public final DepthRegionRender askRegionRender;
    public final DepthTouchRender touchRender;

    /**
     * Number-to-text conversion shared by priceFormatter and volumeFormatter; onLayout calls it to
     * build the axis texts and onDraw calls it for the crosshair labels.
     */
    public interface ISizeFormatter {
        /**
         * Formats a value for display in the depth view.
         * @param size value to format
         * @return formatted text
         */
        String format(double size);
    }

    /**
     * Top of the vertical axis in cumulative-volume units, set in onLayout to the larger side
     * total plus one fifth, or to 20 when both totals are zero.
     */
    public double maxValue;
    public float viewWidth;
    /**
     * Measured height minus bottomMargin; the chart occupies y from 0 to this value and the price
     * texts sit in the band below it.
     */
    public float chartHeight;
    /**
     * Horizontal pixel gap between neighbouring bid points, half the width divided by the bid
     * count; askStep is the same for asks.
     */
    public double bidStep;
    public double askStep;
    /**
     * Pixels per unit of cumulative volume, chartHeight divided by maxValue.
     */
    public double verticalScale;
    /**
     * Position of the last ACTION_DOWN, used by touchMove to judge whether a drag is mostly
     * horizontal.
     */
    public float downX;
    public float downY;

    /**
     * Number of intervals on the volume axis; onLayout produces labelCount plus one texts, from
     * maxValue down to zero.
     */
    public int labelCount = 6;

    /**
     * Hold DepthEntity objects whose volume and total are cumulative after setDepthData, not per
     * level.
     */
    public final ArrayList bids = new ArrayList();
    public final ArrayList asks = new ArrayList();

    /**
     * Height in pixels of the band below the chart that holds the price texts and the crosshair
     * price label.
     */
    public final float bottomMargin = SizeUtils.dp2px(16.0f);

    /**
     * Optional background drawn behind the crosshair price and total labels; when null the labels
     * are drawn without one.
     */
    public Drawable labelBackground;

    /**
     * Optional image loaded from an XML resource and drawn centred in the chart area; its half
     * sizes are cached at load time so onDraw can offset it.
     */
    public Bitmap centerBitmap;

    public float centerBitmapHalfWidth = 0.0f;
    public float centerBitmapHalfHeight = 0.0f;

    public String bidLabel = "Bid";
    public String askLabel = "Ask";

    /**
     * The defaults use String.valueOf(double), so 0.5 becomes "0.5" and large values such as 1e7
     * appear as "1.0E7".
     */
    public ISizeFormatter volumeFormatter = String::valueOf;
    public ISizeFormatter priceFormatter = String::valueOf;

    public int backgroundColor = Color.WHITE;
    public int gridColor = defaultGridLineColor;
    public float gridStrokeWidth = 2.0f;
    public float labelTextSize = 24.0f;
    public Typeface labelTypeface = Typeface.DEFAULT;
    public int priceLabelColor = defaultLabelTextColor;
    public int volumeLabelColor = defaultLabelTextColor;
    public int bidFillColor = defaultBidLineColor;
    public int askFillColor = defaultAskLineColor;
    public float volumeTextSize = 24.0f;
    public int touchLabelColor = defaultLabelTextColor;
    public Typeface volumeTypeface = Typeface.DEFAULT;
    public float axisStrokeWidth = 2.0f;
    public int bidLineColor = defaultBidLineColor;
    public int askLineColor = defaultAskLineColor;
    public int bidTouchColor = defaultBidLineColor;
    public int bidShadowColor = Color.TRANSPARENT;
    public int askTouchColor = defaultAskLineColor;
    public int askShadowColor = Color.TRANSPARENT;
    public int touchCenterColor = Color.BLACK;
    public float touchStrokeWidth = 2.0f;
    public int touchBorderColor = Color.WHITE;
    public float touchLabelTextSize = 20.0f;
    public Typeface touchTypeface = Typeface.DEFAULT;
    public int touchOuterColor = defaultGridLineColor;
    /**
     * Read from XML only when a centre bitmap resource is given.
     */
    public float centerBitmapScale = 0.1f;

    /**
     * Detects the long press that starts the crosshair; every touch event is forwarded to it so it
     * can time the press.
     */
    public final GestureDetector gestureDetector;

    public PoloDepthView(Context context) {
        this(context, null);
    }

    public PoloDepthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoloDepthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The indices passed to the getters below are positions in the PoloDepthView styleable
        // array; each getter falls back to the field's current value when that attribute is
        // absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PoloDepthView);
        if (typedArray != null) {
            try {
                backgroundColor = typedArray.getColor(0, backgroundColor);

                gridColor = typedArray.getColor(9, gridColor);
                gridStrokeWidth = typedArray.getDimension(10, gridStrokeWidth);

                // getString returns null for an unset attribute, so the defaults "Bid" and "Ask"
                // are kept then.
                String bidText = typedArray.getString(5);
                if (bidText != null) {
                    bidLabel = bidText;
                }
                String askText = typedArray.getString(4);
                if (askText != null) {
                    askLabel = askText;
                }
                labelTextSize = typedArray.getDimension(8, labelTextSize);

                // TypedArray.getFont exists only from API 26, so on older devices the typefaces
                // stay Typeface.DEFAULT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (typedArray.hasValue(3)) {
                        labelTypeface = typedArray.getFont(3);
                    }
                }

                priceLabelColor = typedArray.getColor(7, priceLabelColor);

                volumeLabelColor = typedArray.getColor(6, volumeLabelColor);
                bidFillColor = typedArray.getColor(2, bidFillColor);
                askFillColor = typedArray.getColor(1, askFillColor);
                labelCount = typedArray.getInt(25, labelCount);

                volumeTextSize = typedArray.getDimension(28, volumeTextSize);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (typedArray.hasValue(26)) {
                        volumeTypeface = typedArray.getFont(26);
                    }
                }

                touchLabelColor = typedArray.getColor(27, touchLabelColor);
                axisStrokeWidth = typedArray.getDimension(15, axisStrokeWidth);
                bidLineColor = typedArray.getColor(14, bidLineColor);
                askLineColor = typedArray.getColor(13, askLineColor);
                bidTouchColor = typedArray.getColor(17, bidTouchColor);
                bidShadowColor = typedArray.getColor(12, bidShadowColor);
                askTouchColor = typedArray.getColor(16, askTouchColor);
                askShadowColor = typedArray.getColor(11, askShadowColor);
                touchCenterColor = typedArray.getColor(20, touchCenterColor);
                touchStrokeWidth = typedArray.getDimension(21, touchStrokeWidth);
                touchBorderColor = typedArray.getColor(23, touchBorderColor);
                touchLabelTextSize = typedArray.getDimension(24, touchLabelTextSize);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (typedArray.hasValue(19)) {
                        touchTypeface = typedArray.getFont(19);
                    }
                }

                touchOuterColor = typedArray.getColor(18, touchOuterColor);
                // The hasValue check keeps labelBackground null when no drawable is given, so the
                // crosshair labels get no background.
                if (typedArray.hasValue(22)) {
                    labelBackground = typedArray.getDrawable(22);
                }
                // -1 marks an absent resource; the image is loaded, its half sizes cached and its
                // scale attribute read only when a resource is given.
                int centerId = typedArray.getResourceId(29, -1);
                if (centerId != -1) {
                    this.centerBitmap = ImageUtils.getBitmap(this.getContext(), centerId);
                    this.centerBitmapHalfWidth = (float) this.centerBitmap.getWidth() / 2.0F;
                    this.centerBitmapHalfHeight = (float) this.centerBitmap.getHeight() / 2.0F;
                    this.centerBitmapScale = typedArray.getFloat(30, this.centerBitmapScale);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycled in finally so the TypedArray is returned even when a read throws; it
                // must not be used afterwards.
                typedArray.recycle();
            }
        }

        // The helpers are created after every style field has been assigned, each receiving this
        // view.
        labelRender = new DepthLabelRender(this);
        volTextRender = new DepthVolTextRender(this);
        bidRegionRender = new DepthRegionRender(this);
        askRegionRender = new DepthRegionRender(this);
        gridRender = new DepthGridRender(this);
        touchRender = new DepthTouchRender(this);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(final MotionEvent e) {
                // Further long presses are ignored while the crosshair is showing, so its position
                // then changes only through touchMove.
                if (touchRender.hasSelection) {
                    return;
                }

                // Turns the crosshair on at the press x; onDraw then looks up the entity under
                // that x.
                touchRender.hasSelection = true;
                touchRender.touchPosition = e.getX();
                touchRender.view.invalidate();
            }
        });
    }

    /**
     * Each element of bids and asks must be a List whose item 0 is the price and item 1 the size,
     * both decimal strings. A missing item, a non-string or an unparsable number throws and may
     * leave the lists partly rebuilt.
     */
    public final void setDepthData(List bids, List asks) {
        this.bids.clear();
        // At most twenty levels per side are kept: the first twenty of bids and the last twenty of
        // asks.
        int lendingLimit = 20;
        int bidLength = Math.min(bids.size(), lendingLimit);
        for (int i = 0; i < bidLength; i++) {
            String size = (String) ((List) bids.get(i)).get(1);
            // The size is parsed twice: as a double for the chart geometry and as a BigDecimal, so
            // the crosshair total is summed without binary rounding.
            this.bids.add(new DepthEntity(Double.parseDouble((String) ((List) bids.get(i)).get(0)), Double.parseDouble(size), new BigDecimal(size)));
        }
        // Uses DepthEntity's own ordering; the accumulation below depends on that order.
        Collections.sort(this.bids);
        // accumulate volumes from the far end of the bid side
        for (int i = this.bids.size() - 1; i >= 0; i--) {
            // Each bid adds the already accumulated values of the entry after it, so entry 0 ends
            // with the sum of all kept bids. For example, volumes 1, 2, 3 become 6, 5, 3. The last
            // entry is skipped because nothing follows it.
            if (i < this.bids.size() - 1) {
                DepthEntity current = (DepthEntity) this.bids.get(i);
                DepthEntity next = (DepthEntity) this.bids.get(i + 1);
                current.volume += next.volume;
                current.total = current.total.add(next.total);
            }
        }
        this.asks.clear();
        int askLength = Math.min(asks.size(), lendingLimit);
        // Starts at size minus askLength, so the final askLength entries are read; with 25 asks
        // the loop reads indices 5 to 24.
        for (int i = asks.size() - askLength; i < asks.size(); i++) {
            String size = (String) ((List) asks.get(i)).get(1);
            this.asks.add(new DepthEntity(Double.parseDouble((String) ((List) asks.get(i)).get(0)), Double.parseDouble(size), new BigDecimal(size)));
        }
        Collections.sort(this.asks);
        // accumulate volumes from the near end of the ask side
        for (int i = 0; i < this.asks.size(); i++) {
            // Runs the sum the other way, so volumes 1, 2, 3 become 1, 3, 6 and the last ask
            // carries the side total.
            if (i > 0) {
                DepthEntity current = (DepthEntity) this.asks.get(i);
                DepthEntity previous = (DepthEntity) this.asks.get(i - 1);
                current.volume += previous.volume;
                current.total = current.total.add(previous.total);
            }
        }

        // requestLayout makes onLayout recompute the scale, coordinates and texts for the new
        // lists, and invalidate schedules the redraw that uses them.
        this.requestLayout();
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both values come from the last onLayout and are zero before the first layout.
        float width = this.viewWidth;
        float height = this.chartHeight;
        DepthGridRender gridRender = this.gridRender;
        Paint strokePaint = gridRender.strokePaint;
        strokePaint.setPathEffect(null);
        PoloDepthView view = gridRender.view;
        canvas.drawLine(0.0F, view.chartHeight, width, view.chartHeight, strokePaint);
        // Three vertical grid lines at one, two and three quarters of the width; on width 800 they
        // fall at x 200, 400 and 600.
        float linePositionX = width / 4;
        int index = 1;
        for (int loops = 4; index < loops; index++) {
            float indexX = linePositionX * index;
            canvas.drawLine(indexX, 0.0F, indexX, height, strokePaint);
        }
        Bitmap centerBitmap = view.centerBitmap;
        // The image is drawn whenever it exists, even with no data; its top-left corner is shifted
        // by the cached half sizes so it is centred in the chart area.
        if (centerBitmap != null) {
            canvas.drawBitmap(centerBitmap, width / 2.0F - view.centerBitmapHalfWidth, height / 2.0F - view.centerBitmapHalfHeight, gridRender.fillPaint);
        }

        // Everything below needs data; with both sides empty only the grid and the image are
        // drawn, so text lists left from an earlier layout are not shown.
        if (!this.bids.isEmpty() || !this.asks.isEmpty()) {
            DepthLabelRender labelRender = this.labelRender;
            Paint textPaint = labelRender.textPaint;
            textPaint.setTextAlign(Paint.Align.LEFT);
            float viewCenterX = width / 2.0F;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;
            // labelCenterY serves as the text baseline; each swatch starts fontHeight/4 plus half
            // of labelMargin above it and is labelMargin tall.
            float labelCenterY = DepthLabelRender.labelHeight + fontHeight / 2.0F;
            float halfLabelSpace = DepthLabelRender.labelMargin;
            float topPos = labelCenterY - fontHeight / 4.0F - halfLabelSpace / 2.0F;

            float spaceWidth = SizeUtils.sp2px(6.0f);
            PoloDepthView labelView = labelRender.view;
            float bidLabelWidth = textPaint.measureText(labelView.bidLabel);
            // The bid text ends spaceWidth left of the centre, with its swatch labelSpacing wide
            // just left of it after a half-space gap. The ask swatch starts spaceWidth right of
            // the centre, and the ask text follows it after half a space.
            float bidLabelX = viewCenterX - bidLabelWidth - spaceWidth;

            canvas.drawText(labelView.bidLabel, bidLabelX, labelCenterY, textPaint);
            float labelSpace = DepthLabelRender.labelSpacing;
            float spaceHalfWidth = spaceWidth / 2.0F;
            float labelStart = bidLabelX - labelSpace - spaceHalfWidth;
            float bottomPos = halfLabelSpace + topPos;

            canvas.drawRect(labelStart, topPos, labelStart + labelSpace, bottomPos, labelRender.highlightPaint);
            float askLabelStart = viewCenterX + spaceWidth;
            float askLabelEnd = labelSpace + askLabelStart;
            canvas.drawRect(askLabelStart, topPos, askLabelEnd, bottomPos, labelRender.secondaryPaint);
            float askLabelX = askLabelEnd + spaceHalfWidth;
            canvas.drawText(labelView.askLabel, askLabelX, labelCenterY, textPaint);

            DepthRegionRender bidRegionRender = this.bidRegionRender;
            Paint strokePaint2 = bidRegionRender.strokePaint;
            PoloDepthView bidView = bidRegionRender.view;
            Path bidPath = bidRegionRender.path;
            // The area starts at the left edge at the height of entry 0, which holds the largest
            // bid volume. It follows each point left to right, drops to the axis below the last
            // point and returns to the left edge, closing a polygon filled with upperFillPaint.
            if (!this.bids.isEmpty()) {
                bidPath.reset();
                bidPath.moveTo(0.0F, ((DepthEntity) this.bids.get(0)).screenY);
                int bidIndex = 0;
                int bidLength = this.bids.size();
                do {
                    if (bidIndex >= bidLength) {
                        break;
                    }
                    bidPath.lineTo(((DepthEntity) this.bids.get(bidIndex)).screenX, ((DepthEntity) this.bids.get(bidIndex)).screenY);
                    bidIndex++;
                } while (true);
                bidPath.lineTo(((DepthEntity) this.bids.get(this.bids.size() - 1)).screenX, bidView.chartHeight);
                bidPath.lineTo(0.0F, bidView.chartHeight);
                bidPath.close();
                canvas.drawPath(bidPath, bidRegionRender.upperFillPaint);
                PoloDepthView view3 = bidRegionRender.view;
                strokePaint2.setColor(view3.bidLineColor);
                // The same points are traced again without the closing edges, so the stroked
                // outline covers only the curve and not the axis or the left border.
                bidPath.reset();
                bidPath.moveTo(0.0F, ((DepthEntity) this.bids.get(0)).screenY);
                bidIndex = 0;
                bidLength = this.bids.size();
                do {
                    if (bidIndex >= bidLength) {
                        break;
                    }
                    bidPath.lineTo(((DepthEntity) this.bids.get(bidIndex)).screenX, ((DepthEntity) this.bids.get(bidIndex)).screenY);
                    bidIndex++;
                } while (true);
                canvas.drawPath(bidPath, strokePaint2);
            }

            DepthRegionRender askRegionRender = this.askRegionRender;
            strokePaint2 = askRegionRender.strokePaint;
            bidView = askRegionRender.view;
            Path askPath = askRegionRender.path;
            // Mirror of the bid area: it starts at the right edge at the height of the last ask,
            // which holds the ask total, and walks the points from last to first towards the
            // centre. It then closes along the axis back to the right edge and is filled with
            // lowerFillPaint.
            if (!this.asks.isEmpty()) {
                askPath.reset();
                askPath.moveTo(bidView.viewWidth, ((DepthEntity) this.asks.get(((List) this.asks).size() - 1)).screenY);
                int askIndex = this.asks.size() - 1;
                do {
                    if (askIndex < 0) {
                        break;
                    }
                    askPath.lineTo(((DepthEntity) this.asks.get(askIndex)).screenX, ((DepthEntity) this.asks.get(askIndex)).screenY);
                    --askIndex;
                } while (true);
                askPath.lineTo(((DepthEntity) this.asks.get(0)).screenX, bidView.chartHeight);
                askPath.lineTo(bidView.viewWidth, bidView.chartHeight);
                askPath.close();
                canvas.drawPath(askPath, askRegionRender.lowerFillPaint);
                float askViewWidth = width;
                PoloDepthView askView = askRegionRender.view;
                strokePaint2.setColor(askView.askLineColor);
                // The outline is rebuilt from the points only and stroked in askLineColor.
                askPath.reset();
                askPath.moveTo(askViewWidth, ((DepthEntity) this.asks.get(((List) this.asks).size() - 1)).screenY);
                askIndex = this.asks.size() - 1;
                do {
                    if (askIndex < 0) {
                        break;
                    }
                    askPath.lineTo(((DepthEntity) this.asks.get(askIndex)).screenX, ((DepthEntity) this.asks.get(askIndex)).screenY);
                    --askIndex;
                } while (true);
                canvas.drawPath(askPath, strokePaint2);
            }

            float volTextStartX = this.viewWidth;
            float volTextHeight = this.chartHeight;
            float volSpace = DepthVolTextRender.smallSpacing;
            DepthVolTextRender volTextRender = this.volTextRender;
            ArrayList totalTexts = volTextRender.totalTexts;
            ArrayList volTexts = volTextRender.volumeTexts;
            ArrayList priceTexts = volTextRender.priceTexts;
            Paint volPaint = volTextRender.textPaint;

            Paint.FontMetrics towerFontMetrics = volPaint.getFontMetrics();
            float textTowerHeight = towerFontMetrics.descent - towerFontMetrics.ascent;
            volPaint.setTextAlign(Paint.Align.LEFT);
            // All bottom texts share one baseline that centres them vertically in the bottom band.
            float textCenterY = volTextHeight + volTextRender.view.bottomMargin / 2.0F;
            float baseY = centerTextBaseline(textCenterY, volPaint);
            float vsTextInterval = volTextStartX / 2.0F;
            int i = 0;
            // Bid price texts are spread across the left half: the first starts at x 0, the last
            // ends smallSpacing before the centre, and each middle one is centred at i times half
            // the width over count minus one. With three texts on width 800, the middle one is
            // centred at x 200.
            for (int len = priceTexts.size(); i < len; i++) {
                float offsetX;
                if (i == 0) {
                    canvas.drawText((String) priceTexts.get(i), 0.0F, baseY, volPaint);
                } else if (i == priceTexts.size() - 1) {
                    offsetX = vsTextInterval - volPaint.measureText((String) priceTexts.get(i)) - volSpace;
                    canvas.drawText((String) priceTexts.get(priceTexts.size() - 1), offsetX, baseY, volPaint);
                } else {
                    offsetX = 0.0F + (float) i * vsTextInterval / (float) (priceTexts.size() - 1) - volPaint.measureText((String) priceTexts.get(i)) / 2.0F;
                    canvas.drawText((String) priceTexts.get(i), offsetX, baseY, volPaint);
                }
            }

            i = 0;
            // Texts from volumeTexts are spread across the right half the same way. The first
            // starts smallSpacing past the centre and the last ends at the right edge; with three
            // texts on width 800, the middle one is centred at x 600.
            for (int len = volTexts.size(); i < len; i++) {
                float offsetX;
                if (i == 0) {
                    offsetX = vsTextInterval + volSpace;
                    canvas.drawText((String) volTexts.get(i), offsetX, baseY, volPaint);
                } else if (i == volTexts.size() - 1) {
                    offsetX = volTextStartX - volPaint.measureText((String) volTexts.get(i));
                    canvas.drawText((String) volTexts.get(volTexts.size() - 1), offsetX, baseY, volPaint);
                } else {
                    offsetX = vsTextInterval + (float) i * vsTextInterval / (float) (volTexts.size() - 1) - volPaint.measureText((String) volTexts.get(i)) / 2.0F;
                    canvas.drawText((String) volTexts.get(i), offsetX, baseY, volPaint);
                }
            }

            // This is the vertical gap between volume texts, chartHeight over the number of gaps.
            // With chartHeight 600 and seven texts it is 100, so text i has its baseline at 100i
            // minus smallSpacing. The first uses largeSpacing plus the text height instead so it
            // stays inside the top edge, and all are right-aligned mediumSpacing from the right
            // edge.
            float offsetY = volTextHeight / (float) (totalTexts.size() - 1);
            int totalIndex = 0;
            for (int totalLength = totalTexts.size(); totalIndex < totalLength; totalIndex++) {
                float per2TextX;
                if (totalIndex == 0) {
                    per2TextX = DepthVolTextRender.largeSpacing + textTowerHeight;
                } else {
                    per2TextX = (float) totalIndex * offsetY - volSpace;
                }
                float textLength = volPaint.measureText((String) totalTexts.get(totalIndex));
                float offsetTotalX = volTextStartX - textLength - DepthVolTextRender.mediumSpacing;
                canvas.drawText((String) totalTexts.get(totalIndex), offsetTotalX, per2TextX, volPaint);
            }

            DepthTouchRender touchRender = this.touchRender;
            PoloDepthView touchView = touchRender.view;
            // The band search runs whenever touchPosition is positive, not only while the
            // crosshair shows; if no band contains the position, the earlier selectedEntity is
            // kept.
            float touchX = touchRender.touchPosition;
            if (touchX > 0.0F) {
                touchRender.touchPosition = touchX;
                float touchViewHalfWidth = touchView.viewWidth / 2.0F;
                ArrayList touchAsksList = touchView.asks;
                ArrayList touchBidsList = touchView.bids;
                int j;
                // select the entry whose horizontal band contains the touch position
                if (touchX > touchViewHalfWidth) {
                    j = 0;
                    // Ask j owns x from its own screenX up to the next ask's, and the last one
                    // owns x up to the right edge. With four asks on width 1000 the points are
                    // 500, 625, 750 and 875, so x 700 selects index 1 and the crosshair sits at
                    // 625.
                    for (int len = touchAsksList.size(); j < len; j++) {
                        float screenX = ((DepthEntity) touchAsksList.get(j)).screenX;
                        float nextScreenX;
                        if (j == len - 1) {
                            nextScreenX = touchView.viewWidth;
                        } else {
                            nextScreenX = ((DepthEntity) touchAsksList.get(j + 1)).screenX;
                        }
                        if (touchX >= screenX && touchX < nextScreenX) {
                            touchRender.selectedEntity = (DepthEntity) touchAsksList.get(j);
                            break;
                        }
                    }
                } else {
                    j = 0;
                    // Bid j owns x above the previous bid's screenX up to and including its own,
                    // and the first one owns x from 0. With four bids on width 1000 at 125, 250,
                    // 375 and 500, x 300 selects index 2 at 375.
                    for (int len = touchBidsList.size(); j < len; j++) {
                        float prevX;
                        if (j == 0) {
                            prevX = 0.0F;
                        } else {
                            prevX = ((DepthEntity) touchBidsList.get(j - 1)).screenX;
                        }
                        float startX = ((DepthEntity) touchBidsList.get(j)).screenX;
                        if (touchX > prevX && touchX <= startX) {
                            touchRender.selectedEntity = (DepthEntity) touchBidsList.get(j);
                            break;
                        }
                    }
                }
            }

            // The crosshair is drawn only while the long press is active, at the selected entity's
            // point rather than at the raw touch x.
            if (touchRender.hasSelection) {
                DepthEntity entity = touchRender.selectedEntity;
                if (entity != null) {
                    int padding = touchRender.padding;
                    int doublePadding = touchRender.doublePadding;
                    float newCenterX = entity.screenX;
                    float newCenterY = entity.screenY;
                    // The total is the entity's cumulative BigDecimal, converted to double only
                    // for the formatter.
                    String price = touchView.priceFormatter.format((double) entity.price);
                    String total = touchView.volumeFormatter.format(touchRender.selectedEntity.total.doubleValue());
                    Paint linePaint = touchRender.linePaint;
                    linePaint.setColor(touchView.touchOuterColor);
                    // Two concentric dots: an outer one of radius largePadding in touchOuterColor,
                    // with an inner one of radius smallPadding in touchCenterColor drawn over it.
                    canvas.drawCircle(newCenterX, newCenterY, touchRender.largePadding, linePaint);
                    linePaint.setColor(touchView.touchCenterColor);
                    canvas.drawCircle(newCenterX, newCenterY, touchRender.smallPadding, linePaint);
                    Paint strokePaint3 = touchRender.strokePaint;
                    float touchViewWidth = touchView.viewWidth;
                    // The crosshair lines span the full width and only the chart height, not the
                    // bottom band.
                    canvas.drawLine(0.0F, newCenterY, touchViewWidth, newCenterY, strokePaint3);
                    float touchViewHeight = touchView.chartHeight;
                    canvas.drawLine(newCenterX, 0.0F, newCenterX, touchViewHeight, strokePaint3);
                    Paint textPaint2 = touchRender.textPaint;
                    int length = price.length();
                    Rect rect = touchRender.textBounds;
                    // Tight text bounds size the background, which extends doublePadding beyond
                    // the text horizontally and padding vertically around the label centre.
                    textPaint2.getTextBounds(price, 0, length, rect);
                    float priceWidth = (float) rect.width();
                    float priceHalfLength = priceWidth / 2.0F;
                    float priceHeight = (float) rect.height();
                    float priceHalfHeight = priceHeight / 2.0F;
                    // The price label is centred horizontally on the point and vertically in the
                    // bottom band, below the vertical line.
                    float priceTextCenterY = touchView.chartHeight + touchView.bottomMargin / 2.0F;
                    float priceTextBaseY = centerTextBaseline(priceTextCenterY, textPaint2);
                    float priceCenterWidth = textPaint2.measureText(price);
                    float pricePositionX = newCenterX - priceCenterWidth / 2.0F;
                    Drawable priceBackground = touchView.labelBackground;
                    if (priceBackground != null) {
                        priceBackground.setBounds((int) (newCenterX - priceHalfLength - doublePadding), (int) (priceTextCenterY - priceHalfHeight - padding), (int) (newCenterX + priceHalfLength + doublePadding), (int) (priceTextCenterY + priceHalfHeight + padding));
                        touchView.labelBackground.draw(canvas);
                    }

                    canvas.drawText(price, pricePositionX, priceTextBaseY, textPaint2);
                    float volumeWidth = textPaint2.measureText(total);
                    // The total label is right-aligned 4dp from the right edge and vertically
                    // centred on the point's y, on the horizontal line.
                    float vTextPositionX = touchView.viewWidth - volumeWidth - SizeUtils.dp2px(4.0f);
                    float vTextBaseY = centerTextBaseline(newCenterY, textPaint2);
                    // The same Rect is reused, overwriting the price measurements with the total's
                    // bounds.
                    textPaint2.getTextBounds(total, 0, total.length(), rect);
                    priceWidth = (float) rect.width();
                    priceHeight = (float) rect.height();
                    priceHalfHeight = priceHeight / 2.0F;
                    Drawable totalBackground = touchView.labelBackground;
                    if (totalBackground != null) {
                        totalBackground.setBounds((int) (vTextPositionX - (float) doublePadding), (int) (newCenterY - priceHalfHeight - (float) padding), (int) (priceWidth + vTextPositionX + (float) doublePadding), (int) (newCenterY + priceHalfHeight + (float) padding));
                        touchView.labelBackground.draw(canvas);
                    }

                    canvas.drawText(total, vTextPositionX, vTextBaseY, textPaint2);
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int bidSize = this.bids.size();
        int askSize = this.asks.size();
        int totalLength = Math.max(bidSize, askSize);
        double bidClosePrice = 0.0D;
        double bidMaxVolume = 0.0D;
        if (!this.bids.isEmpty()) {
            // After setDepthData, bid entry 0 holds the bid-side total and the last entry the
            // smallest cumulative value.
            bidClosePrice = ((DepthEntity) this.bids.get(0)).volume;
            bidMaxVolume = ((DepthEntity) this.bids.get(bidSize - 1)).volume;
        }

        double askClosePrice = 0.0D;
        double askMinVolume;
        if (!this.asks.isEmpty()) {
            // For asks the roles are reversed: the last entry holds the side total and entry 0
            // only the first level.
            askClosePrice = ((DepthEntity) this.asks.get(askSize - 1)).volume;
            askMinVolume = ((DepthEntity) this.asks.get(0)).volume;
        } else {
            askMinVolume = 0.0D;
        }

        // leave headroom above the highest cumulative volume
        this.maxValue = Math.max(bidClosePrice, askClosePrice);
        // A top of 100 becomes 120, so the highest point sits below the top edge; a top of zero
        // becomes 20, so verticalScale stays finite.
        if (this.maxValue == 0.0D) {
            this.maxValue += 20.0D;
        } else if (this.maxValue > 0.0D) {
            double diff = this.maxValue / 5.0D;
            this.maxValue += diff;
        }

        double minValue = Math.min(bidMaxVolume, askMinVolume);
        this.viewWidth = this.getMeasuredWidth() * 1.0F;
        // For example, a measured height of 640 with a 40-pixel band gives 600.
        this.chartHeight = this.getMeasuredHeight() * 1.0F - this.bottomMargin;
        float half = this.viewWidth / 2.0F;
        // With chartHeight 600 and maxValue 120 this gives 5 pixels per unit.
        this.verticalScale = (double) this.chartHeight / this.maxValue;
        // For an empty side, division by zero gives an infinite double rather than an exception,
        // and no entity of that side uses it.
        this.bidStep = half / (double) bidSize;
        this.askStep = half / (double) askSize;

        int i;
        // Bids run from bidStep to exactly half the width: five bids on width 1000 sit at 100,
        // 200, 300, 400 and 500. Y grows as volume falls, so with the scale above a volume of 100
        // lands at (120 − 100) × 5 = 20 pixels from the top, and zero volume lands on the axis.
        for (i = 0; i < bidSize; i++) {
            ((DepthEntity) this.bids.get(i)).screenX = (float) this.bidStep * (i + 1);
            ((DepthEntity) this.bids.get(i)).screenY = (float) ((this.maxValue - ((DepthEntity) this.bids.get(i)).volume) * this.verticalScale);
        }

        // Asks start exactly at the centre and end one askStep before the right edge: five asks on
        // width 1000 sit at 500, 600, 700, 800 and 900.
        for (i = askSize - 1; i >= 0; --i) {
            ((DepthEntity) this.asks.get(i)).screenX = (float) (this.viewWidth - this.askStep * (double) (askSize - i));
            ((DepthEntity) this.asks.get(i)).screenY = (float) ((this.maxValue - ((DepthEntity) this.asks.get(i)).volume) * this.verticalScale);
        }

        DepthVolTextRender volTextRender = this.volTextRender;
        ArrayList totalList = volTextRender.totalTexts;
        ArrayList volList = volTextRender.volumeTexts;
        ArrayList priceList = volTextRender.priceTexts;
        PoloDepthView view = volTextRender.view;
        // The text lists are rebuilt only when there is data; otherwise the old texts remain, but
        // onDraw does not draw them.
        if (!this.bids.isEmpty() || !this.asks.isEmpty()) {
            priceList.clear();
            volList.clear();
            totalList.clear();
            int halfIndex;
            if (!this.bids.isEmpty()) {
                i = this.bids.size();
                Objects.requireNonNull(view);
                // Three bid price texts are taken from entries 0, size/2 and the last one. With
                // four bids these are indices 0, 2 and 3; with one bid all three come from the
                // same entry.
                halfIndex = i / 2;

                for (i = 0; i < 2; i++) {
                    DepthEntity bidEntity = (DepthEntity) this.bids.get(i * halfIndex);
                    priceList.add(view.priceFormatter.format((double) bidEntity.price));
                }

                priceList.add(view.priceFormatter.format((double) ((DepthEntity) this.bids.get(this.bids.size() - 1)).price));
            }

            if (!this.asks.isEmpty()) {
                i = this.asks.size();
                Objects.requireNonNull(view);
                // Asks are sampled the same way, formatted with priceFormatter into volumeTexts,
                // which onDraw spreads across the right half.
                halfIndex = i / 2;

                for (i = 0; i < 2; i++) {
                    DepthEntity askEntity = (DepthEntity) this.asks.get(i * halfIndex);
                    volList.add(view.priceFormatter.format((double) askEntity.price));
                }

                volList.add(view.priceFormatter.format((double) ((DepthEntity) this.asks.get(this.asks.size() - 1)).price));
            }

            // Volume texts fall from maxValue in equal steps and end with zero: maxValue 120 and
            // labelCount 6 give 120, 100, 80, 60, 40, 20 and 0. With labelCount 0 the step is
            // infinite, the loop does not run and only the zero text is added.
            double step = view.maxValue / view.labelCount;

            for (i = 0; i < view.labelCount; i++) {
                totalList.add(view.volumeFormatter.format(view.maxValue - (double) i * step));
            }

            totalList.add(view.volumeFormatter.format(0.0D));
        }

        float startX = this.viewWidth;
        float endY = this.chartHeight;
        // The gradients depend on the freshly computed width and chartHeight, so they are rebuilt
        // after those fields on every layout.
        this.bidRegionRender.initGradients(startX, endY);
        startX = this.viewWidth;
        endY = this.chartHeight;
        this.askRegionRender.initGradients(startX, endY);
    }

    /**
     * Records the press point for the horizontal-drag test in touchMove and forwards the event so
     * the detector can start timing a long press.
     */
    private boolean touchDown(final MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Ending the gesture hides the crosshair and lets the parent intercept touches again;
     * forwarding the event lets the detector stop waiting for a long press.
     */
    private boolean touchUp(final MotionEvent event) {
        if (touchRender.hasSelection) {
            touchRender.hasSelection = false;
            touchRender.view.invalidate();
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        invalidate();
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Only an active crosshair follows the finger; before the long press fires, moves are only
     * passed to the detector.
     */
    private boolean touchMove(final MotionEvent event) {
        if (touchRender.hasSelection) {
            touchRender.touchPosition = event.getX();
            invalidate();
            // keep the gesture when the movement is mostly horizontal
            if (Math.abs((event.getY() - downY) / (event.getX() - downX)) <= 2) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                return touchDown(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return touchUp(event);
            case MotionEvent.ACTION_MOVE:
                return touchMove(event);
            default:
                gestureDetector.onTouchEvent(event);
                return true;
        }
    }

    /**
     * Returns the baseline that vertically centers text drawn with the paint on the given y.
     */
    public static float centerTextBaseline(float centerY, Paint paint) {
        // For example, ascent −20 and descent 5 give centerY plus 7.5, so the glyphs span from
        // 12.5 above centerY to 12.5 below it.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float descent = fontMetrics.descent;
        return centerY + (descent - fontMetrics.ascent) / 2.0F - descent;
    }
}
