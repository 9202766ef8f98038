/*
 * Handles taps on the plate detail header and its sort columns, with the action chosen by the
 * index given at construction. Index 0 expands or folds the description. Indexes 1, 2 and 3 sort
 * by name, volume and price, and every other index sorts by change. Each sort tap resets the other
 * three flags on PlateDetailViewModel, steps its own flag and posts a CurrentSelectSortType to
 * messageEvent. Every tap is then reported to SensorsData auto tracking.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail

import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import com.obvator.poloniex.R
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.sortcoins.SortType
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Each sort column cycles through null, true and false; the other columns are reset to true.
class PlateDetailClickListener(private val fragment: PlateDetailFragment, private val index: Int) :
    View.OnClickListener {
    /**
     * Only the index fixed at construction selects the action, and the clicked view is used only
     * for tracking.
     */
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // The current label decides the direction, so the toggle depends on tvViewMore
                // showing exactly the view_more string; any other text is treated as expanded and
                // gets folded.
                if ((fragment.binding.tvViewMore.text ==
                            fragment.binding.root.context.getString(R.string.view_more))) {
                    fragment.binding.tvViewMore.text = fragment.binding.root.context.getString(R.string.fold)
                    fragment.binding.tvViewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.ic_arrow_green_up),
                        null
                    )
                    // Integer.MAX_VALUE lifts the line limit so the whole description shows.
                    fragment.binding.tvDescription.maxLines = Integer.MAX_VALUE
                } else {
                    fragment.binding.tvViewMore.text =
                        fragment.binding.root.context.getString(R.string.view_more)
                    fragment.binding.tvViewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.ic_arrow_green_down),
                        null
                    )
                    // Folded, the description is cut back to two lines.
                    fragment.binding.tvDescription.maxLines = 2
                }
            }
            1 -> {
                // The cast throws ClassCastException if the fragment holds another view model
                // type.
                val viewModel = (fragment.viewModel) as PlateDetailViewModel
                with(viewModel) {
                    // The other three flags are reset before this column's switch runs, so only
                    // the tapped column can leave a state other than true.
                    isPriceShown = true
                    isVolumeShown = true
                    isChangeShown = true
                    // Each tap emits the flag's value from before the tap, so starting from null
                    // the taps emit null, true, false and then null again. Because switching
                    // columns sets the others to true, coming back to name after sorting by price
                    // emits true instead of resuming its own cycle.
                    when (isNameShown) {
                        null -> {
                            isNameShown = true
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.NameSort,
                                null
                            )
                        }
                        true -> {
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.NameSort,
                                true
                            )
                            isNameShown = false
                        }
                        false -> {
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.NameSort,
                                false
                            )
                            isNameShown = null
                        }
                    }
                }
            }
            2 -> {
                val viewModel = (fragment.viewModel) as PlateDetailViewModel
                with(viewModel) {
                    isPriceShown = true
                    isNameShown = true
                    isChangeShown = true
                    // This follows the same cycle as name, with the true case written first; a
                    // first volume tap while the flag is null emits VolumeSort with null and
                    // stores true.
                    when (isVolumeShown) {
                        true -> {
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.VolumeSort,
                                true
                            )
                            isVolumeShown = false
                        }
                        false -> {
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.VolumeSort,
                                false
                            )
                            isVolumeShown = null
                        }
                        null -> {
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.VolumeSort,
                                null
                            )
                            isVolumeShown = true
                        }
                    }
                }
            }
            3 -> {
                val viewModel = (fragment.viewModel) as PlateDetailViewModel
                with(viewModel) {
                    isNameShown = true
                    isVolumeShown = true
                    isChangeShown = true
                    // For example, with isPriceShown true a tap emits PriceSort with true and
                    // stores false, and the next tap emits false and stores null.
                    when (isPriceShown) {
                        null -> {
                            isPriceShown = true
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.PriceSort,
                                null
                            )
                        }
                        true -> {
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.PriceSort,
                                true
                            )
                            isPriceShown = false
                        }
                        false -> {
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.PriceSort,
                                false
                            )
                            isPriceShown = null
                        }
                    }
                }
            }
            else -> {
                // Index 4 and any other unmatched index land here and sort by change.
                val viewModel = (fragment.viewModel) as PlateDetailViewModel
                with(viewModel) {
                    isPriceShown = true
                    isNameShown = true
                    isVolumeShown = true
                    when (isChangeShown) {
                        null -> {
                            isChangeShown = true
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.ChangeSort,
                                null
                            )
                        }
                        true -> {
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.ChangeSort,
                                true
                            )
                            isChangeShown = false
                        }
                        false -> {
                            messageEvent.value = CurrentSelectSortType(
                                SortType.MarketSort.ChangeSort,
                                false
                            )
                            isChangeShown = null
                        }
                    }
                }
            }
        }
        // Runs after every branch and reports the tapped view to SensorsData.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
