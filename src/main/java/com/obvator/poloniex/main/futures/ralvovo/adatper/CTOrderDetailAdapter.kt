/*
 * Renders a list of trade fills as rows in a RecyclerView, showing each fill's date, price,
 * amount, total value, fee and liquidity role. The list is read from the public fills property on
 * each bind, and the nested DiffCallback compares an old and a new fill list, matching rows by
 * tradeId and checking content by string form. Price and amount formatting depend on the fill's
 * kuMexInfo when it is present.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemFutureTradeDetailBinding
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Locale

class CTOrderDetailAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One formatter is shared by every row and uses the device's default locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    inner class ViewHolder(itemBinding: ItemFutureTradeDetailBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val priceView = itemBinding.tvPrice
        val dateView = itemBinding.date
        val amountView = itemBinding.amount
        val totalView = itemBinding.total
        val feeView = itemBinding.fee
        val roleView = itemBinding.role
    }

    var fills = listOf<CTTraderFillBean>()

    override fun getItemCount(): Int {
        return fills.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = fills[position]
        val kuMexInfo = item.kuMexInfo

        viewHolder.itemView.run {
            // The rounded background is rebuilt on every bind; the !! throws if the theme does not
            // resolve design_contentBackground.
            background = DrawableUtils.createRoundedDrawable(
                resources.getDimension(R.dimen.design_half_grid_unit),
                context.getThemeColorOrNull(R.attr.design_contentBackground)!!
            )
        }

        viewHolder.dateView.text = dateFormat.format(item.createdAt)
        // The contract price precision is passed twice and falls back to 2 when the fill has no
        // kuMexInfo.
        viewHolder.priceView.text = MoneyFormatter.formatCrypto(
            viewHolder.priceView.context,
            item.showPrice(),
            kuMexInfo?.contractPricePrecision() ?: 2,
            kuMexInfo?.contractPricePrecision() ?: 2,
            true
        )
        // The amount is converted from item.size together with showPrice(), and the unit comes
        // from the same kuMexInfo, so both parts are null when kuMexInfo is missing.
        SdkHelpers.setTextConcat(
            kuMexInfo?.getAmountShowWithoutUnit(item.size, item.showPrice()),
            " ",
            kuMexInfo?.getAmountUnit(viewHolder.itemView.context),
            viewHolder.amountView
        )
        // The total and the fee both use a fixed precision of 4 and are followed by their own
        // currency code.
        SdkHelpers.setTextConcat(
            MoneyFormatter.formatCrypto(viewHolder.priceView.context, item.value, 4, 4, true),
            " ",
            item.settleCurrency,
            viewHolder.totalView
        )
        SdkHelpers.setTextConcat(
            MoneyFormatter.formatCrypto(viewHolder.priceView.context, item.fee, 4, 4, true),
            " ",
            item.feeCurrency,
            viewHolder.feeView
        )
        // The liquidity value is shown with only its first letter capitalized.
        viewHolder.roleView.text = StringUtils.capitalizeFirst(item.liquidity)
    }

    class DiffCallback(val oldList: List<CTTraderFillBean>, val newList: List<CTTraderFillBean>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Two fills are the same row only if their tradeId values match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.tradeId == new.tradeId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) : Boolean{
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            // Content equality depends entirely on which fields the bean's toString includes.
            return old.toString() == new.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFutureTradeDetailBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

}
