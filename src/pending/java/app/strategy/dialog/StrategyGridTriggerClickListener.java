/*
 * Handles clicks in a grid-trigger sheet. With actionId 0 it flips the trigger price-type button's
 * selected state and labels it mark price when selected or last price when not. Any other value
 * dismisses the sheet. Both paths report the click to the analytics helper last.
 */
package app.strategy.dialog;

import android.view.View;
import android.widget.Button;

import com.velrivex.design.R;
import com.obvator.poloniex.main.strategy.dialog.StrategyGridTriggerSheet;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class StrategyGridTriggerClickListener implements View.OnClickListener {
    public final int actionId;
    public final StrategyGridTriggerSheet sheet;

    public StrategyGridTriggerClickListener(StrategyGridTriggerSheet strategyGridTriggerSheet, int i) {
        this.actionId = i;
        this.sheet = strategyGridTriggerSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        StrategyGridTriggerSheet strategyGridTriggerSheet = this.sheet;
        switch (i) {
            case 0:
                strategyGridTriggerSheet.binding.triggerPriceTypeButton.setSelected(!strategyGridTriggerSheet.binding.triggerPriceTypeButton.isSelected());
                Button button = strategyGridTriggerSheet.binding.triggerPriceTypeButton;
                // The label follows the state after the toggle. A press on an unselected button
                // selects it and shows mark price; the next press shows last price again.
                button.setText(button.isSelected() ? R.string.mark_price : R.string.last_price);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                strategyGridTriggerSheet.bottomSheet.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
