/*
 * Shows a list of margin positions and lets the user close one by swiping its row left. In
 * onBindView, three subscriptions to the presenter's view model act on the screen: the display
 * list goes to the adapter, the in-progress flag goes to the bottom sheet, and each new success
 * message dismisses the sheet. bindInflatedView builds the adapter, the divider decoration, the
 * bottom sheet and an ItemTouchHelper whose callback reports the swiped row. Submitting the sheet
 * pushes a ClosePosition event into a processor, which intents() exposes to the presenter. The
 * presenter is attached in onAttach and detached in onDetach.
 */
package com.obvator.poloniex.main.margin.detail2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.resolveColor
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarginDetailV2Binding
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.activity.margin.CloseMarginPositionBottomSheet
import com.obvator.poloniex.utils.DividerItemDecoration2
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.util.Locale

class MarginDetailV2Controller: BaseController2<MarginDetailV2Binding>(), MviView<MarginDetailViewModel> {

    override lateinit var presenter: MarginDetailPresenter
    /**
     * Assigned in bindInflatedView, so the list subscription that writes to it depends on that
     * method having run first.
     */
    private lateinit var detailAdapter: MarginDetailAdapter

    /**
     * Created in bindInflatedView; the view-model subscriptions reach it through safe calls, so
     * emissions that arrive while it is null are ignored.
     */
    private var closeMarginPositionBottomSheet: CloseMarginPositionBottomSheet? = null

    /**
     * A PublishProcessor does not replay, so a close event sent before the presenter subscribes to
     * intents() is lost.
     */
    private val closePositionProcessor: PublishProcessor<MarginDetailEvent.ClosePosition> =
        PublishProcessor.create()

    override fun layoutId(): Int = R.layout.margin_detail_v2

    override fun title(): String = "MarginDetailV2 Controller"

