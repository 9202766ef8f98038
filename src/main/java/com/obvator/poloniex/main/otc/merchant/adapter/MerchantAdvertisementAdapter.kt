/*
 * Binds a list of OTC advertisements into RecyclerView rows: coin icon and name, fiat price,
 * available quantity, trade limits, colored pay-method markers and one action button. Callers
 * replace advertisements as a whole list and can work out row changes with DiffCallback, which
 * matches rows by id and treats a row as changed when its string form differs. Each bind reads its
 * row from advertisements, so the list must be assigned before the adapter is notified. Tapping
 * the button hands that row's advertisement to the injected viewModel by invoking it.
 */
package com.obvator.poloniex.main.otc.merchant.adapter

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
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemMerchantAdvertisementBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal

/**
 * viewModel is used as a callable that receives the advertisement whose button was tapped.
 */
class MerchantAdvertisementAdapter(
    internal val viewModel: ObservedValueDispatcher,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every row; getItemCount and onBindViewHolder both read it, so it should
     * change only together with an adapter notification or a DiffCallback dispatch.
     */
    var advertisements = listOf<AdvertisementDetail>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMerchantAdvertisementBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the row by the holder's layoutPosition rather than by the position argument.
        val advertisement = advertisements[(holder as ViewHolder).layoutPosition]
        holder.itemBinding.apply {
            val context = root.context

            // Glide shows the default currency icon until the URL loads, replacing whatever a
            // recycled row showed before.
            Glide.with(root).load(advertisement.currencyUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(ivCurrency)

            tvCurrency.text = advertisement.currentOtcCurrency?.shortName

            // The price is formatted with 2 as both decimal arguments and is prefixed by the fiat
            // symbol and a space.
            tvPrice.text = "${advertisement.currentFiatBean?.symbol} ${
                MoneyFormatter.formatCrypto(
                    context, advertisement.price,
                    2, 2, true
                )
            }"

            // When showPrecision is set it is passed as both the max and the min decimals, so a
            // precision of 4 prints exactly four places; without a currency the range is 2 to 8.
            tvQuantity.text = MoneyFormatter.formatAmount(
                context,
                BigDecimal(advertisement.tradeCount),
                advertisement.currentOtcCurrency?.shortName ?: "",
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true,
                maxDecimals = advertisement.currentOtcCurrency?.showPrecision ?: 8,
                minDecimals = advertisement.currentOtcCurrency?.showPrecision ?: 2
            )

            // Builds "min-max" from the two limits with the same 2-decimal formatting, then
            // appends the fiat short name directly after the max.
            tvLimit.text =
                "${MoneyFormatter.formatCrypto(context, BigDecimal(advertisement.minTradeLimit), 2, 2, true)}-" +
                        "${
                            MoneyFormatter.formatCrypto(
                                context,
                                BigDecimal(advertisement.maxTradeLimit),
                                2,
                                2,
                                true
                            )
                        }" +
                        advertisement.currentFiatBean?.shortName
            // For pay methods A and B this builds "*  A     *  B": each name gets a '*' marker and
            // two spaces, and a five-space gap separates names, with no gap after the last.
            val builder = StringBuilder()
            advertisement.payMethods.forEachIndexed { index, payMethod ->
                builder.append("*  ").append(payMethod.name)
                if (index != advertisement.payMethods.size - 1) {
                    builder.append("     ")
                }
            }
            // Each '*' marker is replaced by a small colored bar for its pay method
            val withImages = SpannableString(builder.toString())
            // index counts the markers seen so far, so the n-th '*' gets the n-th pay method's
            // color; getOrNull keeps a marker without a matching pay method from throwing, and
            // that marker gets the default color.
            var index = -1
            builder.toString().forEachIndexed { ii, i ->
                if (i == '*') {
                    index++
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    var color = advertisement.payMethods.getOrNull(index)?.color ?: ""
                    // A blank color and an unparsable one both end up with the same default.
                    if (color.isEmpty()) color = "#119E5F"

                    var parsedColor = Color.parseColor("#119E5F")
                    // Color.parseColor throws IllegalArgumentException for strings it cannot read;
                    // catching it keeps the default that is already set.
                    try {
                        parsedColor = Color.parseColor(color)
                    } catch (e: Exception) {
                    }
                    drawable.setColor(parsedColor)
                    // ImageSpan needs bounds to draw the drawable; here it is 2dp wide and 10dp
                    // tall.
                    drawable.setBounds(
                        0,
                        0,
                        ViewUtils.dpToPixels(2f),
                        ViewUtils.dpToPixels(10f)
                    )

                    // The span covers only the single '*' character at ii, so the names stay as
                    // text.
                    withImages.setSpan(
                        ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                        ii, ii + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            tvPayWays.text = withImages

            // takerLimit is read as bit flags checked in order, and bit 1 wins over bit 8: a value
            // of 9 shows the bind-phone label and 8 shows the attached-requirement label. Only
            // when neither bit is set does tradeType choose Buy (2) or Sell (any other value).
            if (advertisement.takerLimit and 1 == 1) {
                btConfirm.text = root.context.getString(R.string.otc_bind_phone)
                // The text color changes only when the theme attribute resolves; otherwise the
                // button keeps its current color, including one left from a recycled row.
                btConfirm.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                    btConfirm.setTextColor(it.toInt())
                }
                // Outline style: transparent fill with a 1dp stroke in the theme's gray outline
                // color, or GRY400 when that attribute is missing, and 4dp corners.
                btConfirm.background = DrawableUtils.createRoundedDrawable(
                    root.context.getColor(R.color.transparent),
                    root.context.getThemeColorOrNull(R.attr.design_grayOutlineButtonBackground)?.toInt()
                        ?: root.context.getColor(R.color.design_GRY400),
                    ViewUtils.dpToPixels(1f),
                    ViewUtils.dpToPixels(4f)
                )
            } else if (advertisement.takerLimit and 8 == 8) {
                btConfirm.text = root.context.getString(R.string.otc_requirement_attached)
                btConfirm.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                    btConfirm.setTextColor(it.toInt())
                }
                btConfirm.background = DrawableUtils.createRoundedDrawable(
                    root.context.getColor(R.color.transparent),
                    root.context.getThemeColorOrNull(R.attr.design_grayOutlineButtonBackground)?.toInt()
                        ?: root.context.getColor(R.color.design_GRY400),
                    ViewUtils.dpToPixels(1f),
                    ViewUtils.dpToPixels(4f)
                )
            } else if (advertisement.tradeType == 2) {
                btConfirm.text = root.context.getString(R.string.buy)
                btConfirm.context.getThemeColorOrNull(R.attr.design_white)?.let {
                    btConfirm.setTextColor(it.toInt())
                }
                // Filled style: 4dp corners in the theme green, falling back to GRN900.
                btConfirm.background = DrawableUtils.createRoundedDrawable(
                    ViewUtils.dpToPixels(4f),
                    root.context.getThemeColorOrNull(R.attr.design_greenFill)?.toInt()
                        ?: root.context.getColor(R.color.design_GRN900)
                )
            } else {
                btConfirm.text = root.context.getString(R.string.sell)
                btConfirm.context.getThemeColorOrNull(R.attr.design_white)?.let {
                    btConfirm.setTextColor(it.toInt())
                }
                btConfirm.background = DrawableUtils.createRoundedDrawable(
                    ViewUtils.dpToPixels(4f),
                    root.context.getThemeColorOrNull(R.attr.design_redFill)?.toInt()
                        ?: root.context.getColor(R.color.design_RED900)
                )
            }

            // Both branches set visibility explicitly, so a recycled row does not keep the
            // previous row's state.
            if (advertisement.bottomLineInVisible) {
                dividerBottom.visibility = View.INVISIBLE
            } else {
                dividerBottom.visibility = View.VISIBLE
            }

            ViewUtils.onClick(root) {
            }

            // the page's Buy/Sell checks what the account lacks, then asks for a quote
            btConfirm.setOnClickListener {
                // The lambda captures this bind's advertisement, so a tap reports the row that was
                // shown when it was bound.
                viewModel(advertisement)
            }
        }
    }

    override fun getItemCount(): Int = advertisements.size

    inner class ViewHolder(val itemBinding: ItemMerchantAdvertisementBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Used with DiffUtil.calculateDiff to turn an old-to-new list replacement into row updates.
     */
    class DiffCallback(
        private val oldList: List<AdvertisementDetail>,
        private val newList: List<AdvertisementDetail>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Rows with an equal id count as the same advertisement, even if other fields changed.
            return old.id == new.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Any difference in the toString output counts as changed content and leads to a
            // rebind.
            return old.toString() == new.toString()
        }

    }

}
