/*
 * Acts as a Kotlin Function1 for SpotTradeMoreDialogViewModel, with selector choosing how the
 * incoming value is used. Selector 0 reads it as a Session and stores its signed-in state on the
 * model, 1 ignores it and signals loading, and any other value posts an error message to
 * guideEvent. Every branch returns Unit.
 */
package com.obvator.poloniex.main.nts.trade.more;

import com.velrivex.poloniex.apipolo.exception.ApiException;
import com.velrivex.poloniex.domain.model.Session;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpotTradeMoreDialogViewModelCallback implements Function1 {
    public final int selector;
    public final SpotTradeMoreDialogViewModel model;

    public SpotTradeMoreDialogViewModelCallback(SpotTradeMoreDialogViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object it) {
        switch (selector) {
            case 0: {
                // isTradeMore holds whether the session is fully signed in.
                model.setTradeMore(((Session) it).isFullySignedIn());
                return Unit.INSTANCE;
            }
            case 1: {
                BaseViewModel.notifyLoading(model);
                return Unit.INSTANCE;
            }
            default: {
                // ApiException is tested first, so its getErrorMsg text is used instead of the
                // generic Throwable message; a value that is not a Throwable fails the cast below.
                if (it instanceof ApiException) {
                    model.getGuideEvent().setValue(((ApiException) it).getErrorMsg());
                } else {
                    model.getGuideEvent().setValue(((Throwable) it).getMessage());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
