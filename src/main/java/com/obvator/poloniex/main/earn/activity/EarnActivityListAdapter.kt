/*
 * Shows a mixed list of spot-earn subscribe orders, redeem orders and interest records in a
 * RecyclerView, all drawn with one item layout. Assigning data diffs the new list against the old
 * and dispatches only the changes. Each element's runtime type picks a view type, which picks a
 * view holder that fills the shared binding. The abstract base holder resolves its theme colors
 * once per holder and offers helpers for the time, amount and product-type chip, which the three
 * concrete holders call from bind.
 */
package com.obvator.poloniex.main.earn.activity

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnInterest
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRedeemOrder
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeOrder
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnSubscribeType
import com.obvator.poloniex.R
import com.belbetor.spotearn.getProductTag
import com.belbetor.spotearn.databinding.SpotEarnActivityItemBinding
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EarnActivityListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; both
         * must agree.
         */
        const val SUBSCRIBE_ITEM = 0
        const val REDEEM_ITEM = 1
        const val INTEREST_ITEM = 2
    }

    /**
     * Holds only SpotEarnSubscribeOrder, SpotEarnRedeemOrder or SpotEarnInterest; any other
     * element makes getItemViewType throw.
     */
    var data: List<Any> = emptyList()
        set(value) {
            // The diff runs on the calling thread against the still-current list, so it must be
            // computed before field is replaced.
            val diffResult = DiffUtil.calculateDiff(DiffCallback(field, value))
            field = value
            // Dispatching after the assignment means the insert/remove callbacks already see the
            // new list through getItemCount and data.
            diffResult.dispatchUpdatesTo(this)
        }

    override fun getItemCount(): Int = data.size

    /**
     * Element class maps to view type; e.g. a SpotEarnRedeemOrder at position 0 gives REDEEM_ITEM
     * (1).
     */
    override fun getItemViewType(position: Int): Int = when (data[position]) {
        is SpotEarnSubscribeOrder -> SUBSCRIBE_ITEM
        is SpotEarnRedeemOrder -> REDEEM_ITEM
        is SpotEarnInterest -> INTEREST_ITEM
        else -> throw IllegalArgumentException("Invalid data for EarnActivityListAdapter: ${data[position]::class.simpleName}")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type was chosen from the same element's class, so each cast matches as long
        // as data was not changed between the calls.
        when (holder) {
            is SubscribeItemViewHolder -> holder.bind(data[position] as SpotEarnSubscribeOrder)
            is RedemptionItemViewHolder -> holder.bind(data[position] as SpotEarnRedeemOrder)
            is InterestItemViewHolder -> holder.bind(data[position] as SpotEarnInterest)
        }
    }

    /**
     * All three branches inflate the same binding; only the holder class, and thus how bind fills
     * it, differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        SUBSCRIBE_ITEM -> {
            val binding = SpotEarnActivityItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            SubscribeItemViewHolder(binding)
        }
        REDEEM_ITEM -> {
            val binding = SpotEarnActivityItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            RedemptionItemViewHolder(binding)
        }
        INTEREST_ITEM -> {
            val binding = SpotEarnActivityItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            InterestItemViewHolder(binding)
        }
        else -> throw IllegalArgumentException("Invalid viewType in onCreateViewHolder: $viewType")
    }

    /**
     * S is the model type bound into the row; subclasses fill the fields particular to their item
     * kind and reuse the helpers below.
     */
    abstract class ItemViewHolder<S>(
        private val binding: SpotEarnActivityItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * itemView is already set by the RecyclerView.ViewHolder constructor, which is why the
         * color fields below can use context during construction.
         */
        val context: Context get() = itemView.context

        /**
         * Resolved once per holder from the current theme, with the color resource as fallback,
         * and reused on every bind instead of per row.
         */
        private val flexibleBackgroundTintList = ColorStateList.valueOf(
            getThemeColor(
                R.attr.design_light_grn900Alpha15__dark_grn950Alpha15,
                context,
                R.color.design_GRN900Alpha10
            )
        )

        private val fixedBackgroundTintList = ColorStateList.valueOf(
            getThemeColor(R.attr.design_orangeTagBackground, context, R.color.design_OR900Alpha10)
        )

        private val flexibleTextColor = getThemeColor(R.attr.colorPrimaryDark, context, R.color.design_GRN800)
        private val fixedTextColor = getThemeColor(R.attr.design_debtTextColor, context, R.color.design_OR950)

        abstract fun bind(item: S)

        fun setCreateTime(time: Long) {
            // time is epoch milliseconds, formatted in the default locale and time zone; for
            // example 0 shows as 1970-01-01 00:00:00 on a UTC device.
            binding.createTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
        }

        /**
         * absoluteValue defaults to true for orders; interest rows pass false so the formatter is
         * asked to keep the sign.
         */
        fun setAmount(amount: BigDecimal, currency: String, absoluteValue: Boolean = true) {
            binding.amount.text = MoneyFormatter.format(
                context,
                amount,
                currency,
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true,
                1,
                absoluteValue = absoluteValue
            )
        }

        /**
         * Both known types show the chip with their own label and colors; any other type hides it.
         */
        fun setProductType(productType: SpotEarnProductType) {
            when (productType) {
                SpotEarnProductType.FLEXIBLE -> {
                    binding.productType.isVisible = true
                    binding.productType.text = context.getString(R.string.flexible)
                    binding.productType.backgroundTintList = flexibleBackgroundTintList
                    binding.productType.setTextColor(flexibleTextColor)
                }
                SpotEarnProductType.FIXED -> {
                    binding.productType.isVisible = true
                    binding.productType.text = context.getString(R.string.fixed)
                    binding.productType.backgroundTintList = fixedBackgroundTintList
                    binding.productType.setTextColor(fixedTextColor)
                }
                else -> {
                    binding.productType.isVisible = false
                }
            }
        }

    }

    inner class SubscribeItemViewHolder(
        private val binding: SpotEarnActivityItemBinding,
    ) : ItemViewHolder<SpotEarnSubscribeOrder>(binding) {

        override fun bind(item: SpotEarnSubscribeOrder) {
            binding.productName.text = item.currencyName
            // Fields are nullable, so each helper is applied only when its value is present.
            item.productType?.let { setProductType(it) }
            item.createTime?.let { setCreateTime(it.toLong()) }
            // The label is shown only for a known subscribe type; null hides it.
            when (item.subscribeType) {
                SpotEarnSubscribeType.AUTO -> {
                    binding.autoSubscribable.text = context.getString(R.string.activity_auto_subscribe)
                    binding.autoSubscribable.isVisible = true
                }
                SpotEarnSubscribeType.MANUAL -> {
                    binding.autoSubscribable.text = context.getString(R.string.activity_manual_subscribe)
                    binding.autoSubscribable.isVisible = true
                }
                null -> {
                    binding.autoSubscribable.isGone = true
                }
            }
            binding.amountTitle.text = context.getString(R.string.subscribe_amount)
            item.quantity?.let { quantity -> setAmount(quantity, item.currencyName.orEmpty()) }
            // For FIXED products the duration reads as a day count (e.g. 30.0 becomes "30");
            // otherwise the flexible tip replaces it.
            item.durationDay?.let { days ->
                binding.durationDays.text = if (item.productType == SpotEarnProductType.FIXED)
                    context.getString(R.string.days, days.toInt().toString())
                else
                    context.getString(R.string.earn_flexible_tip)
            }
            // Duration row is shown for subscriptions only; the redeem and interest holders hide
            // it because the holders share one layout.
            binding.durationDaysLayout.isVisible = true
            // Same visibility rule as the when above, applied in one expression.
            binding.autoSubscribable.isVisible = item.subscribeType != null
            binding.mechanism.text = context.getProductTag(item.productTag)
        }
    }

    inner class RedemptionItemViewHolder(
        private val binding: SpotEarnActivityItemBinding,
    ) : ItemViewHolder<SpotEarnRedeemOrder>(binding) {

        override fun bind(item: SpotEarnRedeemOrder) {
            binding.productName.text = item.currencyName
            item.productType?.let { setProductType(it) }
            item.createTime?.let { setCreateTime(it.toLong()) }
            binding.amountTitle.text = context.getString(R.string.redeem_amount)
            item.quantity?.let { quantity -> setAmount(quantity, item.currencyName.orEmpty()) }
            // Redeem rows have no duration or subscribe mode, so both views are hidden in case the
            // layout shows them.
            binding.durationDaysLayout.isGone = true
            binding.autoSubscribable.isGone = true
            binding.mechanism.text = context.getProductTag(item.productTag)
        }
    }

    inner class InterestItemViewHolder(
        private val binding: SpotEarnActivityItemBinding,
    ) : ItemViewHolder<SpotEarnInterest>(binding) {

        override fun bind(item: SpotEarnInterest) {
            binding.productName.text = item.subscribeCurrencyName
            item.productType?.let { setProductType(it) }
            item.createTime?.let { setCreateTime(it.toLong()) }
            // Profit is shown in the interest currency, which can differ from the subscribed
            // currency shown as the product name.
            item.profit?.let { amount -> setAmount(amount, item.interestCurrencyName.orEmpty(), absoluteValue = false) }
            // type 3 picks the coupon-interest title, type 2 the redeem-fee title, and any other
            // value, null included, the interest title.
            binding.amountTitle.text = if (item.type == 3) {
                context.getString(R.string.earn_coupon_interest)
            } else if (item.type == 2) {
                context.getString(R.string.redeem_fee)
            } else {
                context.getString(R.string.interest_amount)
            }
            binding.durationDaysLayout.isGone = true
            binding.autoSubscribable.isGone = true
            binding.mechanism.text = context.getProductTag(item.productTag)
        }
    }

    /**
     * Snapshots of both lists taken by the data setter; positions index straight into them.
     */
    inner class DiffCallback(
        private val oldList: List<Any>,
        private val newList: List<Any>,
    ) : DiffUtil.Callback() {

        /**
         * Relies on the model classes' equals, so a row is rebound when any compared field
         * changes.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Items of the same model class match by id; differing classes give false, and two
            // elements of some other shared class count as the same item.
            return when {
                oldItem is SpotEarnRedeemOrder && newItem is SpotEarnRedeemOrder -> oldItem.id == newItem.id
                oldItem is SpotEarnSubscribeOrder && newItem is SpotEarnSubscribeOrder -> oldItem.id == newItem.id
                oldItem is SpotEarnInterest && newItem is SpotEarnInterest -> oldItem.id == newItem.id
                else -> oldItem::class == newItem::class
            }
        }

        /**
         * Sizes let DiffUtil bound its index range over the two snapshots.
         */
        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }

}
