package com.obvator.poloniex.main.activity

import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.resolveColor
import com.velrivex.poloniex.domain.model.DepositWithdrawal
import com.velrivex.poloniex.domain.model.Margin
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.OpenOffer
import com.velrivex.poloniex.domain.model.OrderPair
import com.velrivex.poloniex.domain.model.TradeType
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.margin.CloseMarginPositionBottomSheet
import com.obvator.poloniex.main.markets.detail.OrderDetailSheet
import com.obvator.poloniex.main.transaction.CancelTransactionBottomSheet
import com.obvator.poloniex.model.DepositWithdrawalPair
import java.math.BigDecimal

class ActivityController {

    /**
     * No drag directions and left swipe as the default; getSwipeDirs narrows this per item.
     */
    private class SwipeToCancelCallback(
            private val view: View,
            private val controller: ActivityController
    ) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        // region Constants

        private val background = ColorDrawable(view.context.resolveColor(R.attr.gecko1, R.color.gecko1))
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = view.context.resolveColor(android.R.attr.textColorPrimaryInverse, android.R.color.white)

            val roboto = view.context.resources
            val typedValue = TypedValue()
            // resolveRefs is true so an aliased dimen still resolves; the value must be stored as
            // a float for typedValue.float to be meaningful.
            roboto.getValue(R.dimen.roboto_light_letter_spacing, typedValue, true)
            letterSpacing = typedValue.float

            textSize = roboto.getDimension(R.dimen.font_size_subhead)
            textAlign = Paint.Align.RIGHT

