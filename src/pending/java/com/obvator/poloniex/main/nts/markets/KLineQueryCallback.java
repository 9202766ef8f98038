/*
 * Completes a spot kline request. caseId 0 takes an NTSTradePointBean and attaches each of its
 * klines to the candle with the same timestamp. Any other caseId takes a Throwable and reads its
 * message for a debug log through Timber. Both paths then post a KLineFetchResult of the interval,
 * the candle list and the refresh flag to selectedInterval, and post false to klineError, so a
 * failure still publishes the candles as they stand.
 */
package com.obvator.poloniex.main.nts.markets;

import com.velrivex.poloniex.domain.model.Kline;
import com.velrivex.poloniex.domain.model.NTSTradePointBean;
import com.obvator.poloniex.extensions.LiveDataExtensionKt;
import com.obvator.poloniex.kline.SpotIntervalType;
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class KLineQueryCallback implements Function1 {
    public final int caseId;
    public final SpotMarketDetailViewModel viewModel;
    public final SpotIntervalType intervalType;
    public final List candles;
    public final boolean isRefresh;

    public KLineQueryCallback(SpotMarketDetailViewModel spotMarketDetailViewModel, SpotIntervalType spotIntervalType, List list, boolean z, int caseId) {
        this.caseId = caseId;
        this.viewModel = spotMarketDetailViewModel;
        this.intervalType = spotIntervalType;
        this.candles = list;
        this.isRefresh = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // An empty kline list leaves every candle untouched. A kline whose id matches no
                // candle timestamp is skipped, and one that matches several candles updates only
                // the first.
                Iterator it = ((NTSTradePointBean) obj).getKlines().iterator();
                while (it.hasNext()) {
                    Kline kline = (Kline) it.next();
                    Iterator it2 = candles.iterator();
                    Object obj2;
                    do {
                        if (!it2.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it2.next();
                    } while (((CandleStickLineEntity) obj2).timestamp.longValue() != kline.getId());
                    CandleStickLineEntity candleStickLineEntity = (CandleStickLineEntity) obj2;
                    if (candleStickLineEntity != null) {
                        // The candle is updated in place inside the caller's list, which the
                        // result then carries.
                        candleStickLineEntity.kline = kline;
                    }
                }
                BaseMarketDetailViewModel baseMarketDetailViewModel = viewModel;
                LiveDataExtensionKt.setOrPostValue(baseMarketDetailViewModel.selectedInterval, new KLineFetchResult(intervalType, candles, isRefresh, null));
                LiveDataExtensionKt.setOrPostValue(baseMarketDetailViewModel.klineError, Boolean.valueOf(false));
                return Unit.INSTANCE;
            default:
                // A non-Throwable argument throws ClassCastException and a null one throws
                // NullPointerException here, in both cases before anything is posted.
                Timber.Forest.d(android.support.v4.media.a_2.k("HCC queryKLineBst error: ", ((Throwable) obj).getMessage()));
                BaseMarketDetailViewModel baseMarketDetailViewModel2 = viewModel;
                LiveDataExtensionKt.setOrPostValue(baseMarketDetailViewModel2.selectedInterval, new KLineFetchResult(intervalType, candles, isRefresh, null));
                LiveDataExtensionKt.setOrPostValue(baseMarketDetailViewModel2.klineError, Boolean.valueOf(false));
                return Unit.INSTANCE;
        }
    }
}
