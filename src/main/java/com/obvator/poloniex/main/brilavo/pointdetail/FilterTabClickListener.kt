/*
 * Handles a tap on a filter tab in one of two point record screens: it restyles every TextView in
 * the fragment's llFilters row to the unselected look, then gives the tapped view the selected
 * look, and finally points the fragment's view model at the chosen project and back to page 1. The
 * mode given at construction picks the branch: 0 treats the fragment as a
 * PointDistributionRecordFragment, any other value as a PointExchangeRecordFragment. The filter
 * value comes from the tag of the view passed in at construction, while the highlight goes to the
 * clicked view. The click is reported to the Sensors analytics helper last.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.BrilavoCommonProjectInfo
import com.velrivex.poloniex.domain.model.BrilavoProjectInfo
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.update

/**
 * Mode, fragment type and tag type must agree: mode 0 needs a PointDistributionRecordFragment and
 * a BrilavoCommonProjectInfo tag, other modes a PointExchangeRecordFragment and a
 * BrilavoProjectInfo tag, or the casts in onClick throw ClassCastException.
 */
class FilterTabClickListener(
    private val fragment: BaseFragment<*, *>,
    private val normalTypeface: Typeface,
    private val context: Context,
    private val selectedTypeface: Typeface,
    private val view: TextView,
    private val mode: Int
) : View.OnClickListener {
    /**
     * v is cast to TextView without a check, so this listener belongs only on TextView tabs.
     */
    override fun onClick(v: View?) {
        // locals take precedence over the fragment's and views' own context/view inside the scope functions below
        val context = this.context
        val view = this.view
        when (mode) {
            0 -> {
                // point distribution record fragment
                (fragment as PointDistributionRecordFragment).run {
                    binding.llFilters.apply {
                        (0 until childCount).map {
                            getChildAt(it)
                        }.forEach { child ->
                            if (child is TextView) {
                                child.run {
                                    typeface = normalTypeface
                                    background = DrawableUtils.createRoundedDrawable(
                                        context.dpToPxInt(16),
                                        getThemeColor(
                                            R.attr.design_light_GRY100__dark_GRY800,
                                            context,
                                            R.color.design_GRY900
                                        )
                                    )
                                    setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
                                }
                            }
                        }
                        (v as TextView).run {
                            typeface = selectedTypeface
                            background = DrawableUtils.createRoundedDrawable(
                                context.dpToPxInt(16),
                                getThemeColor(
                                    R.attr.design_text900,
                                    context,
                                    R.color.design_GRY900
                                )
                            )
                            setTextColor(
                                getThemeColor(
                                    R.attr.design_blackButtonTextColor,
                                    context,
                                    R.color.white
                                )
                            )
                        }
                    }
                    viewModel.run {
                        // A null or empty projectId both become null, e.g. "" gives null and "12"
                        // stays "12".
                        projectId = (view.tag as BrilavoCommonProjectInfo).projectId?.ifEmpty { null }
                        // Paging goes back to the first page together with the filter change.
                        isFirstPage = true
                        pageIndex = 1
                        // update swaps in a copy of the state with only stopRefresh changed to
                        // false.
                        mutableState.update { it.copy(stopRefresh = false) }
                    }
                }
            }
            else -> {
                // point exchange record fragment
                (fragment as PointExchangeRecordFragment).run {
                    // Same reset-then-select styling order as the mode 0 branch.
                    binding.llFilters.apply {
                        (0 until childCount).map {
                            getChildAt(it)
                        }.forEach { child ->
                            if (child is TextView) {
                                child.run {
                                    typeface = normalTypeface
                                    background = DrawableUtils.createRoundedDrawable(
                                        context.dpToPxInt(16),
                                        getThemeColor(
                                            R.attr.design_light_GRY100__dark_GRY800,
                                            context,
                                            R.color.design_GRY900
                                        )
                                    )
                                    setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
                                }
                            }
                        }
                        (v as TextView).run {
                            typeface = selectedTypeface
                            background = DrawableUtils.createRoundedDrawable(
                                context.dpToPxInt(16),
                                getThemeColor(
                                    R.attr.design_text900,
                                    context,
                                    R.color.design_GRY900
                                )
                            )
                            setTextColor(
                                getThemeColor(
                                    R.attr.design_blackButtonTextColor,
                                    context,
                                    R.color.white
                                )
                            )
                        }
                    }
                    viewModel.run {
                        // Unlike mode 0, an empty brilavoProjectId becomes "0" rather than null.
                        filterId = (view.tag as BrilavoProjectInfo).brilavoProjectId.let {
                            // brilavoProjectId is used without a null check, since ifEmpty is
                            // called on it directly; e.g. "" gives "0" and "7" stays "7".
                            it.ifEmpty { "0" }
                        }
                        // This branch sets isRefresh where mode 0 sets isFirstPage; both reset
                        // pageIndex to 1.
                        isRefresh = true
                        pageIndex = 1
                        mutableState.update { it.copy(stopRefresh = false) }
                    }
                }
            }
        }
        // Runs after either branch has updated the view model; if a cast above throws, this call
        // is not reached.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
