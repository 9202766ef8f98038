/*
 * Holds a request to change the withdrawal address whitelist setting, whose name defaults to
 * withdrawalAddressWhitelist.
 */
package com.velrivex.poloniex.domain.model.repository.address

import java.io.Serializable

data class WithdrawalWhitelistSettingItem(
    val settings: String ="withdrawalAddressWhitelist",
    val intVal: Int,  // 0:disabled;1:enabled
    val authToken: String,
) : Serializable{

    companion object{
        const val INT_DISABLED=0
        const val INT_ENABLE=1

        /**
         * Maps true to 1 and false to 0, matching the codes intVal expects.
         */
        fun getIntVal(enable:Boolean):Int{
            return if (enable) INT_ENABLE else INT_DISABLED
        }

    }
}
