/*
 * Renders a mixed list of BrilavoHomeListItem rows, where each item's type number decides the
 * layout, the holder class and how the row is bound. getItemViewType reads the type from items,
 * onCreateViewHolder turns that number into one of the holder classes, and onBindViewHolder
 * branches on the holder class and casts items[position] to the subclass that goes with it. Clicks
 * inside the rows are passed straight to the constructor actions, set up again on every bind.
 * DiffCallback compares two snapshots of the list, by type and then by each type's payload, for
 * use with DiffUtil. Apart from the items list, the only state the rows share is the date
 * formatter used by the airdrop calendar rows.
 */
package com.obvator.poloniex.main.brilavo.adapter

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.google.android.flexbox.FlexboxLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemReminderListNoDataBinding
import com.obvator.poloniex.databinding.ItemBrilavoAirdropCalendarBinding
import com.obvator.poloniex.databinding.ItemBrilavoBottomHintBinding
import com.obvator.poloniex.databinding.ItemBrilavoHomeAirdropCalendarTitleBinding
import com.obvator.poloniex.databinding.ItemBrilavoHomeExchageButtonBinding
import com.obvator.poloniex.databinding.ItemBrilavoHomeMoreBinding
import com.obvator.poloniex.databinding.ItemBrilavoHomeMyPointsTitleBinding
import com.obvator.poloniex.databinding.ItemBrilavoHomePointsBinding
import com.obvator.poloniex.databinding.ItemBrilavoProcessBinding
import com.obvator.poloniex.databinding.ItemBrilavoQuestionBinding
import com.obvator.poloniex.databinding.ItemBrilavoRedeemedRewardsBinding
import com.obvator.poloniex.databinding.ItemBrilavoTopBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.nts.markets.analysis.AnalysisFactory
import com.obvator.poloniex.main.brilavo.BrilavoHomeAction
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem.AirdropsCalendarItem
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem.AirdropsCalendarTitleItem
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem.MyPointsItem
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem.NoData
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem.RedeemedRewardsItem
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.utils.TimeUtils
import com.belbetor.common.utils.getNormalizedLanguage
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Adapter for the brilavo home list. Each item's type number picks both the layout and the
 * holder, and the constructor actions are only forwarded from click listeners set during binding.
 */
