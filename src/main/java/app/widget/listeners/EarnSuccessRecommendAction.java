/*
 * Forwards a tap on a recommended earn product to the view's product-click listener, passing the
 * product captured at construction. Both branches do the same work, so the branch value does not
 * change the outcome. If no listener is set, the call does nothing and still returns Unit.
 */
package app.widget.listeners;

import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct;
import com.obvator.poloniex.widget.EarnSuccessRecommendView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EarnSuccessRecommendAction implements Function0 {
    public final int branch;
    public final EarnSuccessRecommendView view;
    public final OtcEarnProduct product;

    public EarnSuccessRecommendAction(EarnSuccessRecommendView earnSuccessRecommendView, OtcEarnProduct otcEarnProduct, int i) {
        this.branch = i;
        this.view = earnSuccessRecommendView;
        this.product = otcEarnProduct;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                // The listener is read when invoke runs, not at construction, so a listener set on
                // the view later is still used.
                Function1 listener = this.view.getOnProductClicked();
                if (listener != null) {
                    listener.invoke(this.product);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Same lookup as branch 0, with the same tolerance for a null listener.
                Function1 listener = this.view.getOnProductClicked();
                if (listener != null) {
                    listener.invoke(this.product);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
