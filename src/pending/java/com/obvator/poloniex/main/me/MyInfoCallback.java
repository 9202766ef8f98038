/*
 * Callbacks for the My Info screen whose single target object is read according to the tag. Tag 0
 * treats the target as an optional Function0 and runs it when a Response arrives, ignoring what
 * the response contains. Any other tag treats the target as MyInfoViewModel and stores a received
 * KYC status in its UI state flow, using a compare-and-set retry loop.
 */
package com.obvator.poloniex.main.me;

import com.velrivex.poloniex.domain.model.Response;
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus;
import com.belbetor.common.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MyInfoCallback implements Function1 {
    public final int type;
    public final Object target;

    public MyInfoCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Function0 callback = (Function0) this.target;
                Response response = (Response) obj;
                // A null target is allowed, and the response then has no effect.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Any tag other than 0 needs the target to be a MyInfoViewModel, or this cast
                // throws.
                BaseViewModel viewModel = (MyInfoViewModel) this.target;
                KycAuthStatus status = (KycAuthStatus) obj;
                MutableStateFlow mutableState = viewModel.mutableState;
                // Retry until the copy with the new KYC status is stored.
                while (true) {
                    Object value = mutableState.getValue();
                    MyInfoViewModel.UiState uiState = (MyInfoViewModel.UiState) value;
                    // If another writer changed the state after it was read, compareAndSet fails
                    // and the loop copies the fresh state again.
                    if (mutableState.compareAndSet(value, MyInfoViewModel.UiState.copy(uiState, null, status, 11))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