class BrilavoHomeListAdapter(
    private val ruleClickAction: BrilavoHomeAction,
    private val earnAirDropsButtonClickAction: BrilavoHomeAction,
    private val openAssetsPageAction: AnalysisFactory,
    private val openConfigureCurrencyAction: BrilavoHomeAction,
    private val openPointDetailAction: AnalysisFactory,
    private val pointExchangeAction: BrilavoHomeAction,
    private val openAirDropCalendarPageAction: AnalysisFactory,
    val clickProjectDetailAction: ObservedValueDispatcher
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every airdrop calendar row for the "start~end" text. The pattern and default
     * locale are fixed when the adapter is built, and dates come out in the device's default time
     * zone. SimpleDateFormat keeps internal state, so it should only be used from onBindViewHolder
     * on the main thread.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * The count, the view types and every bind read this list. Assigning it does not tell the
     * RecyclerView anything, so the caller must also call a notify method or dispatch a DiffUtil
     * result for the new list.
     */
    var items: List<BrilavoHomeListItem> = emptyList()

    /**
     * Nested rather than inner, so it holds no adapter reference and works only on the two lists
     * it is given.
     */
    class DiffCallback(
        private val oldList: List<BrilavoHomeListItem>,
        private val newList: List<BrilavoHomeListItem>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        // Identity is the type number alone, so any two rows of the same type count as the same
        // item. For example, every type 7 calendar row matches every other, and DiffUtil then
        // finds changes through areContentsTheSame rather than as moves or inserts.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Both branches compare only type, so the RedeemedRewardsItem check gives the same
            // answer as the general case.
            return if(oldItem is RedeemedRewardsItem && newItem is RedeemedRewardsItem){
                oldItem.type == newItem .type
            }else{
                oldItem.type == newItem.type
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Returning early on a type mismatch means the casts below only ever see a pair of the
            // same type.
            if(newItem.type != oldItem.type){
                return false
            }

            // Each cast assumes a type number belongs to exactly one subclass (2 rewards, 4
            // points, 7 calendar entry, 6 calendar title). An item of another class carrying one
            // of these numbers would throw ClassCastException. Payloads are compared with ==,
            // which calls their equals.
            return when(newItem.type){
                2 -> {
                    (oldItem as RedeemedRewardsItem).userBoard == (newItem as RedeemedRewardsItem).userBoard
                }
                4 -> {
                    (oldItem as MyPointsItem).pointsDetail == (newItem as MyPointsItem).pointsDetail
                }
                7 -> {
                    (oldItem as AirdropsCalendarItem).projectDetail == (newItem as AirdropsCalendarItem).projectDetail
                }
                6 -> {
                    (oldItem as AirdropsCalendarTitleItem).title == (newItem as AirdropsCalendarTitleItem).title
                }
                // The casts only check that both items are NoData, and the result is always true,
                // so a NoData row is never rebound because of a diff.
                12 -> {
                    (oldItem as NoData)
                    (newItem as NoData)
                    true
                }
                else -> true
            }
        }
    }


    /**
     * Returns 0 while items is still the initial empty list.
     */
    override fun getItemCount(): Int = items.size

    //根据position获取列表的item类型
    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * Maps each type number to a binding and holder. Types 9 and 11 pass only the root view, so
     * their holders keep no binding and are never bound. Any unlisted number falls back to the
     * no-data holder, whose bind step casts the item to NoData, so only NoData items may carry
     * such a number.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> TopHolder(
                ItemBrilavoTopBinding.inflate(inflater, parent, false)
            )
            2 -> RedeemedRewardsHolder(
                ItemBrilavoRedeemedRewardsBinding.inflate(inflater, parent, false)
            )
            3 -> MyPointsTitleHolder(
                ItemBrilavoHomeMyPointsTitleBinding.inflate(inflater, parent, false)
            )
            4 -> MyPointsHolder(
                ItemBrilavoHomePointsBinding.inflate(inflater, parent, false)
            )
            5 -> MyPointsExchangeHolder(
                ItemBrilavoHomeExchageButtonBinding.inflate(inflater, parent, false)
            )
            8 -> MoreHolder(
                ItemBrilavoHomeMoreBinding.inflate(inflater, parent, false)
            )
            10 -> FaqHolder(
                ItemBrilavoQuestionBinding.inflate(inflater, parent, false)
            )
            6 -> AirdropsCalendarTitleHolder(
                ItemBrilavoHomeAirdropCalendarTitleBinding.inflate(inflater, parent, false)
            )
            7 -> AirdropsCalendarHolder(
                ItemBrilavoAirdropCalendarBinding.inflate(inflater, parent)
            )
            11 -> RiskWarningHolder(
                ItemBrilavoBottomHintBinding.inflate(inflater, parent, false).root
            )
            9 -> ProcessHolder(
                ItemBrilavoProcessBinding.inflate(inflater, parent, false).root
            )
            12 -> NoDataViewHolder(
                ItemReminderListNoDataBinding.inflate(inflater, parent)
            )
            else -> NoDataViewHolder(
                ItemReminderListNoDataBinding.inflate(inflater, parent)
            )

        }
    }

    /**
     * Branches on the holder's class, not on the type number, so the holder chosen in
     * onCreateViewHolder decides which branch runs. setOnClickListener keeps a single listener, so
     * setting it again on each bind replaces the one from the row's previous position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopHolder -> {
                Timber.d("Locale.getDefault().getCompatibleLanguage()=" + Locale.getDefault().getNormalizedLanguage())
                // Title size follows the normalized language: "zh" gets the 28 dimension, "pt",
                // "id", "hi" and "tr" get 24, and every other language gets 20. getDimension
                // already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled a
                // second time.
                Locale.getDefault().getNormalizedLanguage().let { language ->
                    when (language) {
                        "zh" -> {
                            holder.binding.tvTitle.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                holder.binding.root.context.resources.getDimension(R.dimen.design_text_size_28)
                            )
                        }
                        "pt", "id", "hi","tr"-> {
                            holder.binding.tvTitle.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                holder.binding.root.context.resources.getDimension(R.dimen.design_text_size_24)
                            )
                        }
                        else -> {
                            holder.binding.tvTitle.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                holder.binding.root.context.resources.getDimension(R.dimen.design_text_size_20)
                            )
                        }
                    }
                }
                holder.binding.tvRule.setOnClickListener {
                    ruleClickAction.invoke()
                }
            }

            is RedeemedRewardsHolder -> {
                // This cast requires the item at a type 2 position to be a RedeemedRewardsItem.
                val reward = (items[position] as RedeemedRewardsItem).userBoard
                holder.binding.run {
                    // Active users see the redeemed total, the opened-asset count and the small
                    // icon row. Everyone else sees the participating total, the earn button and
                    // the larger icon row. Every visibility is set in both branches because a
                    // recycled holder may have last shown the other state.
                    if(reward.userInfo.active){
                        root.run {
                            tvRewardHint.text = resources.getString(R.string.redeemed_rewards)
                            // Inside this block, context, removeAllViews and addView act on
                            // llOpenIconContainer, while the other view names still resolve
                            // against the binding.
                            llOpenIconContainer.run {
                                llOpenAssetContainer.visibility = View.VISIBLE
                                clBottomContainer.visibility = View.VISIBLE
                                btEarnAirdrops.visibility = View.GONE
                                // A null or empty amount is turned into null before parsing,
                                // because toBigDecimal would throw NumberFormatException on an
                                // empty string. What formatCrypto then shows for null is up to
                                // that helper.
                                tvRedeemedReward.text = "≈$ ".plus(
                                    MoneyFormatter.formatCrypto(
                                        context,
                                        reward.userProject.totalRewardAmount.takeUnless { it.isNullOrEmpty() }
                                            ?.toBigDecimal(),
                                        2,
                                        2,
                                        true,
                                        false
                                    )
                                )
                                // The count is the number of project symbols. For example, three
                                // projects put "3" into the opened_assets_unit string.
                                tvOpenedAsset.text =
                                    context.getString(
                                        R.string.opened_assets_unit,
                                        reward.userProject.projects.size.toString()
                                    )
                                //投放总资产
                                tvParticipatingAssets.text =
                                    "≈$ ".plus(
                                        MoneyFormatter.formatCrypto(
                                            context,
                                            reward.userProject.totalPrincipalAmount.takeIf { it.isNotEmpty() }
                                                ?.toBigDecimal(),
                                            2,
                                            2,
                                            true,
                                            false
                                        )
                                    )
                                // Holders are reused, so old icons are removed first. Without
                                // this, every bind would add another set.
                                removeAllViews()
                                reward.userProject.projects.forEachIndexed { index, assetSymbol ->
                                    val imageView = ImageView(context).apply {
                                        // Each icon is a 14dp square. Every icon after the first
                                        // gets a -3dp left margin, so with three projects the
                                        // second and third icons each overlap the previous one by
                                        // 3dp.
                                        layoutParams = FlexboxLayout.LayoutParams(
                                            context.dpToPxInt(14).toInt(),
                                            context.dpToPxInt(14).toInt()
                                        ).also {
                                            if (index != 0) {
                                                it.leftMargin = context.dpToPxInt(-3).toInt()
                                            }
                                        }
                                    }
                                    // The icon URL is looked up in currencyIconMap by the
                                    // project's symbol, and the placeholder shows until Glide
                                    // finishes loading.
                                    Glide.with(context)
                                        .load(reward.userProject.currencyIconMap.get(assetSymbol))
                                        .placeholder(R.drawable.design_svg_currency_default_icon)
                                        .into(imageView)
                                    // After removeAllViews the index equals the current child
                                    // count, so icons are appended in the order of the projects
                                    // list.
                                    addView(imageView, index)
                                }

                            }

                            // Re-layout the icon row once the new icons are attached
                            Handler(Looper.getMainLooper()).post {
                                // The posted task captures the holder, so it re-lays out whatever
                                // this holder's container holds when the task runs.
                                holder.binding.llOpenIconContainer.requestLayout()
                            }
                        }
                    }else{
                        root.run {
                            // The inactive state shows the principal total in the same text view
                            // that the active state uses for the reward total.
                            tvRewardHint.text = resources.getString(R.string.participateable_assets)
                            // Inside apply, childCount, getChildAt and removeView act on
                            // flRedeemedRewardContainer, while the other names resolve against the
                            // binding.
                            flRedeemedRewardContainer.apply {
                                llOpenAssetContainer.visibility = View.GONE
                                clBottomContainer.visibility = View.GONE
                                btEarnAirdrops.visibility = View.VISIBLE
                                tvRedeemedReward.text = "≈$ ".plus(
                                    MoneyFormatter.formatCrypto(
                                        context,
                                        reward.userProject.totalPrincipalAmount.takeIf { it.isNotEmpty() }
                                            ?.toBigDecimal(),
                                        2,
                                        2,
                                        true,
                                        false
                                    )
                                )

                                // The ImageView children are collected before any are removed,
                                // because removing them while walking the indexes would shift the
                                // later children down and skip some. Non-image children are kept.
                                val allImageViews: MutableList<View> = (0 until childCount)
                                    .map { getChildAt(it) }
                                    .filter { it is ImageView }
                                    .toMutableList()
                                allImageViews.forEach {
                                    removeView(it)

                                }
                            }

                            // Same rebuild as the active icon row, but with 20dp icons in a
                            // LinearLayout, added with a plain append.
                            llRedeemedRewardIconContainer.run {
                                removeAllViews()
                                reward.userProject.projects.forEachIndexed { index, assetSymbol ->
                                    val imageView = ImageView(context).apply {
                                        // Sized 20dp square, and icons after the first overlap the
                                        // one before by 3dp through a negative margin.
                                        layoutParams = LinearLayout.LayoutParams(
                                            context.dpToPxInt(20).toInt(),
                                            context.dpToPxInt(20).toInt()
                                        ).also {
                                            if (index != 0) {
                                                it.leftMargin = context.dpToPxInt(-3).toInt()
                                            }
                                        }
                                    }
                                    Glide.with(context)
                                        .load(reward.userProject.currencyIconMap.get(assetSymbol))
                                        .placeholder(R.drawable.design_svg_currency_default_icon)
                                        .into(imageView)
                                    addView(imageView)
                                }
                            }
                        }
                    }

                    // These three listeners are set in both states, whether or not their views are
                    // visible at the moment.
                    tvOpenedAsset.setOnClickListener {
                        openAssetsPageAction.invoke()
                    }
                    btEarnAirdrops.setOnClickListener {
                        earnAirDropsButtonClickAction.invoke()
                    }
                    tvConfigureCurrency.setOnClickListener {
                        openConfigureCurrencyAction.invoke()
                    }
                }
            }

            //我的积分
            is MyPointsTitleHolder -> {
                // Only the label is clickable, and it opens the point detail action with no
                // arguments.
                holder.binding.label.setOnClickListener {
                    openPointDetailAction.invoke()
                }
            }

            is MyPointsHolder -> {
                // This cast requires the item at a type 4 position to be a MyPointsItem.
                val data = (items[position] as MyPointsItem).pointsDetail
                holder.binding.root.run {
                    holder.binding.run {
                        tvName.text = data.rewardPointsSymbol
                        // An empty daily value shows blank text. Otherwise the value is shown with
                        // a "+" in front, so "5" becomes "+" followed by the formatted 5. Any
                        // non-empty value must parse as a number, or toBigDecimal throws.
                        tvPointsChange.text = if(data.rewardPointsDaily.isEmpty()) "" else "+${
                            MoneyFormatter.formatCrypto(context,
                                data.rewardPointsDaily.toBigDecimal(),
                                0, 8, true, false)
                        }"
                        // The total is parsed with no empty check, so rewardPointsSum must always
                        // be numeric text.
                        tvPoints.text = MoneyFormatter.formatCrypto(context,
                            data.rewardPointsSum.toBigDecimal(),
                            0, 8, true, false)
                        Glide.with(context).load(data.rewardPointsImgUrl).placeholder(R.drawable.design_svg_currency_default_icon).into(ivIcon)
                        Glide.with(context).load(data.symbolImgUrl).placeholder(R.drawable.design_svg_currency_default_icon).into(ivCurrencyIcon)

                    }
                }
            }

            is MyPointsExchangeHolder -> {
                // The whole row is the click target for the exchange action.
                holder.binding.root.setOnClickListener {
                    pointExchangeAction.invoke()
                }
            }

            is MoreHolder -> {
                holder.binding.label.setOnClickListener {
                    openAirDropCalendarPageAction.invoke()
                }
            }

            is FaqHolder -> {
                // The six question and answer pairs come only from string resources, so every bind
                // shows the same content.
                holder.binding.run {
                    root.run {
                        faq1.setTitleAndContent(context.getString(R.string.brilavo_q1), context.getString(R.string.brilavo_a1))
                        faq2.setTitleAndContent(context.getString(R.string.brilavo_q2), context.getString(R.string.brilavo_a2))
                        faq3.setTitleAndContent(context.getString(R.string.brilavo_q3), context.getString(R.string.brilavo_a3))
                        faq4.setTitleAndContent(context.getString(R.string.brilavo_q4), context.getString(R.string.brilavo_a4))
                        faq5.setTitleAndContent(context.getString(R.string.brilavo_q5), context.getString(R.string.brilavo_a5))
                        faq6.setTitleAndContent(context.getString(R.string.brilavo_q6), context.getString(R.string.brilavo_a6))
                    }
                }
            }

            is AirdropsCalendarTitleHolder -> {
                // This cast requires the item at a type 6 position to be an
                // AirdropsCalendarTitleItem.
                val data = (items[position] as AirdropsCalendarTitleItem)
                // An empty title becomes "--". Any other title is parsed as a Double and
                // compact-formatted with 0 decimals, so non-numeric text throws
                // NumberFormatException.
                val title = data.title
                    .takeUnless { it.isEmpty() }
                    ?.toDouble()
                    ?.let {
                        FormatUtils.formatCompactDecimal(it, 0)
                    } ?: "--"
                holder.binding.run {
                    root.run {
                        // The formatted value is both put into the rewards string and passed as
                        // the text to highlight, so the highlighted part matches the text.
                        // textSize is in pixels and is truncated to an Int. The !! throws if the
                        // theme does not define design_text900.
                        TextUtil.setHighlightText(
                            context.getString(R.string.airdrops_calendar_rewards, title), title, R.style.Design_Body3_SemiBold_v2, (tvAirdropsEffect.textSize.toInt()),
                            holder.binding.root.context.getThemeColorOrNull(R.attr.design_text900)!!,
                            tvAirdropsEffect
                            )
                    }
                }
            }

            is AirdropsCalendarHolder -> {
                // This cast requires the item at a type 7 position to be an AirdropsCalendarItem.
                val data = (items[position] as AirdropsCalendarItem)
                val project = data.projectDetail
                holder.binding.run {
                    root.run {
                        tvProjectName.text = project.brilavoProjectName
                        // Status 1 is shown as coming, 2 as in progress and 3 as finished. Any
                        // other value sets none of the icon, color, background or state text, so
                        // those views keep what an earlier bind put there. Every !! on a theme
                        // color throws if the attribute is missing.
                        when(project.airdropStatus){
                            1 -> {
                                ivStateIcon.setImageResource(R.drawable.svg_airdrop_coming)
                                tvState.setTextColor(context.getThemeColorOrNull(R.attr.design_orange)!!)
                                llState.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(12), context.getThemeColorOrNull(R.attr.design_orange10)!!)
                                // With a start time, the state text is that month's name resource,
                                // " | ", and the coming-soon text. A month result outside 1..12
                                // leaves tvState unchanged. With no start time, only the
                                // coming-soon text is shown.
                                if (project.startTime != null) {
                                    when (TimeUtils.getMonthOfYear(project.startTime ?: 0L)) {
                                        1 -> tvState.text = context.getString(R.string.month1) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        2 -> tvState.text = context.getString(R.string.month2) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        3 -> tvState.text = context.getString(R.string.month3) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        4 -> tvState.text = context.getString(R.string.month4) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        5 -> tvState.text = context.getString(R.string.month5) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        6 -> tvState.text = context.getString(R.string.month6) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        7 -> tvState.text = context.getString(R.string.month7) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        8 -> tvState.text = context.getString(R.string.month8) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        9 -> tvState.text = context.getString(R.string.month9) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        10 -> tvState.text = context.getString(R.string.month10) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        11 -> tvState.text = context.getString(R.string.month11) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        12 -> tvState.text = context.getString(R.string.month12) +" | " + context.getString(R.string.airdrop_coming_soon)
                                        else -> {}
                                    }
                                }else{
                                    tvState.text = context.getString(R.string.airdrop_coming_soon)
                                }
                            }
                            2 -> {
                                ivStateIcon.setImageResource(R.drawable.svg_airdrop_state_doing)
                                tvState.setTextColor(context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                                llState.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(12), context.getThemeColorOrNull(R.attr.design_green10)!!)
                                // The in-progress label uses the current month from the system
                                // clock, not the project's start or end time.
                                when(TimeUtils.getMonthOfYear(System.currentTimeMillis())){
                                    1 -> tvState.text = context.getString(R.string.month1) +" | " + context.getString(R.string.airdrop_doing_with)
                                    2 -> tvState.text = context.getString(R.string.month2) +" | " + context.getString(R.string.airdrop_doing_with)
                                    3 -> tvState.text = context.getString(R.string.month3) +" | " + context.getString(R.string.airdrop_doing_with)
                                    4 -> tvState.text = context.getString(R.string.month4) +" | " + context.getString(R.string.airdrop_doing_with)
                                    5 -> tvState.text = context.getString(R.string.month5) +" | " + context.getString(R.string.airdrop_doing_with)
                                    6 -> tvState.text = context.getString(R.string.month6) +" | " + context.getString(R.string.airdrop_doing_with)
                                    7 -> tvState.text = context.getString(R.string.month7) +" | " + context.getString(R.string.airdrop_doing_with)
                                    8 -> tvState.text = context.getString(R.string.month8) +" | " + context.getString(R.string.airdrop_doing_with)
                                    9 -> tvState.text = context.getString(R.string.month9) +" | " + context.getString(R.string.airdrop_doing_with)
                                    10 -> tvState.text = context.getString(R.string.month10) +" | " + context.getString(R.string.airdrop_doing_with)
                                    11 -> tvState.text = context.getString(R.string.month11) +" | " + context.getString(R.string.airdrop_doing_with)
                                    12 -> tvState.text = context.getString(R.string.month12) +" | " + context.getString(R.string.airdrop_doing_with)
                                    else -> {}
                                }
                            }
                            // The finished state has no month prefix and uses the muted text
                            // color.
                            3 -> {
                                ivStateIcon.setImageResource(R.drawable.svg_airdrop_finish)
                                tvState.text = context.getString(R.string.airdrop_finish)
                                tvState.setTextColor(context.getThemeColorOrNull(R.attr.design_text500)!!)
                                llState.background = DrawableUtils.createRoundedDrawable(context.dpToPxInt(12), context.getThemeColorOrNull(R.attr.design_light_GRY200Alpha95__dark_GRY900Alpha90)!!)
                            }
                        }
                        Glide.with(context).load(project.currencyIconUrl).placeholder(R.drawable.design_svg_currency_default_icon).into(ivCoin)
                        Glide.with(context).load(project.brilavoProjectIcon).placeholder(R.drawable.design_svg_currency_default_icon).into(ivProjectIcon)
                        // Shows the first participating currency. An empty list gives null, which
                        // TextView shows as empty text.
                        tvCoin.text = project.participateCurrencyList.firstOrNull()
                        // Four cases: both times missing gives "--", a missing start gives
                        // "--~end", a missing end gives "start~--", and both present gives
                        // "start~end", each formatted with dateFormat. The "?: 0" fallbacks never
                        // apply, because each branch has already checked for null.
                        tvAirdropTime.text = if(project.startTime == null && project.endTime == null){
                            "--"
                        }else if (project.startTime == null) {
                            "--~${dateFormat.format(Date(project.endTime ?: 0))}"
                        }else if (project.endTime == null){
                            "${dateFormat.format(Date(project.startTime ?: 0))}~--"
                        }else "${dateFormat.format(Date(project.startTime?:0))}~${dateFormat.format(Date(project.endTime ?: 0))}"

                        // For reward symbols A and B and no exchange symbols, this builds "A,B ("
                        // + can_exchange_unit filled with "--" + ")". Only the "A,B" part is
                        // highlighted.
                        val pointSymbols = project.rewardPointSymbolList.joinToString(",")
                        val points = "$pointSymbols (${context.getString(R.string.can_exchange_unit,
                            project.exchangeSymbolList.takeIf { it.isNotEmpty() }?.joinToString(",") ?: "--")})"
                        TextUtil.setHighlightText(points,
                            pointSymbols, R.style.Design_Body3_SemiBold_v2, (tvPointsName.textSize.toInt()),
                            context.getThemeColorOrNull(R.attr.design_text900)!!,
                            tvPointsName
                        )
                        // A null or empty TVL shows "--". Otherwise the value is parsed as a
                        // Double and shown compact with a "$" in front, and non-numeric text
                        // throws.
                        tvParticipatedNumsOnChain.text = project.tvl.takeUnless { it.isNullOrEmpty() }?.let {
                            "$" + FormatUtils.formatCompactDecimal(it.toDouble(), 0)
                        } ?: "--"
                        // The listener passes the whole project object captured at this bind.
                        tvProjectDetail.setOnClickListener {
                            clickProjectDetailAction.invoke(project)
                        }
                    }
                }
            }
            is NoDataViewHolder -> {
                // This cast requires the item at a NoData holder position to be a NoData. The
                // item's fields do not change anything below.
                val data = (items[position] as NoData)

                holder.binding.run {
                    root.run {
                        // Inside tvHint.run, text, setTextColor and context act on tvHint, while
                        // ivNoData and btCreate resolve against the binding. Every NoData row
                        // shows the no-network image and message and hides the create button.
                        tvHint.run {
                            ivNoData.setImageResource(R.drawable.svg_no_wifi)
                            text = context.getString(R.string.no_network)
                            btCreate.visibility = View.GONE
                            // If the theme lacks design_text600, the hint keeps its current text
                            // color instead of throwing.
                            context.getThemeColorOrNull(R.attr.design_text600)?.let {
                                setTextColor(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound only for its title size and rule link. The rest of the layout is static.
     */
    inner class TopHolder(
        val binding: ItemBrilavoTopBinding
    ): RecyclerView.ViewHolder(binding.root)

    //已打开资产
    inner class RedeemedRewardsHolder(
        val binding: ItemBrilavoRedeemedRewardsBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the binding for a single points row, type 4.
     */
    inner class MyPointsHolder(
        val binding: ItemBrilavoHomePointsBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    //我的积分标题
    inner class MyPointsTitleHolder(
        val binding: ItemBrilavoHomeMyPointsTitleBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    //积分兑换
    inner class MyPointsExchangeHolder(
        val binding: ItemBrilavoHomeExchageButtonBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the binding for the "more" label that opens the airdrop calendar page.
     */
    inner class MoreHolder(
        val binding: ItemBrilavoHomeMoreBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps only the root view. onBindViewHolder has no branch for this holder, so its layout is
     * shown as inflated.
     */
    inner class ProcessHolder(
        view: View
    ) :
        RecyclerView.ViewHolder(view)

    /**
     * Its six FAQ entries are filled from string resources on each bind.
     */
    inner class FaqHolder(
        val binding: ItemBrilavoQuestionBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the binding for the calendar header, type 6, whose rewards figure is highlighted.
     */
    inner class AirdropsCalendarTitleHolder(
        val binding: ItemBrilavoHomeAirdropCalendarTitleBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the binding for one airdrop calendar entry, type 7.
     */
    inner class AirdropsCalendarHolder(
        val binding: ItemBrilavoAirdropCalendarBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Like ProcessHolder, keeps only the root view and is never bound, so the hint layout is
     * static.
     */
    inner class RiskWarningHolder(
        view: View
    ) :
        RecyclerView.ViewHolder(view)

    /**
     * Created for type 12 and for any type number onCreateViewHolder does not list.
     */
    inner class NoDataViewHolder(
        val binding: ItemReminderListNoDataBinding
    ) :
        RecyclerView.ViewHolder(binding.root)
}
