/*
 * Completes a futures kline request by publishing the candle list to the view model. With caseId 0
 * the argument is an NTSTradePointBean, and its klines are first attached to the matching candles;
 * any other caseId ignores the argument. Both paths then post a KLineFetchResult built from the
 * interval, the candle list and the refresh flag to selectedInterval, and post false to
 * klineError.
 */
package com.obvator.poloniex.main.nts.markets;

import com.velrivex.poloniex.domain.model.Kline;
import com.velrivex.poloniex.domain.model.NTSTradePointBean;
import com.obvator.poloniex.extensions.LiveDataExtensionKt;
import com.obvator.poloniex.kline.FuturesIntervalType;
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FuturesKLineCallback2 implements Function1 {
    public final int caseId;
    public final FuturesMarketDetailViewModel viewModel;
    public final FuturesIntervalType intervalType;
    public final ArrayList candles;
    public final boolean isRefresh;

    public FuturesKLineCallback2(FuturesMarketDetailViewModel futuresMarketDetailViewModel, FuturesIntervalType futuresIntervalType, ArrayList arrayList, boolean z, int caseId) {
        this.caseId = caseId;
        this.viewModel = futuresMarketDetailViewModel;
        this.intervalType = futuresIntervalType;
        this.candles = arrayList;
        this.isRefresh = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 0;
        switch (this.caseId) {
            case 0:
                NTSTradePointBean nTSTradePointBean = (NTSTradePointBean) obj;
                i = FuturesMarketDetailViewModel.USDT;
                // Each kline is matched by a linear scan for the first candle whose timestamp
                // equals the kline id, so the cost grows with klines times candles. Example: with
                // candles at 1000, 2000 and 3000 and klines 2000 and 4000, the 2000 candle gets
                // its kline and the 4000 kline is dropped. A later candle with a duplicate
                // timestamp is left as it was. A null timestamp throws NullPointerException.
                for (Kline kline : nTSTradePointBean.getKlines()) {
                    Iterator it = candles.iterator();
                    Object obj2;
                    do {
                        if (!it.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it.next();
                    } while (((CandleStickLineEntity) obj2).timestamp.longValue() != kline.getId());
                    CandleStickLineEntity candleStickLineEntity = (CandleStickLineEntity) obj2;
                    if (candleStickLineEntity != null) {
                        // The candle is changed in place, so the list passed in is the same object
                        // the result carries.
                        candleStickLineEntity.kline = kline;
                    }
                }
                BaseMarketDetailViewModel baseMarketDetailViewModel = viewModel;
                LiveDataExtensionKt.setOrPostValue(baseMarketDetailViewModel.selectedInterval, new KLineFetchResult(intervalType, candles, isRefresh, null));
                LiveDataExtensionKt.setOrPostValue(baseMarketDetailViewModel.klineError, Boolean.valueOf(false));
                return Unit.INSTANCE;
            default:
                i = FuturesMarketDetailViewModel.USDT;
                BaseMarketDetailViewModel baseMarketDetailViewModel2 = viewModel;
                LiveDataExtensionKt.setOrPostValue(baseMarketDetailViewModel2.selectedInterval, new KLineFetchResult(intervalType, candles, isRefresh, null));
                LiveDataExtensionKt.setOrPostValue(baseMarketDetailViewModel2.klineError, Boolean.valueOf(false));
                return Unit.INSTANCE;
        }
    }
}
