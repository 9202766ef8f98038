/*
 * Shows a wallet's copy-trading section as a RecyclerView list of mixed rows: a prompt to open a
 * futures account, a prompt to activate copy trading, a follower total card, an empty-follower
 * prompt, a follower account detail and a trader account detail. The integer itemType of each
 * WalletCpItem in items is used as the view type, so onCreateViewHolder picks the layout and
 * onBindViewHolder picks the binding branch from the class of the holder that was created. Binding
 * casts the item at a position to the subclass for its holder, so each itemType must always be
 * carried by the matching WalletCpItem subclass. Clicks are forwarded to the handler functions
 * passed to the constructor, and no click logic runs inside the adapter itself. DiffCallback
 * compares two item lists so the caller can dispatch minimal updates after replacing items.
 */
package com.obvator.poloniex.main.nts.wallet2.follow

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.maskUnless
import com.velrivex.design.extensions.prefixIfPresent
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.SizeUtil
import com.obvator.poloniex.databinding.ItemActiveCpAccountBinding
import com.obvator.poloniex.databinding.ItemCpTraderGoTradingHallBinding
import com.obvator.poloniex.databinding.ItemFollowerAssetDetailBinding
import com.obvator.poloniex.databinding.ItemFollowerTotalAssertBinding
import com.obvator.poloniex.databinding.ItemTraderAssetDetailBinding
import com.obvator.poloniex.databinding.ItemWalletOpenFutureBinding
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal

/**
 * Each handler is called with no arguments from a click listener set during binding, and
 * onActionClick is shared by the activate-copy-trading and open-futures rows.
 */
