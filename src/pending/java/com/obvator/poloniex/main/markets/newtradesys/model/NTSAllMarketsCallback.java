/*
 * Runs one of eleven view model updates, chosen by selector, when invoked with a value from a
 * stream. Most branches write the value into a holder on the view model: zones, refresh event,
 * markets, search event or filter event. The error branches log the throwable's message through
 * Timber and set isFavorite to true. Selector 6 drives further work: it sets isFavorite to false,
 * stores the loaded list, clears the repository cache and then restarts the market and trade
 * system observers. Every branch returns Unit.INSTANCE.
 */
package com.obvator.poloniex.main.markets.newtradesys.model;

import com.velrivex.poloniex.domain.model.Result;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class NTSAllMarketsCallback implements Function1 {
    // Chooses which view model callback this function performs.
    public final int selector;
    public final NTSAllMarketsViewModel viewModel;

    public NTSAllMarketsCallback(NTSAllMarketsViewModel nTSAllMarketsViewModel, int i) {
        this.selector = i;
        this.viewModel = nTSAllMarketsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The incoming value is not read here. Only the view model's disposables are
                // cleared.
                this.viewModel.getDisposables().clear();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getZones().setValue((List) obj);
                return Unit.INSTANCE;
            case 2:
                // Null messages are skipped, since a Throwable need not carry one. isFavorite is
                // set to true either way.
                String message = ((Throwable) obj).getMessage();
                if (message != null) {
                    Timber.d(message);
                }
                this.viewModel.isFavorite().setValue(true);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.getRefreshEvent().setValue((List) obj);
                return Unit.INSTANCE;
            case 4:
                // A Success carries the market list. A Failure sets isFavorite to true without
                // logging, and any other Result subtype changes nothing.
                Result result = (Result) obj;
                if (result instanceof Result.Success) {
                    this.viewModel.getMarkets().setValue((List) ((Result.Success) result).getValue());
                    return Unit.INSTANCE;
                } else if (!(result instanceof Result.Failure)) {
                    return Unit.INSTANCE;
                } else {
                    this.viewModel.isFavorite().setValue(true);
                    return Unit.INSTANCE;
                }
            case 5:
                this.viewModel.getSearchEvent().setValue((List) obj);
                return Unit.INSTANCE;
            case 6:
                this.viewModel.isFavorite().setValue(false);
                this.viewModel.loadedList.setValue((List) obj);
                // The cache is cleared before observeMarkets and observeTradeSystem run, so both
                // observers start against an emptied repository cache rather than earlier data.
                this.viewModel.tradeSystemRepository.clearCache();
                this.viewModel.observeMarkets();
                this.viewModel.observeTradeSystem();
                return Unit.INSTANCE;
            case 7:
                this.viewModel.isFavorite().setValue(true);
                String message2 = ((Throwable) obj).getMessage();
                if (message2 != null) {
                    Timber.d(message2);
                }
                return Unit.INSTANCE;
            case 8:
                // Only starts zone observation. The value passed in is ignored.
                this.viewModel.observeZones();
                return Unit.INSTANCE;
            case 9:
                this.viewModel.getFilterEvent().setValue((List) obj);
                return Unit.INSTANCE;
            // Every selector above 9, or below 0, lands here and expects a Throwable. Any other
            // value type throws at the cast.
            default:
                this.viewModel.isFavorite().setValue(true);
                String message3 = ((Throwable) obj).getMessage();
                if (message3 != null) {
                    Timber.d(message3);
                }
                return Unit.INSTANCE;
        }
    }
}
