/*
 * Zero-argument callback for a leverage-adjust sheet. With actionId 0 it only dismisses the
 * sheet's dialog. Otherwise it boxes the seek bar's current progress as an Integer, passes it to
 * the sheet's onConfirm callback and then dismisses.
 */
package app.strategy.dialog;

import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustLeverageSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StrategyAdjustLeverageAction implements Function0 {
    public final int actionId;
    public final StrategyAdjustLeverageSheet sheet;

    public StrategyAdjustLeverageAction(StrategyAdjustLeverageSheet strategyAdjustLeverageSheet, int i) {
        this.actionId = i;
        this.sheet = strategyAdjustLeverageSheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.sheet.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                StrategyAdjustLeverageSheet strategyAdjustLeverageSheet = this.sheet;
                // The raw seek bar progress is passed unchanged, and it is read before the dialog
                // is dismissed.
                strategyAdjustLeverageSheet.onConfirm.invoke(Integer.valueOf(strategyAdjustLeverageSheet.binding.leverageSeekBar.getProgress()));
                strategyAdjustLeverageSheet.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
