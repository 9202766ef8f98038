package com.obvator.poloniex.candlestick.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obvator.poloniex.candlestick.chart.base.IDateTimeFormatter;
import com.obvator.poloniex.candlestick.chart.draw.MainDraw;
import com.obvator.poloniex.candlestick.chart.draw.Status;
import com.obvator.poloniex.candlestick.chart.draw.TradeDraw;
import com.obvator.poloniex.candlestick.chart.draw.VolumeDraw;
import com.obvator.poloniex.candlestick.chart.formatter.SimpleTimeFormatter;

/**
 * The candlestick chart the screens put in their layouts: the base view's drawing, plus asking
 * for older candles when the user scrolls to the oldest one, and the switches the screens set.
 */
public class CandleStickChartView extends CandleStickChartBaseView {

    /**
     * Told when the user has scrolled to the oldest loaded candle, so that older ones can be
     * fetched. It is not told again until refreshComplete or refreshEnd(true) is called.
     */
    public interface RefreshListener {
        void onRefresh(CandleStickChartView view);
    }

    private RefreshListener refreshListener;
    private boolean loadingMore = false;
    private boolean hasMore = true;
    private boolean loading = false;
    private boolean dataLoaded = false;
    private boolean loaded = false;
    private boolean manualShowTrade = false;
    private boolean selectionEnabled = true;
    private boolean interactive = true;
    private boolean gridLineEnabled = true;
    private boolean inversion = false;
    private boolean lightTheme = true;
    private boolean styleLine = false;

    public CandleStickChartView(Context context) {
        super(context);
        initDraws();
    }

    public CandleStickChartView(Context context, AttributeSet set) {
        super(context, set);
        initDraws();
    }

    public CandleStickChartView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initDraws();
    }

    /** The candles with their indicator lines, the volume bars and the trade markers. */
    private void initDraws() {
        MainDraw mainDraw = new MainDraw(this);
        setMainDraw(mainDraw);
        setStatusDraw(mainDraw);
        setTradeDraw(new TradeDraw(this));
        setVolumeDraw(new VolumeDraw(this));
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Keeps the scroll in range, then asks for older candles once the oldest one is reached.
     */
    @Override
    public void checkAndFixScrollX() {
        super.checkAndFixScrollX();
        if (scrollX >= getMaxScrollX() && refreshListener != null && hasMore && !loadingMore
                && adapter != null && adapter.getCount() > 0) {
            loadingMore = true;
            refreshListener.onRefresh(this);
        }
    }

    /** The requested older candles have arrived; the next scroll to the start asks again. */
    public void refreshComplete() {
        loadingMore = false;
        invalidate();
    }

    /** Loading has ended; with hasMore false the chart asks for no more older candles. */
    public void refreshEnd(boolean hasMore) {
        this.hasMore = hasMore;
        refreshComplete();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void showLoading() {
        loading = true;
        invalidate();
    }

    public void hideLoading() {
        loading = false;
        invalidate();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isManualShowTrade() {
        return manualShowTrade;
    }

    public void setManualShowTrade(boolean manualShowTrade) {
        this.manualShowTrade = manualShowTrade;
    }

    /** With selection off, a long press or tap no longer selects a candle. */
    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        if (!selectionEnabled && isLongPress) {
            isLongPress = false;
            invalidate();
        }
    }

    /** A chart that is not interactive takes no touches at all. */
    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive) {
            return false;
        }
        boolean handled = super.onTouchEvent(event);
        if (!selectionEnabled && isLongPress) {
            isLongPress = false;
            invalidate();
        }
        return handled;
    }

    public boolean isGridLineEnabled() {
        return gridLineEnabled;
    }

    public void setGridLineEnabled(boolean gridLineEnabled) {
        this.gridLineEnabled = gridLineEnabled;
        gridPaint.setAlpha(gridLineEnabled ? 255 : 0);
        invalidate();
    }

    /** Inverted charts draw rises in the falling colour and falls in the rising one. */
    public boolean isInversion() {
        return inversion;
    }

    public void setInversion(boolean inversion) {
        if (this.inversion != inversion) {
            this.inversion = inversion;
            int upper = upperColor;
            upperColor = lowerColor;
            lowerColor = upper;
            updateColors();
            invalidate();
        }
    }

    public boolean isLightTheme() {
        return lightTheme;
    }

    public void setLightTheme(boolean lightTheme) {
        this.lightTheme = lightTheme;
    }

    public boolean getStyleLine() {
        return styleLine;
    }

    @Override
    public void setStyleLine(boolean isLine) {
        this.styleLine = isLine;
        super.setStyleLine(isLine);
    }

    /** Shows the main area only, without the volume area. */
    public void setmJustMainDraw(boolean justMainDraw) {
        candleOnlyMain = justMainDraw;
        if (getWidth() > 0) {
            layoutRects(getWidth(), getHeight());
        }
        invalidate();
    }

    public void setMainDrawStatus(Status status) {
        updateStatus(status);
    }

    public IDateTimeFormatter getChartTimeFormatter() {
        return timeFormatter;
    }

    public void setChartTimeFormatter(IDateTimeFormatter formatter) {
        timeFormatter = formatter;
        invalidate();
    }

    public SimpleTimeFormatter getTouchTimeFormatter() {
        return dateTimeFormatter;
    }

    public void setTouchTimeFormatter(SimpleTimeFormatter formatter) {
        dateTimeFormatter = formatter;
        invalidate();
    }
}
