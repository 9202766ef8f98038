/*
 * Handles long presses on several list rows by casting its three untyped constructor values
 * according to type and opening a context menu for that row. Types 0 and 1 inflate a new popup
 * window, anchor it to the row's popupAnchor and give it a MultiActionClickListener that holds the
 * popup. Types 2 to 6 and the fallback pass string-resource labels, an anchor view and a matching
 * listener to BubbleMenuView.showMenu. The roles of primary and secondary swap between branches:
 * the holder comes first for types 0, 1, 3, 4 and 5, and the adapter comes first for types 2 and
 * 6.
 */
package app.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.velrivex.design.R
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.BubbleMenuView
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.velrivex.poloniex.domain.model.otc.OtcChat
import com.obvator.poloniex.databinding.PopWindowNewsSuperUserBinding
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.futures.market.MarketItemClickListener
import com.obvator.poloniex.main.futures.market.FutureMarketListAdapter
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.dapter.MarketBeanMenuListener
import com.obvator.poloniex.main.markets.newtradesys.dapter.NewMainMarketsListAdapter
import com.obvator.poloniex.main.me.cs.adapter.MessageChatAdapter
import com.obvator.poloniex.main.me.cs.adapter.LongPressCopyListener
import com.obvator.poloniex.main.otc.chat.OtcChatAdapter
import com.obvator.poloniex.main.otc.chat.TextReceivedItemClickListener
import com.obvator.poloniex.main.otc.chat.TextSendItemClickListener
import com.obvator.poloniex.main.otc.features.adapter.DeleteMenuItemClickListener
import com.obvator.poloniex.main.otc.features.adapter.MyPaymentMethodAdapter

/**
 * The three values are only cast inside onLongClick. A value of the wrong type for the given type
 * code is not caught when the listener is built; it throws ClassCastException on the first long
 * press.
 */
