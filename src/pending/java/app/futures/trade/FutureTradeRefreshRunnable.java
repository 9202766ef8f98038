/*
 * Runs a deferred refresh of a futures trade form widget. Kind 0 also clears the widget's
 * isUpdating flag, and every other kind only refreshes.
 */
package app.futures.trade;

import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget;

public final class FutureTradeRefreshRunnable implements Runnable {

    public final int kind;
    public final FutureTradeFormWidget widget;

    public FutureTradeRefreshRunnable(FutureTradeFormWidget widget, int flag) {
        this.kind = flag;
        this.widget = widget;
    }

    @Override
    public final void run() {
        int cond = this.kind;
        FutureTradeFormWidget widget = this.widget;
        switch (cond) {
            case 0:
                // Cleared before refreshForm, so the flag is already false for the whole refresh
                // call.
                widget.isUpdating = false;
                widget.refreshForm();
                break;
            default: {
                int stable = FutureTradeFormWidget.$stable;
                widget.refreshForm();
                break;
            }
        }
    }
}
