/*
 * Applies async outcomes to FuturePreferenceViewModel, with the type fixed at construction
 * choosing the one action invoke performs. Type 0 publishes the position mode and type 1 the
 * decimals. Type 2 marks loading when a subscription starts, and type 3 ends loading and posts a
 * success pair. Any other type ends loading and posts a failure pair with the error's message.
 * Every branch casts its argument, so each handler must receive only the value its type expects.
 */
package com.obvator.poloniex.main.futures.trade.more;

import com.velrivex.poloniex.domain.future.PositionModeResult;
import com.velrivex.poloniex.domain.model.VoidEntity;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FuturePreferenceResultHandler implements Function1 {
    public final int type;
    public final FuturePreferenceViewModel viewModel;

    public FuturePreferenceResultHandler(FuturePreferenceViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        switch (this.type) {
            case 0:
                PositionModeResult positionModeResult = (PositionModeResult) result;
                // A result that is not Success leaves holdModeEvent unchanged. On Success the
                // event gets true when the mode is one-way.
                if (positionModeResult instanceof PositionModeResult.Success) {
                    this.viewModel.holdModeEvent.setValue(Boolean.valueOf(((PositionModeResult.Success) positionModeResult).isOneway()));
                    break;
                }
                break;
            case 1:
                Integer decimals = (Integer) result;
                this.viewModel.decimalEvent.setValue(decimals);
                break;
            case 2:
                Disposable disposable = (Disposable) result;
                BaseViewModel.notifyLoading(this.viewModel);
                break;
            case 3:
                VoidEntity voidEntity = (VoidEntity) result;
                FuturePreferenceViewModel viewModel = this.viewModel;
                // notifyFinish runs before the pair is posted, so observers see loading ended
                // first.
                viewModel.notifyFinish();
                viewModel.saveResultEvent.setValue(new Pair<>(Boolean.TRUE, ""));
                break;
            default:
                Throwable error = (Throwable) result;
                FuturePreferenceViewModel viewModelOnError = this.viewModel;
                viewModelOnError.notifyFinish();
                String message = error.getMessage();
                // A throwable without a message still produces a pair, in that case (false, "").
                if (message == null) {
                    message = "";
                }
                viewModelOnError.saveResultEvent.setValue(new Pair<>(Boolean.FALSE, message));
                break;
        }
        return Unit.INSTANCE;
    }
}
