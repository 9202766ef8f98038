/*
 * Turns values emitted by RxJava streams into updates on NTSMarketViewModel, with the type tag
 * given at construction choosing how the value is cast and which state it changes. Tags form
 * success and failure pairs on the same event holder: 3 and 4 both write eventThree, and 5 and the
 * default both write eventFour, with true on success and false on failure plus an error log. Every
 * case returns Unit.INSTANCE because Function1 must return a value.
 */
package com.obvator.poloniex.main.markets.newtradesys.model;

import com.velrivex.poloniex.apipolo.exception.ApiException;
import com.velrivex.poloniex.domain.model.Session;
import com.velrivex.poloniex.domain.model.VoidEntity;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class NtsMarketCallback implements Function1 {
    public final int type;
    public final NTSMarketViewModel viewModel;

    public NtsMarketCallback(NTSMarketViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                Session session = (Session) value;
                // The view is made visible only when the session reports a full sign-in, and
                // hidden otherwise.
                this.viewModel.setVisible(session.isFullySignedIn());
                return Unit.INSTANCE;
            case 1:
                // The Disposable is only cast and not used; its arrival alone triggers the shared
                // loading notice.
                Disposable disposable = (Disposable) value;
                BaseViewModel.Companion.notifyLoading(this.viewModel);
                return Unit.INSTANCE;
            case 2:
                Throwable error = (Throwable) value;
                NTSMarketViewModel viewModel = this.viewModel;
                // An ApiException supplies its own message through getErrorMsg; any other
                // Throwable falls back to getMessage, which can be null.
                if (error instanceof ApiException) {
                    viewModel.getEventSix().setValue(((ApiException) error).getErrorMsg());
                } else {
                    viewModel.getEventSix().setValue(error.getMessage());
                }
                return Unit.INSTANCE;
            case 3:
                VoidEntity entity = (VoidEntity) value;
                this.viewModel.getEventThree().setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                Throwable eventThreeError = (Throwable) value;
                this.viewModel.getEventThree().setValue(Boolean.FALSE);
                // The failure is logged at error level after the false result is stored.
                Timber.e(eventThreeError.getMessage());
                return Unit.INSTANCE;
            case 5:
                VoidEntity voidEntity = (VoidEntity) value;
                this.viewModel.getEventFour().setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Reached by tag 6 and above, or by a negative tag.
            default:
                Throwable eventFourError = (Throwable) value;
                this.viewModel.getEventFour().setValue(Boolean.FALSE);
                Timber.e(eventFourError.getMessage());
                return Unit.INSTANCE;
        }
    }
}
