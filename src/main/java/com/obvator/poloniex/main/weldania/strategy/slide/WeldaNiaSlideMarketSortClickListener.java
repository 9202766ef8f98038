/*
 * Drives the three sort headers of the slide market list: the id given at construction picks the
 * name, price or change column, and each click bumps that column's counter in the fragment's view
 * model and maps it to a sort direction. The new CurrentSelectSortType is written into the view
 * model's UiState flow with a compare-and-set retry loop that keeps the current market list, so
 * only the sort selection changes. The click is then reported to Sensors Data tracking.
 */
package com.obvator.poloniex.main.weldania.strategy.slide;

import android.view.View;

import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType;
import com.obvator.poloniex.main.sortcoins.SortType;
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideMarketViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class WeldaNiaSlideMarketSortClickListener implements View.OnClickListener {
  /**
   * Column selector: 0 is name, 1 is price, and any other value, negative included, is change.
   */
  public final int id;

  /**
   * Source of the view model whose counters and state flow each click updates.
   */
  public final WeldaNiaSlideMarketFragment fragment;

  public WeldaNiaSlideMarketSortClickListener(
      WeldaNiaSlideMarketFragment weldaNiaSlideMarketFragment, int i) {
    this.id = i;
    this.fragment = weldaNiaSlideMarketFragment;
  }

  @Override
  public final void onClick(View view) {
    // Each click cycles the sort column through: no direction, TRUE, FALSE
    switch (id) {
      case 0: {
        WeldaNiaSlideMarketFragment.Companion companion = WeldaNiaSlideMarketFragment.Companion;
        WeldaNiaSlideMarketViewModel viewModel = (WeldaNiaSlideMarketViewModel) fragment.getViewModel();
        // The increment happens before the modulo, so a stored count of 0 becomes 1 and gives step
        // 1 (TRUE), 1 gives step 2 (FALSE), and 2 gives step 0 (null); for example a stored 4
        // becomes 5, and 5 % 3 = 2 selects FALSE. The incremented count stays in the view model
        // for the next click.
        int step = ++viewModel.nameSortClickCount % 3;
        SortType.MarketSort.NameSort sort = SortType.MarketSort.NameSort.INSTANCE;
        // After int overflow the count is negative and the remainder can be -1 or -2, which
        // matches none of the branches, so the state is left as it was while tracking still runs.
        if (step != 0) {
          if (step != 1) {
            if (step == 2) {
              MutableStateFlow<WeldaNiaSlideMarketViewModel.UiState> mutableState = viewModel.getMutableState();
              WeldaNiaSlideMarketViewModel.UiState value;
              // Compare-and-set retry: read the current UiState, build a copy with the same
              // showMarketBeanList and the new sort, and retry if another writer replaced the
              // state in between, so that writer's change is not overwritten.
              while (!mutableState.compareAndSet(value = mutableState.getValue(),
                  ((WeldaNiaSlideMarketViewModel.UiState) value).copy(((WeldaNiaSlideMarketViewModel.UiState) value).getShowMarketBeanList(),
                      new CurrentSelectSortType(sort, Boolean.FALSE)))) {}
            }
          } else {
            MutableStateFlow<WeldaNiaSlideMarketViewModel.UiState> mutableState = viewModel.getMutableState();
            WeldaNiaSlideMarketViewModel.UiState value;
            while (!mutableState.compareAndSet(value = mutableState.getValue(),
                ((WeldaNiaSlideMarketViewModel.UiState) value).copy(((WeldaNiaSlideMarketViewModel.UiState) value).getShowMarketBeanList(),
                      new CurrentSelectSortType(sort, Boolean.TRUE)))) {}
          }
        } else {
          MutableStateFlow<WeldaNiaSlideMarketViewModel.UiState> mutableState = viewModel.getMutableState();
          WeldaNiaSlideMarketViewModel.UiState value;
          // Step 0 stores null as the direction, after which the next click comes back to TRUE.
          while (!mutableState.compareAndSet(value = mutableState.getValue(),
              ((WeldaNiaSlideMarketViewModel.UiState) value).copy(((WeldaNiaSlideMarketViewModel.UiState) value).getShowMarketBeanList(),
                      new CurrentSelectSortType(sort, null)))) {}
        }
        // Tracking is reported only after the state update has succeeded, since the loop cannot
        // exit before compareAndSet returns true.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 1: {
        WeldaNiaSlideMarketFragment.Companion companion = WeldaNiaSlideMarketFragment.Companion;
        WeldaNiaSlideMarketViewModel viewModel = (WeldaNiaSlideMarketViewModel) fragment.getViewModel();
        // Price uses its own counter, so its position in the cycle is independent of the name and
        // change columns; the branches below mirror the name case.
        int step = ++viewModel.priceSortClickCount % 3;
        SortType.MarketSort.PriceSort sort = SortType.MarketSort.PriceSort.INSTANCE;
        if (step != 0) {
          if (step != 1) {
            if (step == 2) {
              MutableStateFlow<WeldaNiaSlideMarketViewModel.UiState> mutableState = viewModel.getMutableState();
              WeldaNiaSlideMarketViewModel.UiState value;
              while (!mutableState.compareAndSet(value = mutableState.getValue(),
                  ((WeldaNiaSlideMarketViewModel.UiState) value).copy(((WeldaNiaSlideMarketViewModel.UiState) value).getShowMarketBeanList(),
                      new CurrentSelectSortType(sort, Boolean.FALSE)))) {}
            }
          } else {
            MutableStateFlow<WeldaNiaSlideMarketViewModel.UiState> mutableState = viewModel.getMutableState();
            WeldaNiaSlideMarketViewModel.UiState value;
            while (!mutableState.compareAndSet(value = mutableState.getValue(),
                ((WeldaNiaSlideMarketViewModel.UiState) value).copy(((WeldaNiaSlideMarketViewModel.UiState) value).getShowMarketBeanList(),
                      new CurrentSelectSortType(sort, Boolean.TRUE)))) {}
          }
        } else {
          MutableStateFlow<WeldaNiaSlideMarketViewModel.UiState> mutableState = viewModel.getMutableState();
          WeldaNiaSlideMarketViewModel.UiState value;
          while (!mutableState.compareAndSet(value = mutableState.getValue(),
              ((WeldaNiaSlideMarketViewModel.UiState) value).copy(((WeldaNiaSlideMarketViewModel.UiState) value).getShowMarketBeanList(),
                      new CurrentSelectSortType(sort, null)))) {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      default: {
        WeldaNiaSlideMarketFragment.Companion companion = WeldaNiaSlideMarketFragment.Companion;
        WeldaNiaSlideMarketViewModel viewModel = (WeldaNiaSlideMarketViewModel) fragment.getViewModel();
        // Reached for every id other than 0 and 1; the change column keeps its own counter in the
        // same three-step cycle.
        int step = ++viewModel.changeSortClickCount % 3;
        SortType.MarketSort.ChangeSort sort = SortType.MarketSort.ChangeSort.INSTANCE;
        if (step != 0) {
          if (step != 1) {
            if (step == 2) {
              MutableStateFlow<WeldaNiaSlideMarketViewModel.UiState> mutableState = viewModel.getMutableState();
              WeldaNiaSlideMarketViewModel.UiState value;
              while (!mutableState.compareAndSet(value = mutableState.getValue(),
                  ((WeldaNiaSlideMarketViewModel.UiState) value).copy(((WeldaNiaSlideMarketViewModel.UiState) value).getShowMarketBeanList(),
                      new CurrentSelectSortType(sort, Boolean.FALSE)))) {}
            }
          } else {
            MutableStateFlow<WeldaNiaSlideMarketViewModel.UiState> mutableState = viewModel.getMutableState();
            WeldaNiaSlideMarketViewModel.UiState value;
            while (!mutableState.compareAndSet(value = mutableState.getValue(),
                ((WeldaNiaSlideMarketViewModel.UiState) value).copy(((WeldaNiaSlideMarketViewModel.UiState) value).getShowMarketBeanList(),
                      new CurrentSelectSortType(sort, Boolean.TRUE)))) {}
          }
        } else {
          MutableStateFlow<WeldaNiaSlideMarketViewModel.UiState> mutableState = viewModel.getMutableState();
          WeldaNiaSlideMarketViewModel.UiState value;
          while (!mutableState.compareAndSet(value = mutableState.getValue(),
              ((WeldaNiaSlideMarketViewModel.UiState) value).copy(((WeldaNiaSlideMarketViewModel.UiState) value).getShowMarketBeanList(),
                      new CurrentSelectSortType(sort, null)))) {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
    }
  }
}
