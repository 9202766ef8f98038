/*
 * Holds the values shown in a trade order confirmation: side, symbol, order type, prices,
 * quantity, total and optional trailing-stop parameters, all fixed at construction except price.
 * The latest price, borrow currencies, interest rate, borrow flag and fee are left mutable so they
 * can be filled in after the item is built. equals, hashCode and toString all cover the same 18
 * fields, including the mutable ones.
 */
package com.obvator.poloniex.main.nts.trade.dialog

class TradeConfirmItem(val isBuy: Boolean, val symbol: String, val type: Int, val stop: String? = null, var price: String = "",
                       val quantity: String, val totalAmount: String,
                       val isTrailingStop: Boolean = false,
                       val trackDelta: String? = null, val priceDelta: String? = null, val activationPrice: String? = null, val operator: String? = null) {
    /**
     * Starts as the "--" placeholder until a real price is assigned; it takes part in equality, so
     * an item compares unequal once this is updated.
     */
    var latestPrice: String = "--"
    var borrowCurrency = ""
    var returnCurrency = ""
    var currencyInterestRate = ""
    //是否需要借贷
    var allowBorrow = false

    var fee: String? = null

    /**
     * Two items built from the same arguments stop being equal as soon as one gets a different
     * latestPrice, fee or borrow setting, because every mutable field is compared here too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradeConfirmItem) return false

        if (isBuy != other.isBuy) return false
        if (symbol != other.symbol) return false
        if (type != other.type) return false
        if (stop != other.stop) return false
        if (price != other.price) return false
        if (quantity != other.quantity) return false
        if (totalAmount != other.totalAmount) return false
        if (latestPrice != other.latestPrice) return false
        if (borrowCurrency != other.borrowCurrency) return false
        if (returnCurrency != other.returnCurrency) return false
        if (currencyInterestRate != other.currencyInterestRate) return false
        if (allowBorrow != other.allowBorrow) return false
        if (isTrailingStop != other.isTrailingStop) return false
        if (trackDelta != other.trackDelta) return false
        if (priceDelta != other.priceDelta) return false
        if (activationPrice != other.activationPrice) return false
        if (operator != other.operator) return false
        if (fee != other.fee) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order equals checks them, multiplying by 31 each step; null
        // optionals add 0, so a null stop and an empty-hash stop differ only through the other
        // fields. Any field added to equals must be added here as well to keep equal items hashing
        // alike.
        var result = isBuy.hashCode()
        result = 31 * result + symbol.hashCode()
        // type is an Int, so its value is added directly without calling hashCode.
        result = 31 * result + type
        result = 31 * result + (stop?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + latestPrice.hashCode()
        result = 31 * result + borrowCurrency.hashCode()
        result = 31 * result + returnCurrency.hashCode()
        result = 31 * result + currencyInterestRate.hashCode()
        result = 31 * result + allowBorrow.hashCode()
        result = 31 * result + isTrailingStop.hashCode()
        result = 31 * result + (trackDelta?.hashCode() ?: 0)
        result = 31 * result + (priceDelta?.hashCode() ?: 0)
        result = 31 * result + (activationPrice?.hashCode() ?: 0)
        result = 31 * result + (operator?.hashCode() ?: 0)
        result = 31 * result + (fee?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all 18 compared fields, matching equals.
     */
    override fun toString(): String {
        return "TradeConfirmItem(isBuy=$isBuy, symbol=$symbol, type=$type, stop=$stop, price=$price, quantity=$quantity, totalAmount=$totalAmount, latestPrice=$latestPrice, borrowCurrency=$borrowCurrency, returnCurrency=$returnCurrency, currencyInterestRate=$currencyInterestRate, allowBorrow=$allowBorrow, isTrailingStop=$isTrailingStop, trackDelta=$trackDelta, priceDelta=$priceDelta, activationPrice=$activationPrice, operator=$operator, fee=$fee)"
    }


}
