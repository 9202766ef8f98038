/*
 * Runs one of several deferred trade-screen tasks, chosen by the mode given at construction. These
 * are a one-step new-feature guide, a multi-step trading tour, hiding the tip layout, and setting
 * the order book depth from list heights. The guide modes attach a full-screen overlay to the
 * activity's decor view only when no overlay of the same type is already there. They pass the root
 * and the overlay to a FutureTradeCallback as the finish handler. The depth modes divide measured
 * list heights by the row-height dimension, so they give meaningful values only after the lists
 * have been laid out.
 */
package com.obvator.poloniex.main.nts.trade

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.velrivex.design.view.GuideView
import com.velrivex.design.view.PoloGuideView
import com.velrivex.design.view.PoloGuideViewForNewFunction
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.FutureTradeCallback

class TradeNtsGuideRunnable(
    val controller: TradeNtsController,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Without an activity, or when the decor view is not a FrameLayout, there is
                // nowhere to attach the overlay, so the guide is skipped.
                val rootView = controller.activity?.window?.decorView as? FrameLayout ?: return
                // Skip if the guide is already showing
                val hasGuideView = rootView.children.any { it is PoloGuideViewForNewFunction }
                if (hasGuideView) return

                val guideView = PoloGuideViewForNewFunction(controller.context2)
                guideView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The finish handler receives both the root view and this overlay.
                guideView.onFinished = FutureTradeCallback(
                    controller,
                    5,
                    rootView,
                    guideView
                )
                guideView.addGuideItem(
                    controller.binding.viewMoreButton,
                    controller.context2.getString(R.string.can_set_ticker_reminder_now)
                )

                // The first guide step is started before the overlay is attached to the window.
                guideView.showFirstGuide()
                rootView.addView(guideView)
            }

            1 -> {
                val rootView = controller.activity?.window?.decorView as? FrameLayout ?: return
                // Skip if the guide is already showing
                val hasGuideView = rootView.children.any { it is PoloGuideView }
                if (hasGuideView) return

                val guideView = PoloGuideView(controller.context2)
                guideView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                guideView.onFinished = FutureTradeCallback(
                    controller,
                    6,
                    rootView,
                    guideView
                )
                // The tour runs in the order of these calls: pair name, available balance, order
                // form, the two-view step, tabs, then the more button.
                guideView.addItem(
                    controller.binding.layoutPairName,
                    controller.context2.getString(R.string.trade_step_1),
                    false
                )
                guideView.addItem(
                    controller.binding.orderPanel.layoutAvailable,
                    controller.context2.getString(R.string.trade_step_2),
                    false
                )
                guideView.addItem(
                    controller.binding.orderPanel.layoutOrder,
                    controller.context2.getString(R.string.trade_step_3),
                    false
                )

                // Step four highlights two views at once, so it builds GuideView.Item objects
                // directly instead of calling addItem. Each item takes its view's surface location
                // and measured size, with textShowOnTops true for contentLayout and false for
                // orderPanel. Views not yet measured contribute zero width and height.
                guideView.items.add(
                    listOf(
                        controller.binding.contentLayout,
                        controller.binding.orderPanel
                    ).let { list ->
                        val texts = listOf(
                            controller.context2.getString(R.string.trade_step_4_1),
                            controller.context2.getString(R.string.trade_step_4_2)
                        )
                        val textShowOnTops = listOf(true, false)
                        list.mapIndexed { index, v ->
                            val location = IntArray(2)
                            v.getLocationInSurface(location)
                            GuideView.Item(
                                texts[index],
                                v.measuredWidth,
                                v.measuredHeight,
                                location,
                                textShowOnTops[index]
                            )
                        }
                    }
                )

                guideView.addItem(
                    controller.binding.llTab,
                    controller.context2.getString(R.string.trade_step_5),
                    false
                )
                guideView.addItem(
                    controller.binding.viewMoreButton,
                    controller.context2.getString(R.string.trade_step_6),
                    false
                )

                guideView.showFirstItems()
                rootView.addView(guideView)
            }

            2 -> {
                controller.binding.tipLayout.visibility = View.GONE
            }

            3 -> {
                // Depth is the number of whole rows that fit in the shorter list: a 600 px buy
                // list and a 480 px sell list with 40 px rows give min(15, 12) = 12.
                controller.viewModel.setOrderBookDepth(
                    minOf(
                        ((controller.binding.buyOrderList.height / controller.binding.root.context.resources.getDimension(
                            R.dimen.nts_order_book_item_height
                        )).toInt()),
                        ((controller.binding.sellOrderList.height / controller.binding.root.context.resources.getDimension(
                            R.dimen.nts_order_book_item_height
                        )).toInt()),
                    )
                )
            }

            4 -> {
                // Only the buy list's height is used, for example 600 px / 40 px = 15 rows.
                controller.viewModel.setOrderBookDepth(
                    ((controller.binding.buyOrderList.height / controller.binding.root.context.resources.getDimension(
                        R.dimen.nts_order_book_item_height
                    )).toInt())
                )
            }

            else -> {
                // Here the row height is converted to Int before dividing, so the sell list height
                // is integer-divided, for example 610 / 40 = 15.
                controller.viewModel.setOrderBookDepth(
                    controller.binding.sellOrderList.height / controller.binding.root.context.resources.getDimension(
                        R.dimen.nts_order_book_item_height
                    ).toInt()
                )
            }
        }
    }
}
