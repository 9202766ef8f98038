/*
 * Turns taps on the three sort headers of the slide market list into sort requests on the
 * controller's view model. The column index fixed at construction picks the name, price or change
 * branch. Each branch marks the controller as sorted by the user and advances that column's own
 * click counter on SlideMarketViewModel. It then posts a CurrentSelectSortType with the column's
 * SortType and a Boolean order, or null, to sortTypeEvent, and finally reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.nts.slide;

import android.view.View;

import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType;
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent;
import com.obvator.poloniex.main.nts.slide.model.SlideMarketViewModel;
import com.obvator.poloniex.main.sortcoins.SortType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SlideMarketSortClickListener
  implements View.OnClickListener
{
  // 0: name column, 1: price column, otherwise: change column
  public final int column;
  public final SlideMarketController controller;

  public SlideMarketSortClickListener(SlideMarketController controller, int column)
  {
    this.column = column;
    this.controller = controller;
  }

  // Each click on a column cycles its order through TRUE, FALSE and no order.
  @Override
  public final void onClick(View view)
  {
    switch (this.column) {
      case 0:
      {
        SlideMarketController controller = this.controller;
        // The flag is set before anything is posted, so it is already true when the new sort type
        // is published.
        controller.userChangedSort = true;
        SlideMarketViewModel model = controller.getViewModel();
        SingleLiveEvent sortTypeEvent = model.sortTypeEvent;
        // Each column has its own counter, and nothing here resets it, so tapping price does not
        // restart the name cycle. From a count of 0, taps one, two and three give remainders 1, 2
        // and 0, which post TRUE, FALSE and null; a fourth tap gives 4 % 3 = 1, which is TRUE
        // again.
        int step = ++model.nameSortClicks % 3;
        SortType.MarketSort.NameSort sortType = SortType.MarketSort.NameSort.INSTANCE;
        if (step != 0) {
          if (step != 1) {
            if (step == 2) {
              sortTypeEvent.setValue(new CurrentSelectSortType(sortType, Boolean.FALSE));
            }
          } else {
            sortTypeEvent.setValue(new CurrentSelectSortType(sortType, Boolean.TRUE));
          }
        } else {
          // Remainder 0 still posts an event, with a null order, so observers learn that the
          // column has gone back to no order.
          sortTypeEvent.setValue(new CurrentSelectSortType(sortType, null));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 1:
      {
        SlideMarketController controller = this.controller;
        controller.userChangedSort = true;
        SlideMarketViewModel model = controller.getViewModel();
        SingleLiveEvent sortTypeEvent = model.sortTypeEvent;
        int step = ++model.priceSortClicks % 3;
        SortType.MarketSort.PriceSort sortType = SortType.MarketSort.PriceSort.INSTANCE;
        if (step != 0) {
          if (step != 1) {
            if (step == 2) {
              sortTypeEvent.setValue(new CurrentSelectSortType(sortType, Boolean.FALSE));
            }
          } else {
            sortTypeEvent.setValue(new CurrentSelectSortType(sortType, Boolean.TRUE));
          }
        } else {
          sortTypeEvent.setValue(new CurrentSelectSortType(sortType, null));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      // Any column value other than 0 or 1 lands here and sorts by change.
      default:
      {
        SlideMarketController controller = this.controller;
        controller.userChangedSort = true;
        SlideMarketViewModel model = controller.getViewModel();
        SingleLiveEvent sortTypeEvent = model.sortTypeEvent;
        int step = ++model.changeSortClicks % 3;
        SortType.MarketSort.ChangeSort sortType = SortType.MarketSort.ChangeSort.INSTANCE;
        if (step != 0) {
          if (step != 1) {
            if (step == 2) {
              sortTypeEvent.setValue(new CurrentSelectSortType(sortType, Boolean.FALSE));
            }
          } else {
            sortTypeEvent.setValue(new CurrentSelectSortType(sortType, Boolean.TRUE));
          }
        } else {
          sortTypeEvent.setValue(new CurrentSelectSortType(sortType, null));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
    }
  }
}
