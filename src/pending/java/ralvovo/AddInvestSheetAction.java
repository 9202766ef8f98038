/*
 * Supplies two actions for the add-invest bottom sheet as a Kotlin Function0. Mode 0 runs the
 * sheet's close callback and then dismisses the sheet. Any other mode fills the amount field with
 * the largest amount allowed, and both paths return Unit.
 */
package ralvovo;

import android.widget.TextView;

import com.velrivex.poloniex.domain.model.BalanceV2;
import com.obvator.poloniex.main.futures.ralvovo.bottomsheet.AddInvestBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddInvestSheetAction implements Function0 {
    public final int mode;

    public final AddInvestBottomSheet standalone;

    public AddInvestSheetAction(AddInvestBottomSheet standalone, int mode) {
        this.mode = mode;
        this.standalone = standalone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        double doubleValue;
        double parseDouble;
        switch (this.mode) {
            case 0:
                this.standalone.onClose.invoke();
                this.standalone.dismissSheet();
                return Unit.INSTANCE;
            default:
                // Fill in the smaller of the amount limit and the available balance
                TextView textView = this.standalone.getContentBinding().amountInput;
                double amountLimit = this.standalone.amountLimit.doubleValue();
                BalanceV2 balanceV2 = this.standalone.balance;
                String balance;
                // A missing balance object or balance string counts as zero, so a positive limit
                // shows min(limit, 0.0), which is "0.0".
                if (balanceV2 == null || (balance = balanceV2.getBalance()) == null) {
                    doubleValue = 0.0d;
                    textView.setText(String.valueOf(Math.min(amountLimit, doubleValue)));
                    return Unit.INSTANCE;
                }
                // A non-numeric balance string throws NumberFormatException here. For example, a
                // limit of 500 and a balance of "120.5" give "120.5".
                parseDouble = Double.parseDouble(balance);
                doubleValue = Double.valueOf(parseDouble).doubleValue();
                textView.setText(String.valueOf(Math.min(amountLimit, doubleValue)));
                return Unit.INSTANCE;
        }
    }
}
