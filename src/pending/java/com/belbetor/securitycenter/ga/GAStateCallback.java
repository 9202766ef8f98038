/*
 * Handles GA results for GAViewModel. When callbackType is 0, it treats the input as an unbind
 * reply and submits the unbind follow-up block. Any other value merges the enable flag of a loaded
 * GAState into the UI state.
 */
package com.belbetor.securitycenter.ga;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.model.GAState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class GAStateCallback implements Function1 {
    public final int callbackType;
    public final GAViewModel viewModel;

    public GAStateCallback(GAViewModel gAViewModel, int i) {
        this.callbackType = i;
        this.viewModel = gAViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        GAViewModel gAViewModel = this.viewModel;
        switch (this.callbackType) {
            case 0:
                String str = (String) obj;
                BuildersKt.d(ViewModelKt.getViewModelScope(gAViewModel), null, null, new GAViewModel$unbindGa$1$1$1$1(gAViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                GAState gAState = (GAState) obj;
                int version = GAViewModel.stateVersion;
                MutableStateFlow<GAViewModel.UiState> mutableState = gAViewModel.getMutableState();
                GAViewModel.UiState current;
                // The loop retries until compareAndSet succeeds, so each attempt builds on the
                // latest state. copy$default with mask 2 keeps the second field from current and
                // replaces only the first with gAState.getEnable(). For example, current (false,
                // X) with an enabled GAState becomes (true, X).
                do {
                    current = mutableState.getValue();
                } while (!mutableState.compareAndSet(current, GAViewModel.UiState.copy$default(current, gAState.getEnable(), null, 2)));
                return Unit.INSTANCE;
        }
    }
}
