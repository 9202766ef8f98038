package com.obvator.poloniex.main.otc;

import com.velrivex.poloniex.domain.model.otc.OtcOrderPaymentMethodItem;
import com.obvator.poloniex.main.image.ImageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This action passes the payment method item's value to newViewImageFragment. Kind 0 serves the buy
 * detail page and any other kind the sell detail one. The image call is identical on both paths.
 */
public final class OtcPaymentMethodImageAction implements Function0<Unit> {
    public final int kind;
    public final OtcOrderPaymentMethodItem item;

    public OtcPaymentMethodImageAction(OtcOrderPaymentMethodItem otcOrderPaymentMethodItem, int i) {
        this.kind = i;
        this.item = otcOrderPaymentMethodItem;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        OtcOrderPaymentMethodItem otcOrderPaymentMethodItem = this.item;
        switch (i) {
            case 0:
                // The flag is true on both paths, so kind never changes how the viewer is built.
                ImageUtils.newViewImageFragment(otcOrderPaymentMethodItem.getValue(), true);
                return Unit.INSTANCE;
            default:
                ImageUtils.newViewImageFragment(otcOrderPaymentMethodItem.getValue(), true);
                return Unit.INSTANCE;
        }
    }
}
