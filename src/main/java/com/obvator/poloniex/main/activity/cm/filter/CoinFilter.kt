/*
 * Implements BaseFilter with an empty body, so it carries no state.
 */
package com.obvator.poloniex.main.activity.cm.filter

class CoinFilter : BaseFilter {

}
