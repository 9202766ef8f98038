/*
 * Feeds the trade-more dialog's async results into FutureTradeMoreDialogViewModel, with the type
 * fixed at construction picking the action. Type 0 stores whether the session is fully signed in,
 * and type 1 marks loading when a subscription starts. Any other type posts an error message to
 * unitModeEvent.
 */
package com.obvator.poloniex.main.futures.trade.more;

import com.velrivex.poloniex.apipolo.exception.ApiException;
import com.velrivex.poloniex.domain.model.Session;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FutureTradeMoreResultHandler implements Function1 {
    public final int type;
    public final FutureTradeMoreDialogViewModel viewModel;

    public FutureTradeMoreResultHandler(FutureTradeMoreDialogViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        switch (this.type) {
            case 0:
                // isReady is overwritten by every session value, so it always reflects the latest
                // one.
                this.viewModel.isReady = ((Session) result).isFullySignedIn();
                break;
            case 1:
                Disposable disposable = (Disposable) result;
                BaseViewModel.notifyLoading(this.viewModel);
                break;
            default:
                Throwable error = (Throwable) result;
                boolean isApiError = error instanceof ApiException;
                FutureTradeMoreDialogViewModel viewModel = this.viewModel;
                // An ApiException posts its own getErrorMsg text. Any other throwable posts
                // getMessage, which may be null.
                if (isApiError) {
                    viewModel.unitModeEvent.setValue(((ApiException) error).getErrorMsg());
                    break;
                } else {
                    viewModel.unitModeEvent.setValue(error.getMessage());
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
