/*
 * Runs one of two fragment actions on invoke and returns Unit.INSTANCE either way. Kind 0 casts
 * the held fragment to FuturesCTBecomeTraderFragment and sends a back press to its host activity.
 * Every other kind casts it to FuturesCTFollowerPositionFragment and asks its view model to reload
 * positions.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.belbetor.common.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared action body; kind selects which fragment action runs.
public final class FollowerPageAction implements Function0 {
    /**
     * Must match the fragment's concrete type: 0 needs a FuturesCTBecomeTraderFragment, any other
     * value a FuturesCTFollowerPositionFragment, or the cast in invoke throws ClassCastException.
     */
    public final int kind;
    public final BaseFragment fragment;

    public FollowerPageAction(BaseFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BaseFragment target = this.fragment;
        switch (i) {
            case 0:
                Fragment futuresCTBecomeTraderFragment = (FuturesCTBecomeTraderFragment) target;
                int becomeTraderIndex = FuturesCTBecomeTraderFragment.initialIndex;
                ComponentActivity activity = futuresCTBecomeTraderFragment.getActivity();
                // getActivity returns null when the fragment is not attached, and the back press
                // is then skipped.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            default:
                BaseFragment futuresCTFollowerPositionFragment = (FuturesCTFollowerPositionFragment) target;
                // The fragment's own default error callback is handed to getPositions.
                int followerPositionIndex = FuturesCTFollowerPositionFragment.initialIndex;
                ((FuturesCTFollowerPositionVM) futuresCTFollowerPositionFragment.getViewModel()).getPositions(futuresCTFollowerPositionFragment.getDefaultOnError());
                return Unit.INSTANCE;
        }
    }
}
