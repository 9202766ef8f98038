/*
 * Runs one of five UI tasks for the futures trade screen, chosen by an action code. Codes 0 and 1
 * attach a full-screen guide overlay to the activity's decor view. Codes 2, 3 and every other
 * value set the order book depth from list heights. Each overlay removes itself from the decor
 * view when finished. An overlay is skipped when one of the same class is already a child, so
 * repeated runs do not stack overlays.
 */
package com.obvator.poloniex.main.futures.trade

import android.view.ViewGroup
import android.widget.FrameLayout
import com.velrivex.design.view.PoloGuideView
import com.velrivex.design.view.PoloGuideViewForNewFunction
import com.obvator.poloniex.R
import kotlin.math.min

/**
 * Guide overlays and order book sizing of [FutureTradeController], selected by [action].
 */
internal class FutureTradeRunnable(
  private val controller: FutureTradeController,
  private val action: Int
) : Runnable {

  override fun run() {
    when (action) {
      0 -> {
        // The task quits when there is no activity or the decor view is not a FrameLayout.
        val decorView = controller.activity?.window?.decorView as? FrameLayout ?: return
        // Only direct children of the decor view are checked.
        if ((0 until decorView.childCount).map { decorView.getChildAt(it) }
            .any { it is PoloGuideViewForNewFunction }
        ) return
        val guideView = PoloGuideViewForNewFunction(controller.context).apply {
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
          )
          // Finishing the guide detaches this overlay, so a later run can add a new one.
          onFinished = {
            decorView.removeView(this)
          }
        }
        guideView.addGuideItem(
          controller.binding.ivMore, controller.context
            .getString(R.string.can_set_ticker_reminder_now)
        )
        // The first guide is started before the overlay is added to the decor view.
        guideView.showFirstGuide()
        decorView.addView(guideView)
      }
      1 -> {
        val decorView = controller.activity?.window?.decorView as? FrameLayout
        // This uses the same duplicate check as code 0, written as a condition rather than an
        // early return.
        if (decorView != null &&
          (0 until decorView.childCount).map { decorView.getChildAt(it) }.none { it is PoloGuideView }
        ) {
          val guideView = PoloGuideView(controller.context).apply {
            layoutParams = ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
            )
            onFinished = {
              decorView.removeView(this)
            }
          }
          // Six items are added in step order, and only the llTab item passes true.
          guideView.addItem(
            controller.binding.viewTradeFormContainer.binding.clContainerAvailable,
            controller.context.getString(R.string.future_step_1),
            false
          )
          guideView.addItem(
            controller.binding.layoutPairName,
            controller.context.getString(R.string.future_step_2),
            false
          )
          guideView.addItem(
            controller.binding.viewTradeFormContainer.binding.tvSelectCrossOrIsolated,
            controller.context.getString(R.string.future_step_3),
            false
          )
          guideView.addItem(
            controller.binding.viewTradeFormContainer.binding.clStep4Container,
            controller.context.getString(R.string.future_step_4),
            false
          )
          guideView.addItem(
            controller.binding.llTab,
            controller.context.getString(R.string.future_step_5),
            true
          )
          guideView.addItem(
            controller.binding.ivMore,
            controller.context.getString(R.string.future_step_6),
            false
          )
          guideView.showFirstItems()
          decorView.addView(guideView)
        }
      }
      2 -> {
        // Depth is the number of rows that fit in the shorter list. getDimension gives a float in
        // pixels, so the division is a float and toInt truncates. For example, sell 400 px, buy
        // 310 px and row 20 px give min(20.0, 15.5) = 15. Lists not yet laid out have height 0 and
        // give depth 0.
        controller.viewModel().setOrderBookDepth(
          min(
            controller.binding.viewSellOrderList.height / controller.binding.root.context.resources.getDimension(
              R.dimen.nts_order_book_item_height
            ),
            controller.binding.viewBuyOrderList.height / controller.binding.root.context.resources.getDimension(
              R.dimen.nts_order_book_item_height
            )
          ).toInt()
        )
      }
      3 -> {
        // Only the sell list height is used here.
        controller.viewModel().setOrderBookDepth(
          (controller.binding.viewSellOrderList.height / controller.binding.root.context.resources.getDimension(
            R.dimen.nts_order_book_item_height
          )).toInt()
        )
      }
      else -> {
        // Only the buy list height is used here, for every code other than 0 to 3.
        controller.viewModel().setOrderBookDepth(
          (controller.binding.viewBuyOrderList.height / controller.binding.root.context.resources.getDimension(
            R.dimen.nts_order_book_item_height
          )).toInt()
        )
      }
    }
  }
}
