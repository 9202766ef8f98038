/*
 * Serves as the scan accumulator for the quotes stream, combining the running list with each new
 * snapshot list through mergeQuotes.
 */
package com.cylabex.kumex.data

import com.cylabex.kumex.entity.ContractQuotes
import io.reactivex.functions.BiFunction

object QuotesMerger : BiFunction<List<ContractQuotes>, List<ContractQuotes>, List<ContractQuotes>> {
    override fun apply(t1: List<ContractQuotes>, t2: List<ContractQuotes>): List<ContractQuotes> {
        // Under scan, t1 is the accumulated result so far and t2 is the newest list.
        return mergeQuotes(t1, t2)
    }
}
