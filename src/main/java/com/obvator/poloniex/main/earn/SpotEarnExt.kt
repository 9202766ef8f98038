/*
 * Maps earn products to event parameter maps and to display values. Product tags become English
 * type names or localized labels, and currency codes become icon drawables. Both parameter
 * builders name types through productTypeName, so they agree.
 */
@file:JvmName("SpotEarnExt")

package com.obvator.poloniex.main.earn

import android.content.Context
import androidx.annotation.DrawableRes
import com.velrivex.poloniex.domain.model.spotearn.HomeEarnProduct
import com.obvator.poloniex.R

/**
 * Unlike the batch version, this uses the key "productType" and adds the position as text.
 */
fun buildEventParams(product: HomeEarnProduct, position: Int): Map<String, String?> = mapOf(
    "module_name" to "Earn",
    "module_position" to position.toString(),
    "productType" to productTypeName(product.productTag),
    "term" to product.period,
    "name" to product.subscribeCurrencyName,
    "elementId" to product.productId,
)

/**
 * Each field joins values in list order with commas, so the nth entry of every field belongs to
 * the same product. An empty list gives empty strings.
 */
fun buildBatchEventParams(products: List<HomeEarnProduct>): Map<String, String?> {
    val type = products.map { productTypeName(it.productTag) }.joinToString(",")
    val term = products.map { it.period }.joinToString(",")
    val name = products.map { it.subscribeCurrencyName }.joinToString(",")
    val element = products.map { it.productId }.joinToString(",")

    return mapOf(
        "module_name" to "Earn",
        "type" to type,
        "term" to term,
        "name" to name,
        "elementId" to element,
    )
}

/**
 * Unknown tags pass through unchanged, so "3" stays "3".
 */
fun productTypeName(tag: String): String = when (tag) {
    "1" -> "Saving"
    "2" -> "Staking"
    "6" -> "Fixed"
    "7" -> "Flexible"
    "8" -> "FlexiMax"
    "5" -> "NewUser"
    else -> tag
}

/**
 * Matching ignores case, so "BTC" and "btc" give the same icon, and null means no icon.
 */
@DrawableRes
fun currencyIconRes(currency: String): Int? = when (currency.lowercase()) {
    "btc" -> R.drawable.ic_earn_btc
    "eth" -> R.drawable.ic_earn_eth
    "usdt" -> R.drawable.ic_earn_usdt
    else -> null
}

/**
 * Unknown tags give an empty string rather than the tag itself.
 */
fun productTagLabel(context: Context, tag: String): String {
    return when (tag) {
        "1" -> context.getString(R.string.earn_product_saving)
        "2" -> context.getString(R.string.earn_product_staking)
        "6" -> context.getString(R.string.fixed)
        "7" -> context.getString(R.string.flexible)
        "5" -> context.getString(R.string.earn_new_user_tag)
        "8" -> context.getString(R.string.product_tag_flexi_max)
        else -> ""
    }
}
