/*
 * Feeds the results of asynchronous calls into FutureMarketViewModel. The caseIndex given at
 * construction picks one branch of invoke; each branch casts the incoming object to the type it
 * expects, updates a field or event on the view model, and returns Unit.INSTANCE. Success and
 * failure of the favorite add and cancel actions share one event each, told apart by a true or
 * false value. A mismatch between index and argument type fails with ClassCastException.
 */
package com.obvator.poloniex.main.futures.market;

import com.velrivex.poloniex.apipolo.exception.ApiException;
import com.velrivex.poloniex.domain.model.Result;
import com.velrivex.poloniex.domain.model.Session;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/** Callbacks of FutureMarketViewModel, chosen by the case index. */
public final class MarketCallback implements Function1 {
        public final FutureMarketViewModel viewModel;
        public final int caseIndex;

        public MarketCallback(FutureMarketViewModel viewModel, int caseIndex) {
            this.viewModel = viewModel;
            this.caseIndex = caseIndex;
        }

        @Override
        public Object invoke(Object o) {
            // Indexes 0 to 10 have their own branch; every other value, such as 11 or -1, reaches
            // the default, which expects a Throwable.
            switch (caseIndex) {
                case 0: {
                    // Only the boolean is taken from the Session; the session itself is not kept.
                    viewModel.fullySignedIn = ((Session) o).isFullySignedIn();
                    return Unit.INSTANCE;
                }
                case 1: {
                    viewModel.marketList.setValue((List) o);
                    return Unit.INSTANCE;
                }
                case 2: {
                    // The argument is not used; this branch only signals loading.
                    BaseViewModel.notifyLoading(viewModel);
                    return Unit.INSTANCE;
                }
                case 3: {
                    Throwable e = (Throwable) o;
                    // Errors here go to the dismiss event rather than an error flag; an
                    // ApiException supplies its own error text, any other Throwable its
                    // getMessage(), which may be null.
                    if (e instanceof ApiException) {
                        viewModel.getDismissEvent().setValue(((ApiException) e).getErrorMsg());
                    } else {
                        viewModel.getDismissEvent().setValue(e.getMessage());
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    Result result = (Result) o;
                    // The whole Result is logged before it is checked, so failures also reach the
                    // debug log.
                    Timber.d("getFavorites-->" + result);
                    if (result instanceof Result.Success) {
                        viewModel.favorites.setValue(((Result.Success) result).getValue());
                    } else if (result instanceof Result.Failure) {
                        // A Result that is neither Success nor Failure leaves every field
                        // unchanged.
                        viewModel.errorEvent.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    viewModel.favoriteEvent.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                case 6: {
                    Throwable e = (Throwable) o;
                    // Failure posts false on the same event that case 5 sets to true; the message
                    // is only logged.
                    viewModel.favoriteEvent.setValue(Boolean.FALSE);
                    Timber.d(e.getMessage());
                    return Unit.INSTANCE;
                }
                case 7: {
                    // Cancel has its own event, so add and cancel outcomes never overwrite each
                    // other.
                    viewModel.favoriteCancelEvent.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                case 8: {
                    Throwable e = (Throwable) o;
                    // As in case 6, failure posts false and the message is only logged.
                    viewModel.favoriteCancelEvent.setValue(Boolean.FALSE);
                    Timber.d(e.getMessage());
                    return Unit.INSTANCE;
                }
                case 9: {
                    viewModel.tickerList.setValue((List) o);
                    return Unit.INSTANCE;
                }
                case 10: {
                    List list = (List) o;
                    // Unlike case 9, the list is logged before it is stored.
                    Timber.d("getContractSymbolInfo-->" + list);
                    viewModel.contractSymbols.setValue(list);
                    return Unit.INSTANCE;
                }
                default: {
                    // The Throwable is logged and reduced to a plain true on the error event; its
                    // message is not passed on.
                    Throwable e = (Throwable) o;
                    Timber.d(e.getMessage());
                    viewModel.errorEvent.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            }
        }
    }
