/*
 * Provides swipe-to-cancel for the asset details list, reading rows from the adapter on
 * AssetDetailsController. getSwipeDirs decides row by row whether a swipe is allowed. onChildDraw
 * paints the red strip and its label behind the row as it moves. onSwiped opens a
 * CancelTransactionBottomSheet and stores it on the controller. Confirming the sheet sends a
 * cancel event to the controller's cancelWithdrawalProcessor, and dismissing it sends a
 * DismissEvent to cancelDismissedProcessor.
 */
package com.obvator.poloniex.main.assets

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.velrivex.design.extensions.resolveColor
import com.velrivex.poloniex.domain.model.DepositWithdrawal.DepositWithdrawalType
import com.obvator.poloniex.R
import com.obvator.poloniex.main.transaction.CancelTransactionBottomSheet
import com.obvator.poloniex.model.DepositWithdrawalPair

/**
 * Lets cancellable withdrawals be swiped left, drawing a "cancel" background and
 * opening a confirmation sheet when the swipe completes.
 */
class SwipeCallback(
    private val view: View,
    private val controller: AssetDetailsController
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {

  private val backgroundDrawable: ColorDrawable = ColorDrawable(view.context.resolveColor(R.attr.pool_red, R.color.pool_red))

  /**
   * The label paint uses the inverse primary text color, takes its letter spacing and size from
   * resources, and is right-aligned so the x coordinate passed to drawText marks the text's right
   * edge.
   */
  private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = view.context.resolveColor(android.R.attr.textColorPrimaryInverse, android.R.color.white)
    val typedValue = TypedValue()
    val resources: Resources = view.context.resources
    // The letter spacing is read as a plain float through TypedValue.
    resources.getValue(R.dimen.pool_text_letter_spacing, typedValue, true)
    letterSpacing = typedValue.float
    textSize = resources.getDimension(R.dimen.pool_text_size_base)
    textAlign = Paint.Align.RIGHT
    // If the font cannot be loaded, the default typeface is kept.
    ResourcesCompat.getFont(view.context, R.font.roboto_regular)?.also {
      typeface = it
    }
  }

  override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
    val adapterPosition = viewHolder.adapterPosition
    // A holder without an adapter position cannot be swiped.
    return if (adapterPosition == NO_POSITION) {
      0
    } else {
      val item = controller.assetDetailsAdapter.items[adapterPosition]
      // Only withdrawals flagged canCancel can be swiped left; deposits and any other item type
      // return 0.
      if (item is DepositWithdrawalPair
          && DepositWithdrawalType.Withdrawal == item.depositWithdrawal.type && item.depositWithdrawal.canCancel) {
        ItemTouchHelper.LEFT
      } else {
        0
      }
    }
  }

  /**
   * Rows are never reordered, and dragging is also off because the drag flags passed to the
   * superclass are 0.
   */
  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: ViewHolder,
    viewHolder1: ViewHolder
  ): Boolean = false

  override fun onChildDraw(
    c: Canvas,
    recyclerView: RecyclerView,
    viewHolder: ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    val itemView = viewHolder.itemView
    val resources = itemView.context.resources

    if (viewHolder.adapterPosition == NO_POSITION) return

    backgroundDrawable.apply {
      val justRight = itemView.right
      val justTop = itemView.top
      val justBottom = itemView.bottom
      // dX is negative when swiping left, so the strip grows leftward from the right edge: right
      // 1080 and dX -300 give bounds from 780 to 1080.
      setBounds(justRight + dX.toInt(), justTop, justRight, justBottom)
      draw(c)
    }

    itemView.context.getString(R.string.cancel).also {
      val text = it.toUpperCase()
      // The label's right edge sits the large padding in from the row's right edge, and its
      // baseline is at the row's vertical middle, moved down by the centering offset.
      c.drawText(
          text,
          0,
          text.length,
          itemView.right - resources.getDimensionPixelOffset(R.dimen.pool_padding_large).toFloat(),
          itemView.bottom - itemView.height / 2 + resources
              .getDimensionPixelOffset(R.dimen.pool_padding_center_vertically).toFloat(),
          textPaint
      )
    }

    // The default implementation moves the row by dX, which uncovers the background drawn above
    // it.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
  }

  override fun onSwiped(viewHolder: ViewHolder, i: Int) {
    val adapterPosition = viewHolder.adapterPosition
    if (adapterPosition == NO_POSITION) return
    // Rebinding the swiped row brings it back into place, because the row is not removed from the
    // list.
    controller.assetDetailsAdapter.notifyItemChanged(adapterPosition)
    val item = controller.assetDetailsAdapter.items[adapterPosition]
    // The item is captured when the swipe happens, so the listener acts on that row even if
    // positions change before the user confirms.
    controller.cancelTransactionBottomSheet = CancelTransactionBottomSheet(view.context, WithdrawalCancelListener(item, controller))
    controller.cancelTransactionBottomSheet?.apply {
      setOnDismissListener { controller.cancelDismissedProcessor.onNext(AssetDetailsEvent.DismissEvent) }
    }
    controller.cancelTransactionBottomSheet?.apply {
      open()
    }
  }

  private class WithdrawalCancelListener(
    private val item: Any?,
    private val controller: AssetDetailsController
  ) : CancelTransactionBottomSheet.CancelListener {

    override fun cancel() {
      if (item is DepositWithdrawalPair &&
          DepositWithdrawalType.Withdrawal == item.depositWithdrawal.type) {
        // Nothing is emitted when the withdrawal has no number.
        item.depositWithdrawal.withdrawalNumber?.also {
          controller.cancelWithdrawalProcessor.onNext(AssetDetailsEvent.CancelWithdrawalEvent(it.toLong()))
        }
      }
    }
  }
}
