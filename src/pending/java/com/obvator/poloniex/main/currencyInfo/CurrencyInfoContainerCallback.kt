/*
 * Observes values from the currency info container and updates that controller, with the
 * constructor's mode deciding how the value is read. Mode 0 takes a page type and a visibility
 * flag and syncs the pager adapter's items. It then sets the tab layout's visibility and publishes
 * whether any page is showing. Mode 1 toggles the economy tip. Any other mode decides how to call
 * updateTokenTab, using shared preferences to remember the last value per currency.
 */
package com.obvator.poloniex.main.currencyInfo

import android.view.View

class CurrencyInfoContainerCallback(
    private val controller: CurrencyInfoContainerController,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // p1 must be a Pair whose first value is an Int and second a Boolean; otherwise
                // the cast or the later reads fail.
                val pages = (p1 as Pair<Int, Boolean>)
                val pages2 = controller.pagerAdapter.pageItems.find { it.type == pages.first.toInt() }
                pages2?.let {
                    // The adapter is refreshed only on a real change, so repeated identical values
                    // cause no redraw.
                    if (it.showPage != pages.second) {
                        it.showPage = pages.second
                        controller.pagerAdapter.notifyDataSetChanged()
                    }
                }
                val visiblePages = controller.pagerAdapter.pageItems.filter { it.showPage }
                // Only exactly two visible pages show the tabs: with one or three visible, they
                // are hidden.
                if (visiblePages.size == 2) {
                    controller.binding.tabLayout.visibility = View.VISIBLE
                } else {
                    controller.binding.tabLayout.visibility = View.GONE
                }
                val isExists = controller.pagerAdapter.pageItems.any { it.showPage }
                if (isExists) {
                    controller.marketDetailManager.publishPair(
                        2,
                        true,
                    )
                } else {
                    controller.marketDetailManager.publishPair(
                        2,
                        false,
                    )
                }
            }

            1 -> {
                val visible = p1 as Boolean
                controller.setEconomyTipVisible(visible)
            }

            else -> {
                // The flag defaults to true when absent, and while it reads true the tab is
                // updated with true and p1 is ignored.
                val first = controller.prefs.getBoolean("first_token_economy_show", true)
                if (first) {
                    controller.updateTokenTab(true)
                } else {
                    val haveNew = p1 as Pair<Boolean, Long>
                    if (haveNew.first) {
                        // The stored value defaults to 0. If it is 5, an incoming 5 gives false,
                        // while an incoming 7 gives true and stores 7, so the next 7 gives false.
                        if (haveNew.second == controller.prefs.getLong(
                                "click-${controller.viewModel.currencyName}",
                                0L,
                            )
                        ) {
                            controller.updateTokenTab(false)
                        } else {
                            controller.updateTokenTab(true)
                            controller.prefs
                                .edit()
                                .putLong("click-${controller.viewModel.currencyName}", haveNew.second)
                                .apply()
                        }
                    } else {
                        controller.updateTokenTab(false)
                    }
                }
            }
        }
    }
}
