/*
 * Kotlin one-argument function that shows the loading dialog on its StrategyInvestViewModel and
 * returns Unit. The argument is never read.
 */
package com.obvator.poloniex.main.strategy.invest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"NullableProblems", "Convert2Lambda"})
public final class LoadingDialogShower implements Function1 {

    public final int kind;

    public final StrategyInvestViewModel viewModel;

    public LoadingDialogShower(StrategyInvestViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    // LoadingDialogConsumer casts its handler to this class and calls this method, so every value
    // that consumer receives shows the dialog once more. Both kind branches behave the same.
    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
            default:
                this.viewModel.showLoadingDialog();
                return Unit.INSTANCE;
        }
    }
}
