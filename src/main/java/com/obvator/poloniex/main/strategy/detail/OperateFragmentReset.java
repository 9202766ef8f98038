package com.obvator.poloniex.main.strategy.detail;

import com.obvator.poloniex.databinding.FragmentStrategyBotOperateBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that ends the refresh of the operate fragment's root layout.
 */
@SuppressWarnings({"Convert2Lambda", "NullableProblems"})
public final class OperateFragmentReset implements Function0 {

    public final int kind;
    public final StrategyBotOperateFragment fragment;

    public OperateFragmentReset(StrategyBotOperateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @SuppressWarnings("DollarSignInName")
    @Override
    public final Object invoke() {
        // Kind 0 and every other kind run the same reset.
        switch (kind) {
            case 0:
                // The binding must already exist and be a FragmentStrategyBotOperateBinding; a
                // null binding throws NullPointerException, another type throws
                // ClassCastException.
                //noinspection ConstantConditions
                ((FragmentStrategyBotOperateBinding) fragment.getBinding()).getRoot().finishRefresh();
                // Function0 must return an Object, so Unit.INSTANCE stands in for a void result.
                return Unit.INSTANCE;
            default:
                //noinspection ConstantConditions
                ((FragmentStrategyBotOperateBinding) fragment.getBinding()).getRoot().finishRefresh();
                return Unit.INSTANCE;
        }
    }
}
