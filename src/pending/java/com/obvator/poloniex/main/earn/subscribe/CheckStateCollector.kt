/*
 * Sets the fragment's option toggle from a check flag; null leaves it unchanged.
 */
package com.obvator.poloniex.main.earn.subscribe

internal class CheckStateCollector(
    private val fragment: SpotEarnSubscribeFragment
) {

    suspend operator fun invoke(check: Boolean?) {
        check?.let {
            fragment.binding.checkOption.setIsChecked(it)
        }
    }
}
