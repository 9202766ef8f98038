package com.obvator.poloniex.main.nts.markets;

import com.velrivex.poloniex.domain.model.VoidEntity;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Ends the loading state and then runs onDone, for both outcomes. Case 1 casts the argument to
 * VoidEntity. Case 0 and every other value cast it to Throwable. A null argument passes either
 * cast.
 */
public final class ErrorCompleteCallback implements Function1 {
    public final int caseId;
    public final FuturesMarketDetailViewModel viewModel;
    public final Function0 onDone;

    public ErrorCompleteCallback(FuturesMarketDetailViewModel viewModel, Function0 onDone, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object result) {
        BaseViewModel baseViewModel = viewModel;
        // Each cast happens before notifyFinish. A wrongly typed result throws ClassCastException,
        // and then neither notifyFinish nor onDone runs.
        switch (this.caseId) {
            case 0:
                Throwable reason = (Throwable) result;
                baseViewModel.notifyFinish();
                // onDone runs only after notifyFinish returns. An exception thrown by notifyFinish
                // skips it.
                onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                VoidEntity voidEntity = (VoidEntity) result;
                baseViewModel.notifyFinish();
                onDone.invoke();
                return Unit.INSTANCE;
            default:
                reason = (Throwable) result;
                baseViewModel.notifyFinish();
                onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
