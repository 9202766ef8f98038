/*
 * Packs three zero-argument actions into one Function0, chosen by kind and applied to target with
 * flag passed through. Kind 0 closes a deposit fragment's state sheet and reloads its state list
 * into a DepositCoinListCallback of kind 1. Kind 1 records a confirm event, then confirms and
 * dismisses a strategy sheet. Any other kind closes a withdrawal fragment's sheet and reloads
 * through fetchCurrencyState into a callback of kind 6. Each branch returns Unit.
 */
package com.obvator.poloniex.main.deposit2.currency;

import com.velrivex.design.widgets.BaseBottomSheet;
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListCallback;
import com.obvator.poloniex.main.strategy.StrategyCreateConfirmSheet;
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment;
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalViewModel;
import com.belbetor.common.BaseLazyLoadFragment;
import com.belbetor.common.analytics.DataAnalysis;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DepositCurrencyAction implements Function0 {
    public final int kind;
    /**
     * Typed as Object because its class depends on kind: DepositCurrencyFragment for 0,
     * StrategyCreateConfirmSheet for 1, WithdrawalFragment otherwise; invoke casts it unchecked,
     * so a mismatch throws ClassCastException.
     */
    public final Object target;
    public final boolean flag;

    /**
     * For fragment targets: kind 0 needs a DepositCurrencyFragment, and a kind other than 0 or 1
     * needs a WithdrawalFragment.
     */
    public DepositCurrencyAction(BaseLazyLoadFragment baseLazyLoadFragment, boolean flag, int kind) {
        this.kind = kind;
        this.target = baseLazyLoadFragment;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                DepositCurrencyFragment depositCurrencyFragment = (DepositCurrencyFragment) target;
                BaseBottomSheet depositStateDialog = depositCurrencyFragment.getSubscribeStateDialog();
                // A null sheet is skipped; the state list is still requested.
                if (depositStateDialog != null) {
                    depositStateDialog.close();
                }
                ((DepositCurrencyNewViewModel) depositCurrencyFragment.getViewModel()).getStateDetailList(
                        list -> {
                            // The loaded list goes on with the same flag; failures go to the
                            // fragment's default error handler instead.
                            new DepositCoinListCallback(depositCurrencyFragment, flag, 1).invoke(list);
                            return Unit.INSTANCE;
                        },
                        depositCurrencyFragment.getDefaultOnError());
                return Unit.INSTANCE;
            case 1:
                StrategyCreateConfirmSheet strategyCreateConfirmSheet = (StrategyCreateConfirmSheet) target;
                String eventName;
                String buttonName;
                // true sends the manual-confirm event and button names, false sends the
                // copy-confirm pair.
                if (flag) {
                    LinkedHashMap properties = DataAnalysis.events;
                    eventName = "appclick_futuresGrid_manualconfirm";
                    buttonName = "manual_confirm_manual";
                } else {
                    LinkedHashMap properties = DataAnalysis.events;
                    eventName = "appclick_futuresGrid_copyconfirm";
                    buttonName = "manual_confirm_copy";
                }
                // Tracking runs before onConfirm, and the dialog is dismissed only after onConfirm
                // returns; if it throws, the sheet stays open.
                com.jallelor.sdk.SdkHelpers.trackEvent("button_name", buttonName, eventName);
                strategyCreateConfirmSheet.getOnConfirm().invoke();
                strategyCreateConfirmSheet.getDialog().dismiss();
                return Unit.INSTANCE;
            default:
                WithdrawalFragment withdrawalFragment = (WithdrawalFragment) target;
                BaseBottomSheet withdrawalStateDialog = withdrawalFragment.getSubscribeStateDialog();
                if (withdrawalStateDialog != null) {
                    withdrawalStateDialog.close();
                }
                ((WithdrawalViewModel) withdrawalFragment.getViewModel()).fetchCurrencyState(() -> {
                    // fetchCurrencyState's callback carries no value, so the callback gets null.
                    new DepositCoinListCallback(withdrawalFragment, flag, 6).invoke(null);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 1 for the confirm-sheet action.
     */
    public DepositCurrencyAction(boolean flag, StrategyCreateConfirmSheet strategyCreateConfirmSheet) {
        this.kind = 1;
        this.flag = flag;
        this.target = strategyCreateConfirmSheet;
    }
}
