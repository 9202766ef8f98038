/*
 * Decides whether the confirm button on the all-position tpsl fragment is enabled after an input
 * reports its validity; kind 0 also requires the take-profit input to be valid, and any other kind
 * requires the stop-loss input to be valid.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position;

import com.obvator.poloniex.databinding.FragmentAllPositionTpSlBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AllPositionTpSlEnableListener implements Function1 {
    public final int kind;
    public final AllPositionTpSlFragment fragment;

    public AllPositionTpSlEnableListener(AllPositionTpSlFragment allPositionTpSlFragment, int i) {
        this.kind = i;
        this.fragment = allPositionTpSlFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing means obj must be a non-null Boolean, or a NullPointerException results.
        boolean booleanValue = (Boolean) obj;
        FragmentAllPositionTpSlBinding binding = (FragmentAllPositionTpSlBinding) this.fragment.getBinding();
        switch (this.kind) {
            case 0:
                // The confirm button needs the changed input to be valid and at least one of both inputs filled
                binding.confirmButton.setEnabled(booleanValue && binding.takeProfitInput.isValid()
                        && (binding.stopLossInput.isFilled() || binding.takeProfitInput.isFilled()));
                return Unit.INSTANCE;
            default:
                // The same rule applies for stop loss: for example, true with a valid stop loss
                // but both inputs empty leaves the button disabled.
                binding.confirmButton.setEnabled(booleanValue && binding.stopLossInput.isValid()
                        && (binding.stopLossInput.isFilled() || binding.takeProfitInput.isFilled()));
                return Unit.INSTANCE;
        }
    }
}
