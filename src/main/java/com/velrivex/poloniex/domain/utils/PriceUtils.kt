/*
 * Turns coin tickers and exchange rates into USD, fiat and inverse prices as BigDecimal.
 * getUsdPrice prices a coin through its USDT pair, the stable coin list, or recursion through
 * another quote coin, and getInversePrice builds on it. The fiat helpers read rates keyed like
 * "USD_X" and "USDT_USD", and fix USD itself at one. Missing tickers or rates give zero instead of
 * an error.
 */
package com.velrivex.poloniex.domain.utils

import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.main.futures.trade.isConcatenationEqual
import java.math.BigDecimal
import java.math.RoundingMode

object PriceUtils {
    /**
     * A coin in this list is priced at exactly one only when no matching USDT ticker was found
     * first.
     */
    val stableCoins = listOf("USDT", "USDD", "USDC", "USDJ", "BUSD")
    /**
     * 取得USD價格
     * @param coinName     幣名
     * @param symbolTickers 所有代幣報價
     * @return >=0
     */
    fun getUsdPrice(coinName: String, symbolTickers: List<SymbolTicker>): BigDecimal {
        val otherCoinsSymbolTicker = symbolTickers.filter { it.symbol.startsWith("${coinName}_") }
        // Only tickers whose symbol begins with the coin name and an underscore are searched, and
        // a USDT pair match returns its close price directly.
        val symbolTicker = otherCoinsSymbolTicker.find { isConcatenationEqual(coinName, "_USDT", it.symbol) }
        symbolTicker?.let {
            return BigDecimal(symbolTicker.close)
        }

        if (stableCoins.contains(coinName)) return BigDecimal.ONE

        // The first remaining pair is used: its quote coin is priced recursively and multiplied by
        // the close, so X_BTC at 0.5 and BTC_USDT at 60000 give 30000.
        val topSymbolTicker = otherCoinsSymbolTicker.firstOrNull() ?: return BigDecimal.ZERO

        val otherCoinPrice = topSymbolTicker.symbol.split("_")[1]
        val usdPrice = getUsdPrice(otherCoinPrice, symbolTickers).multiply(BigDecimal(topSymbolTicker.close))
        return usdPrice
    }

    /**
     * 取得匯率
     * @param faitCurrency     幣名
     * @param exchangeRates   外匯
     * @return >=0
     */
    fun getFiatRate(faitCurrency: String, exchangeRates: List<ExchangeRate>): BigDecimal {
        // A missing pair or null rate gives zero, and "USD" is forced to one whatever the list
        // holds.
        var usdtFiatRate = exchangeRates.find { it.pair == "USD_$faitCurrency" }?.rate?.let{
            BigDecimal(it)
        } ?: BigDecimal.ZERO
        if(faitCurrency == "USD"){
            usdtFiatRate =  BigDecimal.ONE
        }
        return usdtFiatRate
    }

    /**
     * 取得 USDT 對法幣匯率
     * @param faitCurrency     幣名
     * @param exchangeRates   外匯
     * @return >=0
     */
    fun getFiatUsdRate(faitCurrency: String, exchangeRates: List<ExchangeRate>):BigDecimal{
        var usdToFitat : BigDecimal? = null
        var usdtToUsd : BigDecimal? = null
        for (rate in exchangeRates){
            if(rate.pair == "USD_$faitCurrency"){
                // A matched entry with a null rate throws here. The result is USDT→USD times
                // USD→fiat, e.g. 0.999 × 7 = 6.993, and zero if either rate is absent.
                usdToFitat = BigDecimal(rate.rate!!)
            }
            if(rate.pair == "USDT_USD"){
                usdtToUsd = BigDecimal(rate.rate!!)
            }
        }
        if(faitCurrency == "USD"){
            usdToFitat = BigDecimal.ONE
        }
        if(usdToFitat != null && usdtToUsd != null){
            val res = usdtToUsd.multiply(usdToFitat)
            return res
        }else{
            return BigDecimal.ZERO
        }
    }

    /**
     * 取得反轉幣價
     * @param coinName     幣名
     * @param symbolTickers 所有代幣報價
     * @return 幣種反轉報價
     */
    fun getInversePrice(coinName: String, symbolTickers: List<SymbolTicker>): BigDecimal {
        val price = getUsdPrice(coinName, symbolTickers)
        val zeroVale = BigDecimal.ZERO
        if (price.signum() == 0) return zeroVale

        // A zero price returns zero before dividing, since BigDecimal division by zero throws.
        // Otherwise 1 is divided to 8 decimals truncated, so a price of 3 gives 0.33333333.
        return BigDecimal.ONE.divide(price, 8, RoundingMode.DOWN)
    }

}
