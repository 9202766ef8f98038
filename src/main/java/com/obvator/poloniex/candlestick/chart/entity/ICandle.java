package com.obvator.poloniex.candlestick.chart.entity;

import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter;

/**
 * Price, moving-average, band and trade-mark data for one candle. TradeDraw reads the high, the
 * low and the trade marks.
 */
public interface ICandle {
    int getIndex();
    double getOpen();
    double getClose();
    double getLow();
    double getHigh();
    double getAmount();
    double getVolume2();
    String getAmountText(CandleStickChartBaseView view, IValueFormatter valueFormatter, IndicatorIndex text);

    double getChangeRate();
    double getPriceChange();
    String getVolumeText2(CandleStickChartBaseView view, IValueFormatter valueFormatter, IndicatorIndex text);
    String getOpenText(CandleStickChartBaseView view, IValueFormatter valueFormatter, IndicatorIndex text);

    double getMa5();
    double getMa10();
    double getMa20();
    double getMa30();
    double getMa60();
    double getMa120();
    double getVolumeMa20();
    double getVolumeMa5();
    double getVolumeMa10();

    double getTurnoverRate();
    double getTurnover();

    double getBollUpper();
    double getBollMiddle();
    double getBollLower();
    int getTradeCount();
    /**
     * Null or empty means no marker. A "B" and/or "S" selects the buy and/or sell marker.
     */
    String getTradeMarks();

    /** Average price of the user's buys in this candle; 0 when there were none. */
    default double getBuyAvgPrice() {
        return 0;
    }

    /** Average price of the user's sells in this candle; 0 when there were none. */
    default double getSellAvgPrice() {
        return 0;
    }

    /** Number of the user's buy orders filled in this candle. */
    default int getBuyCount() {
        return 0;
    }

    /** Number of the user's sell orders filled in this candle. */
    default int getSellCount() {
        return 0;
    }
}
