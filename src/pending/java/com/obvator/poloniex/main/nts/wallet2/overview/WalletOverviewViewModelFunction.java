/*
 * Callback that hands work to WalletOverviewNewViewModel through BuildersKt.d in the view model's
 * scope. Code 0 takes a SecurityItems argument and passes it along with the view model; any other
 * code passes a bind block built from the view model alone, then refreshes it.
 */
package com.obvator.poloniex.main.nts.wallet2.overview;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.model.SecurityItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class WalletOverviewViewModelFunction implements Function1 {
    public final int action;
    public final WalletOverviewNewViewModel viewModel;

    public WalletOverviewViewModelFunction(WalletOverviewNewViewModel walletOverviewNewViewModel, int i) {
        this.action = i;
        this.viewModel = walletOverviewNewViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // The argument must be SecurityItems or the cast throws; the default branch
                // ignores it.
                SecurityItems items = (SecurityItems) obj;
                BuildersKt.d(ViewModelKt.getViewModelScope(this.viewModel), null, null,
                        new WalletOverviewNewViewModel$fetchSecurityItems$1$1$1$1(this.viewModel, items, null), 3);
                return Unit.INSTANCE;
            default:
                BuildersKt.d(ViewModelKt.getViewModelScope(this.viewModel), null, null,
                        new WalletOverviewNewViewModel$htxBind$1$1$1$1(this.viewModel, null), 3);
                // refresh() is called as soon as BuildersKt.d returns.
                this.viewModel.refresh();
                return Unit.INSTANCE;
        }
    }
}
