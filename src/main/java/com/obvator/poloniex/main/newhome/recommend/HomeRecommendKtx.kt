/*
 * Declares an empty class with no members, constructors or behavior.
 */
package com.obvator.poloniex.main.newhome.recommend

class HomeRecommendKtx
