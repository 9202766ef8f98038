/*
 * Handles GeeTest captcha failures. It logs the error, passes the raw string to onError, then
 * reads the JSON "code". For the listed codes it launches gtCheckVerified with onVerified in
 * checkUtil's scope.
 */
package com.belbetor.authentication.utils

import com.geetest.captcha.GTCaptcha4Client
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class GtCheckFailureListener(val onError: (error: String) -> Unit, val checkUtil: HumanMachineCheckUtil, val onVerified: (() -> Unit)?) : GTCaptcha4Client.OnFailureListener {
    override fun onFailure(error: String?) {
        Timber.d("hcc gt check error=${error}")
        // A null error throws here. onError runs before parsing, so it gets the raw string even if
        // parsing then throws.
        onError.invoke(error!!)
        val errorCode = JSONObject(error).getString("code")
        // Codes not listed stop after onError.
        when (errorCode) {
            "-10170",
            "-10171",
            "-10172",
            "-10174",
            "-13099",
            "-13175",
            "-13300",
            "-13301",
            "-13302",
            "-13303",
            "-13304",
            "-13305",
            "-13580",
            "-13581",
            "-13582" -> {
                checkUtil.scope.launch {
                    gtCheckVerified(onVerified)
                }
            }
        }
    }
}
