/*
 * Renders market rows: the pair name, a mode tag, a leverage tag, the formatted price, a
 * daily-change badge colored by sign, a fiat estimate and the coin icon. A row also flashes once
 * when its price has moved. The caller sets `beans` and can compute updates with
 * `MarketBeanDiffCallback`, which matches rows by symbol and compares their displayed fields. Row
 * clicks go through `AdapterItemClickListener` with this adapter and the bound bean. The
 * `isPriceChangePositive` flag is consumed on bind: it is reset to null once the flash starts, so
 * a rebind does not replay it.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.common.BackgroundFadeListener
import app.click.AdapterItemClickListener
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.RvHomeMarketListItemBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.main.markets.newtradesys.MarketBeanClickListener
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher
import timber.log.Timber

class HomeMarketsListAdapter(
    val marketBeanClickListener: MarketBeanClickListener,
    val favoriteAction: ActionDispatcher,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list does not notify the adapter by itself. The caller either notifies it
     * directly or dispatches a `DiffUtil` result built with `MarketBeanDiffCallback`.
     */
    var beans: List<MarketBean> = listOf()

    override fun getItemCount(): Int {
        return beans.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because `onCreateViewHolder` only creates this inner `ViewHolder`.
        val holder = viewHolder as ViewHolder
        val item = beans.get(position)

        // The local names do not match their views: `leftCurrencyView` is the leverage tag and
        // `approximatePriceView` is the percent-change badge. `holder.approximatePriceView`, used
        // further down, is the fiat estimate.
        val itemView = holder.priceView
        val view = holder.modeView
        val leftCurrencyView = holder.marginTimesView
        val approximatePriceView = holder.percentChangeView

        // A new listener is created on every bind, so it always carries the bean for the current
        // position.
        holder.itemView.setOnClickListener(AdapterItemClickListener(28, this, item))

        val color = viewHolder.itemView.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)

        // The orange tag attribute must resolve in the current theme; if it is missing, the `!!`
        // throws while binding.
        val symbol: Int = color!!
        leftCurrencyView.background = com.obvator.poloniex.utils.DrawableUtils.createRoundedDrawable(viewHolder.itemView.context.resources.getDimension(R.dimen.design_one_fourth_grid_unit), symbol)

        val marginTimes = item.symbol
        var maxLeverage = item.maxLeverage
        val text = item.mode

        // Only symbols containing "_" update the pair views. For example, "ETH_BTC" shows "ETH"
        // and "/BTC", and only the first two parts are used.
        if (marginTimes.contains("_")) {
            val text1 = marginTimes
            val currencyPairSeparator = "_"
            val list = text1.split(currencyPairSeparator)
            holder.currencyPairNameLeftView.text = list[0]
            holder.currencyPairNameRightView.text = "/"+ list[1]

        }

        // "--" marks a missing mode; `GONE` removes the tag from the layout, so it also takes no
        // space.
        if (text != "--") {
            view.setVisibility(View.VISIBLE)
            view.setText(text)
        } else {
            view.setVisibility(View.GONE)
        }

        // For example, a `maxLeverage` of 20 shows "20X", and null hides the tag.
        if (maxLeverage != null) {
            leftCurrencyView.setVisibility(View.VISIBLE)
            leftCurrencyView.setText("" + maxLeverage + "X")
        } else {
            leftCurrencyView.setVisibility(View.GONE)
        }



        val priceStr = item.price
        if (priceStr == "--") {
            itemView.setText(item.price)
        } else {
            val dataFormat2 = FormatUtils.signedPercent2

            val button = itemView

            val price_b = priceStr.toDouble()
            val price_int = item.priceScale.toInt()
            button.setText(com.velrivex.poloniex.domain.utils.FormatUtils.formatDecimal (price_b, price_int))

        }



        val dailyChange = item.dailyChange
        // For a placeholder change, both the percent text and the price text get the theme's
        // text900 color. The badge background is removed so a recycled row does not keep an
        // earlier green or red badge.
        if (dailyChange == "--") {
            approximatePriceView.setText(item.dailyChange)

            val number =
                getThemeColorOrNull(holder.itemView.context, R.attr.design_text900)

            if (number != null) {
                approximatePriceView.setTextColor(number.toInt())
            }

            val number2 =
                getThemeColorOrNull(holder.itemView.context, R.attr.design_text900)

            if (number2 != null) {
                itemView.setTextColor(number2.toInt())
            }
            approximatePriceView.background = null

        } else {

            val dataFormat2 = FormatUtils.signedPercent2
            approximatePriceView.setText(com.velrivex.poloniex.domain.utils.FormatUtils.formatPercent(dailyChange.toDouble(), true))

            // White text is used here because the badge gets a filled background below.
            val number =
                getThemeColorOrNull(holder.itemView.context, R.attr.design_white)

            if (number != null) {
                approximatePriceView.setTextColor(number.toInt())
            }

            // The sign picks the badge fill. For example, "2.5" is green and "-1.25" is red, while
            // "0" and "-0.0" are gray because -0.0 is neither greater nor less than 0.0.
            val data_change_int = dailyChange.toDouble()

            if (data_change_int > 0.0) {
                val number3 =
                    getThemeColorOrNull(holder.itemView.context, R.attr.design_greenFill)

                // The background is only replaced when the color attribute resolves; otherwise the
                // view keeps whatever background it had.
                if (number3 != null) {
                    val tmp = number3.toInt()
                    approximatePriceView.background =
                        com.obvator.poloniex.utils.DrawableUtils.createRoundedDrawable(
                            holder.itemView.context.resources.getDimension(R.dimen.design_half_grid_unit),
                            tmp
                        )
                }

            } else if (data_change_int < 0.0) {
                val number3 =
                    getThemeColorOrNull(holder.itemView.context, R.attr.design_redFill)

                if (number3 != null) {
                    val tmp = number3.toInt()
                    approximatePriceView.background =
                        com.obvator.poloniex.utils.DrawableUtils.createRoundedDrawable(
                            holder.itemView.context.resources.getDimension(R.dimen.design_half_grid_unit),
                            tmp
                        )

                }

            } else {
                val number3 =
                    getThemeColorOrNull(holder.itemView.context, R.attr.design_grayFill)

                if (number3 != null) {
                    val tmp = number3.toInt()
                    approximatePriceView.background =
                        com.obvator.poloniex.utils.DrawableUtils.createRoundedDrawable(
                            holder.itemView.context.resources.getDimension(R.dimen.design_half_grid_unit),
                            tmp
                        )

                }

            }


        }


        // The fiat estimate is written on every bind, including "--" values.
        holder.approximatePriceView.setText(item.toFiat)

        val isPriceChangePositive = item.isPriceChangePositive

        // The flash happens only when the bean carries a price-direction flag. Up and down moves
        // use different gradient drawables, and `AppCompatResources` may return null for the
        // drawable.
        if (isPriceChangePositive != null) {
            val itemView3 = holder.itemView

            val drawable: Drawable? = if (isPriceChangePositive) {
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    itemView3.getContext(),
                    R.drawable.design_market_up_gradient_bg
                )
            } else {
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    itemView3.getContext(),
                    R.drawable.design_market_down_gradient_bg
                )
            }

            // The animator runs from 0 to 100 over 900 ms and passes each update to
            // `BackgroundFadeListener` together with the gradient and the row view.
            val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), Integer.valueOf(0), Integer.valueOf(100))
            valueAnimator.addUpdateListener(BackgroundFadeListener(0, drawable, itemView3))
            valueAnimator.setDuration(900)
            valueAnimator.start()
            // Clearing the flag on the shared bean means a later bind of the same bean, for
            // example after scrolling, does not start the flash again.
            item.isPriceChangePositive = null
        }

        // Glide shows the default currency icon until the image at `iconUrl` loads. Any exception
        // thrown while starting the request is logged at debug level, so binding still completes.
        try {
            val requestBuilder =
                com.bumptech.glide.Glide.with(holder.itemView.context).load(item.iconUrl)

            requestBuilder.placeholder(R.drawable.design_svg_currency_default_icon)
                .into(holder.coinImageView)


        } catch (exception: Exception) {
            Timber.d(exception.message)
        }


    }

    /**
     * Looks up eight required children in a fixed order, keeping the id being looked up in
     * `missing` so that a failed lookup can be named.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val item = parent.inflateLayout(R.layout.rv_home_market_list_item, parent, false)

        // id of the first child view that could not be found
        var missing = R.id.approximatePrice
        val found = ViewBindings.findChildViewById<TextView>(item, R.id.approximatePrice)
        if (found != null) {
            // The layout's root must be a `ConstraintLayout`; any other root type makes this cast
            // throw.
            val layout = item as ConstraintLayout
            missing = R.id.currencyPairName_left
            val found2 = ViewBindings.findChildViewById<TextView>(item, R.id.currencyPairName_left)
            if (found2 != null) {
                missing = R.id.currencyPairName_right
                val found3 = ViewBindings.findChildViewById<TextView>(item, R.id.currencyPairName_right)
                if (found3 != null) {
                    missing = R.id.iv_coin
                    val found4 = ViewBindings.findChildViewById<ShapeableImageView>(item, R.id.iv_coin)
                    if (found4 != null) {
                        missing = R.id.percentChange
                        val found5 = ViewBindings.findChildViewById<TextView>(item, R.id.percentChange)
                        if (found5 != null) {
                            missing = R.id.price
                            val found6 = ViewBindings.findChildViewById<TextView>(item, R.id.price)
                            if (found6 != null) {
                                missing = R.id.tv_margin_times
                                val found7 = ViewBindings.findChildViewById<TextView>(item, R.id.tv_margin_times)
                                if (found7 != null) {
                                    missing = R.id.tv_mode
                                    val found8 = ViewBindings.findChildViewById<TextView>(item, R.id.tv_mode)
                                    if (found8 != null) {
                                        // The arguments must follow the binding constructor's
                                        // order: root, icon, left pair, right pair, mode, margin
                                        // times, price, approximate price, percent change.
                                        val viewHolder = ViewHolder(
                                            RvHomeMarketListItemBinding(
                                                layout,
                                                found4,
                                                found2,
                                                found3,
                                                found8,
                                                found7,
                                                found6,
                                                found,
                                                found5
                                            )
                                        )

                                        return viewHolder
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, and the message carries the resource name of the
        // first view that was not found.
        throw NullPointerException(
            "Missing required view with ID: " + item.getResources()
                .getResourceName(
                    missing
                )
        )

    }

    /**
     * Keeps the row's views so that binding does not search the view tree again.
     */
    inner class ViewHolder(itemBinding: RvHomeMarketListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val currencyPairNameLeftView: TextView

        val currencyPairNameRightView: TextView

        val priceView: TextView

        val percentChangeView: TextView

        val approximatePriceView: TextView

        val modeView: TextView

        val marginTimesView: TextView
        val coinImageView: ShapeableImageView


        init {
            currencyPairNameLeftView = itemBinding.currencyPairNameLeft
            currencyPairNameRightView = itemBinding.currencyPairNameRight
            priceView = itemBinding.price
            percentChangeView = itemBinding.percentChange
            approximatePriceView = itemBinding.approximatePrice
            modeView = itemBinding.tvMode
            marginTimesView = itemBinding.tvMarginTimes
            coinImageView = itemBinding.ivCoin

        }
    }

    /**
     * `DiffUtil` uses this callback to compare the old and new bean lists. Fields it does not
     * check, such as `maxLeverage`, `iconUrl` and `isPriceChangePositive`, cause no rebind when
     * only they change.
     */
    class MarketBeanDiffCallback(
        val oldList: List<MarketBean>,
        val newList: List<MarketBean>,
    ) : DiffUtil.Callback() {
        /**
         * Called only for pairs that `areItemsTheSame` matched. Any difference in these seven
         * fields marks the row as changed, so it is rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return (oldItem.symbol == newItem.symbol) &&
                    (oldItem.price == newItem.price) &&
                    (oldItem.amount == newItem.amount) &&
                    (oldItem.dailyChange == newItem.dailyChange) &&
                    (oldItem.mode == newItem.mode) &&
                    (oldItem.toFiat == newItem.toFiat) &&
                    (oldItem.priceScale == newItem.priceScale)
        }

        /**
         * Rows are identified by symbol alone, so a list with duplicate symbols makes those
         * entries indistinguishable to `DiffUtil`.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.symbol == newItem.symbol
        }

        override fun getNewListSize(): Int {

            return newList.size
        }

        override fun getOldListSize(): Int {

            return oldList.size
        }
    }

    companion object {

        const val VIEW_TYPE_DEFAULT = 0
    }
}
