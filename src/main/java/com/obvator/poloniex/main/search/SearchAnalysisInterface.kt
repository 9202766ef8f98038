/*
 * Declares one hook that turns search text into an optional map.
 */
package com.obvator.poloniex.main.search

interface SearchAnalysisInterface {
    fun analyzeSearch(text : String) : Map<*,*>?
}
