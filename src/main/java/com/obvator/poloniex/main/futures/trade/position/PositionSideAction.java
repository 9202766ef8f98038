/*
 * A Kotlin Function0 that asks the controller's FuturesPositionViewModel to reverse one position,
 * passing its symbol, margin mode and side.
 */
package com.obvator.poloniex.main.futures.trade.position;

import com.velrivex.poloniex.domain.model.FuturePositionBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PositionSideAction implements Function0 {

    public final FuturesPositionController controller;

    public final FuturePositionBean position;

    public PositionSideAction(FuturesPositionController futuresPositionController, FuturePositionBean futurePositionBean) {
        this.controller = futuresPositionController;
        this.position = futurePositionBean;
    }

    @Override
    public final Object invoke() {
        int i = FuturesPositionController.DEFAULT_INDEX;
        // The view model is fetched from the controller at invoke time, not when the action is
        // built.
        FuturesPositionViewModel viewModel = this.controller.getViewModel();
        FuturePositionBean position = this.position;
        String symbol = position.getSymbol();
        // isMarginCross true maps to "CROSS" and false maps to "ISOLATED".
        String marginMode = position.isMarginCross() ? "CROSS" : "ISOLATED";
        String posSide = position.getPosSide();
        // A null symbol becomes "" and a null posSide becomes "BOTH", so reversePosition never
        // receives null for these arguments.
        viewModel.reversePosition(symbol == null ? "" : symbol, marginMode, posSide == null ? "BOTH" : posSide);
        return Unit.INSTANCE;
    }
}
