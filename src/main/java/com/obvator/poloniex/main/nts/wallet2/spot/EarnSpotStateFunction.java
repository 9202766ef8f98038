/*
 * Kotlin one-argument callback whose action code fixes what the target object is and what invoke
 * does. Code 0 treats the target as a balances fetch result and the argument as the current
 * UiState, and returns a copy with hasDebt taken from the fetched balances. Code 1 and any other
 * code show the loading dialog on an earn or a spot wallet view model.
 */
package com.obvator.poloniex.main.nts.wallet2.spot;

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult;
import com.belbetor.common.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EarnSpotStateFunction implements Function1 {
    public final int action;
    public final Object target;

    public EarnSpotStateFunction(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The target's type must match the code; a wrong pairing throws ClassCastException at the
        // cast.
        switch (this.action) {
            case 0:
                NtsSpotBalancesFetchingResult result = (NtsSpotBalancesFetchingResult) this.target;
                // Only hasDebt is replaced; the other fields keep their current values. The result
                // must be Success, or the cast throws.
                EarnAutoSubscribeSetViewModel.UiState state = (EarnAutoSubscribeSetViewModel.UiState) obj;
                return state.copy(state.getOpenRedemption(), state.getOpenSubscribe(),
                        ((NtsSpotBalancesFetchingResult.Success) result).getBalances().getHasDebt(), state.getStateOpen());
            // The argument is ignored here and in the default branch, and both return Unit.
            case 1:
                BaseViewModel earnViewModel = (EarnAutoSubscribeSetViewModel) this.target;
                earnViewModel.showLoadingDialog();
                return Unit.INSTANCE;
            default:
                BaseViewModel spotViewModel = (WalletSpotNewViewModel) this.target;
                spotViewModel.showLoadingDialog();
                return Unit.INSTANCE;
        }
    }
}
