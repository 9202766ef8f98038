/*
 * Feeds a paging RecyclerView list of OTC advertisements, plus a no-data row, an unsupported-fiat
 * row and the load-more footer. Callers push rows through setData. A refresh rebinds every row,
 * and a later update is diffed against the previous list with DiffCallback. setShowEmpty rewrites
 * that list to add or drop the no-data row, and each row's type picks its view holder and bind
 * method. Advertisement rows read fiatBean and currency for symbols and precision, so rows bound
 * before these are set show no symbol and default precision until they are rebound.
 */
package com.obvator.poloniex.main.otc.home.adatper

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.otc.OtcCurrency
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemOtcC2cBinding
import com.obvator.poloniex.databinding.ItemOtcNoDataBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import com.belbetor.securitycenter.accountlinking.AccountLinkingActions
import app.otc.listeners.OtcAdvertisementClickListener

import java.math.BigDecimal

/**
 * Holds the rows in items, which back the item count, view types and every bind; click listeners
 * built while binding receive this adapter as their first argument.
 */
class OtcC2CListAdapter(
    val payments: MultiActionCallback,
    val tpslViewModel: ObservedValueDispatcher,
) : LoadMoreAdapter<C2CListItem>() {
    /**
     * Supplies the fiat symbol shown before the price and before both ends of the limit range,
     * which is formatted as min-max with two decimals, e.g. symbol, 100.00, a dash, symbol,
     * 5,000.00; while null the symbol view gets null text and the limits carry no symbol.
     */
    var fiatBean: OtcFiatBean? = null
    /**
     * Supplies the short name and display precision for the quantity, used as both the minimum and
     * maximum decimals; while null the name is empty and precision falls back to at least 2 and at
     * most 8 decimals.
     */
    var currency: OtcCurrency? = null
    /**
     * setData replaces the whole list and the adapter never edits it in place, which keeps the
     * previous reference usable as the old side of a diff.
     */
    var items: List<C2CListItem> = emptyList()

    /**
     * Compares two row snapshots by position for DiffUtil: identity comes from the row type plus,
     * for advertisements, the advertisement id, and content from type-specific fields.
     */
    inner class DiffCallback(val oldList: List<C2CListItem>, val newList: List<C2CListItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            //除了showData外,其他类型的item都是用type来判断是否相同
            if (oldItem is C2CListItem.ShowData && newItem is C2CListItem.ShowData) {
                // An advertisement whose fields changed but whose id stayed the same keeps its row
                // and is updated in place rather than removed and reinserted.
                val isSame = oldItem.type == newItem.type && oldItem.advertisementDetail.id == newItem.advertisementDetail.id
                return isSame
            }

            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // DiffUtil calls this only for pairs that areItemsTheSame accepted, so both rows share
            // newItem.type and the casts below match the row kind.
            when (newItem.type) {
                //showData item需要直接判断内容是否相同
                1 -> {
                    // Compares the string forms of the two details, so any difference that shows
                    // up in toString makes the row rebind.
                    return (oldItem as C2CListItem.ShowData).advertisementDetail.toString() == (newItem as C2CListItem.ShowData).advertisementDetail.toString()
                }
                2 -> {
                    // A no-data row changes content only when its flag flips, which swaps between
                    // the network-error and the empty image and hint.
                    return (oldItem as C2CListItem.NoData).isEmpty == (newItem as C2CListItem.NoData).isEmpty
                }
                else -> {//其他item默认都相同
                    // Rows of any other type are treated as unchanged once matched, so DiffUtil
                    // sends no change event for them.
                    return true
                }
            }

        }
    }

    /**
     * A refresh rebinds every row; a later page goes through the diff.
     */
    fun setData(list: List<C2CListItem>, refresh: Boolean) {
        // The previous list is kept for the diff, and items must already hold the new list when
        // notifications go out, since the RecyclerView then reads counts and rows from it.
        val old = items
        items = list
        if (refresh) {
            notifyDataSetChanged()
        } else {
            // The diff is computed synchronously on the calling thread and dispatched to this
            // adapter as insert, remove, move and change events.
            DiffUtil.calculateDiff(DiffCallback(old, list)).dispatchUpdatesTo(this)
        }
    }

    /**
     * Shows the no-data row when no advertisement row is left; false removes it.
     */
    fun setShowEmpty(show: Boolean) {
        // Strips any existing no-data row so that repeated calls never stack two of them.
        val rows = items.filter { it !is C2CListItem.NoData }
        // Example: items [NoData(true)] with show true leaves rows empty and becomes
        // [NoData(false)], switching to the empty message; show false just drops the row, and any
        // other row left in rows keeps the no-data row out.
        setData(if (show && rows.isEmpty()) listOf(C2CListItem.NoData(false)) else rows, false)
    }

    //自己的viewHolder,里面是对应xml的viewBinding对象
    inner class ViewHolder(val binding: ItemOtcC2cBinding) : RecyclerView.ViewHolder(binding.root)

    //自己的viewHolder,里面是对应xml的viewBinding对象
    inner class NoDataViewHolder(val binding: ItemOtcNoDataBinding) : RecyclerView.ViewHolder(binding.root)

    //自己的viewHolder,里面是对应xml的viewBinding对象
    inner class UnValidFiatViewHolder(val binding: ItemOtcNoDataBinding) : RecyclerView.ViewHolder(binding.root)

    //创建ViewHolder
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        run {
            return when (viewType) {
                1 -> {
                    // Inflated without attaching, since RecyclerView adds the view itself, then
                    // bound.
                    val view = inflater.inflate(R.layout.item_otc_c2c, parent, false)
                    ViewHolder(ItemOtcC2cBinding.bind(view))
                }
                // Type 3 reuses the no-data layout, which bindUnValidFiat fills with the
                // unsupported-fiat message.
                3 -> {
                    UnValidFiatViewHolder(ItemOtcNoDataBinding.inflate(inflater, parent))
                }
                else -> {
                    // Any type other than 1 and 3 that reaches this method gets a no-data holder.
                    NoDataViewHolder(ItemOtcNoDataBinding.inflate(inflater, parent))
                }
            }
        }
    }

    //数据总数
    override fun getItemCount(): Int {
        return items.size
    }


    override fun getItemViewType(position: Int): Int {
        // Row type -1 marks the load-more footer and is mapped to the base adapter's
        // footerViewType; every other type is returned unchanged and selects the holder in
        // createItemViewHolder.
        if (items[position].type == -1) {
            return footerViewType
        }
        return items[position].type
    }


    //填充数据
    @SuppressLint("SetTextI18n")
    override fun bindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        //根据type分别填充数据
        when (viewHolder) {
            is ViewHolder -> {
                // A content holder is created only for type 1, so this cast relies on type-1 rows
                // always being ShowData.
                bindContentItem(viewHolder, (items[position] as C2CListItem.ShowData).advertisementDetail)
            }
            is UnValidFiatViewHolder -> {
                bindUnValidFiat(viewHolder)
            }
            is NoDataViewHolder -> {
                // The row's isEmpty value is passed as the network-error flag: true shows the
                // no-network image and text, false the plain empty message.
                bindNoDataItem(viewHolder, (items[position] as C2CListItem.NoData).isEmpty)
            }
        }
    }


    /**
     * 绑定数据
     * @param viewHolder ViewHolder
     * @param advertisementDetail 数据
     */
    private fun bindContentItem(viewHolder: ViewHolder, advertisementDetail: AdvertisementDetail) {
        val binding = viewHolder.binding
        binding.run {
            // Online and offline users get different avatar backgrounds.
            if (advertisementDetail.isOnline) {
                tvFirstChar.setBackgroundResource(R.drawable.svg_bg_otc_online)
            } else {
                tvFirstChar.setBackgroundResource(R.drawable.svg_bg_otc_outline)
            }
            // The avatar shows the first character of the user name.
            tvFirstChar.text = advertisementDetail.userName.first().toString()
            tvName.text = advertisementDetail.userName
            if (advertisementDetail.thumbUp) {
                ivThumpUp.visibility = View.VISIBLE
            } else {
                ivThumpUp.visibility = View.GONE
            }
            //商家等级
            when (advertisementDetail.merchantLevel) {
                // Merchant levels 2 and 3 each get their own badge; any other level hides it,
                // which also clears a badge left by a recycled row.
                2 -> {
                    ivVip.visibility = View.VISIBLE
                    ivVip.setImageResource(R.drawable.svg_icon_otc_v)
                }
                3 -> {
                    ivVip.visibility = View.VISIBLE
                    ivVip.setImageResource(R.drawable.svg_icon_otc_sv)
                }
                else -> {
                    ivVip.visibility = View.GONE
                }
            }

            //商家标签是否显示
            if (advertisementDetail.merchantTags.isEmpty()) {
                clTrusted.visibility = View.GONE
            } else {
                clTrusted.visibility = View.VISIBLE
            }


            val context = viewHolder.itemView.context
            // Renders as the trades label, a colon and the monthly trade count; the completion
            // rate below gets a percent sign appended.
            tvTrades.text = "${context.getString(R.string.otc_trades)}:${advertisementDetail.tradeMonthTimes}"
            tvTradeRate.text = "${advertisementDetail.orderCompleteRate}%"
            //法币符号
            tvFiatSymbol.text = fiatBean?.symbol
            //格式化广告单价,保留两位小数
            tvPrice.text = MoneyFormatter.formatCrypto(
                context = context,
                amount = advertisementDetail.price,
                minDecimals = 2,
                maxDecimals = 2,
                commaGrouping = true,
            )

            //交易币数量
            tvQuantity.text = MoneyFormatter.formatAmount(
                context,
                BigDecimal(advertisementDetail.tradeCount),
                currency?.shortName ?: "",
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true,
                maxDecimals = currency?.showPrecision ?: 8,
                minDecimals = currency?.showPrecision ?: 2,
            )

            //限额
            tvLimit.text = "${fiatBean?.symbol ?: ""}${MoneyFormatter.formatCrypto(context, BigDecimal(advertisementDetail.minTradeLimit), 2, 2, true)}-${fiatBean?.symbol ?: ""}${MoneyFormatter.formatCrypto(context, BigDecimal(advertisementDetail.maxTradeLimit), 2, 2, true)}"

            //支付方式
            val payMethodsStr = StringBuilder()
            // Builds one segment per payment method as a star marker, two spaces and the name,
            // with five spaces between segments, e.g. methods A and B give "*  A     *  B".
            advertisementDetail.payMethods.forEachIndexed { index, payMethod ->
                payMethodsStr.append("*  ").append(payMethod.name)
                if (index != advertisementDetail.payMethods.size - 1) {
                    payMethodsStr.append("     ")
                }
            }
            val str = payMethodsStr.toString()
            val spannableString = SpannableString(str)
            var payMethodIndex = -1
            // Each star advances payMethodIndex, so the nth star takes the color of the nth
            // payment method, in the same order the segments were appended.
            for (index in str.indices) {
                val char = str[index]
                if (char == '*') {
                    payMethodIndex++
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    val colorStr = advertisementDetail.payMethods[payMethodIndex].color
                    val colorDefault = "#119E5F"
                    // A null or empty color string falls back to the fixed default before parsing.
                    val colorHex = if (colorStr.isNullOrEmpty()) colorDefault else colorStr
                    // 颜色无法解析时使用默认颜色
                    val colorInt = try {
                        Color.parseColor(colorHex)
                    } catch (ex: Exception) {
                        Color.parseColor(colorDefault)
                    }
                    drawable.setColor(colorInt)
                    // ImageSpan draws the drawable at its bounds, so these make the marker a bar
                    // 2dp wide and 10dp tall.
                    drawable.setBounds(0, 0, ViewUtils.dpToPixels(2.0f), ViewUtils.dpToPixels(10.0f))
                    val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                    // The span covers just the star character, so the star is drawn as the colored
                    // bar and the method name stays plain text.
                    spannableString.setSpan(imageSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            tvPayWays.text = spannableString
            //整个item没有分割线
            if (advertisementDetail.bottomLineInVisible) {
                // INVISIBLE hides the divider but keeps its space, so the row height matches rows
                // that show it.
                dividerBottom.visibility = View.INVISIBLE
            } else {
                dividerBottom.visibility = View.VISIBLE
            }
            //整个item点击
            ViewUtils.onClick(root, { AccountLinkingActions(8, this@OtcC2CListAdapter, advertisementDetail)() })

            //确认按钮
            btConfirm.setOnClickListener(
                OtcAdvertisementClickListener(
                    this@OtcC2CListAdapter,
                    advertisementDetail,
                    0
                )
            )
            //标签区域
            llTagContainer.setOnClickListener(
                OtcAdvertisementClickListener(
                    this@OtcC2CListAdapter,
                    advertisementDetail,
                    1
                )
            )
            // Infix and binds tighter than ==, so each test reads as (bits) == 1, and checks run
            // in order: takerLimit 9 (binary 1001) shows bind-phone, 8 (1000) shows the
            // requirement label, and 0 falls through to buy or sell.
            when {
                //绑定手机号(优先级最高,没绑定手机时按钮文本改成绑定手机,并只显示边框)
                advertisementDetail.takerLimit and 1 == 1 -> {
                    btConfirm.text = root.context.getString(R.string.otc_bind_phone)
                    // When the theme has no such color, the text color is left untouched.
                    btConfirm.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                        btConfirm.setTextColor(it.toInt())
                    }
                    // Outline style: a transparent fill with a 1dp border and 4dp corners, with
                    // the border color taken from the theme or a fixed gray.
                    btConfirm.background = DrawableUtils.createRoundedDrawable(
                        root.context.getColor(R.color.transparent),
                        root.context.getThemeColorOrNull(R.attr.design_grayOutlineButtonBackground)?.toInt()
                            ?: root.context.getColor(R.color.design_GRY400),
                        ViewUtils.dpToPixels(1.0f),
                        ViewUtils.dpToPixels(4.0f)
                    )
                }
                //完成要求广告(第二优先级需要完成要求广告,并只显示边框)
                advertisementDetail.takerLimit ushr 3 and 1 == 1 -> {
                    // Same outline look as the bind-phone case, only with the requirement label.
                    btConfirm.text = root.context.getString(R.string.otc_requirement_attached)
                    btConfirm.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                        btConfirm.setTextColor(it.toInt())
                    }
                    btConfirm.background = DrawableUtils.createRoundedDrawable(
                        root.context.getColor(R.color.transparent),
                        root.context.getThemeColorOrNull(R.attr.design_grayOutlineButtonBackground)?.toInt()
                            ?: root.context.getColor(R.color.design_GRY400),
                        ViewUtils.dpToPixels(1.0f),
                        ViewUtils.dpToPixels(4.0f)
                    )
                }
                //否则显示买入和卖出的按钮
                else -> {
                    //如果是买入状态(绿底)
                    if (advertisementDetail.tradeType == 2) {
                        // tradeType 2 gives a green buy button; every other value gives a red sell
                        // button.
                        btConfirm.text = root.context.getString(R.string.buy)
                        btConfirm.context.getThemeColorOrNull(R.attr.design_white)?.let {
                            btConfirm.setTextColor(it.toInt())
                        }
                        val colorGreen = root.context.getThemeColorOrNull(R.attr.design_greenFill)?.toInt()
                            ?: root.context.getColor(R.color.design_GRN900)
                        // A filled button with 4dp corners, using the theme's green or a fixed
                        // green when the theme has none.
                        btConfirm.background = DrawableUtils.createRoundedDrawable(
                            ViewUtils.dpToPixels(4.0f),
                            colorGreen
                        )
                    } else {
                        //否则为卖出状态(红底)
                        btConfirm.text = root.context.getString(R.string.sell)
                        btConfirm.context.getThemeColorOrNull(R.attr.design_white)?.let {
                            btConfirm.setTextColor(it.toInt())
                        }
                        val colorRed = root.context.getThemeColorOrNull(R.attr.design_redFill)?.toInt()
                            ?: root.context.getColor(R.color.design_RED900)
                        // Same filled shape with the theme's red, or a fixed red as the fallback.
                        btConfirm.background = DrawableUtils.createRoundedDrawable(
                            ViewUtils.dpToPixels(4.0f),
                            colorRed
                        )
                    }
                }
            }
        }
    }


    /**
     * 当前法币不支持
     * @param viewHolder ViewHolder
     */
    private fun bindUnValidFiat(viewHolder: UnValidFiatViewHolder) {
        val binding = viewHolder.binding
        binding.run {
            // Uses the generic no-data image with a fixed unsupported-fiat hint; nothing from the
            // row is read.
            ivNoData.setImageResource(R.drawable.svg_market_no_data)
            tvHint.text = root.context.getString(R.string.otc_not_support_fiat)
        }
    }


    /**
     * 网络加载失败或者没有数据情况
     * @param viewHolder ViewHolder
     * @param isNetworkError true为网络问题,false为请求数据为空
     */
    private fun bindNoDataItem(viewHolder: NoDataViewHolder, isNetworkError: Boolean) {

        val binding = viewHolder.binding
        binding.run {

            if (isNetworkError) {
                ivNoData.setImageResource(R.drawable.svg_no_wifi)
                tvHint.text = root.context.getString(R.string.no_network)
            } else {
                ivNoData.setImageResource(R.drawable.svg_market_no_data)
                tvHint.text = root.context.getString(R.string.empty_view_no_data)
            }

        }
    }
}
