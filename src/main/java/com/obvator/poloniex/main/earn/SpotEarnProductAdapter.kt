/*
 * Renders a scrolling list of earn products made of product rows, collapsible group headers, an
 * empty placeholder and a trailing FAQ block, all kept in the single mixed `items` list. Callers
 * push rows through setDataList or updateItems. Both replace every AdapterItem and Empty entry,
 * leave the FAQS marker after them, and then redraw the whole list. Rows with show=false stay in
 * `items` but getItem and getItemCount skip them, and this is how toggleGroup hides or reveals a
 * group's products. While any row has a countdown, a one-second Rx timer rebinds visible rows on
 * the main thread and fires the countdown-end callback once a start or end time passes; call
 * release to stop it.
 */
package com.obvator.poloniex.main.earn

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velrivex.design.extensions.clickable
import com.velrivex.design.extensions.getThemeAttrColor
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.withLinkColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductState
import com.velrivex.design.extensions.setOnClickAction
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutEarnFaqsBinding
import com.obvator.poloniex.databinding.LayoutEarnProductEmptyBinding
import com.obvator.poloniex.databinding.LayoutEarnProductGroupItemBinding
import com.obvator.poloniex.databinding.LayoutEarnProductItemBinding
import com.belbetor.common.analytics.DataAnalysis

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Spot Earn 产品列表适配器
 *
 * 职责：
 * - 商品分组渲染
 * - 展开 / 折叠逻辑
 * - 商品点击分发
 *
 * 说明：
 * - 不负责 Activity 行为
 * - 通过回调向外传递事件
 */
