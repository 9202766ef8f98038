/*
 * Callback object whose kind selects how a result or event updates the all-position tpsl view
 * model. Most kinds rewrite the view model's shared MutableStateFlow through updateState: start
 * kinds set loading, failure kinds store the throwable's message, and the success kind stores the
 * received list. The remaining kind inspects websocket algo orders and asks the view model to
 * reload.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel;

import com.velrivex.poloniex.domain.model.FutureWsAlgoOrderBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import timber.log.Timber;

public final class FutureAllPositionTpSlStateUpdater implements Function1 {
    public final int kind;
    public final FutureAllPositionTpSlViewModel viewModel;

    public FutureAllPositionTpSlStateUpdater(FutureAllPositionTpSlViewModel futureAllPositionTpSlViewModel, int i) {
        this.kind = i;
        this.viewModel = futureAllPositionTpSlViewModel;
    }

    // Atomically replaces the ui state; the mask marks which fields keep their current value
    private void updateState(List list, String error, Boolean loading, int mask) {
        MutableStateFlow<FutureAllPositionTpSlViewModel.UiState> mutableState = this.viewModel.getMutableState();
        FutureAllPositionTpSlViewModel.UiState value;
        // compareAndSet succeeds only if no other writer changed the state since getValue;
        // otherwise the loop rereads the state and rebuilds the copy, so concurrent updates are
        // not lost.
        while (!mutableState.compareAndSet(value = mutableState.getValue(),
                FutureAllPositionTpSlViewModel.UiState.copyWithMask(value, list, error, loading, false, mask))) {}
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 7:
                updateState(null, null, Boolean.TRUE, 11);
                return Unit.INSTANCE;
            case 2:
            case 4:
            case 6:
            case 9:
                // Here obj must be a Throwable, or the cast throws ClassCastException.
                updateState(null, ((Throwable) obj).getLocalizedMessage(), Boolean.FALSE, 9);
                return Unit.INSTANCE;
            case 8:
                updateState((List) obj, null, Boolean.FALSE, 10);
                return Unit.INSTANCE;
            case 10:
                // Unlike kind 8, this failure path supplies an empty list and uses getMessage
                // rather than the localized message.
                updateState(new ArrayList<>(), ((Throwable) obj).getMessage(), Boolean.FALSE, 8);
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                Timber.d("getWsAlgoOrder-->" + list);
                // Algo orders of type 2, 3 or 4 trigger a refresh
                for (FutureWsAlgoOrderBean bean : (List<FutureWsAlgoOrderBean>) list) {
                    Integer type = bean.getType();
                    // A null type never matches, so such beans are skipped; each matching bean
                    // calls loadTpSlOrders separately, so a batch with two matching orders
                    // triggers two reload calls.
                    if (type == null || type.intValue() != 2) {
                        Integer type1 = bean.getType();
                        if (type1 == null || type1.intValue() != 3) {
                            Integer type2 = bean.getType();
                            if (type2 == null || type2.intValue() != 4) {
                                continue;
                            }
                        }
                    }
                    this.viewModel.loadTpSlOrders();
                }
                return Unit.INSTANCE;
        }
    }
}
