/*
 * Models one candlestick: its time, open, high, low, close and volume, an optional Kline with the
 * user's buy and sell fills, and indicator fields that DataHelper.calculateIndicators writes for
 * the whole series. The chart reads it through ICandleLine, using plain getters for values and
 * text methods that pick one of three series by IndicatorIndex and format it into an Android
 * string resource through the view's context. Instances sort by timestamp.
 */
package com.obvator.poloniex.main.nts.candlestick;

import com.velrivex.poloniex.domain.model.Kline;
import com.velrivex.poloniex.domain.model.TradeBean;
import com.obvator.poloniex.R;
import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter;
import com.obvator.poloniex.candlestick.chart.entity.ICandleLine;
import com.obvator.poloniex.candlestick.chart.entity.IndicatorIndex;
import com.obvator.poloniex.candlestick.chart.formatter.ValueFormatter;

import java.util.Date;

public class CandleStickLineEntity implements ICandleLine, Comparable<CandleStickLineEntity> {
    /**
     * Sort key for compareTo; it must be non-null on both sides of a comparison.
     */
    public Long timestamp;
    /**
     * Returned by the adapter's getDate.
     */
    public Date time;
    /**
     * Optional; when it or one of its sides is null, the buy and sell getters report 0 for that
     * side and getTradeMarks leaves out its letter.
     */
    public Kline kline;
    public double open;
    public double high;
    public double low;
    public double close;

    public double volume;
    /**
     * emaCrossA and emaCrossB hold the max and min of ema5, ema10 and ema30 for this candle.
     */
    public double emaCrossA;
    public double emaCrossB;

    /**
     * Averages of close over the last 5, 10, 20 and 30 candles, or over all candles so far when
     * fewer exist.
     */
    public double ma5;
    public double ma10;
    public double ma20;
    public double ma30;

    public double ema5;
    public double ema10;
    public double ema30;

    /**
     * dif is the 12/26 EMA difference, dea its smoothed average and macd twice their difference.
     */
    public double dif;
    public double dea;
    public double macd;

    /**
     * The middle band is ma20 and the outer bands sit two standard deviations from it.
     */
    public double bollUpper;
    public double bollMiddle;
    public double bollLower;

    /**
     * RSI values in 0..100, smoothed over 6, 12 and 24 candles.
     */
    public double rsi6;
    public double rsi12;
    public double rsi24;

    /**
     * KDJ values taken over a window of up to nine candles.
     */
    public double kdjK;
    public double kdjD;
    public double kdjJ;

    public double volumeMa20;
    /**
     * change is close minus the previous close, or minus its own open for the first candle;
     * changeRate divides it by that same base, and is 0 when the base is 0.
     */
    public double change;
    public double changeRate;
    /**
     * Max and min of ma5, ma10 and ma30.
     */
    public double maCrossA;
    public double maCrossB;

    @Override
    public String getRsiText(CandleStickChartBaseView view, ValueFormatter formatter, IndicatorIndex index) {
        String period;
        double rsi;
        // Any index other than FIRST and SECOND, including null, selects the 24 period; the period
        // text and the formatted value are both passed as format arguments.
        if (IndicatorIndex.FIRST == index) {
            period = "6";
            rsi = rsi6;
        }
        else if (IndicatorIndex.SECOND == index) {
            period = "12";
            rsi = rsi12;
        }
        else {
            period = "24";
            rsi = rsi24;
        }
        return view.getContext().getString(R.string.candle_stick_rsi_label, period, formatter.format(rsi));
    }

    @Override
    public String getVolumeText(CandleStickChartBaseView view, IValueFormatter formatter, IndicatorIndex index) {
        // FIRST shows the raw volume; every other index shows the 20-candle volume average.
        if (IndicatorIndex.FIRST == index) {
            return view.getContext().getString(R.string.candle_stick_vol_label, formatter.format(volume));
        }
        return view.getContext().getString(R.string.candle_stick_vol_ma_label, "20", formatter.format(volumeMa20));
    }

    @Override
    public String getAmountText(CandleStickChartBaseView view, IValueFormatter formatter, IndicatorIndex index) {
        String period;
        double ma;
        // Same FIRST, SECOND and other split as getRsiText, mapped to ma5, ma10 and ma30.
        if (IndicatorIndex.FIRST == index) {
            period = "5";
            ma = ma5;
        }
        else if (IndicatorIndex.SECOND == index) {
            period = "10";
            ma = ma10;
        }
        else {
            period = "30";
            ma = ma30;
        }
        return view.getContext().getString(R.string.candle_stick_ma_label, period, formatter.format(ma));
    }

    @Override
    public double getOpen() {
        return open;
    }

    @Override
    public double getClose() {
        return close;
    }

    @Override
    public double getBuyAvgPrice() {
        // 0 when there is no Kline or no buy side; otherwise the buy price converted to double.
        return kline == null || kline.getBuy() == null ? 0 : kline.getBuy().getPrice().doubleValue();
    }

    @Override
    public double getVolume() {
        return volume;
    }

    @Override
    public double getMa20() {
        return ma20;
    }

    @Override
    public double getMa5() {
        return ma5;
    }

    @Override
    public double getSellAvgPrice() {
        // Same fallback as getBuyAvgPrice, using the sell side.
        return kline == null || kline.getSell() == null ? 0 : kline.getSell().getPrice().doubleValue();
    }

    @Override
    public double getMa30() {
        return ma30;
    }

    @Override
    public double getMa60() {
        return close;
    }

