/*
 * Writes an interest setting string into the fragment's interest setting text view.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.obvator.poloniex.databinding.SpotEarnSubscribeControllerBinding

class InterestSettingTextUpdater(
    private val fragment: SpotEarnSubscribeFragment
) {
    fun update(interestSetting: String) {
        (fragment.binding as SpotEarnSubscribeControllerBinding).tvInterestSetting.text = interestSetting
    }
}
