package com.obvator.poloniex.main.futures.trade.more;

import com.velrivex.poloniex.domain.future.PositionModeResult;
import com.velrivex.poloniex.domain.model.VoidEntity;
import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Feeds stream results into FuturePreferenceViewModel. Type 0 handles position mode, 1 handles
 * decimals, 2 handles subscription, 3 handles a save success, and any other type handles an error.
 */
public final class FuturePreferenceResultHandler implements Function1 {
    public final int type;
    public final FuturePreferenceViewModel viewModel;

    public FuturePreferenceResultHandler(FuturePreferenceViewModel futurePreferenceViewModel, int i) {
        this.type = i;
        this.viewModel = futurePreferenceViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                PositionModeResult positionModeResult = (PositionModeResult) obj;
                FuturePreferenceViewModel futurePreferenceViewModel2 = this.viewModel;
                // Any result that is not a Success is ignored, so holdModeEvent keeps its previous
                // value.
                if (positionModeResult instanceof PositionModeResult.Success) {
                    futurePreferenceViewModel2.holdModeEvent.setValue(Boolean.valueOf(((PositionModeResult.Success) positionModeResult).isOneway()));
                    break;
                }
                break;
            case 1:
                Integer num = (Integer) obj;
                this.viewModel.decimalEvent.setValue(num);
                break;
            case 2:
                Disposable disposable = (Disposable) obj;
                FuturePreferenceViewModel futurePreferenceViewModel = this.viewModel;
                // Runs when the save stream is subscribed, so loading shows before any result
                // arrives.
                BaseViewModel.notifyLoading(futurePreferenceViewModel);
                break;
            case 3:
                VoidEntity voidEntity = (VoidEntity) obj;
                FuturePreferenceViewModel futurePreferenceViewModel3 = this.viewModel;
                // Loading ends before the result is posted, on both the success and the error
                // path.
                futurePreferenceViewModel3.notifyFinish();
                // A success carries an empty message.
                futurePreferenceViewModel3.saveResultEvent.setValue(new Pair<>(Boolean.TRUE, ""));
                break;
            default:
                Throwable th = (Throwable) obj;
                FuturePreferenceViewModel futurePreferenceViewModel4 = this.viewModel;
                futurePreferenceViewModel4.notifyFinish();
                String message = th.getMessage();
                // A null exception message becomes an empty string, so the failure pair never
                // holds null.
                if (message == null) {
                    message = "";
                }
                futurePreferenceViewModel4.saveResultEvent.setValue(new Pair<>(Boolean.FALSE, message));
                break;
        }
        // Every branch returns Unit.
        return Unit.INSTANCE;
    }
}
