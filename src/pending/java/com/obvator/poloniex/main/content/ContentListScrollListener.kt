/*
 * Reacts to scroll changes for one of three owners chosen by mode. Mode 0 and the default keep a
 * sticky section header in step with the top visible row, for the list controller and the list
 * fragment respectively. Mode 1 hides the keyboard and clears the amount field's focus on the
 * redemption screen. The owner is cast to the type its mode expects, so a mismatched pair throws
 * on the first scroll.
 */
package com.obvator.poloniex.main.content

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content.ContentListFragment

class ContentListScrollListener(val owner: LifecycleOwner, val mode: Int) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (mode) {
            0 -> {
                // ContentListController - 切换 section;
                val contentController = owner as ContentListController
                with(contentController.getBinding()) {
                    // The header is tracked only while it is visible, which the data callback
                    // limits to non-empty lists of tag type 2.
                    if (tvTop.isVisible) {
                        val firstCompletelyVisibleItemPosition = contentController.contentLayoutManager
                            .findFirstVisibleItemPosition()
                        // findFirstVisibleItemPosition returns -1 when no rows are visible, so the
                        // lookup is skipped then.
                        if (firstCompletelyVisibleItemPosition >= 0) {
                            val section = contentController.contentAdapter.getSectionKey(firstCompletelyVisibleItemPosition)
                            // The text is reassigned only when the section changes, not on every
                            // scroll event.
                            if (section != tvTop.text) {
                                tvTop.text = section
                            }
                        }
                    }
                }
            }
            1 -> {
                // SpotEarnRedemptionFragment
                val redemptionFragment = owner as SpotEarnRedemptionFragment
                // v must be non-null here; the scrolled view is used only to hide the keyboard.
                ViewUtils.hideKeyboard(v!!)
                with(redemptionFragment.getBinding()) {
                    redemptionAmountEv.clearFocus()
                }
            }
            else -> {
                val contentFragment = owner as ContentListFragment
                with(contentFragment.getBinding()) {
                    // Same as mode 0, but sections are read from the fragment's article adapter.
                    if (tvTop.isVisible) {
                        val firstCompletelyVisibleItemPosition = contentFragment.contentLayoutManager
                            .findFirstVisibleItemPosition()
                        if (firstCompletelyVisibleItemPosition >= 0) {
                            val section = contentFragment.articleAdapter.getSectionKey(firstCompletelyVisibleItemPosition)
                            if (section != tvTop.text) {
                                tvTop.text = section
                            }
                        }
                    }
                }
            }
        }

    }
}
