/*
 * Click handler for the sort headers of a futures market list: sortIndex 0 picks the name column,
 * 1 the price column, and any other value the change column. Each click marks the sort as chosen
 * by the user and advances that column's own click counter in the view model. It then publishes
 * the new column and direction on currentSortType and asks the view model to apply a numeric sort
 * code.
 */
package com.obvator.poloniex.main.futures.slide;

import android.view.View;

import com.obvator.poloniex.main.futures.slide.viewmodel.SlideFutureMarketViewModel;
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType;
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent;
import com.obvator.poloniex.main.sortcoins.SortType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SortClickListener implements View.OnClickListener {
	public final int sortIndex;
	public final SlideFutureMarketController controller;

	public SortClickListener(
			final SlideFutureMarketController controller, final int sortIndex) {
		this.sortIndex = sortIndex;
		this.controller = controller;
	}

	// Each click moves the column on to the next of three states: unsorted, TRUE, FALSE.
	@Override
	public final void onClick(
			final View view) {
		switch (sortIndex) {
			case 0: {
				controller.sortChangedByUser = true;
				SlideFutureMarketViewModel model = controller.getViewModel();
				SingleLiveEvent sortTypeEvent = model.currentSortType;
				// Pre-increment, then remainder. Counter 1 gives state 1 (TRUE, code 2), counter 2
				// gives FALSE with code 1, counter 3 gives 0 (null, code 4), and then the cycle
				// repeats.
				int state = ++model.nameSortClicks % 3;
				SortType.MarketSort.NameSort sort = SortType.MarketSort.NameSort.INSTANCE;
				// Counters are per column, so a column resumes where it left off, while code 4 for
				// the unsorted state is shared by all three columns. If a counter passed
				// Integer.MAX_VALUE, the negative remainder would match no branch and nothing
				// would be published.
				if (state != 0) {
					if (state != 1) {
						if (state == 2) {
							sortTypeEvent.setValue(new CurrentSelectSortType(sort, Boolean.FALSE));
							model.applySort(1);
						}
					} else {
						sortTypeEvent.setValue(new CurrentSelectSortType(sort, Boolean.TRUE));
						model.applySort(2);
					}
				} else {
					sortTypeEvent.setValue(new CurrentSelectSortType(sort, null));
					model.applySort(4);
				}
				break;
			}
			case 1: {
				controller.sortChangedByUser = true;
				SlideFutureMarketViewModel model = controller.getViewModel();
				SingleLiveEvent sortTypeEvent = model.currentSortType;
				// The price column uses code 6 for TRUE and code 5 for FALSE.
				int state = ++model.priceSortClicks % 3;
				SortType.MarketSort.PriceSort sort = SortType.MarketSort.PriceSort.INSTANCE;
				if (state != 0) {
					if (state != 1) {
						if (state == 2) {
							sortTypeEvent.setValue(new CurrentSelectSortType(sort, Boolean.FALSE));
							model.applySort(5);
						}
					} else {
						sortTypeEvent.setValue(new CurrentSelectSortType(sort, Boolean.TRUE));
						model.applySort(6);
					}
				} else {
					sortTypeEvent.setValue(new CurrentSelectSortType(sort, null));
					model.applySort(4);
				}
				break;
			}
			default: {
				controller.sortChangedByUser = true;
				SlideFutureMarketViewModel model = controller.getViewModel();
				SingleLiveEvent sortTypeEvent = model.currentSortType;
				// The change column uses code 8 for TRUE and code 7 for FALSE.
				int state = ++model.changeSortClicks % 3;
				SortType.MarketSort.ChangeSort sort = SortType.MarketSort.ChangeSort.INSTANCE;
				if (state != 0) {
					if (state != 1) {
						if (state == 2) {
							sortTypeEvent.setValue(new CurrentSelectSortType(sort, Boolean.FALSE));
							model.applySort(7);
						}
					} else {
						sortTypeEvent.setValue(new CurrentSelectSortType(sort, Boolean.TRUE));
						model.applySort(8);
					}
				} else {
					sortTypeEvent.setValue(new CurrentSelectSortType(sort, null));
					model.applySort(4);
				}
				break;
			}
		}
		// Runs after the switch, so every click is reported to the analytics helper whichever
		// column was hit.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
