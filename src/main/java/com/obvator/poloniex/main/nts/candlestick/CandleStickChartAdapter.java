/*
 * Keeps a list of candle entities as the chart's data source, alongside symbol, interval and axis
 * label lists. Every method that changes the list recomputes all indicators across the whole list
 * through DataHelper and then calls notifyDataChanged, so each candle's indicators match its
 * current neighbours.
 */
package com.obvator.poloniex.main.nts.candlestick;

import com.obvator.poloniex.candlestick.chart.BaseChartAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CandleStickChartAdapter extends BaseChartAdapter {
    public final ArrayList<CandleStickLineEntity> entities = new ArrayList<>();

    public String symbol;
    public String interval;
    public List<String> timeLabels;
    public List<String> valueLabels;

    public CandleStickChartAdapter() {
        timeLabels = new ArrayList<>();
        valueLabels = new ArrayList<>();
        interval = "";
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getInterval() {
        return interval;
    }

    @Override
    public List<String> getTimeLabels() {
        return timeLabels;
    }

    @Override
    public List<String> getValueLabels() {
        return valueLabels;
    }

    @Override
    public Date getDate(int i) {
        // Positions past the end fall back to the last entry
        if (i >= entities.size()) {
            // Only indices at or past the end are clamped; an empty list gives -1 here and get
            // throws, and negative indices pass through unchanged.
            i = entities.size() - 1;
        }
        return entities.get(i).time;
    }

    public void prependEntities(List<CandleStickLineEntity> data) {
        // Null or empty input returns without recomputing or notifying.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Indicators treat list order as time order, so the new candles should be older than the
        // existing ones and already in order.
        entities.addAll(0, data);
        DataHelper.calculateIndicators(entities);
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    public void appendEntities(List<CandleStickLineEntity> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        entities.addAll(data);
        DataHelper.calculateIndicators(entities);
        notifyDataChanged();
    }

    /**
     * Stores the lists by reference and does not call notifyDataChanged.
     */
    public void setData(String symbol, String interval, List<String> timeLabels, List<String> valueLabels) {
        this.symbol = symbol;
        this.interval = interval;
        this.timeLabels = timeLabels;
        this.valueLabels = valueLabels;
    }

    public void replaceEntities(List<CandleStickLineEntity> data) {
        // Null changes nothing, while an empty list clears the candles and still notifies.
        if (data != null) {
            entities.clear();
            entities.addAll(data);
            DataHelper.calculateIndicators(entities);
            notifyDataChanged();
        }
    }

    public void setEntity(int index, CandleStickLineEntity data) {
        entities.set(index, data);
        DataHelper.calculateIndicators(entities);
        notifyDataChanged();
    }
}