class WalletFutureCopyTraderAdapter(
    val onActionClick: WalletFollowActionHandler,
    val onFollowerClick: WalletFollowActionHandler,
    val onTraderClick: WalletFollowActionHandler,
    val onTotalClick: WalletFollowActionHandler,
    val onHistoryClick: WalletFollowActionHandler,
    internal val currencyFormatter: WalletFollowResultHandler,
    val onDetailClick: WalletFollowActionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain property with no custom setter, so assigning a new list does not notify the
     * RecyclerView by itself; callers have to follow the assignment with a notify call or a
     * DiffUtil result built from DiffCallback.
     */
    var items = emptyList<WalletCpItem>()

    override fun getItemCount(): Int = items.size

    /**
     * The item's own type code is returned unchanged, which ties the layout choice in
     * onCreateViewHolder directly to WalletCpItem.itemType.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Codes 0, 1, 2, 3, 4 and 6 each have a dedicated layout, and any other code, such as 5,
        // falls back to the open-futures prompt layout used for 0.
        return when (viewType) {
            0 -> {
                NoOpenFutureViewHolder(
                    ItemWalletOpenFutureBinding.inflate(inflater, parent, false)
                )
            }
            1 -> {
                FollowerTotalViewHolder(
                    ItemFollowerTotalAssertBinding.inflate(inflater, parent, false)
                )
            }
            2 -> {
                FollowerNoOrderViewHolder(
                    ItemCpTraderGoTradingHallBinding.inflate(inflater, parent, false)
                )
            }
            3 -> {
                FollowerAccountViewHolder(
                    ItemFollowerAssetDetailBinding.inflate(inflater, parent, false)
                )
            }
            4 -> {
                TraderAccountViewHolder(
                    ItemTraderAssetDetailBinding.inflate(inflater, parent, false)
                )
            }
            6 -> {
                ActiveCpAccountViewHolder(
                    ItemActiveCpAccountBinding.inflate(inflater, parent, false)
                )
            }
            else -> {
                NoOpenFutureViewHolder(
                    ItemWalletOpenFutureBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch rebinds every listener and visual state that the row uses, because recycled
        // holders keep whatever the previous position left on their views.
        when (holder) {
            is ActiveCpAccountViewHolder -> {
                // This row shows no item data, so only the confirm button is wired.
                holder.itemBinding.btConfirm.setOnClickListener {
                    onActionClick.invoke()
                }
            }
            is NoOpenFutureViewHolder -> {
                holder.itemBinding.apply {
                    tvHint.text = root.context.getString(R.string.open_future_account_explain)
                    btConfirm.setOnClickListener { onActionClick.invoke() }
                }
            }
            is FollowerAccountViewHolder -> {
                // The cast relies on view type 3 always belonging to a FollowerAssetDetailItem,
                // and it throws ClassCastException if another subclass carries that type.
                val item = items[position] as WalletCpItem.FollowerAssetDetailItem
                val model = item.accountOverView
                holder.itemBinding.apply {
                    val tvFirstChar = tvFirstChar
                    val bottomDivider = bottomDivider
                    val tvProfitLoss = tvProfitLoss
                    val root = root
                    tvFirstChar.visibility = View.VISIBLE
                    tvName.text = model.nickname
                    // An empty nickname leaves the avatar letter blank instead of calling first(),
                    // which would throw on an empty string; "Ann" gives "A".
                    tvFirstChar.text = if (model.nickname.isNotEmpty()) model.nickname.first().toString() else ""
                    // The colour value is prefixed with '#' before parsing, so it is expected as
                    // bare hex digits; "FF8800" becomes "#FF8800", and a value parseColor cannot
                    // read makes it throw IllegalArgumentException.
                    tvFirstChar.background = DrawableUtils.createBackground(Color.parseColor("#${model.color}"))
                    // Every follower amount is formatted in USDT with the same options, and the
                    // last argument is the negation of copyEnabled, the same flag that maskUnless
                    // receives for the profit line.
                    tvAsset.text =
                        MoneyFormatter.format(root.context, model.assets, "USDT", MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false, !item.copyEnabled)
                    tvRalvoVoAssets.text =
                        MoneyFormatter.format(root.context, model.principal, "USDT", MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false, !item.copyEnabled)
                    val profitLossString = MoneyFormatter.format(root.context, model.profit, "USDT",
                        MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false,
                        !item.copyEnabled)
                    // The sign of profit chooses both colour and text: -3 gives red text with no
                    // added prefix, 12.5 gives green text with "+" added by prefixIfPresent, and
                    // exactly zero gives the neutral text colour.
                    tvProfitLoss.text = when {
                        model.profit < BigDecimal.ZERO -> {
                            tvProfitLoss.setTextColor(getThemeColor(R.attr.design_redLine, root.context, R.color.design_RED900))
                            profitLossString.maskUnless(item.copyEnabled)
                        }
                        model.profit > BigDecimal.ZERO -> {
                            tvProfitLoss.setTextColor(getThemeColor(R.attr.design_greenLine, root.context, R.color.design_GRN900))
                            profitLossString.prefixIfPresent("+").maskUnless(item.copyEnabled)
                        }
                        else -> {
                            tvProfitLoss.setTextColor(getThemeColor(R.attr.design_text900, root.context, R.color.design_GRY900))
                            profitLossString.maskUnless(item.copyEnabled)
                        }
                    }
                    tvUnrealizedShareProfit.text =
                        MoneyFormatter.format(root.context, model.unSettleProfit, "USDT", MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false, !item.copyEnabled)
                    tvRealizedShareProfit.text =
                        MoneyFormatter.format(root.context, model.settleProfit, "USDT", MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false, !item.copyEnabled)
                    // The divider is shown only for an expanded item and set to GONE otherwise, so
                    // a recycled row never keeps the previous item's divider.
                    if (item.expanded) {
                        bottomDivider.visibility = View.VISIBLE
                    } else {
                        bottomDivider.visibility = View.GONE
                    }
                    // A tap on the row opens the follower centre.
                    root.setOnClickListener {
                        onFollowerClick.invoke()
                    }
                }
            }
            is FollowerTotalViewHolder -> {
                // View type 1 must be carried by a FollowerTotalItem for this cast to succeed.
                val item = items[position] as WalletCpItem.FollowerTotalItem
                holder.itemFollowerTotalAssertBinding.apply {
                    val root = root
                    val ivOrderHistory = ivOrderHistory
                    val transferView = flTransfer
                    val orderHistoryView = flOrderHistory
                    // Rounded backgrounds are rebuilt on every bind from the current theme
                    // attributes, with corner radii of 8dp for the card and 4dp for the two action
                    // boxes, falling back to the given colour resources when an attribute does not
                    // resolve.
                    root.background = DrawableUtils.createRoundedDrawable(SizeUtil.dpToPx(8.0f),
                        getThemeColor(R.attr.design_cardBackground, root.context, R.color.design_GRY100))
                    orderHistoryView.background = DrawableUtils.createRoundedDrawable(SizeUtil.dpToPx(4.0f),
                        getThemeColor(R.attr.design_inputNormalBackground, root.context, R.color.design_GRY200))
                    transferView.background = DrawableUtils.createRoundedDrawable(SizeUtil.dpToPx(4.0f),
                        getThemeColor(R.attr.design_inputNormalBackground, root.context, R.color.design_GRY200))
                    // Expanded cards use 12dp padding on all sides and hide the small history
                    // icon, while collapsed cards use 8dp top and bottom padding and show it; both
                    // boxes stay visible in both states.
                    if (item.expanded) {
                        root.setPadding(SizeUtil.dpToPx(12.0f), SizeUtil.dpToPx(12.0f), SizeUtil.dpToPx(12.0f), SizeUtil.dpToPx(12.0f))
                        orderHistoryView.visibility = View.VISIBLE
                        ivOrderHistory.visibility = View.GONE
                        transferView.visibility = View.VISIBLE
                    } else {
                        root.setPadding(SizeUtil.dpToPx(12.0f), SizeUtil.dpToPx(8.0f), SizeUtil.dpToPx(12.0f), SizeUtil.dpToPx(8.0f))
                        orderHistoryView.visibility = View.VISIBLE
                        ivOrderHistory.visibility = View.VISIBLE
                        transferView.visibility = View.VISIBLE
                    }
                    // The total is the only amount here formatted in the item's own currency
                    // rather than a fixed "USDT".
                    tvTotalAsset.text =
                        MoneyFormatter.format(root.context, item.total, item.currency, MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false, !item.copyEnabled)
                    // Both the history icon and the history box go to onHistoryClick, so either
                    // control works whichever of them is visible.
                    ivOrderHistory.setOnClickListener {
                        onHistoryClick.invoke()
                    }
                    orderHistoryView.setOnClickListener {
                        onHistoryClick.invoke()
                    }
                    transferView.setOnClickListener {
                        onTotalClick.invoke()
                    }
                }
            }
            is FollowerNoOrderViewHolder -> {
                // The empty-follower prompt sends its button to the same handler as a tap on a
                // follower account row.
                holder.itemBinding.btConfirm.setOnClickListener { onFollowerClick.invoke() }
            }
            is TraderAccountViewHolder -> {
                holder.itemBinding.apply {
                    val root = root
                    val tvName = tvName
                    val item = items[position] as WalletCpItem.TraderAssetDetailItem
                    // Glide shows the default currency icon until loading finishes, and a null
                    // currency gives a null URL to load.
                    Glide.with(root)
                        .load(item.currency?.iconUrl)
                        .placeholder(R.drawable.design_svg_currency_default_icon)
                        .into(ivCoin)
                    // With a null currency, the code and name fields receive null text and show
                    // nothing.
                    tvCode.text = item.currency?.currency
                    tvName.text = item.currency?.fullName
                    // Trader amounts pass the negation of expanded as the last formatting
                    // argument, where follower rows pass the negation of copyEnabled.
                    tvAmount.text = MoneyFormatter.format(root.context, item.traderAccountInfo.assets, "USDT",
                        MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false,
                        !item.expanded)
                    tvAvailableBalance.text =
                        MoneyFormatter.format(root.context, item.traderAccountInfo.availableBalance, "USDT",
                            MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false,
                            !item.expanded)

                    // This string is built without the final flag and is then passed to
                    // maskUnless(item.expanded) in each branch below.
                    val profitLossString = MoneyFormatter.format(root.context, item.traderAccountInfo.unrealizedProfit, "USDT",
                        MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false)
                    tvUnrealisedPl.text = when {
                        // The sign is read through decimalOrDefault("0"), so any value it resolves
                        // to zero ends up in the neutral branch; a positive value such as 4.2 gets
                        // green text and a "+" prefix.
                        item.traderAccountInfo.unrealizedProfit.decimalOrDefault("0") > BigDecimal.ZERO -> {
                            tvUnrealisedPl.setTextColor(getThemeColor(R.attr.design_greenLine, root.context, R.color.design_GRN900))
                            profitLossString.prefixIfPresent("+").maskUnless(item.expanded)
                        }
                        item.traderAccountInfo.unrealizedProfit.decimalOrDefault("0") < BigDecimal.ZERO -> {
                            tvUnrealisedPl.setTextColor(getThemeColor(R.attr.design_redLine, root.context, R.color.design_RED900))
                            profitLossString.maskUnless(item.expanded)
                        }
                        else -> {
                            tvUnrealisedPl.setTextColor(getThemeColor(R.attr.design_text900, root.context, R.color.design_GRY900))
                            profitLossString.maskUnless(item.expanded)
                        }
                    }
                    tvPositionMargin.text =
                        MoneyFormatter.format(root.context, item.traderAccountInfo.maintMargin, "USDT",
                            MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false,
                            !item.expanded)

                    tvUnrealizedShareProfit.text = MoneyFormatter.format(root.context, item.traderAccountInfo.unSettleProfit, "USDT",
                        MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false,
                        !item.expanded)
                    tvRealizedShareProfit.text = MoneyFormatter.format(root.context, item.traderAccountInfo.settleProfit, "USDT",
                        MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false,
                        !item.expanded)
                    // The transfer box and the order-history box go to different handlers,
                    // onTraderClick and onDetailClick, unlike the follower total card, where both
                    // history controls share one.
                    flTransfer.setOnClickListener {
                        onTraderClick.invoke()
                    }
                    flTraderOrderHistory.setOnClickListener {
                        onDetailClick.invoke()
                    }
                }
            }
        }
    }

    /**
     * Builds a DiffUtil comparison between the list before and after a change, used together with
     * replacing items.
     */
    class DiffCallback(
        private val oldList: List<WalletCpItem>,
        private val newList: List<WalletCpItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is the type code alone, so two rows count as the same item whenever they share
         * a type; this matches row for row only while each type appears at most once in a list.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].itemType == newList[newItemPosition].itemType
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Mismatched types are rejected before the casts below, which would otherwise throw
            // ClassCastException.
            if (newItem.itemType != oldItem.itemType) {
                return false
            }

            when (oldItem.itemType) {
                1 -> {
                    val first = oldItem as WalletCpItem.FollowerTotalItem
                    val second = newItem as WalletCpItem.FollowerTotalItem
                    // compareTo ignores BigDecimal scale, so totals of 1.0 and 1.00 count as
                    // equal; the item's currency is not part of this check.
                    return first.total.compareTo(second.total) == 0 &&
                        first.copyEnabled == second.copyEnabled &&
                        first.expanded == second.expanded
                }
                3 -> {
                    val first = oldItem as WalletCpItem.FollowerAssetDetailItem
                    val second = newItem as WalletCpItem.FollowerAssetDetailItem
                    // Account data is compared through its toString output, so two values count as
                    // equal exactly when their string forms match.
                    return first.accountOverView.toString() == second.accountOverView.toString() &&
                        first.copyEnabled == second.copyEnabled &&
                        first.expanded == second.expanded
                }
                4 -> {
                    val first = oldItem as WalletCpItem.TraderAssetDetailItem
                    val second = newItem as WalletCpItem.TraderAssetDetailItem
                    return first.traderAccountInfo.toString() == second.traderAccountInfo.toString() &&
                        first.expanded == second.expanded &&
                        first.currency.toString() == second.currency.toString()
                }
            }

            // Item types without displayed data count as unchanged.
            return true
        }
    }

    /**
     * Each holder only wraps a generated binding and exposes it for onBindViewHolder, and being
     * inner, it keeps a reference to the adapter instance.
     */
    inner class NoOpenFutureViewHolder(val itemBinding: ItemWalletOpenFutureBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    inner class ActiveCpAccountViewHolder(val itemBinding: ItemActiveCpAccountBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    inner class FollowerTotalViewHolder(val itemFollowerTotalAssertBinding: ItemFollowerTotalAssertBinding) :
        RecyclerView.ViewHolder(itemFollowerTotalAssertBinding.root)

    inner class FollowerNoOrderViewHolder(val itemBinding: ItemCpTraderGoTradingHallBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    inner class FollowerAccountViewHolder(val itemBinding: ItemFollowerAssetDetailBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    inner class TraderAccountViewHolder(val itemBinding: ItemTraderAssetDetailBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