            // getFont can return null, in which case the paint keeps its default typeface.
            val font = ResourcesCompat.getFont(view.context, R.font.roboto_light)
            if (font != null) {
                typeface = font
            }
        }

        // endregion

        private fun onOrderSheetDismissed(controller: ActivityController, di: DialogInterface) {
            // Sent on every dismissal, whether or not the user confirmed the cancel.
            controller.cancelDismissedProcessor.onNext(ActivityControllerEvent.DismissEvent)
        }

        private fun onTransactionSheetDismissed(controller: ActivityController, di: DialogInterface) {
            controller.cancelDismissedProcessor.onNext(ActivityControllerEvent.DismissEvent)
        }

        // region ItemTouchHelper

        override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
        ): Boolean = false

        /**
         * Only withdrawals that report canCancel can be swiped; deposits, non-cancellable
         * withdrawals and any other row type return 0 and stay fixed.
         */
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.adapterPosition
            val item = controller.activityAdapter.getItems()[position]
            return when (item) {
                is DepositWithdrawalPair -> {
                    if (item.depositWithdrawal.type == DepositWithdrawal.DepositWithdrawalType.Withdrawal
                            && item.depositWithdrawal.canCancel) ItemTouchHelper.LEFT else 0
                }
                is OrderPair,
                is OpenOffer,
                is Margin -> ItemTouchHelper.LEFT
                else -> 0
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            // Swiping would otherwise leave the row translated off-screen; refreshing it slides
            // the row back, and the item stays in the list until a cancel or close is actually
            // confirmed.
            controller.activityAdapter.notifyItemChanged(position)
            val item = controller.activityAdapter.getItems()[position]
            when (item) {
                is Margin -> {
                    // Without a close-position sheet the swipe only restores the row and does
                    // nothing else.
                    val sheet = controller.closeMarginPositionBottomSheet ?: return
                    sheet.setPosition(Money(item.amount, item.quote))
                    sheet.setSubmitListener(MarginCloseListener(controller, item))
                    // A short position is closed by buying the quote currency, a long one by
                    // selling it.
                    val stringRes = if (item.isShortPosition) R.string.buy_currency else R.string.sell_currency
                    val message = view.context.getString(stringRes, item.quote)
                    sheet.setPositionText(message)
                    sheet.show()
                }
                is OrderPair -> {
                    // Kept on the controller so the open sheet can be reached after this callback
                    // returns.
                    controller.marketDetail = OrderDetailSheet(view.context, item, OrderDetailCancelListener(controller, item))
                            .apply {
                                setOnDismissListener { di ->
                                    onOrderSheetDismissed(controller, di)
                                }
                            }
                    controller.marketDetail?.open()
                }
                else -> {
                    controller.cancelTransactionBottomSheet = CancelTransactionBottomSheet(view.context, TransactionCancelListener(item, controller))
                            .apply {
                                setOnDismissListener { di ->
                                    onTransactionSheetDismissed(controller, di)
                                }
                            }

                    controller.cancelTransactionBottomSheet?.apply {
                        when (item) {
                            is OrderPair -> {
                                when (item.order.tradeType) {
                                    TradeType.Buy -> {
                                        setBodyText(view.context.getString(R.string.cancel_buy_confirmation_message))
                                        setConfirmText(view.context.getString(R.string.transaction_detail_cancel_buy))
                                    }
                                    TradeType.Sell -> {
                                        setBodyText(view.context.getString(R.string.cancel_sell_confirmation_message))
                                        setConfirmText(view.context.getString(R.string.transaction_detail_cancel_sell))
                                    }
                                }
                            }
                            is OpenOffer -> {
                                setBodyText(view.context.getString(R.string.cancel_loan_confirmation_message))
                                setConfirmText(view.context.getString(R.string.transaction_detail_cancel_loan))
                            }
                        }
                    }
                    controller.cancelTransactionBottomSheet?.showSheet()
                }
            }
        }

        override fun onChildDraw(
                canvas: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
        ) {
            val position = viewHolder.adapterPosition
            // adapterPosition is NO_POSITION (-1) while the holder is detached or its item is
            // being removed, and indexing getItems() with it would throw, so nothing is drawn
            // then.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return

            val item = controller.activityAdapter.getItems()[position]
            val itemView = viewHolder.itemView
            val resources = itemView.context.resources

            // dX is negative for a left swipe, so the red area spans from right + dX to the right
            // edge; e.g. right 1080 and dX -200 fill 880..1080.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.draw(canvas)

            // Margin rows offer closing the position; every other swipeable row offers cancel.
            val text = itemView.context.getString(if (item is Margin) R.string.transaction_detail_close_margin_position else R.string.cancel)
                    .toUpperCase()
            // textPaint is right-aligned, so x is the label's right edge, inset spacing_x2 from
            // the row edge.
            val x = (itemView.right - resources.getDimensionPixelOffset(R.dimen.spacing_x2)).toFloat()
            // The baseline sits at the row's vertical centre, pushed down by spacing_x05 so the
            // text looks roughly centred rather than sitting above the middle.
            val y = (itemView.bottom - itemView.height / 2 + resources.getDimensionPixelOffset(R.dimen.spacing_x05)).toFloat()
            canvas.drawText(text, 0, text.length, x, y, textPaint)

            // Called after drawing the background and label so the row content is drawn on top and
            // is translated by dX.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        // endregion

        // region Listener - Order detail

        private class OrderDetailCancelListener(
                private val controller: ActivityController,
                private val orderPair: OrderPair
        ) : OrderDetailSheet.OrderDetailCancelCallback {

            override fun cancel() {
                controller.cancelOrderProcessor.onNext(ActivityControllerEvent.CancelOrderEvent(orderPair))
            }

        }

        // endregion

        // region Listeners - Cancel transactions

        private class MarginCloseListener(
                private val controller: ActivityController,
                private val margin: Margin
        ) : CloseMarginPositionBottomSheet.OnSubmitListener {

            override fun onSubmit(amount: BigDecimal, percentage: String) {
                controller.closePositionProcessor.onNext(
                        ActivityControllerEvent.CloseMarginRequest(margin.currencyPair, amount.toString())
                )
            }

        }

        private class TransactionCancelListener(
                private val item: Any,
                private val controller: ActivityController
        ) : CancelTransactionBottomSheet.CancelListener {

            override fun cancel() {
                when (item) {
                    is OrderPair -> controller.cancelOrderProcessor.onNext(ActivityControllerEvent.CancelOrderEvent(item))
                    is DepositWithdrawalPair -> {
                        // A withdrawal without a number emits no cancel event at all.
                        item.depositWithdrawal.withdrawalNumber
                                ?.let(Number::toLong)
                                ?.let(ActivityControllerEvent::CancelWithdrawalEvent)
                                ?.let(controller.cancelWithdrawalProcessor::onNext)
                    }
                    is OpenOffer -> controller.cancelLoanOfferProcessor.onNext(ActivityControllerEvent.CancelLoanEvent(item.id))
                }
            }

        }

        // endregion

    }

}
