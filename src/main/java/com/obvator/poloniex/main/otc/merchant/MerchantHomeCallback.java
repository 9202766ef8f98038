/*
 * Runs one of two merchant actions of a MerchantHomeFragment as a no-argument Kotlin function,
 * picked by the id given to the constructor. invoke reads the fragment's view model, casts it to
 * MerchantHomeViewModel, calls the chosen change method with a fixed flag and returns Unit.
 */
package com.obvator.poloniex.main.otc.merchant;

import com.obvator.poloniex.main.otc.merchant.viewmodel.MerchantHomeViewModel;
import com.belbetor.common.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MerchantHomeCallback implements Function0 {

    // Selects which of the fragment's callbacks this instance runs
    public final int actionId;

    public MerchantHomeCallback(MerchantHomeFragment fragment, int i) {

        super();
        actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = actionId;
        BaseFragment fragment = this.fragment;
        // 0 unfollows; every other id, not just 1, blocks.
        switch (i) {
            case 0:
                ((MerchantHomeViewModel) fragment.getViewModel()).followMerchantChange(false);
                return Unit.INSTANCE;

            default:
                ((MerchantHomeViewModel) fragment.getViewModel()).blockMerchantChange(true);
                return Unit.INSTANCE;

        }
    }

    /**
     * Fragment whose view model receives the call; set once in the constructor.
     */
    public final MerchantHomeFragment fragment;
}
