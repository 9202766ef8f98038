/*
 * Binds airdrop calendar projects into RecyclerView rows on top of LoadMoreAdapter, which supplies
 * footerViewType and calls createItemViewHolder and bindItemViewHolder for ordinary rows. The
 * caller replaces projectDetails, and the adapter reads it by position for the count, the view
 * type and binding, so the list has to be in place before the adapter is notified. Each bound row
 * gets a status badge chosen by airdropStatus, two icons loaded through Glide, a date range, a
 * highlighted reward-point line and a compact TVL figure. Tapping the detail text hands that row's
 * item to detailAction.
 */
package com.obvator.poloniex.main.brilavo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.AirdropCalendarProjectDetail
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemBrilavoAirdropCalendarBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import com.belbetor.common.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Adapter for airdrop calendar rows. A row whose brilavoProjectId is "-1" takes the footer view
 * type; every other row is bound from its AirdropCalendarProjectDetail, and detail taps are passed
 * to detailAction.
 */
class AirdropCalendarAdapter(
    val detailAction: ObservedValueDispatcher
) :
    LoadMoreAdapter<AirdropCalendarProjectDetail>() {

    /**
     * Backing list read by getItemCount, getItemViewType and bindItemViewHolder. It is a plain var
     * with no setter logic, so after reassigning it the caller must notify the adapter itself, or
     * counts and positions fall out of step with the rows on screen.
     */
    var projectDetails: List<AirdropCalendarProjectDetail> = emptyList()
    /**
     * One formatter shared by every row for the date range. It renders epoch milliseconds as
     * year-month-day in the device's default locale and default time zone, so the same timestamp
     * can show a different calendar day on devices in different zones.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Keeps the generated view binding so bindItemViewHolder reaches the row's views directly,
     * without looking them up on each bind.
     */
    inner class ViewHolder(val binding: ItemBrilavoAirdropCalendarBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * DiffUtil callback over two snapshots of the project list: rows are matched by
     * brilavoProjectId and their contents compared through toString.
     */
    inner class DiffCallback(
        private val oldList: List<AirdropCalendarProjectDetail>,
        private val newList: List<AirdropCalendarProjectDetail>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Two entries count as the same row when their brilavoProjectId values are equal,
            // whatever their other fields hold.
            return oldItem.brilavoProjectId == newItem.brilavoProjectId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Contents count as unchanged when both toString results are equal, so a field that
            // toString leaves out never triggers a rebind on its own.
            return oldItem.toString() == newItem.toString()
        }
    }

    /**
     * The footer entry is stored inside projectDetails rather than appended by this class, so it
     * is included in this count.
     */
    override fun getItemCount(): Int = projectDetails.size

    /**
     * The footer is chosen from the data: an entry whose brilavoProjectId is "-1" gets
     * footerViewType. For example, ten projects followed by one such entry make positions 0 to 9
     * ordinary rows and position 10 the footer. Every other position uses LoadMoreAdapter's own
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (projectDetails[position].brilavoProjectId == "-1") {
            footerViewType
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * The two-argument generated inflate uses parent only for layout params and does not attach
     * the view, which is what RecyclerView expects from a new holder's view.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemBrilavoAirdropCalendarBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    /**
     * Binds one project row. The cast relies on LoadMoreAdapter passing only holders made by
     * createItemViewHolder.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = (holder as ViewHolder)
        val projectDetail = projectDetails[position]
        vh.apply {
            binding.apply {
                // The 16dp top margin below is converted to pixels with the row's context and set
                // again on every bind, so recycled rows keep the same spacing.
                tvProjectName.text = projectDetail.brilavoProjectName
                (root.layoutParams as RecyclerView.LayoutParams).topMargin =
                    root.context.dpToPx(16f).toInt()
                // airdropStatus selects the badge. Status 1 uses the coming icon with orange text
                // on an orange10 background, status 2 uses the doing icon with green text on a
                // green10 background, and status 3 uses the finish icon with text500 text on the
                // input background. Each badge background is a rounded drawable with a 12dp
                // radius.
                when (projectDetail.airdropStatus) {
                    1 -> {
                        ivStateIcon.setImageResource(R.drawable.svg_airdrop_coming)
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_orange)!!)
                        llState.background = DrawableUtils.createRoundedDrawable(
                            root.context.dpToPxInt(12),
                            root.context.getThemeColorOrNull(R.attr.design_orange10)!!
                        )
                        // For status 1, the label month comes from startTime. A start in March
                        // gives the month3 string, then " | ", then the coming-soon text. Each
                        // month number from 1 to 12 maps to its own month string. When there is no
                        // startTime, only the coming-soon text is shown.
                        if (projectDetail.startTime != null) {
                            when (TimeUtils.getMonthOfYear(
                                projectDetail.startTime ?: 0L
                            )) {
                                1 -> tvState.text = root.context.getString(R.string.month1) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                2 -> tvState.text = root.context.getString(R.string.month2) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                3 -> tvState.text = root.context.getString(R.string.month3) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                4 -> tvState.text = root.context.getString(R.string.month4) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                5 -> tvState.text = root.context.getString(R.string.month5) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                6 -> tvState.text = root.context.getString(R.string.month6) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                7 -> tvState.text = root.context.getString(R.string.month7) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                8 -> tvState.text = root.context.getString(R.string.month8) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                9 -> tvState.text = root.context.getString(R.string.month9) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                10 -> tvState.text = root.context.getString(R.string.month10) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                11 -> tvState.text = root.context.getString(R.string.month11) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)

                                12 -> tvState.text = root.context.getString(R.string.month12) +
                                    " | " +
                                    root.context.getString(R.string.airdrop_coming_soon)
                            }
                        } else {
                            tvState.text = root.context.getString(R.string.airdrop_coming_soon)
                        }
                    }

                    2 -> {
                        ivStateIcon.setImageResource(R.drawable.svg_airdrop_state_doing)
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                        llState.background = DrawableUtils.createRoundedDrawable(
                            root.context.dpToPxInt(12),
                            root.context.getThemeColorOrNull(R.attr.design_green10)!!
                        )
                        // For status 2, the label month comes from the system clock and not from
                        // the project's dates. The same project therefore shows a different month
                        // when it is bound in a different month.
                        val month = TimeUtils.getMonthOfYear(System.currentTimeMillis())
                        when (month) {
                            1 -> tvState.text = root.context.getString(R.string.month1) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            2 -> tvState.text = root.context.getString(R.string.month2) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            3 -> tvState.text = root.context.getString(R.string.month3) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            4 -> tvState.text = root.context.getString(R.string.month4) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            5 -> tvState.text = root.context.getString(R.string.month5) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            6 -> tvState.text = root.context.getString(R.string.month6) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            7 -> tvState.text = root.context.getString(R.string.month7) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            8 -> tvState.text = root.context.getString(R.string.month8) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            9 -> tvState.text = root.context.getString(R.string.month9) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            10 -> tvState.text = root.context.getString(R.string.month10) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            11 -> tvState.text = root.context.getString(R.string.month11) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)

                            12 -> tvState.text = root.context.getString(R.string.month12) +
                                " | " +
                                root.context.getString(R.string.airdrop_doing_with)
                        }
                    }

                    // For status 3, the label is the fixed finished text with no month.
                    3 -> {
                        ivStateIcon.setImageResource(R.drawable.svg_airdrop_finish)
                        tvState.setText(root.context.getString(R.string.airdrop_finish))
                        tvState.setTextColor(root.context.getThemeColorOrNull(R.attr.design_text500)!!)
                        llState.background = DrawableUtils.createRoundedDrawable(
                            root.context.dpToPxInt(12),
                            root.context.getThemeColorOrNull(R.attr.design_inputNormalBackground)!!
                        )
                    }
                }
                // Both icons load through Glide with the default currency icon as the placeholder.
                // A recycled row therefore shows the placeholder, not the previous row's image,
                // until the new load finishes.
                Glide.with(root.context)
                    .load(projectDetail.currencyIconUrl)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(binding.ivCoin)
                Glide.with(root.context)
                    .load(projectDetail.brilavoProjectIcon)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(binding.ivProjectIcon)
                // Only the first entry of participateCurrencyList is shown.
                tvCoin.text = projectDetail.participateCurrencyList.first()
                // Date range text where each missing end shows as "--". A start without an end
                // gives the formatted start followed by "~--", an end without a start gives "--~"
                // and then the end, and if both are missing the text is just "--". The ?: 0L
                // fallbacks sit inside branches where the value was already checked to be
                // non-null.
                tvAirdropTime.text = if ((projectDetail.startTime == null)
                    && (projectDetail.endTime == null)) {
                    "--"
                } else if (projectDetail.startTime == null) {
                    "--~" + dateFormat.format(
                        Date(
                            projectDetail.endTime ?: 0L
                        )
                    )
                } else if (projectDetail.endTime == null) {
                    "${
                        dateFormat.format(
                            Date(
                                projectDetail.startTime ?: 0L
                            )
                        )
                    }~--"
                } else {
                    "${
                        dateFormat.format(
                            Date(
                                projectDetail.startTime ?: 0L
                            )
                        )
                    }~${dateFormat.format(Date(projectDetail.endTime ?: 0L))}"
                }
                // Builds the reward line from the comma-joined reward point symbols, then
                // can_exchange_unit in parentheses, filled with the comma-joined exchange symbols
                // or "--" when that list is empty. For reward symbols A and B and exchange symbol
                // C, this is "A,B (" plus can_exchange_unit formatted with "C" plus ")".
                val original = "${projectDetail.rewardPointSymbolList.joinToString(",")} (${
                    root.context.getString(
                        R.string.can_exchange_unit,
                        if (projectDetail.exchangeSymbolList.isEmpty()) "--" else projectDetail.exchangeSymbolList.joinToString(",")
                    )
                })"
                // Highlights the reward-symbol prefix of that line in the semi-bold style and
                // text900 colour, at the view's current text size. The highlight string is joined
                // exactly as the prefix of original, so the two match.
                TextUtil.setHighlightText(
                    original,
                    projectDetail.rewardPointSymbolList.joinToString(","),
                    R.style.Design_Body3_SemiBold_v2,
                    tvPointsName.textSize.toInt(),
                    root.context.getThemeColorOrNull(R.attr.design_text900)!!,
                    tvPointsName,
                )
                // TVL text: null or empty shows "--". Otherwise the string is parsed as a double,
                // formatted compactly with 0 passed as the second argument, and prefixed with a
                // dollar sign.
                tvParticipatedNumsOnChain.text =
                    if (projectDetail.tvl.isNullOrEmpty()) "--" else "$" + FormatUtils.formatCompactDecimal(
                        projectDetail.tvl?.toDouble() ?: 0.0,
                        0
                    )

                // The listener captures this position's item and is replaced on every bind, so a
                // recycled row always reports the project it is currently showing.
                tvProjectDetail.setOnClickListener {
                    detailAction.invoke(projectDetail)
                }
            }
        }
    }
}