    override fun onBindView(view: View) {
        super.onBindView(view)

        // States without a margin balance are skipped, and equal consecutive display lists are not
        // pushed to the adapter again.
        presenter.viewModel
            .filter { it.marginBalance != null }
            .map { it.getDisplayList(view.context) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { detailAdapter.data = it }
            .addTo(compositeDisposable)

        presenter.viewModel
            .map { it.closeMarginPositionInProgress }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { closeMarginPositionBottomSheet?.setInProgress(it) }
            .addTo(compositeDisposable)

        // The key selector compares only the message, so repeated states that carry the same
        // message dismiss the sheet once; the cast after the null filter unwraps it.
        presenter.viewModel
            .distinctUntilChanged { viewModel -> viewModel.marginClosedSuccessMsg }
            .filter { it.marginClosedSuccessMsg != null }
            .map { it.marginClosedSuccessMsg as String }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { closeMarginPositionBottomSheet?.dismiss() }
            .addTo(compositeDisposable)
    }

    override fun bindInflatedView(view: View) {
        super.bindInflatedView(view)
        binding = MarginDetailV2Binding.bind(view)

        // The router comes from two levels up and is null if this controller is not nested that
        // deep.
        val router = parentController?.parentController?.router

        detailAdapter = MarginDetailAdapter(this, router)

        closeMarginPositionBottomSheet = CloseMarginPositionBottomSheet(view.context)
        binding.recyclerView.adapter = detailAdapter

        val color = binding.recyclerView.context.resolveColor(android.R.attr.itemBackground, R.color.colorPositionBackground)
        val height =
            binding.recyclerView.context.resources.getDimensionPixelOffset(R.dimen.margin_detail_item_height)
        val dividerItemDecoration =
            DividerItemDecoration2(binding.recyclerView.context, color, height)

        val inset =
            binding.recyclerView.context.resources.getDimensionPixelOffset(R.dimen.margin_detail_body_margin)
        dividerItemDecoration.setInset(inset)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        // Called with the adapter position of a swiped row. The cast relies on getSwipeDirs
        // allowing swipes only on MarginItem rows. notifyItemChanged rebinds the row so it is
        // drawn back in place instead of staying swiped away.
        val onClosePosition = { position: Int ->
            detailAdapter.notifyItemChanged(position)
            val margin = (detailAdapter.data[position] as MarginDetailAdapter.MarginItem).margin
            closeMarginPositionBottomSheet?.apply {
                setPosition(Money(margin.amount, margin.quote))
                // The listener is replaced on every swipe, so a submit always carries the currency
                // pair of the row swiped last, with the amount sent as a string.
                setSubmitListener(object : CloseMarginPositionBottomSheet.OnSubmitListener {
                    override fun onSubmit(amount: BigDecimal, percentage: String) {
                        closePositionProcessor
                            .onNext(MarginDetailEvent.ClosePosition(margin.currencyPair, amount.toString()))
                    }
                })
                // A short position is labelled with the buy string and a long one with the sell
                // string; the quote currency fills the string's placeholder.
                val text = view.context.getString(
                    if (margin.isShortPosition) {
                        R.string.buy_currency
                    } else {
                        R.string.sell_currency
                    }, margin.quote
                )
                setPositionText(text)
                show()
            }
        }

        val itemHelper = ItemTouchHelper(
            ClosePositionSwipeCallback(view.context, onClosePosition)
        )
        itemHelper.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * SimpleCallback(0, LEFT) turns off dragging and sets left as the default swipe direction;
     * getSwipeDirs narrows this for each row.
     */
    class ClosePositionSwipeCallback(
        private val context: Context,
        private val onClosePosition: (position: Int) -> Unit
    ): ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.resolveColor(android.R.attr.textColorPrimaryInverse, android.R.color.white)
            val letterSpacingValue = TypedValue()
            context.resources.apply {
                getValue(R.dimen.margin_detail_swipe_letter_spacing, letterSpacingValue, true)
                letterSpacing = letterSpacingValue.float
                textSize = getDimension(R.dimen.margin_detail_swipe_text_size)
            }
            textAlign = Paint.Align.RIGHT
            ResourcesCompat.getFont(context, R.font.poloniex_font_medium)?.let { typeface = it }
        }

        private val background: ColorDrawable = ColorDrawable(context.resolveColor(R.attr.colorErrorBackground, R.color.colorMarginHigh))

        /**
         * Returning 0 turns off swiping for every row whose data item is not a MarginItem, such as
         * headers.
         */
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.adapterPosition
            return if ((recyclerView.adapter as MarginDetailAdapter).data[position] is MarginDetailAdapter.MarginItem) {
                ItemTouchHelper.LEFT
            } else {
                0
            }
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // 5 is the view type of a margin position row
            if (viewHolder.itemViewType == 5) {
                onClosePosition(viewHolder.adapterPosition)
            }
        }

        override fun onChildDraw(c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean) {
            val itemView = viewHolder.itemView
            val res = itemView.context.resources
            val position = viewHolder.adapterPosition
            // Holders that are being removed or are not yet laid out report NO_POSITION, and
            // nothing is drawn for them.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            // dX is negative on a left swipe, so the red area grows leftward from the right edge;
            // with right = 1080 and dX = -300, it spans 780 to 1080.
            background.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
            background.draw(c)

            val text = itemView.context.getString(R.string.transaction_detail_close_margin_position)
                .toUpperCase(Locale.ROOT)
            // The paint aligns text to the right, so the label ends one item-height dimension in
            // from the right edge; y is the row's vertical centre plus a bottom-margin offset.
            c.drawText(text,
                0,
                text.length,
                (itemView.right - res.getDimensionPixelOffset(R.dimen.margin_detail_item_height)).toFloat(),
                (itemView.bottom - itemView.height / 2 + res.getDimensionPixelOffset(R.dimen.margin_detail_swipe_bottom_margin)).toFloat(),
                paint
            )
            // The background and label are drawn first, so the translated row drawn by super lies
            // on top of them and uncovers them as it slides.
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun intents(): Flowable<MviIntent> {
        // The identity map widens the ClosePosition stream to the Flowable<MviIntent> type that
        // the MviView interface requires.
        return closePositionProcessor.map { it }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
    }
}
