/*
 * Shows strategy orders in a RecyclerView list with five kinds of rows: a hide-other switch,
 * running orders, history orders, a no-data row and a no-network row. The kind of row comes from
 * each SpotStrategyListItem's type code. onCreateViewHolder turns that code into a holder, and
 * onBindViewHolder fills the holder from the matching item. Each order row is filled by a private
 * bind extension on its view binding. Button clicks go back to the caller through the lambdas
 * passed to the constructor. TradeRepayItemDiffCallback compares an old and a new item list so
 * DiffUtil can work out the changes between them.
 */
package com.obvator.poloniex.main.weldania.strategy.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.WeldaNiaStrategyOrderBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemHideOtherBinding
import com.obvator.poloniex.databinding.ItemNoDataBinding
import com.obvator.poloniex.databinding.ItemNoNetBinding
import com.obvator.poloniex.databinding.ItemWeldaNiaHistoryStrategyBinding
import com.obvator.poloniex.databinding.ItemWeldaNiaRunnigStrategyBinding
import com.obvator.poloniex.main.weldania.strategy.list.SpotStrategyListItem
import com.obvator.poloniex.utils.DateUtils
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * All actions are supplied by the caller and only invoked from click or switch listeners.
 * viewDetailAction and hideOtherAction are required. endAction, withdrawProfitAction and
 * copyAction may be null, and then their buttons do nothing when clicked.
 */
