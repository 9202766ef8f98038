/*
 * Routes one View.OnClickListener class to several click behaviours, chosen by the integer kind
 * fixed at construction. Each branch casts owner and data to the concrete types that kind expects,
 * so a wrong pairing fails with ClassCastException on the first click rather than when the
 * listener is built. The index is either passed on as the clicked position or used to update the
 * adapter item at that position. After a branch finishes normally, the clicked view is reported to
 * Sensors Data auto-tracking.
 */
package com.velrivex.design.view

import android.view.View
import android.widget.PopupWindow
import com.velrivex.design.extensions.performHaptic
import com.velrivex.poloniex.domain.cms.CmsHomeAdBanner
import com.velrivex.poloniex.domain.model.PromoTile
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.obvator.poloniex.main.futures.trade.singletonLinkedMap
import com.obvator.poloniex.main.home.ad.AdHolder
import com.obvator.poloniex.main.home.promotiles.PromoTilesAdapter
import com.obvator.poloniex.main.home.promotiles.PromoTilesEvent
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.nts.markets.ChartHeaderAdapter
import com.obvator.poloniex.main.search.SearchSymbolAdapter
import com.obvator.poloniex.main.search.GlobalSearchType
import com.obvator.poloniex.main.search.adapter.GlobalSearchHistoryAdapter
import com.obvator.poloniex.main.weldania.detail.adapter.WeldaNiaDetailCompletedAdapter
import com.obvator.poloniex.main.withdrawal.settings.BlockchainNames
import com.obvator.poloniex.main.withdrawal.settings.dialogs.NetworkListBottomSheet
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Shared click listener for positioned items; [kind] selects how [owner] handles [data] at [index].
 */
class ActionClickListener(
    val owner: Any,
    val data: Any?,
    val index: Int,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Takes index before data and only reorders its arguments into the primary constructor, so
     * both argument orders build the same listener.
     */
    constructor(owner: Any, index: Int, data: Any?, kind: Int) : this(owner, data, index, kind)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val listener = owner as BubbleMenuView.OnItemClickedListener
                val window = data as PopupWindow
                // v is force-unwrapped, so a null view throws here. Haptic feedback comes first,
                // the listener then gets the index, and the popup is dismissed last.
                v!!.performHaptic()
                listener.onItemClicked(index)
                window.dismiss()
            }

            1 -> {
                val adapter = owner as PromoTilesAdapter
                val tile = data as PromoTile
                // Emits the tile and its position on the adapter's clicks stream instead of
                // calling a handler directly.
                adapter.clicks.onNext(PromoTilesEvent.PageClicked(tile, index))
            }

            2 -> {
                val viewItem = owner as ChartHeaderItem
                val adapter = data as ChartHeaderAdapter
                // A "more" header always opens its menu whatever its selection state. Other
                // headers act only while unselected, so tapping the header that is already
                // selected does nothing.
                if (viewItem.isMore) {
                    val item = viewItem.copy()
                    adapter.onMoreClick(v!!, item.type?.valueLocal)
                } else {
                    if (!viewItem.selected) {
                        val item = viewItem.copy()
                        adapter.onItemClick(item.type!!, item.isMore)
                        // Selection is cleared before items[index] is marked, so the tapped header
                        // ends up selected. The index must still be this item's position in
                        // adapter.items, or the wrong row is marked.
                        adapter.clearSelection()
                        adapter.items[index].selected = true
                        // A full refresh redraws both the previously selected row and the newly
                        // selected row.
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            3 -> {
                val adapter = owner as SearchSymbolAdapter
                val item = data as GlobalSearchSymbolItem
                // The search type follows isSpot: spot items map to SPOT and all other items map
                // to DELIVERY.
                adapter.favoriteClickAction(
                    item.symbol,
                    item.isSpot,
                    item.isFavorite,
                    if (item.isSpot) GlobalSearchType.SPOT else GlobalSearchType.DELIVERY
                )
            }

            4 -> {
                val mdlFragment = owner as NetworkListBottomSheet
                val network = data as BlockchainNames
                mdlFragment.itemClickListener(index, network)
                // The sheet is dismissed only after the selection callback has received the index
                // and network.
                mdlFragment.dialog.dismiss()
            }

            6 -> {
                val adapter = owner as GlobalSearchHistoryAdapter
                val record = data as String
                adapter.clickAction(record, index)
            }

            7 -> {
                val adapter = owner as WeldaNiaDetailCompletedAdapter.Item
                val current = data as WeldaNiaDetailCompletedAdapter
                // Flips the item's expanded flag in place and redraws only the row at index.
                adapter.expand = adapter.expand.not()
                current.notifyItemChanged(index)
            }

            8 -> {
                val holder = owner as AdHolder
                val item = data as CmsHomeAdBanner
                // The link goes to the holder's listener if one is set. A null listener skips this
                // call, but the analytics event below is still tracked.
                holder.listener?.invoke(item.link)
                val name = item.name
                val link = item.link
                val key = item.key
                val properties = singletonLinkedMap("module_name", "middleBanner")
                // The position is reported one-based; for example, index 0 is sent as "1".
                properties["module_position"] = (index + 1).toString()
                // Optional banner fields are added only when they are non-null, so absent values
                // are left out of the event.
                if (name != null) {
                    properties["material_name"] = name
                }
                if (link != null) {
                    properties["linkUrl"] = link
                }
                if (key != null) {
                    properties["elementId"] = key
                }
                DataAnalysis.trackEvent("appClick_home", properties)
            }

            else -> {
                // Unmatched kinds expect the cm.widget SimpleListBottomSheet.
                val mdlFragment = owner as com.obvator.poloniex.main.activity.cm.widget.SimpleListBottomSheet<*, *>

                // The sheet receives the index and the untyped data, with null as the third
                // argument, and is closed after the callback.
                mdlFragment.itemClickListener(index, data, null)
                mdlFragment.close()
            }
        }
        // Runs after every branch that completes, so a failed cast above skips tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