    @Override
    public String getKdjText(CandleStickChartBaseView view, ValueFormatter formatter, IndicatorIndex index) {
        // FIRST gives K, SECOND gives D, any other index gives J.
        if (IndicatorIndex.FIRST == index) {
            return view.getContext().getString(R.string.candle_stick_k_label, formatter.format(kdjK));
        }
        else if (IndicatorIndex.SECOND == index) {
            return view.getContext().getString(R.string.candle_stick_d_label, formatter.format(kdjD));
        }
        else {
            return view.getContext().getString(R.string.candle_stick_j_label, formatter.format(kdjJ));
        }
    }

    /**
     * The user's filled buy and sell orders in this candle.
     */
    @Override
    public int getTradeCount() {
        // Each side counts 0 when the Kline or that side is absent, so 2 buys with no sell side
        // gives 2.
        return getBuyCount() + getSellCount();
    }

    @Override
    public int getSellCount() {
        // 0 without a Kline or sell side; otherwise the order count as int.
        return kline == null || kline.getSell() == null ? 0 : kline.getSell().getOrdersCount().intValue();
    }

    @Override
    public double getRsi12() {
        return rsi12;
    }

    @Override
    public double getHigh() {
        return high;
    }

    @Override
    public double getLow() {
        return low;
    }

    @Override
    public double getMa10() {
        return ma10;
    }

    @Override
    public String getOpenText(CandleStickChartBaseView view, IValueFormatter formatter, IndicatorIndex index) {
        String period;
        double ema;
        // DataHelper writes ema5, ema10 and ema30 only from the sixth, eleventh and thirty-first
        // candle on.
        if (IndicatorIndex.FIRST == index) {
            period = "5";
            ema = ema5;
        }
        else if (IndicatorIndex.SECOND == index) {
            period = "10";
            ema = ema10;
        }
        else {
            period = "30";
            ema = ema30;
        }
        return view.getContext().getString(R.string.candle_stick_ema_label, period, formatter.format(ema));
    }

    @Override
    public double getVolumeMa20() {
        return volumeMa20;
    }

    @Override
    public double getVolumeMa10() {
        return change;
    }

    @Override
    public double getVolume2() {
        return emaCrossA;
    }

    @Override
    public double getVolumeMa5() {
        return ema30;
    }

    @Override
    public double getAmount() {
        return ema10;
    }

    @Override
    public String getVolumeText2(CandleStickChartBaseView view, IValueFormatter formatter, IndicatorIndex index) {
        // FIRST gives the upper band, SECOND the middle, any other index the lower.
        if (IndicatorIndex.FIRST == index) {
            return view.getContext().getString(R.string.candle_stick_upper_label, formatter.format(bollUpper));
        }
        else if (IndicatorIndex.SECOND == index) {
            return view.getContext().getString(R.string.candle_stick_middle_label, formatter.format(bollMiddle));
        }
        else {
            return view.getContext().getString(R.string.candle_stick_lower_label, formatter.format(bollLower));
        }
    }

    @Override
    public String getTradeMarks() {
        // Yields "", "B", "S" or "BS", with B always ahead of S.
        String marks = "";
        if (kline != null) {
            if (kline.getBuy() != null) {
                marks += "B";
            }
            if (kline.getSell() != null) {
                marks += "S";
            }
        }
        return marks;
    }

    @Override
    public double getTurnover() {
        return changeRate;
    }

    @Override
    public double getMa120() {
        return ma5;
    }

    @Override
    public double getRsi6() {
        return rsi6;
    }

    @Override
    public double getChangeRate() {
        return changeRate;
    }

    @Override
    public double getPriceChange() {
        return change;
    }

    @Override
    public double getRsi24() {
        return rsi24;
    }

    @Override
    public double getTurnoverRate() {
        return volume;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getBuyCount() {
        // 0 without a Kline or buy side; otherwise the order count as int.
        return kline == null || kline.getBuy() == null ? 0 : kline.getBuy().getOrdersCount().intValue();
    }

    @Override
    public String getMacdText(CandleStickChartBaseView view, ValueFormatter formatter, IndicatorIndex index) {
        // FIRST gives DEA, SECOND DIF, any other index MACD.
        if (IndicatorIndex.FIRST == index) {
            return view.getContext().getString(R.string.candle_stick_dea_label, formatter.format(dea));
        }
        else if (IndicatorIndex.SECOND == index) {
            return view.getContext().getString(R.string.candle_stick_dif_label, formatter.format(dif));
        }
        else {
            return view.getContext().getString(R.string.candle_stick_macd_label, formatter.format(macd));
        }
    }

    @Override
    public double getBollUpper() {
        return bollUpper;
    }

    @Override
    public double getBollMiddle() {
        return bollMiddle;
    }

    public double getUpperBand() {
        return bollUpper;
    }

    @Override
    public double getBollLower() {
        return bollLower;
    }

    @Override
    public double getDif() {
        return dif;
    }

    @Override
    public double getDea() {
        return dea;
    }

    @Override
    public double getMacd() {
        return macd;
    }

    @Override
    public double getK() {
        return kdjK;
    }

    @Override
    public double getD() {
        return kdjD;
    }

    @Override
    public double getJ() {
        return kdjJ;
    }

    @Override
    public int compareTo(CandleStickLineEntity entity) {
        // Ascending by timestamp; throws NullPointerException if either entity's timestamp is null
        // or the argument is null.
        return timestamp.compareTo(entity.timestamp);
    }

}
