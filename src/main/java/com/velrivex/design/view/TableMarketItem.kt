/*
 * A market row that shows one Data value. It sets the currency pair, the crypto price formatted by
 * MoneyFormatter and the percentage change, and it shows the fiat price only when it is positive.
 * The volume view is hidden on every call, and Data.volume is not written to it.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignTableMarketItemBinding
import com.velrivex.design.utils.DecimalFormat
import com.velrivex.design.utils.MoneyFormatter
import java.math.BigDecimal

class TableMarketItem : FrameLayout {


    private val binding: DesignTableMarketItemBinding

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with attachToRoot false returns the layout's own root, which is added
        // explicitly and then passed to bind.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.design_table_market_item, this, false)
        addView(root)

        val binding2 = DesignTableMarketItemBinding.bind(root)
        binding = binding2
    }

    fun setData(data: Data) {
        binding.quoteCurrency.text = data.quoteCurrency
        binding.baseCurrency.text = data.baseCurrency
        binding.cryptoPrice.text = MoneyFormatter.format(
            context,
            data.lastCryptoPrice,
            null,
            MoneyFormatter.CurrencyType.CRYPTO,
            MoneyFormatter.MoneyFormat.RAW,
            true,
            0,
            0,
            false,
            false
        )
        binding.percentChange.text = DecimalFormat.percentage.format(data.percentChange)
        // Both optional views are reset to GONE on each call, so a reused row never keeps the fiat
        // price from earlier data.
        binding.fiatPrice.visibility = View.GONE
        binding.volume.visibility = View.GONE
        // A fiat price of zero or below keeps the view hidden. toPlainString avoids exponent
        // notation, so 1E+3 is shown as 1000.
        if (data.lastFiatPrice > BigDecimal.ZERO) {
            binding.fiatPrice.text = data.lastFiatPrice.toPlainString()
            binding.fiatPrice.visibility = View.VISIBLE
        }
    }

    data class Data(
        val quoteCurrency: String,
        val baseCurrency: String,
        val volume: BigDecimal,
        val lastCryptoPrice: BigDecimal,
        val lastFiatPrice: BigDecimal,
        val percentChange: BigDecimal
    )
}