class StrategyListAdapter(
    val hideOtherAction: (Boolean) -> Unit,
    val viewDetailAction: (WeldaNiaStrategyOrderBean) -> Unit,
    val endAction: ((WeldaNiaStrategyOrderBean) -> Unit)? = null,
    val withdrawProfitAction: ((WeldaNiaStrategyOrderBean) -> Unit)? = null,
    val copyAction: ((WeldaNiaStrategyOrderBean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the only data source for the adapter, and every position lookup indexes into it.
     * Assigning it does not notify the RecyclerView by itself, so the caller must trigger an
     * update, for example with a DiffUtil result built from TradeRepayItemDiffCallback.
     */
    var items: List<SpotStrategyListItem> = emptyList()

    /**
     * The type code of an item picks its holder in onCreateViewHolder: 1 is the hide-other switch,
     * 2 a running order, 3 a history order, 4 no data, and any other value the no-network row.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getItemCount(): Int = items.size

    /**
     * Dispatches on the holder's class, not on the item, so it relies on items of type 2 being
     * RunningItem and items of type 3 being HistoryItem. The no-data and no-network holders need
     * no binding and fall through every branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The switch listener is set again on every bind, and the new listener replaces the one
        // from an earlier bind of this recycled holder.
        if (holder is HideQtherViewHolder) {
            holder.binding.switchView
                .setOnCheckedChangedAction { hideOtherAction(it) }
        } else if (holder is WeldaNiaRunningStrategyViewHolder) {
            // This cast throws ClassCastException if an item whose type is 2 is not a RunningItem;
            // the history branch below has the same requirement for type 3.
            val item = (items[position] as SpotStrategyListItem.RunningItem).data
            holder.binding.bind(item)
        } else if (holder is WeldaNiaHistoryStrategyViewHolder) {
            val item = (items[position] as SpotStrategyListItem.HistoryItem).data
            holder.binding.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every unknown type code, and not only a specific one, falls to the else branch, so an
        // unexpected value shows the no-network row instead of failing.
        return when (viewType) {
            1 -> {
                HideQtherViewHolder(
                    ItemHideOtherBinding.inflate(inflater, parent, false)
                )
            }

            2 -> {
                WeldaNiaRunningStrategyViewHolder(
                    ItemWeldaNiaRunnigStrategyBinding.inflate(inflater, parent, false)
                )
            }

            3 -> {
                WeldaNiaHistoryStrategyViewHolder(
                    ItemWeldaNiaHistoryStrategyBinding.inflate(inflater, parent, false)
                )
            }

            4 -> {
                // These rows have no per-item data, so only the inflated root view is handed to
                // their holders.
                NoDataViewHolder(ItemNoDataBinding.inflate(inflater, parent, false).root)
            }

            else -> {
                NoNetViewHolder(ItemNoNetBinding.inflate(inflater, parent, false).root)
            }
        }
    }

    // Resolves a theme color attribute, or null when the theme does not define it.
    private fun themeColorOrNull(context: Context, attr: Int): Int? {
        val typedValue = TypedValue()
        // The final true argument asks the theme to follow references, so an attribute that points
        // to another resource yields the final color value in data.
        return if (context.theme.resolveAttribute(attr, typedValue, true)) typedValue.data else null
    }

    /**
     * Fills one history row: the status chip, symbol, coin icon, run duration, creation time,
     * combined profit with percentage, investment, and the copy and detail buttons. Every view is
     * set on each call, because the binding may be reused for a different order.
     */
    private fun ItemWeldaNiaHistoryStrategyBinding.bind(item: WeldaNiaStrategyOrderBean) {
        // Each branch looks up a localized label and styles the chip inside apply. Inside apply
        // the receiver is the string, so the view names resolve through the binding, and apply
        // returns the string, which becomes statusText. States 0, 1 and 2 use orange colors; 3, 6
        // and every other value use red. The third argument to getThemeColor is the color resource
        // used alongside the theme attribute.
        val statusText = when (item.state) {
            0 -> {
                root.context.getString(R.string.grid_pending).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_orangeTagBackground, root.context, R.color.design_OR900Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                // Eight float values are passed, two per corner. Only the last
                                // pair carries the 8 dp radius, so just one corner of the chip
                                // background is rounded.
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }
            1 -> {
                root.context.getString(R.string.grid_initializing).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_orangeTagBackground, root.context, R.color.design_OR900Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }

            2 -> {
                root.context.getString(R.string.grid_working).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_orangeTagBackground, root.context, R.color.design_OR900Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }

            3 -> {
                root.context.getString(R.string.grid_terminated).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_red10, root.context, R.color.design_red900_Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }

            6 -> {
                root.context.getString(R.string.grid_expired).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_red10, root.context, R.color.design_red900_Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }

            else -> {
                // Any state other than 0, 1, 2, 3 or 6, including a negative one, gets the generic
                // error label in red.
                root.context.getString(R.string.error).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_red10, root.context, R.color.design_red900_Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }
        }
        // Assigned after the when block, so the label text and the colors set inside the chosen
        // branch always come from the same state.
        tvStatus.text = statusText
        tvSymbol.text = item.symbol
        // Glide shows the default currency placeholder until the image at iconUrl loads into
        // ivCoin.
        ivCoin.let { image ->
            Glide.with(root.context)
                .load(item.iconUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(image)
        }
        // The Date(long) constructor reads createTime as milliseconds since the epoch.
        val data = Date(item.createTime)
        // The formatter is built on each bind with the device's default locale and time zone. A
        // value of 0 for createTime would format as the epoch moment in that zone.
        val dataFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        // splitDuration returns either null or a triple of days, hours and minutes. Days are
        // dropped when they are 0 or less and hours when they are not positive, but minutes always
        // appear. For the triple 2, 0, 5 the result is the day part followed by the minute part. A
        // null result shows "--".
        tvDuration.text = DateUtils.splitDuration(item.duration)?.let {
            (if (it.first <= 0) "" else "${it.first}${root.context.getString(R.string.time_day)} ") +
                (if (it.second > 0) "${it.second}${root.context.getString(R.string.time_hour)} " else "") +
                "${it.third}${root.context.getString(R.string.time_minute)}"
        } ?: "--"
        // The creation time is shown as the localized label, a space, and the formatted date.
        tvCreateTime.text = root.context.getString(R.string.grid_time_created) + " " + dataFormat.format(data)
        val rate = item.totalProfitRate?.takeIf { it.isNotEmpty() } ?: "0"
        val baseProfit = MoneyFormatter.formatAmount(
            root.context,
            item.totalProfit,
            "",
            MoneyFormatter.CurrencyType.CRYPTO,
            MoneyFormatter.MoneyFormat.RAW,
            true,
            2,
            8,
            false
        )
        // Builds the formatted profit, a slash, and the same percentage stored in ratePercent.
        // ratePercent is computed separately so that exactly this substring can be picked out for
        // highlighting.
        val profitText = "$baseProfit/" + FormatUtils.formatPercent(rate.toDouble(), false)
        val ratePercent = FormatUtils.formatPercent(rate.toDouble(), false)
        // Comparisons use the parsed double. A rate of "1.5" picks the green line color, "-0.2"
        // the red one, and "0" the neutral text color.
        val profitColor = when {
            rate.toDouble() == 0.0 -> getThemeColor(R.attr.design_text900, root.context, R.color.design_GRY900)
            rate.toDouble() > 0.0 -> getThemeColor(R.attr.design_greenLine, root.context, R.color.design_GRN900)
            else -> getThemeColor(R.attr.design_redLine, root.context, R.color.design_RED900)
        }
        // Receives the full profit text, the percentage substring inside it and the color chosen
        // above, then writes into tvTotalProfit.
        TextUtil.highlightText(profitText, ratePercent, profitColor, tvTotalProfit, false, false)
        // Uses compareTo rather than equals, so "0.00" also counts as zero, since
        // BigDecimal.equals also compares scale. If base is zero, only the quote amount shows; if
        // quote is zero, only the base amount shows; otherwise both are joined as "quote + base".
        // When both are zero, the first branch shows the zero quote amount. "0" is passed as the
        // fallback to decimalOrDefault.
        tvTotalInvestment.text =
            if (item.baseInvestmentAmount.decimalOrDefault("0").compareTo(BigDecimal.ZERO) == 0) {
                MoneyFormatter.formatAmount(root.context, item.quoteInvestmentAmount, item.quoteCurrency.orEmpty(),
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8)
            } else if (item.quoteInvestmentAmount.decimalOrDefault("0").compareTo(BigDecimal.ZERO) == 0) {
                MoneyFormatter.formatAmount(root.context, item.baseInvestmentAmount, item.baseCurrency.orEmpty(),
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8)
            } else {
                MoneyFormatter.formatAmount(root.context, item.quoteInvestmentAmount, item.quoteCurrency.orEmpty(),
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8) +
                    " + " + MoneyFormatter.formatAmount(root.context, item.baseInvestmentAmount, item.baseCurrency.orEmpty(),
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8)
            }
        // The button backgrounds are rebuilt with a 4 dp radius from the theme's input background
        // color on each bind.
        flViewDetail.run {
            background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f).toFloat(), getThemeColor(R.attr.design_inputNormalBackground, root.context, R.color.design_GRY200))
        }
        flCopy.run {
            background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f).toFloat(), getThemeColor(R.attr.design_inputNormalBackground, root.context, R.color.design_GRY200))
        }
        // Each bind sets a new listener that captures the current item, so a recycled row never
        // acts on the order it showed before.
        flCopy.setOnClickListener {
            copyAction?.invoke(item)
        }
        flViewDetail.setOnClickListener {
            viewDetailAction(item)
        }
    }

    /**
     * Fills one running-order row. It follows the same status, icon, time and investment steps as
     * the history bind, but shows profit, ROE and matched profit in separate views and wires the
     * end, detail and withdraw-profit buttons.
     */
    private fun ItemWeldaNiaRunnigStrategyBinding.bind(item: WeldaNiaStrategyOrderBean) {
        // The state-to-label and color mapping is identical to the one in the history bind, so
        // changing it in one place means changing it in both.
        val statusText = when (item.state) {
            0 -> {
                root.context.getString(R.string.grid_pending).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_orangeTagBackground, root.context, R.color.design_OR900Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }
            1 -> {
                root.context.getString(R.string.grid_initializing).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_orangeTagBackground, root.context, R.color.design_OR900Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }

            2 -> {
                root.context.getString(R.string.grid_working).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_orange, root.context, R.color.design_OR900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_orangeTagBackground, root.context, R.color.design_OR900Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }

            3 -> {
                root.context.getString(R.string.grid_terminated).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_red10, root.context, R.color.design_red900_Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }

            6 -> {
                root.context.getString(R.string.grid_expired).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_red10, root.context, R.color.design_red900_Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }

            else -> {
                root.context.getString(R.string.error).apply {
                    ivPoint.setBackgroundColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    tvStatus.setTextColor(getThemeColor(R.attr.design_redFill, root.context, R.color.design_red900))
                    clStatus.background =
                        DrawableUtils.createRoundRectDrawable(getThemeColor(R.attr.design_red10, root.context, R.color.design_red900_Alpha10),
                            ViewUtils.dpToPixels(8f).toFloat().let {
                                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, it, it)
                            })
                }
            }
        }
        tvStatus.text = statusText
        tvSymbol.text = item.symbol
        ivCoin.let { image ->
            Glide.with(root.context)
                .load(item.iconUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(image)
        }
        val data = Date(item.createTime)
        val dataFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        // Unlike the history row, a null split falls back to an empty string here, because the
        // creation time still follows on the same line.
        val duration = DateUtils.splitDuration(item.duration)?.let {
            (if (it.first <= 0) "" else "${it.first}${root.context.getString(R.string.time_day)} ") +
                (if (it.second > 0) "${it.second}${root.context.getString(R.string.time_hour)} " else "") +
                "${it.third}${root.context.getString(R.string.time_minute)}"
        } ?: ""
        // The duration, the localized created label in parentheses and the formatted creation time
        // are joined into one text. With an empty duration the text starts with a space.
        tvDuration.text = "$duration (${root.context.getString(R.string.grid_time_created)}) ${dataFormat.format(data)} "
        // Uses the same MoneyFormatter arguments as the history row's profit, but the result goes
        // straight into its own view with no percentage added.
        tvTotalProfit.text = MoneyFormatter.formatAmount(
            root.context,
            item.totalProfit,
            "",
            MoneyFormatter.CurrencyType.CRYPTO,
            MoneyFormatter.MoneyFormat.RAW,
            true,
            2,
            8,
            false
        )
        // The label shows which currency the profit is in by appending quoteCurrency in
        // parentheses.
        tvTotalProfitHint.text = root.context.getString(R.string.total_profit) + "(" + item.quoteCurrency + ")"
        // A null or blank rate shows the placeholder for empty data instead of a percentage. The
        // true flag passed to formatPercent differs from the false used in the history row.
        if (!item.totalProfitRate.isNullOrBlank()) {
            tvRoe.text = FormatUtils.formatPercent(item.totalProfitRate?.toDouble(), true)
        } else {
            tvRoe.text = root.context.getString(R.string.default_empty_data)
        }
        // The sign of the rate picks green, red or neutral. Because themeColorOrNull returns null
        // for an attribute the theme lacks, the text color is then left as it was, which on a
        // recycled row can be the color from an earlier order.
        if (item.totalProfitRate.ifEmptyDefault("0").toDouble() > 0.0) {
            themeColorOrNull(root.context, R.attr.design_greenLine)?.let { tvRoe.setTextColor(it) }
        } else if (item.totalProfitRate.ifEmptyDefault("0").toDouble() < 0.0) {
            themeColorOrNull(root.context, R.attr.design_redLine)?.let { tvRoe.setTextColor(it) }
        } else {
            themeColorOrNull(root.context, R.attr.design_text900)?.let { tvRoe.setTextColor(it) }
        }
        tvTotalInvestment.text =
            if (item.baseInvestmentAmount.decimalOrDefault("0").compareTo(BigDecimal.ZERO) == 0) {
                MoneyFormatter.formatAmount(root.context, item.quoteInvestmentAmount, item.quoteCurrency.orEmpty(),
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8)
            } else if (item.quoteInvestmentAmount.decimalOrDefault("0").compareTo(BigDecimal.ZERO) == 0) {
                MoneyFormatter.formatAmount(root.context, item.baseInvestmentAmount, item.baseCurrency.orEmpty(),
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8)
            } else {
                MoneyFormatter.formatAmount(root.context, item.quoteInvestmentAmount, item.quoteCurrency.orEmpty(),
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8) +
                    " + " + MoneyFormatter.formatAmount(root.context, item.baseInvestmentAmount, item.baseCurrency.orEmpty(),
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8)
            }
        // Matched profit uses the same raw crypto format as total profit, with an empty currency
        // string.
        tvMatchedProfit.text = MoneyFormatter.formatAmount(
            root.context,
            item.matchedProfitAmount,
            "",
            MoneyFormatter.CurrencyType.CRYPTO,
            MoneyFormatter.MoneyFormat.RAW,
            true,
            2,
            8,
            false
        )
        // The end, detail and withdraw buttons get the same rounded background, built fresh on
        // each bind.
        flEnd.run {
            background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f).toFloat(), getThemeColor(R.attr.design_inputNormalBackground, root.context, R.color.design_GRY200))
        }
        flViewDetail.run {
            background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f).toFloat(), getThemeColor(R.attr.design_inputNormalBackground, root.context, R.color.design_GRY200))
        }
        flWithdrawProfit.run {
            background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f).toFloat(), getThemeColor(R.attr.design_inputNormalBackground, root.context, R.color.design_GRY200))
        }
        // Calls with ?.invoke do nothing when the matching optional action was not supplied.
        flEnd.setOnClickListener { endAction?.invoke(item) }
        flViewDetail.setOnClickListener { viewDetailAction(item) }
        flWithdrawProfit.setOnClickListener { withdrawProfitAction?.invoke(item) }
    }

    /**
     * Holds the old and new snapshots and answers DiffUtil's position-based questions. Neither
     * list should be changed while the diff runs.
     */
    class TradeRepayItemDiffCallback(
        private val oldList: List<SpotStrategyListItem>, private val newList: List<SpotStrategyListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Order rows count as the same item only when both sides are the same order class with
         * equal type and equal data id. Any other pair is matched by type code alone, so for
         * example one no-data row matches any other no-data row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return if (oldItem is SpotStrategyListItem.RunningItem && newItem is SpotStrategyListItem.RunningItem) {
                oldItem.type == newItem.type && oldItem.data.id == newItem.data.id
            } else if (oldItem is SpotStrategyListItem.HistoryItem && newItem is SpotStrategyListItem.HistoryItem) {
                oldItem.type == newItem.type && oldItem.data.id == newItem.data.id
            } else {
                // Mixed pairs, such as a RunningItem and a HistoryItem, land here and match only
                // if their type codes are equal.
                oldItem.type == newItem.type
            }
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted, so old and new share a
         * type code and the casts below hold as long as types 2 and 3 belong to RunningItem and
         * HistoryItem.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Contents count as equal exactly when the two beans' toString results match. Every
            // row type other than 2 and 3 always reports unchanged contents, so those rows are
            // never rebound by a diff.
            return when (newItem.type) {
                2 -> {
                    oldItem as SpotStrategyListItem.RunningItem
                    newItem as SpotStrategyListItem.RunningItem
                    oldItem.data.toString() == newItem.data.toString()
                }
                3 -> { // 历史订单
                    oldItem as SpotStrategyListItem.HistoryItem
                    newItem as SpotStrategyListItem.HistoryItem
                    oldItem.data.toString() == newItem.data.toString()
                }
                else -> true
            }
        }
    }
}
