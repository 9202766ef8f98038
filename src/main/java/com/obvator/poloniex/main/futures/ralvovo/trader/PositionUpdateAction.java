/*
 * Deferred action that, when invoked, asks a TraderPositionsFragment's view model to cancel a
 * position stop and then returns Unit. The position, the contract info and the flag are captured
 * at construction, and invoke passes those same objects on.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import com.velrivex.poloniex.domain.model.KuMexInfo;
import com.velrivex.poloniex.domain.model.PositionEntity;
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderPositionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PositionUpdateAction implements Function0 {
    public final PositionEntity position;
    public final KuMexInfo kuMexInfo;
    public final TraderPositionsFragment fragment;
    /**
     * Passed unchanged as the third argument of cancelPositionStop.
     */
    public final boolean flag;

    public PositionUpdateAction(TraderPositionsFragment traderPositionsFragment, PositionEntity positionEntity, KuMexInfo kuMexInfo, boolean flag) {
        this.fragment = traderPositionsFragment;
        this.position = positionEntity;
        this.kuMexInfo = kuMexInfo;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // getViewModel must return a TraderPositionsViewModel, or the cast below throws
        // ClassCastException.
        TraderPositionsFragment.Companion companion = TraderPositionsFragment.Companion;
        ((TraderPositionsViewModel) this.fragment.getViewModel()).cancelPositionStop(this.position, this.kuMexInfo, this.flag);
        return Unit.INSTANCE;
    }
}
