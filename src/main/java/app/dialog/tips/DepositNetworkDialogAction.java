/*
 * A Kotlin no-argument function that acts on a deposit-network selection dialog. Kind 0 fires the
 * dialog's network-change callback when one is set, and every kind dismisses the dialog and
 * returns Unit.
 */
package app.dialog.tips;

import com.obvator.poloniex.main.deposit.dialog.SelectDepositNetworkDialog;
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyInvokeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DepositNetworkDialogAction implements Function0 {

    public final int kind;
    public final SelectDepositNetworkDialog dialog;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A null callback is skipped, which leaves only the dismiss.
                final DepositCurrencyInvokeAction networkCallback = dialog.getNetworkChangeCallback();
                if (networkCallback != null) networkCallback.invoke();
                dialog.dismiss();
                return Unit.INSTANCE;
            // Every kind other than 0 only dismisses the dialog.
            default:
                final int dialogFlag = SelectDepositNetworkDialog.defaultFlag;
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }

    public DepositNetworkDialogAction(SelectDepositNetworkDialog selectDepositNetworkDialog, int i) {
        kind = i;
        dialog = selectDepositNetworkDialog;
    }
}
