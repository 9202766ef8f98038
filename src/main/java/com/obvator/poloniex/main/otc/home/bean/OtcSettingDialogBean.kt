/*
 * A Parcelable setting row. The adapter draws it by state, shows content, and uses type as its
 * identity when diffing.
 */
package com.obvator.poloniex.main.otc.home.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtcSettingDialogBean(val type: Int, val state: Int,val content:String) : Parcelable {
    companion object
}
