/*
 * Renders a product recommendation card from a list of earn products. The first product's currency
 * name and icon fill the header. After that, either a single-product layout with a composed rate
 * sentence or a container of inflated rows is shown, and the card hides when the list is empty.
 * setDarkTheme has to be called before setProducts, because the theme flag is read only while the
 * icon URL is picked there. Taps on a product pass that product to onProductClicked.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.EarnSuccessRecommendViewBinding
import com.obvator.poloniex.databinding.ItemEarnSubscribeSuccessProductBinding
import com.obvator.poloniex.main.earn.productTagLabel

class EarnSuccessRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = EarnSuccessRecommendViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read only inside setProducts, so changing it afterwards does not reload an icon that is
     * already shown.
     */
    private var darkTheme = false
    /**
     * Read when a click fires rather than when rows are built, so it can be assigned after
     * setProducts; while it is null, taps do nothing.
     */
    var onProductClicked: ((OtcEarnProduct) -> Unit)? = null

    fun setDarkTheme(darkTheme: Boolean) {
        this.darkTheme = darkTheme
    }

    fun setBalance(balance: String?) {
        // A null or empty balance hides the label instead of showing the prefix alone.
        if (balance.isNullOrEmpty().not()) {
            binding.tvBalance.isVisible = true
            binding.tvBalance.text =
                context.getString(R.string.asset_details_available) + " " + balance
        } else {
            binding.tvBalance.isVisible = false
        }
    }

    fun setProducts(products: List<OtcEarnProduct>) {
        // The header always reflects only the first product; an empty list leaves the header
        // untouched.
        products.firstOrNull()?.let { product ->
            binding.tvCurrency.text = product.subscribeCurrencyName
            Glide.with(this)
                .load(product.icon?.getIconUrl(darkTheme))
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(binding.ivIcon)
        }
        // Only sizes 0 to 3 have a branch; for larger lists the visibility and rows keep their
        // previous state, although the header above has already been updated.
        when (products.size) {
            0 -> binding.root.isVisible = false
            1 -> {
                binding.root.isVisible = true
                binding.layoutSingleProduct.isVisible = true
                binding.layoutProduct.isVisible = false
                // single() cannot throw here because this branch runs only when the size is
                // exactly 1.
                setupSingleItem(products.single())
            }
            2, 3 -> {
                binding.root.isVisible = true
                binding.layoutSingleProduct.isVisible = false
                binding.layoutProduct.isVisible = true
                // Needed because setupItem attaches every inflated row to this container, so
                // repeated calls would otherwise stack old rows above the new ones.
                binding.layoutProduct.removeAllViews()
                products.forEach { product ->
                    setupItem(product)
                }
            }
        }
    }

    /**
     * Inflates one row directly into layoutProduct. The local binding shadows the view's own
     * binding, which is why the parent is reached through this.binding.
     */
    private fun setupItem(product: OtcEarnProduct) {
        val binding =
            ItemEarnSubscribeSuccessProductBinding.inflate(
                LayoutInflater.from(context),
                this.binding.layoutProduct,
                true,
            )

        binding.tvType.text = productTagLabel(context, product.productTag)
        binding.tvApy.text = FormatUtils.formatPercentWithDigits(2, 0, product.rate.toDouble())
        // The extra label appears only for fixed products, and the term text switches between the
        // fixed and flexible strings.
        binding.tvHigh.isVisible = product.isFixed()
        binding.tvTerm.text = if (product.isFixed()) {
            context.getString(R.string.agreed_period)
        } else {
            context.getString(R.string.earn_flexible_tip)
        }

        ViewUtils.onClick(binding.root) { onProductClicked?.invoke(product) }
    }

    /**
     * Builds the sentence in this order: rate label, coloured rate, comma, the day count and a
     * comma for fixed products only, then the profit-type text.
     */
    private fun setupSingleItem(product: OtcEarnProduct) {
        binding.tvType.text = productTagLabel(context, product.productTag)

        val apy = FormatUtils.formatPercentWithDigits(2, 0, product.rate.toDouble())

        val profitDetails = SpannableStringBuilder(context.getString(R.string.wallet_earn_apy))
            .append(
                SpannableString(apy).apply {
                    // Only the rate span takes the colour resolved from the design_greenLine theme
                    // attribute; the surrounding text keeps the view's colour.
                    setForegroundColor(context, context.getThemeResourceId(R.attr.design_greenLine))
                },
            )
            .append(context.getString(R.string.comma))

        if (product.isFixed()) {
            profitDetails.append(
                context.getString(
                    R.string.days,
                    product.period,
                ) + context.getString(R.string.comma),
            )
        }

        // Checked in this order, so a product that is both new-user and fixed gets the new-user
        // text.
        val text = when {
            product.isNewUserProduct() -> context.getString(R.string.earn_type_new_user_profit)
            product.isFlexiMaxProduct() -> context.getString(R.string.earn_type_flexi_max_profit)
            product.isFixed() -> context.getString(R.string.earn_type_steady_profit)
            else -> context.getString(R.string.earn_type_flexible_profit)
        }

        profitDetails.append(text)

        binding.tvContent.text = profitDetails

        // The whole single-product layout is the tap target, and it reports the product captured
        // at this call.
        ViewUtils.onClick(binding.layoutSingleProduct) { onProductClicked?.invoke(product) }
    }
}
