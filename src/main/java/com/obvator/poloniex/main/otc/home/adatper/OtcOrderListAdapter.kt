package com.obvator.poloniex.main.otc.home.adatper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemOtcNoDataBinding
import com.obvator.poloniex.databinding.ItemOtcOrderBinding
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.main.otc.home.bean.OtcOrderListItem
import com.obvator.poloniex.utils.DateUtils
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.math.BigDecimal

/**
 * Adapter for the OTC order list: shows order rows or a "no data" placeholder.
 */
class OtcOrderListAdapter(
    val orderClickAction: MultiActionCallback?,
    val merchantClickAction: MultiActionCallback?
) : LoadMoreAdapter<OtcOrderListItem>() {

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }

    /**
     * Assigning this list does not notify the RecyclerView, so whoever replaces it must dispatch
     * the change.
     */
    var items: List<OtcOrderListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Items typed -1 are shown with the load-more footer type
        return if (items[position].type == -1) footerViewType else items[position].type
    }

    /**
     * Only view type 1 gets an order row. Every other type gets the no-data layout, including the
     * type 2 placeholder.
     */
    override fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        if(viewType == 1){
            val binding = ItemOtcOrderBinding.inflate(inflater, viewGroup, false)
            return ViewHolder(binding)
        }else{
            val binding = ItemOtcNoDataBinding.inflate(inflater, viewGroup)
            return NoDataViewHolder(binding)
        }
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){
            // This cast requires every item bound to an order row (type 1) to be ShowData. Any
            // other class here throws ClassCastException.
            val item = items[position] as OtcOrderListItem.ShowData
            val orderList = item.orderList
            holder.binding.run {
                Glide.with(root)
                    .load(orderList.cryptoIconUrl)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(ivCoin)
                // Side 1 means buy. Any other value is shown as sell, in the red colour.
                val side: String = if (orderList.side == 1) {
                    root.context.getString(R.string.buy)
                } else {
                    root.context.getString(R.string.sell)
                }
                val sideAnd: String = side + " " + orderList.cryptoAssetName
                val color: Int = if (orderList.side == 1) {
                    getThemeColor(
                        R.attr.design_greenLine,
                        root.context,
                        R.color.design_GRN900,
                    )
                } else {
                    getThemeColor(
                        R.attr.design_redLine,
                        root.context,
                        R.color.design_RED900
                    )
                }
                // Only the side word inside "side asset" is coloured; the asset name keeps the
                // default colour.
                TextUtil.highlightText(sideAnd, side, color, tvSide, isBold = false)

                // Statuses outside 0..5 leave tvState untouched, so a recycled row keeps its
                // previous text and colour.
                when (orderList.orderStatus) {
                    0 -> {
                        if (orderList.side == 1) {
                            // Milliseconds left before the unpaid order is cancelled
                            val remain =
                                (orderList.cancelCountDown * 1000 - (System.currentTimeMillis() - orderList.gmtCreate))
                            // With cancelCountDown 900 and an order created 60,000 ms ago, remain
                            // is 900,000 - 60,000 = 840,000 ms. Below zero, the window has passed
                            // and the row shows cancelled whatever status the server still
                            // reports.
                            if (remain < 0) {
                                tvState.setTextColor(
                                    getThemeColor(
                                        R.attr.design_text600,
                                        root.context,
                                        R.color.design_OR900,
                                    )
                                )
                                tvState.setText(root.context.getString(R.string.otc_canceled))
                            } else {
                                tvState.setTextColor(
                                    getThemeColor(
                                        R.attr.design_orange,
                                        root.context,
                                        R.color.design_OR900,
                                    )
                                )
                                // The countdown is fixed when the row is bound and only changes
                                // when the row is bound again.
                                tvState.text = root.context.getString(R.string.remaining_payment_time) +
                                        " " + DateUtils.formatDuration(remain, false)
                            }
                        } else {
                            // A sell order that is still unpaid shows pending payment without a
                            // countdown.
                            tvState.setTextColor(
                                getThemeColor(
                                    R.attr.design_orange,
                                    root.context,
                                    R.color.design_OR900,
                                )
                            )
                            tvState.setText(root.context.getString(R.string.pending_pay))
                        }
                    }
                    1 -> {
                        if (orderList.side == 1) {
                            tvState.setTextColor(
                                getThemeColor(
                                    R.attr.design_greenLine,
                                    root.context,
                                    R.color.design_GRN900,
                                )
                            )
                        } else {
                            tvState.setTextColor(
                                getThemeColor(
                                    R.attr.design_text600,
                                    root.context,
                                    R.color.design_GRY600,
                                )
                            )
                        }
                        tvState.setText(root.context.getString(R.string.otc_approving))
                    }
                    2 -> {
                        tvState.setTextColor(
                            getThemeColor(
                                R.attr.design_text600,
                                root.context,
                                R.color.design_GRY600,
                            )
                        )
                        tvState.setText(root.context.getString(R.string.otc_canceled))
                    }
                    3 -> {
                        tvState.setTextColor(
                            getThemeColor(
                                R.attr.design_text600,
                                root.context,
                                R.color.design_GRY600,
                            )
                        )
                        tvState.setText(root.context.getString(R.string.completed))
                    }
                    4 -> {
                        tvState.setTextColor(
                            getThemeColor(
                                R.attr.design_text600,
                                root.context,
                                R.color.design_GRY600,
                            )
                        )
                        tvState.setText(root.context.getString(R.string.otc_appealing))
                    }
                    5 -> {
                        tvState.setTextColor(
                            getThemeColor(
                                R.attr.design_text600,
                                root.context,
                                R.color.design_GRY600,
                            )
                        )
                        tvState.setText(root.context.getString(R.string.otc_cancel_appeal))
                    }
                }
                tvPrice.setText(MoneyFormatter.format(
                    root.context,
                    BigDecimal(orderList.quote),
                    orderList.quoteAssetName,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    true,
                    2,
                    2
                ))
                tvQuantity.setText(orderList.quantity)
                tvAmount.setText(orderList.symbol + " " + MoneyFormatter.formatCrypto(
                    root.context,
                    BigDecimal(orderList.amount),
                    2,
                    2,
                    true
                ))
                tvMerchantName.setText(orderList.merchantNickName)
                val bg = getThemeColor(
                    R.attr.design_inputNormalBackground,
                    root.context,
                    R.color.design_GRY200,
                )
                tvMerchantName.setBackground(
                    DrawableUtils.createRoundedDrawable(
                        ViewUtils.dpToPixels(4.0f),
                        bg
                    )
                )
                if (orderList.unReadMessageCount > 0) {
                    tvUnreadCount.visibility = View.VISIBLE
                    // The badge is capped at two digits, so for example 150 unread messages shows
                    // "99".
                    if (orderList.unReadMessageCount > 99) {
                        tvUnreadCount.text = "99"
                    } else {
                        tvUnreadCount.text = orderList.unReadMessageCount.toString()
                    }
                } else {
                    tvUnreadCount.visibility = View.GONE
                }
                // INVISIBLE rather than GONE keeps the divider's space, so row height stays the
                // same either way.
                if (orderList.bottomLineInVisible) {
                    lideDivider.visibility = View.INVISIBLE
                } else {
                    lideDivider.visibility = View.VISIBLE
                }
                // Both listeners are set again on every bind so a recycled row always reports its
                // current order.
                root.setOnClickListener {
                    orderClickAction?.invoke(orderList)
                }
                tvMerchantName.setOnClickListener {
                    merchantClickAction?.invoke(orderList)
                }
            }
        }else if(holder is NoDataViewHolder){
            val item = items[position]
            val isEmpty = (item as OtcOrderListItem.NoData).isEmpty
            holder.binding.apply {
                // When isEmpty is true the no-network state is shown; when false, the no-orders
                // state.
                if(isEmpty){
                    ivNoData.setImageResource(R.drawable.svg_no_wifi)
                    tvHint.text = root.context.getString(R.string.no_network)
                }else{
                    ivNoData.setImageResource(R.drawable.svg_otc_no_data)
                    tvHint.text = root.context.getString(R.string.otc_no_order)
                }
            }
        }
    }

    /**
     * Decides how rows change between two item lists by comparing the rows one by one.
     */
    class DiffCallback(
        private val oldList: List<OtcOrderListItem>,
        private val newList: List<OtcOrderListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Order rows match by type and order id. Any other items match on type alone, so at
            // most one placeholder of a type is tracked.
            return if (oldItem is OtcOrderListItem.ShowData && newItem is OtcOrderListItem.ShowData) {
                oldItem.type == newItem.type && oldItem.orderList.id == newItem.orderList.id
            } else {
                oldItem.type == newItem.type
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // DiffUtil only calls this after areItemsTheSame returned true, so both items share a
            // type and the casts hold. Types other than 1 and 2 are always reported unchanged.
            when (newItem.type) {
                1 -> {
                    // Order contents are compared through toString, so only fields that appear in
                    // that string count as a change.
                    return (oldItem as OtcOrderListItem.ShowData).orderList.toString() == (newItem as OtcOrderListItem.ShowData).orderList.toString()
                }
                2 -> {
                    return ((oldItem as OtcOrderListItem.NoData).isEmpty) == ((newItem as OtcOrderListItem.NoData).isEmpty)
                }
            }
            return true
        }
    }


    inner class NoDataViewHolder(val binding: ItemOtcNoDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ViewHolder(val binding: ItemOtcOrderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
