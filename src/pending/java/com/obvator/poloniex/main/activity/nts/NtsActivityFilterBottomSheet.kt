/*
 * Shows a bottom-sheet list of date ranges and turns the user's choices into reactive streams.
 * Tapping a row publishes a TimeSpan and closes the sheet, while showFilterDialog opens a separate
 * dialog whose result is published as a filter and condition pair. Callers subscribe through the
 * two observe methods, and because the processors are PublishProcessors, subscribers see only
 * choices made after they subscribe.
 */
package com.obvator.poloniex.main.activity.nts

import android.content.Context
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.timespan.TimeSpan
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.filter.ActivityFilter
import com.obvator.poloniex.main.activity.filter.FilterCondition
import com.obvator.poloniex.main.activity.nts.dialog.ActivityFilterDialog
import com.obvator.poloniex.main.transhistory.filter.SpotPairSearchController
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class NtsActivityFilterBottomSheet(private val context: Context,
                                   private val controller: NTSActivityController,
                                   private val spotPairOnItemListener : SpotPairSearchController.SearchListener) : ListViewBottomSheet(context) {

    private lateinit var dateDialog: ActivityFilterDialog
    private var activityFilter : ActivityFilter? = null

    private val filterProcessor : PublishProcessor<TimeSpan> = PublishProcessor.create()

    private val conditionProcessor : PublishProcessor<Pair<ActivityFilter,FilterCondition>> = PublishProcessor.create()

    init {
        setTitle(context.getString(R.string.activity_filter_date_title))
        setItems(context.resources.getStringArray(R.array.activity_fitler_dates).toList())
        // List positions are offset by one from TimeSpan indices, so tapping position 3 emits
        // TimeSpan.fromIndex(2).
        setOnItemClickListener { _, _, position, _ ->
            filterProcessor.onNext(TimeSpan.fromIndex(position - 1))
            dismiss()
        }
    }

    fun getSpotPairOnItemListener(): SpotPairSearchController.SearchListener {
        return spotPairOnItemListener
    }

    /**
     * Highlights the row for a given span using the same one-based positions, with Day to
     * ThreeMonths at rows 1 to 4 and any other span selecting row 5.
     */
    fun selectTimeSpan(filter: TimeSpan) {
        if (filter == TimeSpan.Day) {
            selectPosition(1)
        } else if (filter == TimeSpan.Week) {
            selectPosition(2)
        } else if (filter == TimeSpan.Month) {
            selectPosition(3)
        } else if (filter == TimeSpan.ThreeMonths) {
            selectPosition(4)
        } else {
            selectPosition(5)
        }
    }

    fun showFilterDialog(activityFilter : ActivityFilter, filterCondition: FilterCondition) {
        this.activityFilter = activityFilter
        // Builds a new dialog on every call, so each opening gets a fresh callback that forwards
        // the chosen pair to the condition stream.
        dateDialog = ActivityFilterDialog(context, controller, "", ""){
            filter,condition ->
            conditionProcessor.onNext(Pair(filter,condition))
        }
        dateDialog.setFilter(activityFilter,filterCondition)
        dateDialog.show()
    }


    /** The selected time span filter. */
    fun observeTimeSpan(): Flowable<TimeSpan> = filterProcessor
            .onBackpressureLatest()
            .distinctUntilChanged()


    /**
     * Keeps only the latest pair when a subscriber lags behind, and drops any pair equal to the
     * one just emitted.
     */
    fun observeFilterCondition() : Flowable<Pair<ActivityFilter,FilterCondition>>
            = conditionProcessor.onBackpressureLatest().distinctUntilChanged()


}
