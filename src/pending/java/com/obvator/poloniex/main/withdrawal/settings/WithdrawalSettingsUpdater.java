/*
 * Applies a value delivered to the settings view model, as a one-argument Kotlin function: a
 * Boolean becomes a state update, and a SecurityItems value is stored in one of three fields of
 * WithdrawalSettingsVM.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import com.velrivex.poloniex.domain.model.SecurityItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WithdrawalSettingsUpdater implements Function1 {
    // 0 updates the state, 1 to 3 store security items in the view model
    public final int type;
    public final WithdrawalSettingsVM viewModel;

    public WithdrawalSettingsUpdater(WithdrawalSettingsVM withdrawalSettingsVM, int type) {
        this.type = type;
        this.viewModel = withdrawalSettingsVM;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                {
                    Boolean bool = (Boolean) obj;
                    // The Boolean, null included, is wrapped in a StateUpdateAction built with
                    // code 3 and handed to updateState.
                    StateUpdateAction action = new StateUpdateAction(bool, 3);
                    this.viewModel.updateState(action);
                    return Unit.INSTANCE;
                }
            case 1:
                // Unlike SecurityItemsSetter, these cases store null too, replacing the previous
                // value.
                this.viewModel.pendingSecurityItems = (SecurityItems) obj;
                return Unit.INSTANCE;
            case 2:
                this.viewModel.verifiedSecurityItems = (SecurityItems) obj;
                return Unit.INSTANCE;
            default:
                this.viewModel.lastSecurityItems = (SecurityItems) obj;
                return Unit.INSTANCE;
        }
    }
}
