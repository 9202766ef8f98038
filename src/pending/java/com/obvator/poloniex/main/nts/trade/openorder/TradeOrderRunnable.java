package com.obvator.poloniex.main.nts.trade.openorder;

import io.reactivex.functions.Action;

// Completion action shared by several streams of the view model; every kind does the same work.
public final class TradeOrderRunnable implements Action {
	/**
	 * Any int is accepted. run() does the same work for every value, so there is no range to
	 * check.
	 */
	public final int kind;
	public final TradeOrderViewModel viewModel;

	public TradeOrderRunnable(TradeOrderViewModel viewModel, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				this.viewModel.onRequestFinished();
				break;
			default:
				this.viewModel.onRequestFinished();
				break;
		}
	}
}
