/*
 * Cycles a market table header's sort order for one column when it is clicked, then reports the
 * click to the auto-track helper. type picks the column: 0 is pair, 1 is volume, 2 is price and
 * any other value is 24-hour change. A click on the column already sorted flips between ascending
 * and descending, while a click during another column's sort starts this column ascending. The
 * current order is read with getSortType and the new one set with applySortType.
 */
package com.velrivex.design.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SortClickListener implements View.OnClickListener {

    /**
     * Selects the column; values other than 0, 1 and 2 all mean 24-hour change.
     */
    public final int type;
    /**
     * Holds the sort state; each click reads it and writes the next state back.
     */
    public final TableMarketHeader header;

    public SortClickListener(TableMarketHeader header, int type) {
        this.type = type;
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                TableMarketHeader.SortType sortType = header.getSortType();
                // For example, PAIR_ASC becomes PAIR_DESC and PAIR_DESC becomes PAIR_ASC.
                // VOLUME_DESC or any other non-pair order becomes PAIR_ASC.
                switch (sortType) {
                    case PAIR_ASC:
                        header.applySortType(TableMarketHeader.SortType.PAIR_DESC);
                        break;

                    case PAIR_DESC:
                        header.applySortType(TableMarketHeader.SortType.PAIR_ASC);
                        break;

                    default:
                        header.applySortType(TableMarketHeader.SortType.PAIR_ASC);
                }

                // Tracking follows the sort change in every branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }
            case 1: {
                TableMarketHeader.SortType sortType = header.getSortType();
                switch (sortType) {
                    case VOLUME_ASC:
                        header.applySortType(TableMarketHeader.SortType.VOLUME_DESC);
                        break;

                    case VOLUME_DESC:
                        header.applySortType(TableMarketHeader.SortType.VOLUME_ASC);
                        break;

                    default:
                        header.applySortType(TableMarketHeader.SortType.VOLUME_ASC);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }

            case 2: {
                TableMarketHeader.SortType sortType = header.getSortType();
                switch (sortType) {
                    case PRICE_ASC:
                        header.applySortType(TableMarketHeader.SortType.PRICE_DESC);
                        break;

                    case PRICE_DESC:
                        header.applySortType(TableMarketHeader.SortType.PRICE_ASC);
                        break;

                    default:
                        header.applySortType(TableMarketHeader.SortType.PRICE_ASC);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }

            default: {
                TableMarketHeader.SortType sortType = header.getSortType();
                switch (sortType) {
                    case CHANGE_24H_ASC:
                        header.applySortType(TableMarketHeader.SortType.CHANGE_24H_DESC);
                        break;

                    case CHANGE_24H_DESC:
                        header.applySortType(TableMarketHeader.SortType.CHANGE_24H_ASC);
                        break;

                    default:
                        header.applySortType(TableMarketHeader.SortType.CHANGE_24H_ASC);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }
}
