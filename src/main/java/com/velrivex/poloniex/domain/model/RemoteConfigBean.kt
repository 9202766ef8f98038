/*
 * Holds config for three platforms; only the android entry is read here.
 */
package com.velrivex.poloniex.domain.model

data class RemoteConfigBean(
    val web: ConfigBean,
    val ios: ConfigBean,
    val android: ConfigBean
) {

    /**
     * 支持提币自动借贷
     */
    fun isSupportWithdrawalAutoBorrow(): Boolean {
        // Lowercases before comparing, so "TRUE" or "True" gives true and any other text gives
        // false.
        return android.featureSwitches.supportWithdrawalAutoBorrow.lowercase() == "true"
    }


}
