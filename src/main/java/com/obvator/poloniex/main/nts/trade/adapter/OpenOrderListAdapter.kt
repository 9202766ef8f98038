/*
 * Shows a list of open trading orders in a RecyclerView, using one row layout for orders and a
 * separate placeholder row for any entry flagged showEmpty. getItemViewType picks the row type
 * from that flag, onCreateViewHolder inflates the matching binding, and onBindViewHolder passes
 * the entry at that position to ViewHolder.bind or EmptyViewHolder.bindEmpty. bind splits the
 * symbol into coin and unit, colors the row by side and fills its slots differently for each order
 * type; cancel taps go to listener and pair taps go to pendingListener. The placeholder checks the
 * current network to choose between an add-funds prompt and an offline message.
 * OrderInfoDiffCallback compares an old and a new order list for DiffUtil, matching rows by
 * orderId.
 */
package com.obvator.poloniex.main.nts.trade.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemOpenOrderEmptyBinding
import com.obvator.poloniex.databinding.ItemOpenOrdersBinding
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderControllerAction
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderHandler
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.analytics.DataAnalysis
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Both constructor callbacks take part in binding: listener receives the order when its cancel
 * button is tapped, and onAddFundsClicked runs when the placeholder's add-funds button is tapped.
 */
class OpenOrderListAdapter(
    val listener: TradeOrderHandler,
    val onAddFundsClicked: TradeOrderControllerAction
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The two row kinds that getItemViewType returns and onCreateViewHolder checks; any value
     * other than ORDER_VIEW_TYPE inflates the placeholder.
     */
    companion object {
        private const val ORDER_VIEW_TYPE = 0
        private const val EMPTY_VIEW_TYPE = 1
    }

    /**
     * bindEmpty shows its content only while this is true as well as the entry's showEmpty flag.
     * Only this class can write it, and the only write here is in getItemCount.
     */
    var showAddFunds = true
        private set

    /**
     * Assign this before any order row's pair label can be tapped, because reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var pendingListener: TradeOrderHandler

    /**
     * Every adapter callback reads this list by position, so its contents must match what
     * RecyclerView was last notified of; an entry with showEmpty true becomes the placeholder row
     * instead of an order row.
     */
    var orders = ArrayList<OrderInfoBean>()

    /** Sets "label(unit)" as the text of a hint view. */
    private fun TextView.setHintText(resId: Int, unit: String) {
        // For example, a label "Price" with unit "USDT" gives "Price(USDT)".
        text = "${context.getString(resId)}($unit)"
    }

    /**
     * RecyclerView calls this on every layout pass, so showAddFunds is back to true before any
     * placeholder is bound.
     */
    override fun getItemCount(): Int {
        showAddFunds = true
        return orders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception in binding is printed and dropped, and the row is hidden until it is bound
        // again. This covers a holder that doesn't match its view type, a symbol without
        // "_", a non-numeric createTime, and a theme attribute that resolves to null under the !!
        // calls below.
        try {
            // The view type decides which holder cast follows; a mismatch throws
            // ClassCastException into the catch below.
            if (getItemViewType(position) == ORDER_VIEW_TYPE) {
                // Visibility is restored here because a recycled row may have been hidden by an
                // earlier failed bind.
                holder.itemView.visibility = View.VISIBLE
                (holder as ViewHolder).bind(orders[position], position)
            } else {
                Timber.d("EmptyViewHolder")
                (holder as EmptyViewHolder).bindEmpty(orders[position])
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Only the row that failed is hidden; the other rows and the adapter state stay as
            // they were.
            holder.itemView.visibility = View.GONE
        }
    }

    /**
     * position must be a valid index into orders, or this throws before any holder is created.
     */
    override fun getItemViewType(position: Int): Int {
        return if (orders[position].showEmpty) EMPTY_VIEW_TYPE else ORDER_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ORDER_VIEW_TYPE) {
            // Layouts are inflated with attachToRoot false, so RecyclerView itself adds each row
            // to the parent.
            ViewHolder(
                ItemOpenOrdersBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            EmptyViewHolder(
                ItemOpenOrderEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * Inner class so that bind can read the adapter's orders, listener and pendingListener; the
     * private fields cache the binding views that are used on every bind.
     */
    inner class ViewHolder(internal val binding: ItemOpenOrdersBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val pairView = binding.tvPair
        private val priceView = binding.tvPrice
        private val amountView = binding.tvAmount
        private val filledView = binding.tvFilled
        private val filledHintView = binding.tvFilledHint
        private val stopPriceView = binding.tvStopPrice
        private val dateView = binding.tvDate
        private val cancelButton = binding.tvCancel
        private val typeView = binding.tvType
        private val dividerView = binding.line
        private val progressView = binding.rtProgress
        private val stopPriceLayout = binding.llStopPrice

        /**
         * Views are reused, so every branch below sets the visibility of the stop-price layout,
         * progress ring and activation container again. That stops a recycled row from keeping the
         * layout of the order type it showed before.
         */
        fun bind(bean: OrderInfoBean, position: Int) {
            // createTime is parsed as epoch milliseconds, and the formatter below uses the
            // device's default locale and time zone.
            val date = Date(bean.createTime.toLong())
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val result = format.format(date)
            // A symbol "ETH_BTC" gives coinName "ETH" (base) and unit "BTC" (quote); any parts
            // after the second one are ignored.
            val coinName = bean.symbol.split("_")[0]
            val unit = bean.symbol.split("_")[1]
            pairView.text = "$coinName/$unit"
            dateView.text = result
            val priceHint = binding.tvPriceHint
            val amountHint = binding.tvAmountHint

            val clActivationPriceContainer = binding.clActivationPriceContainer
            val tvActivationType = binding.tvActivationType
            val tvActivationPrice = binding.tvActivationPrice
            val tvActivationPriceTitle = binding.tvActivationPriceTitle
            val tvMarginType = binding.tvMarginType

            priceHint.setHintText(R.string.price, unit)
            priceView.text = "${bean.price} $unit"
            // Only the row at the last index hides its divider line.
            if (position == orders.size - 1) dividerView.visibility =
                View.GONE else dividerView.visibility = View.VISIBLE

            // The margin tag is shown only for orders whose loan flag is set.
            if (bean.loan) {
                tvMarginType.visibility = View.VISIBLE
            } else {
                tvMarginType.visibility = View.GONE
            }

            // The compare is exact and case-sensitive, so any orderSide other than "BUY",
            // including null, gets sell styling and "≤".
            val isBuy = "BUY" == bean.orderSide
            // comparison sign shown before stop prices
            val side: String
            // localized buy/sell label
            val sideName: String
            // Buy rows get green theme colors on the type badge and progress ring, and sell rows
            // get red.
            if (isBuy) {
                typeView.background = DrawableUtils.createRoundedDrawable(
                    itemView.context.getThemeColorOrNull(R.attr.design_green10)!!,
                    android.R.color.transparent, 0, ViewUtils.dpToPixels(2.0f)
                )
                typeView.setTextColor(itemView.context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                val progressColor = itemView.context.getThemeColorOrNull(R.attr.design_greenLine)!!
                // The view is invalidated so the ring redraws in the side's color.
                progressView.progressColor = progressColor
                progressView.invalidate()
                sideName = binding.root.context.getString(R.string.buy)
                side = "≥"
            } else {
                typeView.background = DrawableUtils.createRoundedDrawable(
                    itemView.context.getThemeColorOrNull(R.attr.design_red10)!!,
                    android.R.color.transparent, 0, ViewUtils.dpToPixels(2.0f)
                )
                typeView.setTextColor(itemView.context.getThemeColorOrNull(R.attr.design_redLine)!!)
                val progressColor = itemView.context.getThemeColorOrNull(R.attr.design_redLine)!!
                progressView.progressColor = progressColor
                progressView.invalidate()
                sideName = binding.root.context.getString(R.string.sell)
                side = "≤"
            }
            // Each branch sets up its own slots and then returns the badge text as its last
            // expression, which is assigned to typeView after the when block.
            val type = when (bean.orderType) {
                "LIMIT" -> {
                    // A LIMIT order shows the progress ring, and its amount and filled slots are
                    // given in the base coin.
                    stopPriceLayout.visibility = View.GONE
                    progressView.visibility = View.VISIBLE
                    clActivationPriceContainer.visibility = View.GONE
                    filledHintView.setHintText(
                        R.string.trade_page_Filled,
                        coinName
                    )
                    filledView.text =
                        "${bean.filledQuantity} $coinName"
                    amountHint.setHintText(
                        R.string.amount_label,
                        coinName
                    )
                    amountView.text =
                        "${bean.quantity} $coinName"
                    "${itemView.context.getString(R.string.limit)} $sideName"
                }
                "STOP_LIMIT" -> {
                    // A STOP_LIMIT order shows the stop-price row with the side's sign, e.g. buy
                    // with stopPrice 30000 and unit USDT gives "≥30000 USDT". The filled slot
                    // shows the total in the quote unit instead of progress.
                    stopPriceLayout.visibility = View.VISIBLE
                    progressView.visibility = View.GONE
                    clActivationPriceContainer.visibility = View.GONE

                    filledHintView.setHintText(R.string.total, unit)
                    filledView.text = "${bean.amount} $unit"
                    stopPriceView.text = "$side${bean.stopPrice} $unit"
                    // The stop-price color comes from the design_red theme attribute for buys and
                    // design_primaryLine for sells.
                    stopPriceView.setTextColor(
                        itemView.context.getThemeColorOrNull(
                            if (isBuy) R.attr.design_red else R.attr.design_primaryLine
                        )!!
                    )
                    amountHint.setHintText(
                        R.string.amount_label,
                        coinName
                    )
                    amountView.text =
                        "${bean.quantity} $coinName"
                    "${itemView.context.getString(R.string.stop_limit)} $sideName"
                }
                "STOP" -> {
                    // A STOP order has no price or progress; the price slot shows the market-price
                    // text and the filled slot shows the signed stop price.
                    stopPriceLayout.visibility = View.GONE
                    progressView.visibility = View.GONE
                    clActivationPriceContainer.visibility = View.GONE

                    filledHintView.setHintText(
                        R.string.stop_price_label,
                        unit
                    )
                    filledView.text =
                        "$side${bean.stopPrice} $unit"
                    priceView.text = itemView.context.getString(R.string.market_price)
                    // Only a buy order (isBuy above, side "BUY") selects the
                    // total/quote display.
                    if (isBuy) {
                        amountHint.setHintText(
                            R.string.total,
                            unit
                        )
                        amountView.text =
                            "${bean.amount} $unit"
                    } else {
                        amountHint.setHintText(
                            R.string.amount_label,
                            coinName
                        )
                        amountView.text =
                            "${bean.quantity} $coinName"
                    }
                    "${itemView.context.getString(R.string.stop_market)} $sideName"
                }
                "LIMIT_MAKER" -> {
                    // LIMIT_MAKER lays out the same as LIMIT, but its badge uses a separate buy or
                    // sell string instead of the type plus sideName.
                    stopPriceLayout.visibility = View.GONE
                    progressView.visibility = View.VISIBLE
                    clActivationPriceContainer.visibility = View.GONE

                    filledHintView.setHintText(
                        R.string.trade_page_Filled,
                        coinName
                    )
                    filledView.text = "${bean.filledQuantity} $coinName"
                    amountHint.setHintText(
                        R.string.amount_label,
                        coinName
                    )
                    amountView.text =
                        "${bean.quantity} $coinName"
                    itemView.context.getString(if (isBuy) R.string.limit_maker_buy else R.string.limit_maker_sell)
                }
                "TRAILING_STOP" -> {
                    // A TRAILING_STOP order reuses the price slot for the trailing offset. An
                    // offset of "1.5%" shows "1.5" with the hint unit "%", an offset of "20" shows
                    // "20" with the quote unit, and an empty or null offset shows "--" in both
                    // places.
                    stopPriceLayout.visibility = View.GONE
                    progressView.visibility = View.GONE
                    clActivationPriceContainer.visibility = View.VISIBLE
                    priceHint.setHintText(
                        R.string.track_delta,
                        if (bean.trailingOffset.isNullOrEmpty()) {
                            "--"
                        } else if (bean.trailingOffset!!.contains("%")) {
                            "%"
                        } else {
                            unit
                        }
                    )
                    amountHint.setHintText(R.string.price_delta, unit)

                    if (isBuy) {
                        filledHintView.setHintText(
                            R.string.transaction_detail_total_header,
                            unit
                        )
                    } else {
                        filledHintView.setHintText(
                            R.string.amount_label,
                            coinName
                        )
                    }
                    tvActivationPriceTitle.setHintText(R.string.activation_price, unit)

                    priceView.text =
                        if (bean.trailingOffset.isNullOrEmpty()) "--" else if (bean.trailingOffset!!.contains(
                                "%"
                            )
                        ) bean.trailingOffset?.replace("%", "") ?: "--" else (bean.trailingOffset
                            ?: "--")

                    amountView.text = itemView.context.getString(R.string.market_price)
                    // These values are shown with no unit suffix: amount for buys and quantity for
                    // sells, matching the filled hint chosen above.
                    filledView.text = if (isBuy) bean.amount else bean.quantity
                    // An empty or null stopPrice shows the market-price text. Otherwise operator
                    // "GTE" gives "≥ price", "LTE" gives "≤ price", and any other operator gives
                    // "--".
                    tvActivationPrice.text =
                        if (bean.stopPrice.isNullOrEmpty()) itemView.context.getString(R.string.market_price) else if (bean.operator == "GTE") "≥ ${bean.stopPrice}" else if (bean.operator == "LTE") "≤ ${bean.stopPrice}" else "--"
                    // An empty or null activationPrice counts as not yet activated and shows a red
                    // label with its icon; any value shows the orange activated label.
                    if (bean.activationPrice.isNullOrEmpty()) {
                        tvActivationType.text = itemView.context.getString(R.string.un_activate)
                        tvActivationType.setTextColor(
                            itemView.context.getThemeColor(
                                R.attr.design_redLine, R.color.design_RED900
                            )
                        )
                        tvActivationType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_un_activate, 0, 0, 0
                        )
                    } else {
                        tvActivationType.text = itemView.context.getString(R.string.have_activate)
                        tvActivationType.setTextColor(
                            itemView.context.getThemeColor(
                                R.attr.design_orangeBackground, R.color.design_OR900
                            )
                        )
                        tvActivationType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_have_activate, 0, 0, 0
                        )
                    }
                    "${itemView.context.getString(R.string.trailing_stop)}-$sideName"
                }
                "TRAILING_STOP_LIMIT" -> {
                    // TRAILING_STOP_LIMIT follows the trailing-stop layout, but its amount slot
                    // shows limitOffset with the same "%" handling. Its badge uses the same
                    // trailing_stop string.
                    stopPriceLayout.visibility = View.GONE
                    progressView.visibility = View.GONE
                    clActivationPriceContainer.visibility = View.VISIBLE
                    priceHint.setHintText(
                        R.string.track_delta,
                        if (bean.trailingOffset.isNullOrEmpty()) {
                            "--"
                        } else if (bean.trailingOffset!!.contains("%")) {
                            "%"
                        } else {
                            unit
                        }
                    )
                    amountHint.setHintText(
                        R.string.price_delta,
                        if (bean.limitOffset.isNullOrEmpty()) {
                            "--"
                        } else if (bean.limitOffset!!.contains("%")) {
                            "%"
                        } else {
                            unit
                        }
                    )

                    filledHintView.setHintText(
                        R.string.amount_label,
                        coinName
                    )
                    tvActivationPriceTitle.setHintText(R.string.activation_price, unit)

                    priceView.text =
                        if (bean.trailingOffset.isNullOrEmpty()) "--" else if (bean.trailingOffset!!.contains(
                                "%"
                            )
                        ) bean.trailingOffset?.replace("%", "") ?: "--" else (bean.trailingOffset
                            ?: "--")

                    amountView.text =
                        if (bean.limitOffset.isNullOrEmpty()) "--" else if (bean.limitOffset!!.contains(
                                "%"
                            )
                        ) bean.limitOffset?.replace("%", "") ?: "--" else (bean.limitOffset ?: "--")
                    filledView.text = bean.quantity
                    tvActivationPrice.text =
                        if (bean.stopPrice.isNullOrEmpty()) itemView.context.getString(R.string.market_price) else if (bean.operator == "GTE") "≥ ${bean.stopPrice}" else if (bean.operator == "LTE") "≤ ${bean.stopPrice}" else "--"
                    if (bean.activationPrice.isNullOrEmpty()) {
                        tvActivationType.text = itemView.context.getString(R.string.un_activate)
                        tvActivationType.setTextColor(
                            itemView.context.getThemeColor(
                                R.attr.design_redLine, R.color.design_RED900
                            )
                        )
                        tvActivationType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_un_activate, 0, 0, 0
                        )
                    } else {
                        tvActivationType.text = itemView.context.getString(R.string.have_activate)
                        tvActivationType.setTextColor(
                            itemView.context.getThemeColor(
                                R.attr.design_orangeBackground, R.color.design_OR900
                            )
                        )
                        tvActivationType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.svg_have_activate, 0, 0, 0
                        )
                    }
                    "${itemView.context.getString(R.string.trailing_stop)}-$sideName"
                }
                else -> {
                    // Any other orderType, including null, is shown as a market order: the price
                    // slot shows the market-price text and the progress ring stays visible.
                    stopPriceLayout.visibility = View.GONE
                    progressView.visibility = View.VISIBLE
                    clActivationPriceContainer.visibility = View.GONE
                    // A buy order shows total and filled amount in quote
                    // units. Any other side shows quantities in the base coin.
                    if (isBuy) {
                        amountHint.setHintText(
                            R.string.total,
                            unit
                        )
                        amountView.text = "${bean.amount} $unit"
                        filledHintView.setHintText(
                            R.string.trade_page_Filled,
                            unit
                        )
                        filledView.text =
                            "${bean.filledAmount} $unit"
                    } else {
                        amountHint.setHintText(
                            R.string.amount_label,
                            coinName
                        )
                        amountView.text =
                            "${bean.quantity} $coinName"
                        filledHintView.setHintText(
                            R.string.trade_page_Filled,
                            coinName
                        )

                        filledView.text =
                            "${bean.filledQuantity} $coinName"
                    }
                    priceView.text = itemView.context.getString(R.string.market_price)
                    "${itemView.context.getString(R.string.market_price)} $sideName"
                }
            }
            // The badge text is set once, after the when block has produced the label for the
            // order type.
            typeView.text = type

            // A disabled view does not deliver clicks, so a click handler left over from a
            // recycled cancelable row is not triggered.
            if (bean.cancelable) {
                cancelButton.isEnabled = true
                cancelButton.setOnClickListener { listener(bean) }
            } else {
                cancelButton.isEnabled = false
            }
            // This check reads the visibility that the when block above just set, so it must stay
            // after that block. Progress is filled/quantity cut to 2 decimals (rounding down),
            // then times 100: 0.37 of 1 gives 37, and 0.999 of 1 gives 99, so 100 appears only
            // when the order is fully filled. A zero quantity gives 0; a non-numeric string throws
            // here, and the catch in onBindViewHolder ends the bind.
            if (progressView.visibility == View.VISIBLE) {
                // 设置进度条
                progressView.progress = if (BigDecimal(bean.quantity).signum() == 0) 0 else BigDecimal(bean.filledQuantity)
                    .divide(BigDecimal(bean.quantity), 2, RoundingMode.DOWN)
                    .multiply(BigDecimal("100")).toInt()
                // The ring is invalidated again so it redraws with the new progress value.
                progressView.invalidate()
            }
            // This is set on every bind, so a tap always reports the order currently shown in the
            // row.
            pairView.setOnClickListener { pendingListener(bean) }
        }
    }

    /**
     * Inner class so that bindEmpty can read showAddFunds and onAddFundsClicked from the adapter.
     */
    inner class EmptyViewHolder(private val binding: ItemOpenOrderEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * When showEmpty or showAddFunds is false, the whole placeholder is hidden instead of left
         * empty.
         */
        fun bindEmpty(bean: OrderInfoBean) {
            if (bean.showEmpty && showAddFunds) {
                binding.root.visibility = View.VISIBLE
                var networkInfo: NetworkInfo? = null

                // 获取手机网络连接服务
                val ctx: Context = binding.getRoot().getContext()
                val connMgr =
                    ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On API 29 and above, the active network counts as online only if its
                // capabilities report Wi-Fi, Ethernet or cellular transport. No active network
                // gives null capabilities and the offline message. Older versions use
                // NetworkInfo.isConnected instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val nw = connMgr.activeNetwork
                    val actExpNw = connMgr.getNetworkCapabilities(nw)
                    if (actExpNw != null && actExpNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || actExpNw != null && actExpNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || actExpNw != null && actExpNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    ) {
                        binding.getRoot().context.getString(R.string.add_funds_to_spot_account)
                            .also {
                                binding.tvHint.text = it
                            }
                        // The image comes from the theme's ic_empty_assets attribute, or from
                        // ic_empty_order when that attribute does not resolve to a drawable.
                        binding.getRoot().context.getThemeDrawable(R.attr.ic_empty_assets)
                            ?.let { binding.ivHint.setImageDrawable(it) }
                            ?: binding.ivHint.setImageResource(R.drawable.ic_empty_order)
                        // The add-funds button appears only when online, and tapping it calls
                        // onAddFundsClicked.
                        binding.btnAdd.visibility = View.VISIBLE
                        ViewUtils.onClick(binding.btnAdd) { onAddFundsClicked.invoke() }
                    } else {
                        binding.getRoot().context.getString(R.string.nowifi).also {
                            binding.tvHint.text = it
                        }
                        // When offline, the no-Wi-Fi image and text replace the prompt and the
                        // add-funds button is hidden.
                        binding.ivHint.setImageResource(R.drawable.svg_no_wifi)
                        binding.btnAdd.visibility = View.GONE
                    }
                } else {
                    // The pre-Q path counts a null NetworkInfo the same as a disconnected one.
                    networkInfo = connMgr.activeNetworkInfo
                    if (networkInfo == null || !networkInfo.isConnected) {
                        binding.getRoot().context.getString(R.string.nowifi).also {
                            binding.tvHint.text = it
                        }
                        binding.ivHint.setImageResource(R.drawable.svg_no_wifi)
                        binding.btnAdd.visibility = View.GONE
                    } else {
                        binding.getRoot().context.getString(R.string.add_funds_to_spot_account)
                            .also {
                                binding.tvHint.text = it
                            }
                        binding.getRoot().context.getThemeDrawable(R.attr.ic_empty_assets)?.let {
                            binding.ivHint.setImageDrawable(it)
                        }
                            ?: binding.ivHint.setImageResource(R.drawable.ic_empty_order)
                        binding.btnAdd.visibility = View.VISIBLE
                        ViewUtils.onClick(binding.btnAdd) { onAddFundsClicked.invoke() }
                    }
                }
                // This event fires on every bind of a visible placeholder, in both the online and
                // offline cases.
                DataAnalysis.trackEvent(
                    "app_TradingPage_addfunds_show",
                    mapOf(
                        "production" to "spot",
                        "tabType" to "openOrders"
                    )
                )
            } else {
                binding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Static nested class, so it holds no adapter reference; it only reads the two lists given to
     * it.
     */
    class OrderInfoDiffCallback(
        val oldList: List<OrderInfoBean>, val newList: ArrayList<OrderInfoBean>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows match by orderId alone, so two entries with equal ids (null included) count as the
         * same item and DiffUtil can move them instead of removing and re-adding them.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldId = oldList[oldItemPosition].orderId
            val newId = newList[newItemPosition].orderId
            return oldId == newId
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame matched; contentTheSameAs
         * returning false makes the row rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.contentTheSameAs(newItem)
        }
    }

}