class MenuLongClickListener(
    val primary: Any,
    val type: Int,
    val secondary: Any,
    val payload: Any
) : View.OnLongClickListener {

    /**
     * Every branch returns true, so the long press counts as handled.
     */
    override fun onLongClick(view: View): Boolean {
        when(type) {
            0 -> {
                val holder = primary as NewsCommentListAdapter.ViewHolder
                val adapter = secondary as NewsCommentListAdapter
                val item = payload as NewsCommentDetail
                with(holder.binding) {
                    // A fresh binding and PopupWindow are created on each long press; nothing is
                    // kept between presses.
                    val popWindowNewsSuperUserBinding = PopWindowNewsSuperUserBinding.inflate(LayoutInflater.from(root.context))
                    // The last argument makes the popup focusable.
                    val popupWindow = PopupWindow(popWindowNewsSuperUserBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    // The popup's whole root view is the click target, and the window itself goes
                    // to the listener together with code 0.
                    popWindowNewsSuperUserBinding.root.setOnClickListener(MultiActionClickListener(adapter, 0, item, popupWindow))
                    // The window was created just above, so it is not showing yet and this block
                    // runs on every press.
                    if (!popupWindow.isShowing) {
                        if (popWindowNewsSuperUserBinding.root.measuredWidth == 0) {
                            // measure(0, 0) measures with an UNSPECIFIED spec, which gives the
                            // content's natural width before any layout pass; the offset below
                            // depends on that width.
                            popWindowNewsSuperUserBinding.root.measure(0, 0)
                        }
                        // Right-aligns the popup 16dp inside the row. Example, with popupAnchor as
                        // a direct child of root at density 3: row width 1080, anchor left 900,
                        // popup width 300 and 16dp = 48 give 1080 - 900 - 300 - 48 = -168, so the
                        // popup spans 732 to 1032.
                        val marginX = root.width - popupAnchor.left - popWindowNewsSuperUserBinding.root.measuredWidth - ViewUtils.dpToPixels(16f)
                        // The popup sits 4dp below the anchor.
                        popupWindow.showAsDropDown(popupAnchor, marginX, ViewUtils.dpToPixels(4f))
                    }
                }
                return true
            }
            1 -> {
                // Same popup flow as type 0, but with the reply-list holder and adapter, and code
                // 1 for the listener.
                val holder = primary as NewsCommentReplyListAdapter.ViewHolder
                val adapter = secondary as NewsCommentReplyListAdapter
                val item = payload as NewsCommentDetail
                with(holder.binding) {
                    val popWindowNewsSuperUserBinding = PopWindowNewsSuperUserBinding.inflate(LayoutInflater.from(root.context))
                    val popupWindow = PopupWindow(popWindowNewsSuperUserBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    popWindowNewsSuperUserBinding.root.setOnClickListener(MultiActionClickListener(adapter, 1, item, popupWindow))
                    if (!popupWindow.isShowing) {
                        if (popWindowNewsSuperUserBinding.root.measuredWidth == 0) {
                            popWindowNewsSuperUserBinding.root.measure(0, 0)
                        }
                        val marginX = root.width - popupAnchor.left - popWindowNewsSuperUserBinding.root.measuredWidth - ViewUtils.dpToPixels(16f)
                        popupWindow.showAsDropDown(popupAnchor, marginX, ViewUtils.dpToPixels(4f))
                    }
                }
                return true
            }
            2 -> {
                // Here the adapter is primary and the holder is secondary, the reverse of types 0
                // and 1.
                val adapter = primary as FutureMarketListAdapter
                val holder = secondary as FutureMarketListAdapter.ViewHolder
                val entity = payload as FutureMarketBean
                // The labels depend on the row state. In edit mode the menu shows three items:
                // top, remove favorite and reminder. Outside edit mode it shows two: add or remove
                // favorite, depending on isFavorite, then reminder.
                BubbleMenuView.showMenu(
                    holder.itemView.context,
                    if (adapter.editMode) {
                        arrayOf(
                            holder.itemView.context.getString(R.string.top),
                            holder.itemView.context.getString(R.string.remove_favorite),
                            holder.itemView.context.getString(R.string.ticket_reminder)
                        )
                    } else if (entity.isFavorite) {
                        arrayOf(
                            holder.itemView.context.getString(R.string.remove_favorite),
                            holder.itemView.context.getString(R.string.ticket_reminder)
                        )
                    } else {
                        arrayOf(
                            holder.itemView.context.getString(R.string.add_favorite),
                            holder.itemView.context.getString(R.string.ticket_reminder)
                        )
                    },
                    holder.itemView,
                    MarketItemClickListener(adapter, entity)
                )
                return true
            }
            3 -> {
                val holder = primary as OtcChatAdapter.TextReceivedViewHolder
                val adapter = secondary as OtcChatAdapter
                val item = payload as OtcChat
                // Single copy item anchored to the message content. The last argument is 0 when
                // adapter.counter equals the holder's adapter position; otherwise it is minus the
                // row height. For example, a 120px row gives -120.
                BubbleMenuView.showMenu(
                    holder.itemView.context,
                    arrayOf(
                        holder.itemView.context.getString(R.string.copy)
                    ),
                    holder.binding.content,
                    TextReceivedItemClickListener(adapter, holder, item),
                    if (adapter.counter == holder.adapterPosition) 0 else - holder.itemView.height
                )
                return true
            }
            4 -> {
                // Same as type 3, but for sent text rows, with TextSendItemClickListener.
                val holder = primary as OtcChatAdapter.TextSendViewHolder
                val adapter = secondary as OtcChatAdapter
                val item = payload as OtcChat
                BubbleMenuView.showMenu(
                    holder.itemView.context,
                    arrayOf(
                        holder.itemView.context.getString(R.string.copy)
                    ),
                    holder.binding.content,
                    TextSendItemClickListener(adapter, holder, item),
                    if (adapter.counter == holder.adapterPosition) 0 else - holder.itemView.height
                )
                return true
            }
            5 -> {
                val holder = primary as MyPaymentMethodAdapter.ViewHolder
                val adapter = secondary as MyPaymentMethodAdapter
                val item = payload as OtcPaymentDetail
                // The offset lifts the menu by the row height less 8dp. For example, a 200px row
                // at density 3 gives -(200 - 24) = -176.
                BubbleMenuView.showMenu(
                    holder.itemView.context,
                    arrayOf(
                        holder.itemView.context.getString(R.string.delete)
                    ),
                    holder.binding.root,
                    DeleteMenuItemClickListener(adapter, item),
                    -(holder.binding.root.height - ViewUtils.dpToPixels(8f))
                )
                return true
            }
            6 -> {
                // As in type 2, the adapter is primary and the holder is secondary; the menu
                // labels follow the same three-way choice.
                val adapter = primary as NewMainMarketsListAdapter
                val holder = secondary as NewMainMarketsListAdapter.ViewHolder
                val entity = payload as MarketBean
                BubbleMenuView.showMenu(
                    holder.itemView.context,
                    if (adapter.isEditMode) {
                        arrayOf(
                            holder.itemView.context.getString(R.string.top),
                            holder.itemView.context.getString(R.string.remove_favorite),
                            holder.itemView.context.getString(R.string.ticket_reminder)
                        )
                    } else if (entity.isFavorite) {
                        arrayOf(
                            holder.itemView.context.getString(R.string.remove_favorite),
                            holder.itemView.context.getString(R.string.ticket_reminder)
                        )
                    } else {
                        arrayOf(
                            holder.itemView.context.getString(R.string.add_favorite),
                            holder.itemView.context.getString(R.string.ticket_reminder)
                        )
                    },
                    holder.itemView,
                    MarketBeanMenuListener(adapter, entity)
                )
                return true
            }
            else -> {
                // Any type outside 0 to 6 lands here. primary is the anchor view and payload is
                // the text to copy. The listener receives the long-pressed view, not the anchor.
                val itemView = primary as View
                val adapter = secondary as MessageChatAdapter
                val stringMsg = payload as String
                // The extra 72dp adds to the row height in the y offset. For example, a 100px row
                // at density 2 gives -(100 + 144) = -244.
                val yOffset = ViewUtils.dpToPixels(72f)
                BubbleMenuView.showMenu(
                    view.context,
                    arrayOf(
                        view.context.getString(R.string.copy)
                    ),
                    itemView,
                    LongPressCopyListener(adapter, view, stringMsg),
                    -(itemView.height + yOffset),
                    arrayOf(
                        ContextCompat.getDrawable(
                            view.context,
                            com.obvator.poloniex.R.drawable.ic_copy_msg
                        )
                    )
                )
                return true
            }
        }
    }

}
