/*
 * Holds one Otc Earn product for a list adapter that shows several kinds of row. The adapter reads
 * the row type through getItemType, which returns viewType, and only setViewType changes that
 * value. The dark-theme flag and the product type and tag checks give the list what it needs to
 * choose how to draw each row.
 */
package com.velrivex.poloniex.domain.model.spotearn

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.utils.FormatUtils

/**
 * Otc Earn 理财产品
 */
data class OtcEarnProduct(
    // 最小购买数量
    val minQuantity: String,
    // 原始年利率
    val originalRate: String?,
    // 理财周期
    val period: String,
    // 产品id
    val productId: String,
    // 产品标签
    val productTag: String,
    // 产品类型
    val productType: String,
    // 年利率
    val rate: String,
    // 理财币种全名
    val subscribeCurrencyFullName: String,
    // 理财币种
    val subscribeCurrencyName: String,
    // 最大购买数量
    val userMaxQuantity: String,
    var icon: TickerIcon? = null
) : MultiItemEntity {

    // 是否深色模式
    var isDarkTheme: Boolean = false

    /**
     * Defaults to 0, the same value as NEW_USER, so a product whose type is never set is shown as
     * that row type.
     */
    var viewType: Int = 0
        private set

    override fun getItemType(): Int {
        return viewType
    }

    // 利率保留两位小数展示
    val rateShow: String get() = FormatUtils.formatPercentWithDigits(2, 2, rate.toDouble())

    fun getIsDarkTheme(): Boolean {
        return isDarkTheme
    }

    fun setIsDarkTheme(isDark: Boolean) {
        isDarkTheme = isDark
    }

    fun setViewType(type: Int) {
        viewType = type
    }

    /**
     * The match is exact and case-sensitive, so any other productType string counts as not fixed.
     */
    fun isFixed(): Boolean {
        return productType == "Fixed"
    }

    fun isFlexiMaxProduct(): Boolean {
        return productTag == "8"
    }

    /**
     * The tag is compared as a string, so "05" or " 5" would not match.
     */
    fun isNewUserProduct(): Boolean {
        return productTag == "5";
    }

    companion object {
        // 列表项类型
        const val NEW_USER = 0
        const val Single = 1
        const val Double_2 = 2
        const val More = 3
    }
}