class SpotEarnProductAdapter : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and turned into holders by onCreateViewHolder; any
     * value other than GROUP, FAQS or EMPTY falls through to the product-row holder.
     */
    companion object {
        private const val TYPE_GROUP = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_FAQS = 2
        private const val TYPE_EMPTY = 3
    }

    /**
     * Picks which question set the FAQ block shows. FaqsHolder reads it only at bind time, so a
     * change redraws the whole list, and setting the same value again does nothing.
     */
    var isFlexibleMax = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * 商品点击回调
     *
     * @param id 商品 ID
     * @param currencyName 币种
     * @param productTag 商品标签
     * @param days 锁仓天数
     */
    var onProductClick: ((
        id: String?,
        currencyName: String?,
        productTag: String?,
        days: String?
    ) -> Unit)? = null

    /**
     * Invoked from the timer when a NOT_START start time or a SOLDING end time has been reached.
     * The timer is cancelled right after, so it fires once per timer run.
     */
    private var onCountdownEnd: (() -> Unit)? = null

    fun setOnCountdownEnd(callback: (() -> Unit)?) {
        this.onCountdownEnd = callback
    }

    /**
     * Invoked when the link span in the FAQ block's help-center text is tapped.
     */
    var onHelpCenterClick: (() -> Unit)? = null

    /** A product row's product and whether its auto-subscribe is on. */
    data class Data(val data: SpotEarnProductItem, val checked: Boolean)

    /** Row taps, with the product behind the row. */
    var onItemClicked: ((Data) -> Unit)? = null
    var onSubscribeClicked: ((productId: String, currency: String) -> Unit)? = null
    var onCheckedChanged: ((Data) -> Unit)? = null

    /** The products shown, as last handed to [setDataList]. */
    var dataList: List<SpotEarnProductItem>? = null
        /**
         * Only setDataList writes this. notifyProductClick looks up the full product here by id to
         * build the Data passed to onItemClicked.
         */
        private set

    /** Shows each product as one row. */
    fun setDataList(list: List<SpotEarnProductItem>) {
        dataList = list
        // Each product becomes an ITEM row with no icon. isHot is true only when the raw flag
        // equals "1", so "0" or null both give false. No GROUP headers are built here; headers
        // only arrive through updateItems.
        updateItems(list.map {
            AdapterItem(
                id = it.productId,
                itemType = ItemType.ITEM,
                icon = null,
                name = it.productName,
                rate = it.rateShow,
                productType = it.productType,
                productState = it.productState,
                isHot = it.isHot == "1",
                productTag = it.productTag,
                rateDel = it.rateDelShow,
                currencyName = it.subscribeCurrencyName,
                subscribeStartTime = it.subscribeStartTime,
                subscribeEndTime = it.subscribeEndTime,
                days = it.period,
            )
        })
    }

    /**
     * GROUP selects the header layout and ITEM the product-row layout in getItemViewType.
     */
    enum class ItemType {
        GROUP,
        ITEM,
    }

    /**
     * One row, either a group header or a product. A GROUP's `name` ties it to its products,
     * because toggleGroup matches products whose currencyName equals that name. expanded and show
     * are mutated in place on the instance held in `items`. For headers, GroupViewHolder shows
     * productType as an available-balance label.
     */
    data class AdapterItem(
        // ===== 基础信息 =====
        val id: String? = null,
        val itemType: ItemType,

        // ===== 展示字段 =====
        val icon: String?,
        val name: String,
        val rate: String,
        val productType: String,
        val productState: SpotEarnProductState,
        val isHot: Boolean,
        val productTag: String,
        val rateDel: String? = null,

        // ===== 业务字段 =====
        val currencyName: String? = null,

        // ===== 状态控制 =====
        var expanded: Boolean = false,  // 仅 GROUP 使用
        var show: Boolean = true,

        // ===== 倒计时相关 =====
        val subscribeStartTime: String? = null,
        val subscribeEndTime: String? = null,
        val days: String? = null,

        // ===== 展示控制 =====
        val showType: Boolean = true,

        // ===== Staking =====
        val isStaking: Boolean = false,
        val couponTag: String = "",

        // ===== Optional APY Calculation =====
        val apyCalculation: ApyCalculation? = null,
    ) {
        /**
         * Because expanded and show are constructor fields, a row toggled in place compares as
         * different content from an otherwise equal copy.
         */
        fun isSameContentAs(other: AdapterItem): Boolean {
            // toString 在 data class 中包含全部主构造字段，用它做字段级全量对比
            return this.toString() == other.toString()
        }

        /**
         * Both times are compared against the literal "0", so a null time also counts as a
         * countdown. Example: NOT_START with subscribeStartTime null gives true, while SOLD_OUT
         * gives false whatever the times are. updateItems uses this to decide whether to start the
         * timer.
         */
        fun hasCountdown(): Boolean = when {
            productState == SpotEarnProductState.NOT_START &&
                    subscribeStartTime != "0" -> true

            productState == SpotEarnProductState.SOLDING &&
                    subscribeEndTime != "0" -> true

            else -> false
        }

        /**
         * Tag "5" marks a new-user product and triggers the extra analytics event in
         * notifyProductClick.
         */
        fun isNewUser(): Boolean = this.productTag == "5"
    }

    /**
     * Inputs for a sentence about expected return. When a row carries one, it takes over the state
     * line in ViewHolder.bind, and the NOT_START and SOLDING countdown text is not drawn.
     */
    data class ApyCalculation(
        val amount: String,
        val subCurrency: String,
        val days: Int,
        val amountReceived: String,
        val receivedCurrency: String,
        val isAll: Boolean,
    ) {
        /**
         * Formats the whole message and then colours only the received part. Example:
         * amountReceived "1.2" and receivedCurrency "USDT" give received "1.2 USDT", and the span
         * covers the first occurrence of that text in the message, 8 characters long. isAll
         * selects the template that leaves out the investment amount.
         */
        fun buildSpannable(context: Context): SpannableString {
            val investment = "$amount $subCurrency"
            val received = "$amountReceived $receivedCurrency"
            val message = if (isAll) {
                context.getString(R.string.earn_apy_calculation_all, days, received)
            } else {
                context.getString(R.string.earn_apy_calculation, investment, days, received)
            }
            return SpannableString(message).apply {
                val start = message.indexOf(received)
                setSpan(
                    ForegroundColorSpan(
                        context.getThemeColor(R.attr.design_debtTextColor, R.color.design_OR950)
                    ),
                    start,
                    start + received.length,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Marker rows. Empty is put first when updateItems receives an empty list. FAQS is the initial
     * content of `items`, and updateItems never removes it.
     */
    object Empty
    object FAQS

    /**
     * Holds every row, hidden ones included. Adapter positions index into the filtered view
     * (visible AdapterItems plus markers), not into this list. New rows are inserted at index 0 so
     * FAQS stays last.
     */
    internal val items = mutableListOf<Any>(FAQS)

    /**
     * The one interval subscription; startTimer disposes any previous one before replacing it.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Stops the countdown interval. Without this call the interval keeps ticking and notifying
     * after the host is gone.
     */
    fun release() {
        cancelTimer()
    }

    /**
     * Rebuilds the filtered view on every call and indexes into it. Example: items [groupA,
     * itemA1(show=false), FAQS] maps position 1 to FAQS. Each call walks the whole list.
     */
    private fun getItem(position: Int): Any {
        return items.filter { (it is AdapterItem && it.show) || it is Empty || it is FAQS }[position]
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        // Empty rows need no binding, and the FAQ holder binds without an item.
        when (holder) {
            is ViewHolder -> {
                val item = getItem(position)
                if (item is AdapterItem) {
                    holder.bind(item)
                }
            }
            is GroupViewHolder -> {
                val item = getItem(position)
                if (item is AdapterItem) {
                    holder.bind(item)
                }
            }
            is FaqsHolder -> {
                holder.bind()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_GROUP -> {
                val binding = LayoutEarnProductGroupItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GroupViewHolder(binding)
            }

            TYPE_FAQS -> {
                val binding = LayoutEarnFaqsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FaqsHolder(binding)
            }

            TYPE_EMPTY -> {
                val binding = LayoutEarnProductEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EmptyHolder(binding)
            }

            else -> {
                val binding = LayoutEarnProductItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder(binding)
            }
        }
    }

    /**
     * Checks FAQS first, then Empty, and otherwise sends a GROUP row to the header type and
     * everything else to the item type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is FAQS -> {
                TYPE_FAQS
            }

            getItem(position) is Empty -> {
                TYPE_EMPTY
            }

            else -> {
                val item = getItem(position) as? AdapterItem
                if (item?.itemType == ItemType.GROUP) TYPE_GROUP else TYPE_ITEM
            }
        }
    }

    /**
     * Must use the same filter as getItem so that positions and count agree.
     */
    override fun getItemCount(): Int {
        return items.filter { (it is AdapterItem && it.show) || it is Empty || it is FAQS }.size
    }

    /**
     * 更新商品数据，并按需启动或取消倒计时
     */
    fun updateItems(newItems: List<Any>) {
        // 1. 移除所有 AdapterItem 和 Empty
        items.removeIf { it is AdapterItem || it is Empty }

        // 2. 将新数据添加到列表首位
        if (newItems.isNotEmpty()) {
            // Prepending keeps the FAQS marker after the products.
            items.addAll(0, newItems)
        } else {
            // 3. 如果新数据为空，则将 Empty 添加至列表首位
            items.add(0, Empty)
        }

        // 刷新 UI
        notifyDataSetChanged()

        // 4. 检查并启动/取消定时器
        val hasCountdown = items.any { it is AdapterItem && it.hasCountdown() }
        // Decided over the new contents after the redraw. startTimer cancels any running timer
        // first, so repeated updates never stack timers.
        if (hasCountdown) {
            startTimer()
        } else {
            cancelTimer()
        }
    }

    /**
     * 统一转发“点击商品”事件
     */
    private fun notifyProductClick(item: AdapterItem) {
        // Rows without an id or currencyName produce no callbacks and no analytics.
        if (item.id.isNullOrEmpty() || item.currencyName.isNullOrEmpty()) {
            return
        }
        if (item.isNewUser()) {
            DataAnalysis.trackEvent(
                "app_earnPage_productList_newUser_click",
                mapOf("Token" to item.currencyName)
            )
        }
        // onProductClick receives the row's raw fields. onItemClicked fires only when dataList
        // holds a product with the same id, in practice rows that came from setDataList.
        onProductClick?.invoke(
            item.id,
            item.currencyName,
            item.productTag,
            item.days
        )
        // The Data's checked flag is the product's autoSubscribeEnable.
        dataList?.find { it.productId == item.id }?.let { onItemClicked?.invoke(Data(it, it.autoSubscribeEnable)) }
    }

    /**
     * 分组点击逻辑
     *
     * 注意：
     * - 仅负责展开 / 收起
     * - 不发出任何业务事件
     */
    private fun toggleGroup(item: AdapterItem) {
        // Product rows return here, so tapping them never toggles anything.
        if (item.itemType != ItemType.GROUP) return

        // Collapse. The range is measured over visible AdapterItems before hiding them, so it
        // gives the positions the group's products occupy right now, assuming they sit together.
        // Example: visible [G_BTC, BTC1, BTC2, G_ETH] gives removeFrom 1 and removeTo 2, so 2 rows
        // are removed. Markers are not counted, which matches adapter positions as long as no
        // marker precedes these rows.
        if (item.expanded) {
            // 收起
            item.expanded = false
            val currentList = items.filterIsInstance<AdapterItem>().filter { it.show }
            val removeFrom = currentList.indexOfFirst {
                it.itemType == ItemType.ITEM && it.currencyName == item.name
            }
            val removeTo = currentList.indexOfLast {
                it.itemType == ItemType.ITEM && it.currencyName == item.name
            }

            // 更新数据源
            items.filterIsInstance<AdapterItem>()
                .filter { it.currencyName == item.name }
                .forEach { it.show = false }

            // Rebinds the header so its arrow and rate visibility reflect the new state.
            notifyItemChanged(currentList.indexOf(item))
            notifyItemRangeRemoved(removeFrom, removeTo - removeFrom + 1)

        } else {
            // 展开
            item.expanded = true
            // 更新数据源
            items.filterIsInstance<AdapterItem>()
                .filter { it.currencyName == item.name }
                .forEach { it.show = true }

            // Expand. The range is measured after the products are shown, so it gives the
            // positions where they now appear. Example: [G_BTC, BTC1, BTC2] gives insertFrom 1 and
            // a count of 2.
            val currentList = items.filterIsInstance<AdapterItem>().filter { it.show }
            val insertFrom = currentList.indexOfFirst {
                it.itemType == ItemType.ITEM && it.currencyName == item.name
            }
            val insertTo = currentList.indexOfLast {
                it.itemType == ItemType.ITEM && it.currencyName == item.name
            }

            notifyItemChanged(currentList.indexOf(item))
            notifyItemRangeInserted(insertFrom, insertTo - insertFrom + 1)
        }
    }

    private fun startTimer() {
        cancelTimer()
        // Ticks every second on the main thread. onBackpressureDrop drops ticks if the main thread
        // falls behind, and the empty error handler ends the subscription without any callback.
        timerDisposable = Flowable
            .interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureDrop()
            .subscribe({
                // Walks only visible AdapterItems. The index given to notifyItemChanged is the
                // position in that filtered list, and the item is passed as the payload.
                items
                    .filterIsInstance<AdapterItem>()
                    .filter { it.show }
                    .forEachIndexed { index, item ->

                        val now = System.currentTimeMillis()

                        // ===== NOT_START：开售倒计时 =====
                        if (item.productState == SpotEarnProductState.NOT_START) {
                            // A start time of null or 0 is skipped. The first expired row fires
                            // onCountdownEnd, cancels the timer and ends this tick, leaving the
                            // caller to reload the rows.
                            val subscribeStart = item.subscribeStartTime?.toLong()

                            if (subscribeStart != null && subscribeStart > 0) {
                                if (subscribeStart <= now) {
                                    onCountdownEnd?.invoke()
                                    cancelTimer()
                                    return@subscribe
                                } else {
                                    notifyItemChanged(index, item)
                                }
                            }

                            // ===== SOLDING：结束倒计时（只关注 2 天内） =====
                        } else if (item.productState == SpotEarnProductState.SOLDING) {
                            val subscribeEnd = item.subscribeEndTime?.toLong()

                            if (subscribeEnd != null && subscribeEnd > 0) {
                                when {
                                    subscribeEnd <= now -> {
                                        onCountdownEnd?.invoke()
                                        cancelTimer()
                                        return@subscribe
                                    }

                                    // The window is 48 hours, 172,800,000 ms, the same window
                                    // ViewHolder.bind uses. Rows ending later show no countdown
                                    // and are not refreshed.
                                    subscribeEnd < now + 48 * 60 * 60 * 1000 -> {
                                        notifyItemChanged(index, item)
                                    }
                                }
                            }
                        }
                    }

            }, {})
    }

    /**
     * Disposes without clearing the field. Disposing again is harmless, so release and startTimer
     * can both call this.
     */
    private fun cancelTimer() {
        timerDisposable?.dispose()
    }

    /**
     * 商品 Item ViewHolder
     *
     * 职责：
     * - 仅负责 UI 绑定
     * - 点击事件冒泡到 Adapter
     */
    inner class ViewHolder(private val binding: LayoutEarnProductItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        /**
         * The hot icon is loaded once per holder and reused across binds.
         */
        private val context = binding.root.context
        private val hotDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_earn_product_hot)

        /**
         * Resolved lazily on first use per holder, from a theme attribute with a fallback colour
         * resource.
         */
        private val normalTextColor by lazy { context.getThemeColor(R.attr.design_text400, R.color.design_GRY400) }
        private val greyTextColor by lazy { context.getThemeColor(R.attr.design_text600, R.color.design_GRY600) }
        private val greenTextColor by lazy { context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN900) }

        fun bind(item: AdapterItem) {
            binding.tvLockProlongType.text = productTagLabel(context, item.productTag)

            // Hot rows get the icon as the end drawable. Non-hot rows pass null, which clears an
            // icon left by a recycled holder.
            binding.tvLockProlongType.setCompoundDrawablesWithIntrinsicBounds(
                null, null, if (item.isHot) {
                    hotDrawable
                } else {
                    null
                }, null
            )

            // The comparison ignores case, so "flexible" also shows the flexible tip. Any other
            // type formats the days string with item.days.
            val countDayText = if (item.productType.uppercase() == "FLEXIBLE") {
                context.getString(R.string.earn_flexible_tip)
            } else {
                context.getString(R.string.days, item.days)
            }

            binding.tvCountDay.text = countDayText
            binding.tvProductRate.text = item.rate

            if (item.couponTag.isNotEmpty()) {
                binding.tvRateCoupon.visibility = View.VISIBLE
                binding.tvRateCoupon.text = item.couponTag
            } else {
                binding.tvRateCoupon.visibility = View.GONE
            }

            // When apyCalculation is set, the state line shows its sentence and the NOT_START and
            // SOLDING branches keep it. SOLD_OUT and END still overwrite it with their own text.
            val hasApyUpToInfo = item.apyCalculation?.let {
                binding.tvState.visibility = View.VISIBLE
                binding.tvState.setTextColor(greyTextColor)
                binding.tvState.text = it.buildSpannable(context)
                true
            } ?: false
            val currentTime = System.currentTimeMillis()

            // ================= 状态处理 =================
            when (item.productState) {

                SpotEarnProductState.NOT_START -> {
                    binding.tvProductRate.setTextColor(normalTextColor)

                    if (!hasApyUpToInfo) {
                        binding.tvState.setTextColor(normalTextColor)
                        binding.tvState.visibility = View.VISIBLE
                        // A null start time is treated as 0 before formatting.
                        val countdown = formatCountDown(
                            currentTime,
                            item.subscribeStartTime?.toLong() ?: 0L
                        )
                        binding.tvState.text = SpannableStringBuilder(context.getString(R.string.coming_soon))
                            .append(" ")
                            .append(countdown)
                    }
                }

                SpotEarnProductState.SOLDING -> {
                    binding.tvProductRate.setTextColor(greenTextColor)

                    if (!hasApyUpToInfo) {
                        val endTime = item.subscribeEndTime?.toLong()
                        // Example: with now at 1,000,000,000 ms, an end at 1,100,000,000 falls
                        // within 48 h and shows a countdown, while an end of 0 hides the line.
                        if (endTime != null && endTime > 0 && endTime < currentTime + 48 * 60 * 60 * 1000) {
                            binding.tvState.visibility = View.VISIBLE
                            binding.tvState.setTextColor(greyTextColor)
                            val countdown = formatCountDown(
                                currentTime,
                                endTime
                            )
                            binding.tvState.text = countdown
                        } else {
                            binding.tvState.visibility = View.GONE
                        }
                    }
                }

                SpotEarnProductState.SOLD_OUT -> {
                    binding.tvProductRate.setTextColor(normalTextColor)
                    binding.tvState.setTextColor(normalTextColor)
                    binding.tvState.visibility = View.VISIBLE
                    binding.tvState.text = context.getString(R.string.sold_out)
                }

                SpotEarnProductState.END -> {
                    binding.tvProductRate.setTextColor(normalTextColor)
                    binding.tvState.setTextColor(normalTextColor)
                    binding.tvState.visibility = View.VISIBLE
                    binding.tvState.text = context.getString(R.string.end)
                }
            }

            // Re-registered on every bind, so the tap always reports the item bound last.
            binding.root.setOnClickAction {
                notifyProductClick(item)
            }
        }
    }

    /**
     * 分组 Header ViewHolder
     *
     * 职责：
     * - 仅负责点击后展开 / 收起模块
     */
    inner class GroupViewHolder(private val binding: LayoutEarnProductGroupItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        private val context: Context = itemView.context

        fun bind(item: AdapterItem) {
            binding.tvCurrencyName.text = item.name
            // The arrow is rotated -90 when expanded and 90 when collapsed.
            binding.ivExpanded.rotation = if (item.expanded) -90f else 90f
            Glide.with(itemView.context).load(item.icon)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(binding.ivIcon)
            binding.tvRate.text = item.rate
            // While the group is expanded, the rate and coupon are hidden in favour of the product
            // rows below.
            binding.tvRate.visibility = if (!item.expanded) View.VISIBLE else View.GONE

            // Visibility is keyed on couponTag, and the text shown is couponTag.
            if (item.couponTag.isNotEmpty() && !item.expanded) {
                binding.tvRateCoupon.text = item.couponTag
                binding.tvRateCoupon.visibility = View.VISIBLE
            } else {
                binding.tvRateCoupon.visibility = View.GONE
            }

            if (item.productType.isNotEmpty()) {
                binding.tvBalance.visibility = View.VISIBLE
                // Shows productType after the available-balance label. An empty value hides the
                // line.
                binding.tvBalance.text = context.getString(R.string.asset_details_available) + ": " + item.productType
            } else {
                binding.tvBalance.visibility = View.GONE
            }

            // Tapping the header expands or collapses its products through toggleGroup.
            ViewUtils.onClick(binding.root) {
                toggleGroup(item)
            }
        }
    }

    inner class FaqsHolder(private val binding: LayoutEarnFaqsBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            val context = binding.root.context

            // The flexible-max set fills faq2–faq5 and hides faq6, and the default set fills
            // faq2–faq6. faq1 is not touched here.
            if (isFlexibleMax) {
                binding.faq2.setTitleAndContent(
                    context.getString(R.string.earn_flexi_max_q1),
                    context.getString(R.string.earn_flexi_max_a1)
                )
                binding.faq3.setTitleAndContent(
                    context.getString(R.string.earn_flexi_max_q2),
                    context.getString(R.string.earn_flexi_max_a2)
                )
                binding.faq4.setTitleAndContent(
                    context.getString(R.string.earn_flexi_max_q3),
                    context.getString(R.string.earn_flexi_max_a3)
                )
                binding.faq5.setTitleAndContent(
                    context.getString(R.string.earn_flexi_max_q4),
                    context.getString(R.string.earn_flexi_max_a4)
                )
                binding.faq6.visibility = View.GONE
            } else {
                // Setup Faqs info
                binding.faq2.setTitleAndContent(
                    context.getString(R.string.faq_q1),
                    context.getString(R.string.faq_a1)
                )
                binding.faq3.setTitleAndContent(
                    context.getString(R.string.faq_q2),
                    context.getString(R.string.faq_a2)
                )
                binding.faq4.setTitleAndContent(
                    context.getString(R.string.faq_q3),
                    context.getString(R.string.faq_a3)
                )
                binding.faq5.setTitleAndContent(
                    context.getString(R.string.faq_q4),
                    context.getString(R.string.faq_a4)
                )
                binding.faq6.setTitleAndContent(
                    context.getString(R.string.faq_q5),
                    context.getString(R.string.faq_a5)
                )
                binding.faq6.visibility = View.VISIBLE
            }

            // Setup help center info
            binding.tvHelpCenter.text = SpannableStringBuilder()
                .append(
                    SpannableString(context.getString(R.string.visit_help_center))
                        .clickable {
                            // Tapping the help-center span calls onHelpCenterClick, which may be
                            // null.
                            onHelpCenterClick?.invoke()
                        }
                        .withLinkColor(
                            context,
                            context.getThemeAttrColor(R.attr.design_grnTextColor),
                        )
                )
                .append(" ")
                .append(context.getString(R.string.earn_help_center_tip))
            // LinkMovementMethod is needed for the clickable span to receive taps, and the
            // transparent highlight removes the tap flash.
            binding.tvHelpCenter.movementMethod = LinkMovementMethod.getInstance()
            binding.tvHelpCenter.highlightColor = Color.TRANSPARENT
        }
    }

    inner class EmptyHolder(private val binding: LayoutEarnProductEmptyBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Compares two mixed row lists for DiffUtil. Markers of the same class count as the same item
     * with the same content. AdapterItems match on id plus name, and their contents are compared
     * with isSameContentAs.
     */
    class SpotEarnProductDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val old = oldList[oldPosition]
            val new = newList[newPosition]

            // Rows of different classes never match, for example Empty against FAQS or an
            // AdapterItem against a marker.
            if (old.javaClass != new.javaClass) return false

            return if (old is AdapterItem && new is AdapterItem) {
                old.id == new.id &&
                        old.name == new.name
            } else {
                true
            }
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val old = oldList[oldPosition]
            val new = newList[newPosition]

            if (old.javaClass != new.javaClass) return false

            return if (old is AdapterItem && new is AdapterItem) {
                old.isSameContentAs(new)
            } else {
                true
            }
        }
    }
}
