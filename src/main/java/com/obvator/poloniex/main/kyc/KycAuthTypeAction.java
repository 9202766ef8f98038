package com.obvator.poloniex.main.kyc;

import com.velrivex.poloniex.domain.model.kyc.KycSupportCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Selects the payload card's auth type in the first fragment's list adapter.
 */
public final class KycAuthTypeAction implements Function0 {
    public final int variant;
    public final Object owner;
    public final Object payload;

    public KycAuthTypeAction(int variant, Object owner, Object payload) {
        this.variant = variant;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 (a submitVerifyResult of another third-step fragment, which nothing here
            // builds) is left out.
            default: {
                KycCertificationFirstFragment.ListAdapter adapter = (KycCertificationFirstFragment.ListAdapter) this.owner;
                KycSupportCard card = (KycSupportCard) this.payload;
                int authType = card.getAuthType();
                // only react when the selection actually changes
                if (adapter.getSelectedAuthType() != authType) {
                    adapter.setSelectedAuthType(authType);
                    adapter.notifyDataSetChanged();
                    // The listener fires after selectedAuthType and the list are updated, so it
                    // sees the new selection.
                    Function1<Integer, Unit> listener = adapter.getOnItemSelected();
                    if (listener != null) {
                        listener.invoke(authType);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
