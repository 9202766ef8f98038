/*
 * Two themes as plain subclasses, so callers test them with is.
 */
package com.obvator.poloniex.main.markets.detail.chart

sealed class Theme {
    class Light : Theme()
    class Dark : Theme()
}
