/*
 * Binds a list of futures market beans to RecyclerView rows and passes row gestures to the
 * constructor callbacks. Each bind reads one bean from items and fills the row's symbol, volume,
 * price, change percent tinted by its sign, fiat price and favorite icon. A tap calls
 * marketBeanClickAction. A long press opens a three-entry bubble menu, and MarketItemClickListener
 * maps the chosen entry back onto favoriteAction, selectAction or itemIdAction. editMode is read
 * at bind time and at press time: it changes the menu labels and icons, hides the favorite icon
 * and changes that mapping.
 */
package com.obvator.poloniex.main.futures.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.view.BubbleMenuView
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemFutureMarketBinding
import com.obvator.poloniex.utils.DrawableUtils
import com.velrivex.design.extensions.resolveAttrColor

class FutureMarketListAdapter(
        val marketBeanClickAction: (FutureMarketBean) -> Unit,
        val favoriteAction: (FutureMarketBean) -> Unit,
        val selectAction: ((FutureMarketBean) -> Unit)?,
        val itemIdAction: ((String) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount and every bind. Assigning a new list does not notify the RecyclerView
     * by itself, so rows redraw only after a notify call or a dispatched DiffUtil result.
     */
    var items: List<FutureMarketBean> = listOf()

    /** select mode */
    var editMode: Boolean = false

    /**
     * Two beans are the same row when their symbols match. They count as unchanged only when their
     * toString text is equal, so only fields that show in that text cause a rebind.
     */
    class FutureMarketBeanDiffCallback(
            private val oldList: List<FutureMarketBean>,
            private val newList: List<FutureMarketBean>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].symbol == newList[newItemPosition].symbol

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; passing parent still
     * lets the layout params be built from it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder(ItemFutureMarketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only builds this ViewHolder. Both listeners are
     * set again on every bind, so a recycled row acts on the bean now at its position, not the one
     * bound before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val internalHolder = holder as ViewHolder
        val item = items[position]
        internalHolder.itemView.setOnClickListener { marketBeanClickAction(item) }

        // Base and quote codes, each passed through xbtToBtc, joined with no separator.
        val symbol = "${item.baseCurrency.xbtToBtc()}${item.quoteCurrency.xbtToBtc()}"
        internalHolder.apply {
            val root = binding.root
            val context = root.context
            // A new MarketItemClickListener is made on each press for this bean. The order of the
            // menu entries must match positions 0, 1 and 2, which that listener switches on.
            root.setOnLongClickListener { view ->
                val dispatcher = MarketItemClickListener(this@FutureMarketListAdapter, item)
                BubbleMenuView.showMenu(
                        context,
                        arrayOf(
                                context.getString(if (editMode) R.string.edit_select else R.string.edit_unselect),
                                context.getString(R.string.list_set_top),
                                context.getString(R.string.list_website)
                        ),
                        view,
                        dispatcher,
                        icons = arrayOf(
                                context.getDrawable(if (editMode) R.drawable.ic_symbol_select else R.drawable.ic_symbol_unselect),
                                context.getDrawable(if (editMode) R.drawable.ic_set_top else R.drawable.ic_buy),
                                context.getDrawable(R.drawable.ic_info_detail)
                        )
                )
                // Returning true consumes the long press, so the plain click action does not also
                // fire.
                true
            }
            // Draws "<symbol> <perp text>" with the perp part in the text500 theme color, or in
            // GRY500 when the theme does not resolve that attribute, at the symbol view's current
            // text size.
            TextUtil.highlightText(
                    "$symbol ${context.getString(R.string.perp)}",
                    context.getString(R.string.perp),
                    root.context.resolveAttrColor(R.attr.design_text500) ?: root.context.getColor(R.color.design_GRY500),
                    binding.symbol.textSize,
                    binding.symbol
            )
            binding.volume.text = "${context.getString(R.string.vol)} ${item.turnOverToFiatString}"
            binding.price.text = MoneyFormatter.formatCrypto(root.context, item.price, item.priceScale, item.priceScale, true, false)
            binding.rate.text = FormatUtils.formatPercent(item.priceChange?.toDouble(), true)
            root.context.resolveAttrColor(R.attr.design_white)?.let { binding.rate.setTextColor(it) }
            when {
                // The background follows the sign of priceChange: "0.85" gives green, "-0.85"
                // gives red, and zero, including the "0" default given to decimalOrDefault, gives
                // gray.
                item.priceChange.decimalOrDefault("0").toDouble() > 0 -> {
                    context.resolveAttrColor(R.attr.design_greenFill)?.let {
                        binding.rate.background = DrawableUtils.createRoundedDrawable(
                                context.resources.getDimension(R.dimen.design_half_grid_unit),
                                it
                        )
                    }
                }
                item.priceChange.decimalOrDefault("0").toDouble() < 0 -> {
                    context.resolveAttrColor(R.attr.design_redFill)?.let {
                        binding.rate.background = DrawableUtils.createRoundedDrawable(
                                context.resources.getDimension(R.dimen.design_half_grid_unit),
                                it
                        )
                    }
                }
                else -> {
                    context.resolveAttrColor(R.attr.design_grayFill)?.let {
                        binding.rate.background = DrawableUtils.createRoundedDrawable(
                                context.resources.getDimension(R.dimen.design_half_grid_unit),
                                it
                        )
                    }
                }
            }
            binding.tvFiat.text = item.legalPrice
            // Both branches set visibility, so a recycled row never keeps the previous bean's
            // icon. In edit mode the icon stays hidden even for favorites.
            if (item.isFavorite && !editMode) {
                binding.ivFavorite.visibility = View.VISIBLE
            } else {
                binding.ivFavorite.visibility = View.GONE
            }
        }
    }

    inner class ViewHolder(
            val binding: ItemFutureMarketBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val defaultType = 0
    }
}
