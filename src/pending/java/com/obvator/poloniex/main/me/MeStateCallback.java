/*
 * Writes incoming results into MeVM's UI state flow. Tag 0 treats the value as a KYC status, and
 * any other tag treats it as a Response whose data becomes the state's list. Both cases read the
 * current UiState, build a copy with one field replaced and store it with compareAndSet. If
 * another writer changed the state in between, the loop repeats, so neither update is lost.
 */
package com.obvator.poloniex.main.me;

import com.velrivex.poloniex.domain.model.Response;
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MeStateCallback implements Function1 {
    public final int type;
    public final MeVM viewModel;

    public MeStateCallback(MeVM meVM, int i) {
        this.type = i;
        this.viewModel = meVM;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                KycAuthStatus status = (KycAuthStatus) obj;
                MutableStateFlow<MeVM.UiState> mutableState = this.viewModel.mutableState;
                // Retry until the copy with the new KYC status is stored.
                while (true) {
                    MeVM.UiState value = mutableState.getValue();
                    // compareAndSet succeeds only if the flow still holds the value just read;
                    // otherwise the loop reads again and rebuilds the copy.
                    if (mutableState.compareAndSet(value, MeVM.UiState.copy(value, false, null, status, null, null, null, 247))) {
                        return Unit.INSTANCE;
                    }
                }
            default:
                Response response = (Response) obj;
                MutableStateFlow<MeVM.UiState> stateFlow = this.viewModel.mutableState;
                // Retry until the copy with the new list is stored.
                while (true) {
                    MeVM.UiState value = stateFlow.getValue();
                    // The data is read again on each retry, which gives the same list because the
                    // response does not change.
                    List data = (List) response.getData();
                    if (data == null) {
                        // A Response with null data stores an empty list, so this path never sets
                        // the state's list to null.
                        data = CollectionsKt.emptyList();
                    }
                    if (stateFlow.compareAndSet(value, MeVM.UiState.copy(value, false, null, null, data, null, null, 239))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
