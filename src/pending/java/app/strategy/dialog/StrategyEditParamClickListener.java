/*
 * Handles clicks in a strategy parameter sheet by flipping one of three price-type buttons.
 * actionId 0 flips the main price-type button, 1 the take-profit button and any other value the
 * stop-loss button. Each flip inverts the button's selected state and relabels it: mark price when
 * selected, last price when not. The take-profit and stop-loss branches then re-run the matching
 * validation on the sheet. Every path reports the click to the analytics helper.
 */
package app.strategy.dialog;

import android.view.View;
import android.widget.Button;

import com.velrivex.design.R;
import com.obvator.poloniex.main.strategy.dialog.StrategyEditParamSheet;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class StrategyEditParamClickListener implements View.OnClickListener {
    public final int actionId;
    public final StrategyEditParamSheet sheet;

    public StrategyEditParamClickListener(StrategyEditParamSheet strategyEditParamSheet, int i) {
        this.actionId = i;
        this.sheet = strategyEditParamSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        // Starts as the mark-price label and changes to last price only when the flipped button
        // ends up unselected. All three branches share this local.
        int textRes = R.string.mark_price;
        StrategyEditParamSheet strategyEditParamSheet = this.sheet;
        switch (i) {
            case 0:
                // The label is chosen from the state after the flip. An unselected button becomes
                // selected and reads mark price; a second press returns it to last price.
                strategyEditParamSheet.binding.priceTypeButton.setSelected(!strategyEditParamSheet.binding.priceTypeButton.isSelected());
                Button priceTypeButton = strategyEditParamSheet.binding.priceTypeButton;
                if (!priceTypeButton.isSelected()) {
                    textRes = R.string.last_price;
                }
                priceTypeButton.setText(textRes);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                strategyEditParamSheet.binding.takeProfitPriceTypeButton.setSelected(!strategyEditParamSheet.binding.takeProfitPriceTypeButton.isSelected());
                Button takeProfitButton = strategyEditParamSheet.binding.takeProfitPriceTypeButton;
                if (!takeProfitButton.isSelected()) {
                    textRes = R.string.last_price;
                }
                takeProfitButton.setText(textRes);
                // Validation runs after both the state change and the relabel, so any reading of
                // the button inside it sees the new price type.
                strategyEditParamSheet.validateTakeProfit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                strategyEditParamSheet.binding.stopLossPriceTypeButton.setSelected(!strategyEditParamSheet.binding.stopLossPriceTypeButton.isSelected());
                Button stopLossButton = strategyEditParamSheet.binding.stopLossPriceTypeButton;
                if (!stopLossButton.isSelected()) {
                    textRes = R.string.last_price;
                }
                stopLossButton.setText(textRes);
                // Same order as the take-profit branch: flip, relabel, then validate the stop-loss
                // field.
                strategyEditParamSheet.validateStopLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
