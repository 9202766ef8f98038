/*
 * Displays a paged list of exchange records, each with its date, a state label, the points spent
 * and the currencies received. It extends LoadMoreAdapter and overrides createItemViewHolder and
 * bindItemViewHolder for record rows. An item whose orderNo is "-1" is reported with
 * footerViewType instead of the base view type. The received side switches between three layouts
 * depending on how many targets a record has: a single-currency block, an overlapping icon strip
 * plus one styled joined text line, or nothing. DiffCallback matches records by orderNo and treats
 * them as unchanged when their toString() text is equal.
 */
package com.obvator.poloniex.main.brilavo.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.BrilavoExchangeRecordDetail
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemBrilavoExchangeRecordBinding
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExchangeRecordAdapter : LoadMoreAdapter<BrilavoExchangeRecordDetail>() {

    /**
     * Formats only the calendar date in the device's default locale, so any two times on the same
     * day read alike.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Starts empty so the adapter can be attached before data arrives, and getItemCount then
     * returns 0.
     */
    var items = emptyList<BrilavoExchangeRecordDetail>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Any item with orderNo "-1" is typed as the footer, wherever it sits in the list, and
        // every other position falls back to the base class's type.
        if (items[position].orderNo == "-1") {
            return footerViewType
        }
        return super.getItemViewType(position)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemBrilavoExchangeRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    @SuppressLint("SetTextI18n")
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).binding.apply {
            val item = items[position]
            // Date reads orderTime as milliseconds since the epoch, and the format renders it in
            // the device's default time zone.
            tvDate.text = dateFormat.format(Date(item.orderTime))

            // Only states 0, 1 and 2 set a label on tvState. Any other value clears the text.
            when (item.orderState) {
                0 -> {
                    tvState.text = root.context.getString(R.string.in_process)
                    tvState.setTextColor(getThemeColor(R.attr.design_greenLine, root.context, R.color.design_GRN900))
                }
                1 -> {
                    tvState.text = root.context.getString(R.string.complete)
                    tvState.setTextColor(getThemeColor(R.attr.design_text500, root.context, R.color.design_GRY500))
                }
                2 -> {
                    tvState.text = root.context.getString(R.string.failed)
                    tvState.setTextColor(getThemeColor(R.attr.design_redLine, root.context, R.color.design_RED900))
                }
                else -> {
                    tvState.text = ""
                }
            }

            tvPointsName.text = item.exchangePointsSymbol
            // A null or empty amount shows "--" instead of reaching toBigDecimal, which would fail
            // on an empty string.
            tvPointsNum.text = if (item.exchangePointsAmount.isNullOrEmpty()) {
                "--"
            } else {
                MoneyFormatter.formatCrypto(root.context, item.exchangePointsAmount?.toBigDecimal(), 0, 8, true, true)
            }
            Glide.with(root.context).load(item.exchangePointsSymbolIconUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon).into(ivPointsIcon)

            // The amounts box gets an 8dp rounded card-background fill on every bind, whichever
            // branch below is taken.
            val bgColor = getThemeColor(R.attr.design_cardBackground, root.context, R.color.design_GRY100)
            llMoreCurrencyNumsContainer.background = DrawableUtils.createRoundedDrawable(root.context.dpToPxInt(8), bgColor)

            // Exactly one target uses the single-currency block; several use the icon strip and
            // joined text; an empty list hides all three containers.
            if (item.targetList.size == 1) {
                MoneyFormatter.formatCrypto(root.context, item.exchangePointsAmount?.toBigDecimal(), 0, 8, true, true)

                clSingleCurrencyContainer.visibility = View.VISIBLE
                llMoreCurrencyIconContainer.visibility = View.GONE
                llMoreCurrencyNumsContainer.visibility = View.GONE
                // single() is only reached when size is 1, so it cannot throw here.
                tvCurrencyName.text = item.targetList.single().exchangeSymbol
                tvCurrencyNum.text = if (item.targetList.single().exchangeTokenAmount.isNullOrEmpty()) {
                    "--"
                } else {
                    MoneyFormatter.formatCrypto(root.context, item.targetList.single().exchangeTokenAmount?.toBigDecimal(), 0, 8, true, true)
                }
                Glide.with(root.context).load(item.targetList.single().exchangeSymbolIconUrl)
                    .placeholder(R.drawable.design_svg_currency_default_icon).into(ivCurrencyIcon)
            } else if (item.targetList.size > 1) {
                clSingleCurrencyContainer.visibility = View.GONE
                llMoreCurrencyIconContainer.visibility = View.VISIBLE
                llMoreCurrencyNumsContainer.visibility = View.VISIBLE

                val fullNumsTextColors = arrayListOf<Int>()
                val fullNumsTextTypefaces = arrayListOf<Typeface>()
                val specialText = arrayListOf<String>()
                val sb = StringBuilder()

                // Holders are reused, so icons added by an earlier bind are cleared first; without
                // this, icons from previous records would pile up.
                llMoreCurrencyIconContainer.removeAllViews()
                // Builds a joined amount text from the formatted amounts, with "--" for a missing
                // amount. For example, targets
                // 1.5 A and 20 B give "1.5 A + 20 B". specialText, fullNumsTextTypefaces and
                // fullNumsTextColors grow together, so each index lines up across all three.
                item.targetList.forEachIndexed { index, exchangeTargetDetail ->
                    val amountText = if (exchangeTargetDetail.exchangeTokenAmount.isNullOrEmpty()) {
                        "--"
                    } else {
                        MoneyFormatter.formatCrypto(root.context, exchangeTargetDetail.exchangeTokenAmount?.toBigDecimal(), 0, 8, true, true)
                    }
                    sb.append("$amountText ${exchangeTargetDetail.exchangeSymbol}")

                    fullNumsTextTypefaces.add(ResourcesCompat.getFont(root.context, R.font.design_sourcesans3_semibold)!!)
                    fullNumsTextColors.add(getThemeColor(R.attr.design_text900, root.context, R.color.design_GRY900))
                    specialText.add(exchangeTargetDetail.exchangeSymbol)

                    // The connector is added after every target except the last, so n targets give
                    // n - 1 " + " pieces, and the connector uses the dimmer text500 color.
                    if (index < item.targetList.size - 1) {
                        sb.append(" + ")

                        fullNumsTextTypefaces.add(ResourcesCompat.getFont(root.context, R.font.design_sourcesans3_semibold) ?: Typeface.DEFAULT)
                        fullNumsTextColors.add(getThemeColor(R.attr.design_text500, root.context, R.color.design_GRY500))
                        specialText.add("+")
                    }

                    llMoreCurrencyIconContainer.addView(ImageView(root.context).apply {
                        // Each icon is 24dp square, so with the -4dp overlap below, three icons
                        // span 24 + 20 + 20 = 64dp.
                        val size = root.context.dpToPxInt(24).toInt()
                        layoutParams = LinearLayout.LayoutParams(size, size).apply {
                            // Overlap the icons slightly after the first one
                            if (index != 0) {
                                leftMargin = root.context.dpToPxInt(-4).toInt()
                            }
                        }

                        Glide.with(root.context).load(exchangeTargetDetail.exchangeSymbolIconUrl)
                            .placeholder(R.drawable.design_svg_currency_default_icon).into(this)
                    })
                }
                // For targets A and B the lists hold A, "+", B with colors text900, text500,
                // text900, all in the semibold face. The text size is passed in pixels as read
                // from the view.
                TextUtil.setStyledText(
                    tvMoreCurrencyNum,
                    fullNumsTextTypefaces,
                    fullNumsTextColors,
                    tvMoreCurrencyNum.textSize.toInt(),
                    specialText,
                    sb.toString()
                )
            } else {
                // With no targets, only the points side of the row is shown.
                clSingleCurrencyContainer.visibility = View.GONE
                llMoreCurrencyIconContainer.visibility = View.GONE
                llMoreCurrencyNumsContainer.visibility = View.GONE
            }
        }
    }

    inner class ViewHolder(val binding: ItemBrilavoExchangeRecordBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DiffCallback(val oldList: List<BrilavoExchangeRecordDetail>, val newList: List<BrilavoExchangeRecordDetail>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Records are matched by order number, and the footer sentinel "-1" is matched the same
         * way.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].orderNo == newList[newItemPosition].orderNo

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Content equality rests on toString() text, so a change in any field that toString()
            // includes marks the row as changed.
            return oldItem.toString() == newItem.toString()
        }
    }
}
