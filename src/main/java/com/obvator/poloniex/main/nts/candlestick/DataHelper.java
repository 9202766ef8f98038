/*
 * Computes chart indicators in place for a list of candles in time order, writing change, moving
 * averages, EMAs, MACD, Bollinger bands, RSI, KDJ and a volume average into each entity. Each
 * block walks the list once from index 0, carrying running sums or smoothed values forward from
 * one candle to the next. The Bollinger block reads ma20 written by the moving-average block, so
 * the moving averages must run first. An empty list leaves nothing to write.
 */
package com.obvator.poloniex.main.nts.candlestick;

import com.obvator.poloniex.candlestick.utils.CalcUtil;

import java.util.ArrayList;

public class DataHelper {

    public static void calculateIndicators(ArrayList<CandleStickLineEntity> entities) {
        // 计算涨跌值
        if (!entities.isEmpty()) {
            // The first candle has no predecessor, so its change is measured from its own open;
            // open 10 and close 11 give change 1 and rate 0.1.
            CandleStickLineEntity first = entities.get(0);
            first.change = first.close - first.open;
            first.changeRate = first.open != 0 ? first.change / first.open : 0;
            for (int i = 1; i < entities.size(); i++) {
                CandleStickLineEntity point = entities.get(i);
                CandleStickLineEntity lastPoint = entities.get(i - 1);
                // Later candles use the previous close, so closes 11 then 12.1 give change 1.1 and
                // rate 0.1; a zero base gives rate 0.
                point.change = point.close - lastPoint.close;
                point.changeRate = lastPoint.close != 0 ? point.change / lastPoint.close : 0;
            }
        }

        // 计算5、10、20、30日平均值
        {
            // Running sums over sliding windows: each close is added, and once a window is full
            // the close leaving it is subtracted.
            double ma5 = 0, ma10 = 0, ma20 = 0, ma30 = 0;
            for (int i = 0; i < entities.size(); i++) {
                CandleStickLineEntity point = entities.get(i);
                double closePrice = point.close;
                ma5 += closePrice;
                ma10 += closePrice;
                ma20 += closePrice;
                ma30 += closePrice;
                // Until five candles exist the divisor is i+1, so closes 10, 11, 12 give ma5 11 at
                // i=2; at i=5 with closes 1 to 6 the sum 21 drops 1 to 20, giving 4.
                if (i >= 5) {
                    ma5 -= entities.get(i - 5).close;
                    point.ma5 = ma5 / 5;
                } else {
                    point.ma5 = ma5 / (i + 1);
                }
                if (i >= 10) {
                    ma10 -= entities.get(i - 10).close;
                    point.ma10 = ma10 / 10;
                } else {
                    point.ma10 = ma10 / (i + 1);
                }
                if (i >= 20) {
                    ma20 -= entities.get(i - 20).close;
                    point.ma20 = ma20 / 20;
                } else {
                    point.ma20 = ma20 / (i + 1);
                }
                if (i >= 30) {
                    ma30 -= entities.get(i - 30).close;
                    point.ma30 = ma30 / 30;
                } else {
                    point.ma30 = ma30 / (i + 1);
                }
                // maCrossA and maCrossB take CalcUtil.max and CalcUtil.min of the three averages.
                point.maCrossA = CalcUtil.max(point.ma5, point.ma10, point.ma30);
                point.maCrossB = CalcUtil.min(point.ma5, point.ma10, point.ma30);
            }
        }

        // 计算 EMA5、EMA10、EMA30
        if (!entities.isEmpty()) {
            double ema5, ema10, ema30;
            // EMA=（当日收盘价×2+前一日EMA×（参数-1））÷（参数+1），首日取收盘价
            ema5 = entities.get(0).close;
            ema10 = entities.get(0).close;
            ema30 = entities.get(0).close;
            for (int i = 1; i < entities.size(); i++) {
                CandleStickLineEntity point = entities.get(i);
                double closePrice = point.close;
                ema5 = (closePrice - ema5) * 2 / (5 + 1) + ema5;
                ema10 = (closePrice - ema10) * 2 / (10 + 1) + ema10;
                ema30 = (closePrice - ema30) * 2 / (30 + 1) + ema30;
                // Values are stored only from index 5, 10 and 30 on; earlier candles keep whatever
                // ema they already held, and index 0 gets no ema or emaCross write.
                if (i > 4) {
                    point.ema5 = ema5;
                }
                if (i > 9) {
                    point.ema10 = ema10;
                }
                if (i > 29) {
                    point.ema30 = ema30;
                }
                point.emaCrossA = CalcUtil.max(point.ema5, point.ema10, point.ema30);
                point.emaCrossB = CalcUtil.min(point.ema5, point.ema10, point.ema30);
            }
        }


        // 计算 MACD
        {
            // 12日EMA
            double ema12 = 0;
            // 26日EMA
            double ema26 = 0;

            double dif = 0;
            // 当日DIF=今天的12EMA-今天的26EMA
            // 当日DEA=前一日DEA×8/10+今日DIF×2/10
            double dea = 0;

            for (int i = 0; i < entities.size(); i++) {
                CandleStickLineEntity point = entities.get(i);
                double closePrice = point.close;
                if (i == 0) {
                    ema12 = closePrice;
                    ema26 = closePrice;
                } else {
                    // 12日EMA的计算：12日EMA=前一日12日EMA×11/13+今日收盘×2/13
                    ema12 = ema12 * 11 / 13 + closePrice * 2 / 13;
                    // 26日EMA的计算：26日EMA=前一日26日EMA×25/27+今日收盘×2/27
                    ema26 = ema26 * 25 / 27 + closePrice * 2 / 27;
                }
                // 差离值（DIF）的计算： DIF = 今日12日EMA - 今日26日EMA
                dif = ema12 - ema26;
                // At index 0 both EMAs equal the first close, so dif is 0 and dea, starting from
                // 0, is 0 there as well.
                dea = dea * 8 / 10 + dif * 2 / 10;

                point.dif = dif;
                point.dea = dea;
                // For dif 0.5 and dea 0.3 this gives 0.4.
                point.macd = 2 * (dif - dea);
            }
        }

        // 计算 BOLL
        {
            for (int i = 0; i < entities.size(); i++) {
                CandleStickLineEntity point = entities.get(i);
                double closePrice = point.close;
                // A single candle has no spread, so all three bands equal its close.
                if (i == 0) {
                    point.bollMiddle = closePrice;
                    point.bollUpper = closePrice;
                    point.bollLower = closePrice;
                } else {
                    // The window is the last min(i+1, 20) candles, with deviations taken from this
                    // candle's ma20 and divided by n-1; since i is at least 1 here, n is at least
                    // 2 and the divisor is never 0.
                    int n = i < 20 ? i + 1 : 20;
                    double md = 0;
                    for (int j = i - n + 1; j <= i; j++) {
                        double c = entities.get(j).close;
                        double m = point.ma20;
                        double value = c - m;
                        md += value * value;
                    }
                    md = md / (n - 1);
                    md = Math.sqrt(md);
                    point.bollMiddle = point.ma20;
                    point.bollUpper = point.bollMiddle + 2 * md;
                    point.bollLower = point.bollMiddle - 2 * md;
                }
                CalcUtil.max(point.bollMiddle, point.bollUpper, point.kdjD);
                CalcUtil.min(point.bollMiddle, point.bollUpper, point.kdjD);
            }
        }

        // 计算RSI
        {
            // 6日RSI
            //    LC= REF(CLOSE,1);
            //    RSI6:SMA(MAX(CLOSE-LC, 0), 6, 1)/SMA(ABS(CLOSE-LC), 6, 1)*100;

            // 12日RSI
            //    LC= REF(CLOSE,1);
            //    RSI12:SMA(MAX(CLOSE-LC, 0), 12, 1)/SMA(ABS(CLOSE-LC), 12, 1)*100;

            // 24日RSI
            //    LC= REF(CLOSE,1);
            //    RSI24:SMA(MAX(CLOSE-LC, 0), 24, 1)/SMA(ABS(CLOSE-LC), 24, 1)*100;

            double rsi6 = 0, rsi_abs6 = 0;
            double rsi12 = 0, rsi_abs12 = 0;
            double rsi24 = 0, rsi_abs24 = 0;
            for (int i = 0; i < entities.size(); i++) {
                CandleStickLineEntity point = entities.get(i);
                double closePrice = point.close;
                // The first candle has no previous close, so all smoothing restarts from 0.
                if (i == 0) {
                    rsi6 = 0;
                    rsi12 = 0;
                    rsi24 = 0;
                    rsi_abs6 = 0;
                    rsi_abs12 = 0;
                    rsi_abs24 = 0;
                    point.rsi6 = 0;
                    point.rsi12 = 0;
                    point.rsi24 = 0;
                } else {
                    // rsi keeps only gains and rsi_abs the size of every move, each smoothed as
                    // (x+(n-1)*prev)/n; a first rise of 3 gives rsi6 = rsi_abs6 = 0.5 and a
                    // point.rsi6 of 100, and no movement at all gives 0.
                    double rsi = Math.max(0, closePrice - entities.get(i - 1).close);
                    double rsi_abs = Math.abs(closePrice - entities.get(i - 1).close);
                    rsi6 = (rsi * 1 + (6 - 1) * rsi6) / 6;
                    rsi_abs6 = (rsi_abs * 1 + (6 - 1) * rsi_abs6) / 6;
                    rsi12 = (rsi * 1 + (12 - 1) * rsi12) / 12;
                    rsi_abs12 = (rsi_abs * 1 + (12 - 1) * rsi_abs12) / 12;
                    rsi24 = (rsi * 1 + (24 - 1) * rsi24) / 24;
                    rsi_abs24 = (rsi_abs * 1 + (24 - 1) * rsi_abs24) / 24;
                    point.rsi6 = rsi_abs6 != 0 ? (rsi6 / rsi_abs6) * 100 : 0;
                    point.rsi12 = rsi_abs12 != 0 ? (rsi12 / rsi_abs12) * 100 : 0;
                    point.rsi24 = rsi_abs24 != 0 ? (rsi24 / rsi_abs24) * 100 : 0;
                }
            }
        }

        // 计算KDJ值
        {
            //RSV(9) = (CLOSE - MIN(LOW, 9)) / (MAX(HIGH, 9) - MIN(LOW, 9)) * 100
            //K=2*前一日K/3+1*RSV(9)/3
            //D=2*前一日D/3+1*K/3
            double kdj_k = 0, kdj_d = 0;
            for (int i = 0; i < entities.size(); i++) {
                CandleStickLineEntity point = entities.get(i);
                double kdj_c = point.close;
                // Covers up to nine candles, i-8 through i, clipped at the start of the list.
                int startIndex = i - 8;
                if (startIndex < 0) {
                    startIndex = 0;
                }
                double kdj_max = 0, kdj_min = Double.MAX_VALUE;
                for (int j = startIndex; j <= i; j++) {
                    kdj_max = Math.max(kdj_max, entities.get(j).high);
                    kdj_min = Math.min(kdj_min, entities.get(j).low);
                }
                // RSV places the close within the window's range, so high 12, low 8 and close 11
                // give 75; a flat range gives 0.
                double kdj_rsv = (kdj_max != kdj_min ? (kdj_c - kdj_min) * 100 / (kdj_max - kdj_min) : 0);
                // The first candle seeds K and D with its RSV, so J = 3K-2D equals K there;
                // afterwards K moves a third of the way toward RSV and D a third of the way toward
                // the new K.
                if (i == 0) {
                    kdj_k = kdj_rsv;
                    kdj_d = kdj_k;
                } else {
                    kdj_k = (2 * kdj_k + kdj_rsv) / 3;
                    kdj_d = (2 * kdj_d + kdj_k) / 3;
                }
                point.kdjK = kdj_k;
                point.kdjD = kdj_d;
                point.kdjJ = 3 * kdj_k - 2 * kdj_d;
            }
        }

        // 计算量的ma
        {
            // Same sliding-window scheme as ma20, applied to volume.
            double vma20 = 0;
            for (int i = 0; i < entities.size(); i++) {
                CandleStickLineEntity point = entities.get(i);
                double v = point.volume;
                vma20 += v;
                if (i >= 5) {
                    double vn = entities.get(i - 5).volume;
                }
                if (i >= 10) {
                    double vn = entities.get(i - 10).volume;
                }
                if (i >= 20) {
                    double vn = entities.get(i - 20).volume;
                    vma20 -= vn;
                    point.volumeMa20 = vma20 / 20;
                } else {
                    // With fewer than 20 candles the average runs over i+1 of them.
                    point.volumeMa20 = vma20 / (i + 1);
                }
            }
        }
    }

}
