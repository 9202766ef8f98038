/*
 * Routes the results of asynchronous calls into FutureFavoriteMarketViewModel. One Function1 class
 * serves many calls: the caseIndex fixed at construction picks the branch of invoke, and that
 * branch casts the argument to what it expects (Session, Result, List or Throwable), writes a
 * field or event of the view model and returns Unit.INSTANCE. If an index is paired with an
 * argument of another type, invoke fails with ClassCastException.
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

/** Callbacks of FutureFavoriteMarketViewModel, chosen by the case index. */
public final class FavoriteMarketCallback implements Function1 {
        /**
         * Every branch writes into this view model directly, so the callback must be built with
         * the view model it reports to.
         */
        public final FutureFavoriteMarketViewModel viewModel;
        public final int caseIndex;

        public FavoriteMarketCallback(FutureFavoriteMarketViewModel viewModel, int caseIndex) {
            this.viewModel = viewModel;
            this.caseIndex = caseIndex;
        }

        @Override
        public Object invoke(Object o) {
            // Indexes 0 to 8 each have a fixed branch; any other value, negatives included, falls
            // to the default, which treats the argument as the contract symbol list.
            switch (caseIndex) {
                case 0: {
                    // Only the signed-in flag is copied out of the Session; the session itself is
                    // not kept.
                    viewModel.fullySignedIn = ((Session) o).isFullySignedIn();
                    return Unit.INSTANCE;
                }
                case 1: {
                    // The argument is ignored; whatever arrives only raises the error event.
                    viewModel.getErrorEvent().setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                case 2: {
                    Result result = (Result) o;
                    // A Result that is neither Success nor Failure changes nothing, and the method
                    // still returns Unit.
                    if (result instanceof Result.Success) {
                        viewModel.favorites.setValue(((Result.Success) result).getValue());
                    } else if (result instanceof Result.Failure) {
                        viewModel.getErrorEvent().setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    viewModel.marketList.setValue((List) o);
                    return Unit.INSTANCE;
                }
                case 4: {
                    // The argument is ignored here as well.
                    BaseViewModel.notifyLoading(viewModel);
                    return Unit.INSTANCE;
                }
                case 5: {
                    Throwable e = (Throwable) o;
                    // An ApiException carries its own error text, which is shown instead of the
                    // generic message; any other Throwable shows getMessage(), which may be null.
                    if (e instanceof ApiException) {
                        viewModel.getMessageEvent().setValue(((ApiException) e).getErrorMsg());
                    } else {
                        viewModel.getMessageEvent().setValue(e.getMessage());
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    viewModel.getFavoriteEvent().setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                case 7: {
                    Throwable e = (Throwable) o;
                    // A failed favorite action posts false on the same event that case 6 sets to
                    // true, so observers read the outcome from the value; the message only goes to
                    // the debug log.
                    viewModel.getFavoriteEvent().setValue(Boolean.FALSE);
                    Timber.d(e.getMessage());
                    return Unit.INSTANCE;
                }
                case 8: {
                    viewModel.tickerList.setValue((List) o);
                    return Unit.INSTANCE;
                }
                default: {
                    viewModel.contractSymbols.setValue((List) o);
                    return Unit.INSTANCE;
                }
            }
        }
    }
