/*
 * Applies the result of a GA login toggle. It submits an update of GAViewModel's login state using
 * the flag fixed at construction. When callbackType is 0, it also submits a success toast keyed
 * "GA_LOGIN_ENABLED".
 */
package com.belbetor.securitycenter.ga;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class GALoginStateCallback implements Function1 {
    public final int callbackType;
    /**
     * This flag is set once in the constructor, and every invoke sends this same value whatever
     * the String result holds.
     */
    public final boolean loginEnabled;
    public final GAViewModel viewModel;

    public GALoginStateCallback(GAViewModel gAViewModel, boolean z, int i) {
        this.callbackType = i;
        this.viewModel = gAViewModel;
        this.loginEnabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        GAViewModel gAViewModel = this.viewModel;
        String it = (String) obj;
        boolean enabled = this.loginEnabled;
        switch (this.callbackType) {
            case 0:
                int version = GAViewModel.stateVersion;
                gAViewModel.getClass();
                BuildersKt.d(ViewModelKt.getViewModelScope(gAViewModel), null, null, new GAViewModel$updateGALoginState$1(gAViewModel, enabled, null), 3);
                // This block is submitted after the state-update block, so it is handed over
                // second. It runs only when callbackType is 0.
                BuildersKt.d(ViewModelKt.getViewModelScope(gAViewModel), null, null, new GAViewModel$sendToastSuccess$1(gAViewModel, "GA_LOGIN_ENABLED", null), 3);
                return Unit.INSTANCE;
            default:
                int versionValue = GAViewModel.stateVersion;
                gAViewModel.getClass();
                BuildersKt.d(ViewModelKt.getViewModelScope(gAViewModel), null, null, new GAViewModel$updateGALoginState$1(gAViewModel, enabled, null), 3);
                return Unit.INSTANCE;
        }
    }
}
