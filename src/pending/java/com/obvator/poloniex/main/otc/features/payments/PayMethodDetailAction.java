/*
 * An action for PayMethodDetailFragment chosen by kind. Kind 0 builds the fragment's
 * PaymentMethodDetailAdapter. Any other kind asks the view model for security items for the
 * fragment's current payment detail.
 */
package com.obvator.poloniex.main.otc.features.payments;

import com.velrivex.poloniex.domain.model.OtcPaymentDetail;
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher;
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler;
import com.obvator.poloniex.main.otc.features.adapter.PaymentMethodDetailAdapter;
import com.obvator.poloniex.main.otc.features.viewmodel.PayMethodDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PayMethodDetailAction implements Function0 {

    public final int kind;
    public final PayMethodDetailFragment fragment;

    public PayMethodDetailAction(PayMethodDetailFragment payMethodDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = payMethodDetailFragment;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            int defaultStateIndex = PayMethodDetailFragment.defaultStateIndex;
            // Tags 20 and 29 are passed through unchanged; their effect is decided inside
            // ObservedValueDispatcher and TradeErrorAndUiHandler.
            return new PaymentMethodDetailAdapter(new ObservedValueDispatcher(this.fragment, 20),
                    new TradeErrorAndUiHandler(29));
        } else {
            // The detail is read from the fragment when the action runs, not when it is built, so
            // later changes are seen.
            OtcPaymentDetail otcPaymentDetail = this.fragment.paymentDetail;
            // If no payment detail is loaded, nothing is requested and the action just returns
            // Unit.
            if (otcPaymentDetail != null) {
                ((PayMethodDetailViewModel) this.fragment.getViewModel()).getSecurityItems(
                        otcPaymentDetail);
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
    }
}
