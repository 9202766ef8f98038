/*
 * Handles clicks in a take-profit and stop-loss price sheet, with four actions keyed by actionId.
 * Values 0 and 1 flip the take-profit or stop-loss price-type button. They relabel it from its new
 * state, mark price when selected and last price otherwise, then re-run that field's validation.
 * Value 2 only dismisses the sheet. Any other value confirms: it passes both price texts and both
 * selection flags to onConfirm, then dismisses. Every path reports the click to the analytics
 * helper last.
 */
package app.strategy.dialog;

import android.view.View;
import android.widget.Button;

import com.velrivex.design.R;
import com.obvator.poloniex.databinding.StrategyGridTpSlSheetBinding;
import com.obvator.poloniex.main.strategy.dialog.StrategyTpslPriceSheet;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function4;

public final class StrategyTpslPriceClickListener implements View.OnClickListener {
    public final int actionId;
    public final StrategyTpslPriceSheet sheet;

    public StrategyTpslPriceClickListener(StrategyTpslPriceSheet strategyTpslPriceSheet, int i) {
        this.actionId = i;
        this.sheet = strategyTpslPriceSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        StrategyTpslPriceSheet strategyTpslPriceSheet = this.sheet;
        switch (i) {
            case 0:
                strategyTpslPriceSheet.binding.takeProfitPriceTypeButton.setSelected(!strategyTpslPriceSheet.binding.takeProfitPriceTypeButton.isSelected());
                Button takeProfitButton = strategyTpslPriceSheet.binding.takeProfitPriceTypeButton;
                takeProfitButton.setText(takeProfitButton.isSelected() ? R.string.mark_price : R.string.last_price);
                // Validation runs after the flip and relabel, so it works against the newly chosen
                // price type.
                strategyTpslPriceSheet.validateTakeProfit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                strategyTpslPriceSheet.binding.stopLossPriceTypeButton.setSelected(!strategyTpslPriceSheet.binding.stopLossPriceTypeButton.isSelected());
                Button stopLossButton = strategyTpslPriceSheet.binding.stopLossPriceTypeButton;
                stopLossButton.setText(stopLossButton.isSelected() ? R.string.mark_price : R.string.last_price);
                // Same flip, relabel and validate order as the take-profit branch, applied to the
                // stop-loss field.
                strategyTpslPriceSheet.validateStopLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                strategyTpslPriceSheet.bottomSheet.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Function4 onConfirm = strategyTpslPriceSheet.onConfirm;
                StrategyGridTpSlSheetBinding strategyGridTpSlSheetBinding = strategyTpslPriceSheet.binding;
                // The arguments are passed in a fixed order: take-profit text, take-profit
                // mark-price flag, stop-loss text, stop-loss flag. The texts go through as typed,
                // so an empty field reaches onConfirm as an empty string.
                onConfirm.invoke(strategyGridTpSlSheetBinding.takeProfitPriceEdit.getText().toString(), Boolean.valueOf(strategyGridTpSlSheetBinding.takeProfitPriceTypeButton.isSelected()), strategyGridTpSlSheetBinding.stopLossPriceEdit.getText().toString(), Boolean.valueOf(strategyGridTpSlSheetBinding.stopLossPriceTypeButton.isSelected()));
                // The sheet is dismissed after onConfirm returns, so the callback runs while the
                // sheet is still shown.
                strategyTpslPriceSheet.bottomSheet.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
