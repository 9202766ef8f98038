/*
 * Shows a home-page section of earn products in a two-column grid and turns taps into navigation.
 * Tapping the title calls openEarn with an empty symbol, which builds the plain "/earn" path and
 * passes it to navigator. Tapping a product hands the product, its position and this holder to
 * ListItemAction. The grid shows whatever list is in the adapter's products field, and assigning a
 * new list does not refresh the grid by itself.
 */
package com.obvator.poloniex.main.home.earn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.spotearn.HomeEarnProduct
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HomeEarnControllerBinding
import com.obvator.poloniex.databinding.LayoutHomeEarnProductBinding
import com.obvator.poloniex.main.earn.productTagLabel
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.obvator.poloniex.main.home.HomeAdapterCallback
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import app.listclick.ListItemAction

class EarnHolder(val binding: HomeEarnControllerBinding) : BaseHomeHolder(binding.root) {
    /**
     * When this is null, openEarn builds the path but nothing is opened.
     */
    var navigator: HomeAdapterCallback? = null

    val adapter = ListAdapter()

    init {
        with(binding) {
            // The span count of 2 here must match the column count given to the item decoration
            // below.
            listProduct.layoutManager = object : GridLayoutManager(root.context, 2) {
                // With vertical scrolling off, the grid never scrolls by itself.
                override fun canScrollVertically(): Boolean = false
            }
            // Two columns with 8dp of space both ways, converted to pixels for the decoration.
            listProduct.addItemDecoration(GridSpaceItemDecoration(2, ViewUtils.dpToPixels(8F), ViewUtils.dpToPixels(8F)))
            listProduct.adapter = adapter

            ViewUtils.onClick(tvTitle) {
                openEarn("")
            }
        }
    }

    fun openEarn(symbol: String) {
        // For example, "BTC" gives "/earn?search=BTC" and an empty symbol gives "/earn". The
        // symbol is inserted as is, without encoding.
        val url = if (symbol.isNotEmpty()) "/earn${"?search=${symbol}"}" else "/earn"
        navigator?.invoke(url)
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var products: List<HomeEarnProduct> = emptyList()

        override fun getItemCount(): Int = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ListHolder(
                LayoutHomeEarnProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ListHolder -> {
                    // The position indexes products directly, and getItemCount keeps it within the
                    // list's bounds.
                    val product = products[position]
                    holder.binding.bind(product)
                    // The listener is set on every bind, so a recycled row captures the product
                    // and position it now shows.
                    ViewUtils.onClick(holder.binding.root) { ListItemAction(product, position, this@EarnHolder)() }
                }
            }
        }

        private fun LayoutHomeEarnProductBinding.bind(product: HomeEarnProduct) {
            val ctx = root.context
            // The default currency icon shows while the product icon loads.
            Glide.with(ctx)
                .load(product.icon)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(ivIcon)

            tvName.setText(product.subscribeCurrencyName)

            tvApy.setText(product.rateShow)

            tvTag.text = productTagLabel(ctx, product.productTag)

            // Flexible products show the flexible tip. Others format period into the days string.
            tvDuration.setText(
                if (product.isFlexible()) ctx.getString(R.string.earn_flexible_tip)
                else ctx.getString(R.string.days, product.period)
            )
        }
    }

    private inner class ListHolder(
        val binding: LayoutHomeEarnProductBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        fun create(parent: ViewGroup): EarnHolder {
            return EarnHolder(HomeEarnControllerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
