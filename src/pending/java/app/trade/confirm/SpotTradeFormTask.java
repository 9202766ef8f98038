/*
 * A Runnable that performs one of two deferred UI actions on a SpotTradeFormWidget, chosen by
 * kind: kind 0 hides the binding's transientView, and any other kind calls the widget's static
 * resetTradePriceTextSize.
 */
package app.trade.confirm;

import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget;

public final class SpotTradeFormTask implements Runnable {
    public final int kind;
    public final SpotTradeFormWidget widget;

    public SpotTradeFormTask(SpotTradeFormWidget spotTradeFormWidget, int i) {
        this.kind = i;
        this.widget = spotTradeFormWidget;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SpotTradeFormWidget spotTradeFormWidget = this.widget;
                // The value 8 is View.GONE, so the view is hidden and also gives up its layout
                // space.
                spotTradeFormWidget.binding.transientView.setVisibility(8);
                return;
            default:
                SpotTradeFormWidget.resetTradePriceTextSize(this.widget);
                return;
        }
    }
}
