/*
 * Feeds a RecyclerView from a mixed list of Title, Banner and Item entries: a header of totals, a
 * banner, and one row per earn asset. getItemViewType maps each entry's class to a type number,
 * onCreateViewHolder inflates the layout for that number, and onBindViewHolder casts the entry at
 * the same position back to its class. The items list is the state all three share, so it must
 * match between the type lookup and the bind for a position. DiffCallback compares two such lists,
 * matching asset rows by product id and other entries by class.
 */
package com.belbetor.spotearn.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.belbetor.spotearn.R
import com.belbetor.spotearn.databinding.SpotEarnAssetItemBinding
import com.belbetor.spotearn.databinding.SpotEarnBannerBinding
import com.belbetor.spotearn.databinding.SpotEarnWalletTitleBinding
import com.belbetor.spotearn.getProductTag
import com.belbetor.spotearn.viewholder.SpotEarnBannerViewHolder
import java.math.BigDecimal

class SpotEarnWalletAdapter(
    private val onBannerClicked: () -> Unit,
    internal val onAssetItemClicked: (SpotEarnAssetItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * Every element must be a Title, the Banner object or an Item, since any other class throws in
     * getItemViewType; assigning this plain property notifies nothing by itself.
     */
    var items: List<Any> = emptyList()
    override fun getItemCount() = items.size

    /**
     * These numbers must agree with onCreateViewHolder, which checks 0 and 2 and sends everything
     * else to the banner holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Title -> 0
            is Banner -> 1
            is Item -> 2
            else -> throw IllegalArgumentException("Unsupported data class: ${items[position]::class}")
        }
    }

    /**
     * Only title and asset holders are bound here; the banner holder needs no per-position data
     * because its click callback was fixed when it was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> with(holder.binding) {
                holder.apply {
                    val dataClass = items[position] as Title
                    // When showAmount is false, every amount below is formatted with masking on.
                    val showAmount = dataClass.showAmount
                    // A null total leaves the text view with whatever it showed before, which for
                    // a recycled holder is the previous bind's value.
                    dataClass.totalBtcValue?.let {
                        totalBtcValue.text =
                            MoneyFormatter.format(
                                context = context,
                                amount = it.amount,
                                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                                maskAmount = !showAmount,
                            )
                    }
                    dataClass.totalFiatValue?.let {
                        // A fiat total in BTC hides this line. VISIBLE is restored only when a
                        // later bind gets a non-BTC value; a null value also hides this line.
                        if (it.isBTC) {
                            totalFiatValue.visibility = View.GONE
                        } else {
                            totalFiatValue.text = context.getString(
                                R.string.approx_fiat_value_format,
                                MoneyFormatter.format(
                                    context = context,
                                    amount = it.amount,
                                    currency = it.currency,
                                    currencyType = MoneyFormatter.CurrencyType.FIAT,
                                    moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                                    maskAmount = !showAmount,
                                )
                            )
                            totalFiatValue.visibility = View.VISIBLE
                            totalFiatValue.text
                        }
                    } ?: run {
                        totalFiatValue.visibility = View.GONE
                    }
                    // Both USDT profit figures use the same crypto raw formatting as the BTC
                    // total, and both keep their old text when null.
                    dataClass.lastDayProfitUSDT?.let {
                        lastUsdtValue.text =
                            MoneyFormatter.format(
                                context = context,
                                amount = it.amount,
                                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                                maskAmount = !showAmount,
                            )
                    }
                    dataClass.totalProfitUSDT?.let {
                        totalUsdtValue.text =
                            MoneyFormatter.format(
                                context = context,
                                amount = it.amount,
                                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                                moneyFormat = MoneyFormatter.MoneyFormat.RAW,
                                maskAmount = !showAmount,
                            )
                    }
                }
            }

            is AssetItemViewHolder -> with(holder.binding) {
                this.apply {
                    val item = items[position] as Item
                    val dataClass = item.spotEarnAssetItem
                    assetName.text = dataClass.subscribeCurrencyName
                    // A missing rate is shown as a zero percent.
                    interestEstText.text = FormatUtils.formatPercent(dataClass.rate?.toDouble() ?: 0.0, false)

                    val isFlexiMax = dataClass.isFlexiMaxProduct()
                    if (isFlexiMax) {
                        amountTitle.setText(R.string.flexi_max_hold_amount_title)
                        cummulativeTitle.setText(R.string.flexi_max_interest)

                        // Flexi-max rows report accrued interest and a held amount that includes
                        // it: quantity 1.5 with accruedInterest 0.02 passes 1.52; null interest
                        // counts as zero, but a null quantity gives 0.0 even when interest exists.
                        cummulativeText.text = FormatUtils.formatWithPattern(dataClass.accruedInterest?.toDouble() ?: 0.0, 8, true)
                        quantityText.text = FormatUtils.formatWithPattern(dataClass.quantity?.add(dataClass.accruedInterest ?: BigDecimal.ZERO)?.toDouble() ?: 0.0, 8, true)
                    } else {
                        amountTitle.setText(R.string.wallet_subscribe_amount)
                        cummulativeTitle.setText(R.string.cumulative)

                        // Other products read the interest field instead of accruedInterest and
                        // show quantity on its own.
                        cummulativeText.text = FormatUtils.formatWithPattern(dataClass.interest?.toDouble() ?: 0.0, 8, true)
                        quantityText.text = FormatUtils.formatWithPattern(dataClass.quantity?.toDouble() ?: 0.0, 8, true)
                    }

                    // Only FIXED products show the redemption block and a day count from period;
                    // every other type hides it and shows the flexible tip instead.
                    if (dataClass.productType == SpotEarnProductType.FIXED) {
                        redemptionLayout.visibility = View.VISIBLE
                        productDays.text = root.context.getString(R.string.days, dataClass.period.toString())
                    } else {
                        redemptionLayout.visibility = View.GONE
                        productDays.setText(R.string.earn_flexible_tip)
                    }
                    // The date is written even when the redemption block is hidden, so the text is
                    // always current if the block is shown on a later bind.
                    redemptionDateText.text = item.redeemDate

                    // Both tag views get their visibility set on every bind, so a recycled row
                    // never keeps the other branch's state.
                    val isNewUserProduct = dataClass.isNewUserProduct()
                    if (isNewUserProduct) {
                        productTag.visibility = View.GONE
                        tvTagNewUser.visibility = View.VISIBLE
                    } else {
                        productTag.visibility = View.VISIBLE
                        tvTagNewUser.visibility = View.GONE
                        productTag.text =
                            root.context.getProductTag(dataClass.productTag)
                    }
                    
                    // The listener is replaced on each bind so it captures this position's asset
                    // rather than the one a recycled row held before.
                    root.setOnClickListener {
                        onAssetItemClicked(dataClass)
                    }

                    // A non-null URL is loaded by Glide with a default currency icon as
                    // placeholder; a null URL hides the icon view entirely.
                    item.iconUrl?.let {
                        Glide.with(holder.itemView.context)
                            .load(it)
                            .placeholder(R.drawable.design_svg_currency_default_icon)
                            .into(icon)
                        icon.visibility = View.VISIBLE
                    } ?: run {
                        icon.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Any type other than 0 and 2 builds a banner holder wired to the adapter's onBannerClicked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TitleViewHolder(SpotEarnWalletTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> AssetItemViewHolder(SpotEarnAssetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> SpotEarnBannerViewHolder(SpotEarnBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false), onBannerClicked)
        }
    }

    inner class AssetItemViewHolder(val binding: SpotEarnAssetItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TitleViewHolder(val binding: SpotEarnWalletTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Gives the bind code a context for the formatter and string lookups, reachable there
         * through holder.apply.
         */
        val context: Context
            get() = binding.root.context
    }

    class DiffCallback(
        private val oldList: List<Any>,
        private val newList: List<Any>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Two Items are the same row when their product ids match; any other pair matches only on
         * identical class, so a Title matches a Title and Banner matches Banner.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (oldList[oldItemPosition] is Item && newList[newItemPosition] is Item) {
                (oldList[oldItemPosition] as Item).spotEarnAssetItem.productId == (newList[newItemPosition] as Item).spotEarnAssetItem.productId
            } else {
                oldList[oldItemPosition]::class.java == newList[newItemPosition]::class.java
            }
        }

        /**
         * Relies on equals: Title and Item are data classes compared field by field, so Item also
         * depends on SpotEarnAssetItem's own equals, and Banner is a single object equal only to
         * itself.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val o = oldList[oldItemPosition]
            val n = newList[newItemPosition]
            return o == n
        }
    }

    /**
     * Every Money field is optional; a null fiat total hides its view, and other views are only
     * updated when a value is present.
     */
    data class Title(
        val totalBtcValue: Money?,
        val totalFiatValue: Money?,
        val lastDayProfitUSDT: Money?,
        val totalProfitUSDT: Money?,
        val showAmount: Boolean, // hide or show amount
    )

    /**
     * A single instance with no data; its presence in the list only reserves a position of view
     * type 1.
     */
    object Banner

    /**
     * Pairs an asset with an icon URL and a redemption date string that are already prepared for
     * display; the adapter does no date formatting of its own.
     */
    data class Item(
        val spotEarnAssetItem: SpotEarnAssetItem, val iconUrl: String?, val redeemDate: String?
    )
}
