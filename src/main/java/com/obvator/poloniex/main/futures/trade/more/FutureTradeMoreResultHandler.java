package com.obvator.poloniex.main.futures.trade.more;

import com.velrivex.poloniex.apipolo.exception.ApiException;
import com.velrivex.poloniex.domain.model.Session;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Feeds stream results into FutureTradeMoreDialogViewModel. Type 0 handles a session, 1 handles
 * subscription, and any other type handles an error.
 */
public final class FutureTradeMoreResultHandler implements Function1 {
    public final int type;
    public final FutureTradeMoreDialogViewModel viewModel;

    public FutureTradeMoreResultHandler(FutureTradeMoreDialogViewModel futureTradeMoreDialogViewModel, int i) {
        this.type = i;
        this.viewModel = futureTradeMoreDialogViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // isReady holds only while the session is fully signed in.
                this.viewModel.isReady = ((Session) obj).isFullySignedIn();
                break;
            case 1:
                Disposable disposable = (Disposable) obj;
                FutureTradeMoreDialogViewModel futureTradeMoreDialogViewModel = this.viewModel;
                BaseViewModel.notifyLoading(futureTradeMoreDialogViewModel);
                break;
            default:
                Throwable th = (Throwable) obj;
                // An ApiException posts its error message. Any other throwable posts getMessage(),
                // which can be null.
                boolean z = th instanceof ApiException;
                FutureTradeMoreDialogViewModel futureTradeMoreDialogViewModel2 = this.viewModel;
                if (z) {
                    futureTradeMoreDialogViewModel2.unitModeEvent.setValue(((ApiException) th).getErrorMsg());
                    break;
                } else {
                    futureTradeMoreDialogViewModel2.unitModeEvent.setValue(th.getMessage());
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
