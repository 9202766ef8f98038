/*
 * Handles a tap on a top-rate earn product. It reports the click with a code, 2 for branch 0 and 3
 * for any other value, then hands the product to the callback given at construction. Unit is
 * returned on both paths.
 */
package app.widget.listeners;

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateProduct;
import com.obvator.poloniex.widget.EarnRecommandView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EarnRecommandProductAction implements Function0 {
    public final int branch;
    public final SpotEarnTopRateProduct product;
    public final Function1 callback;

    public EarnRecommandProductAction(EarnRecommandView earnRecommandView, SpotEarnTopRateProduct spotEarnTopRateProduct, Function1 function1, int i) {
        this.branch = i;
        this.product = spotEarnTopRateProduct;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // Reporting comes before the callback, so the click is recorded even if the
                // callback throws.
                EarnRecommandView.reportClick(2, this.product);
                // The constructor does not check the callback, so a null one fails here with
                // NullPointerException.
                this.callback.invoke(this.product);
                return Unit.INSTANCE;
            default:
                EarnRecommandView.reportClick(3, this.product);
                this.callback.invoke(this.product);
                return Unit.INSTANCE;
        }
    }
}
