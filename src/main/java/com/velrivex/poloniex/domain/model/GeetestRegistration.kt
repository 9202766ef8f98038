/*
 * Holds captcha registration values and converts them to an org.json JSONObject by serializing
 * itself to a Gson string and parsing that string back.
 */
package com.velrivex.poloniex.domain.model

import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

data class GeetestRegistration(
    val success: Int = 1,
    val challenge: String = "",
    val gt: String = "",
    val newCaptcha: Boolean = true,
) {
    // Convert the GeetestRegistration object to JSONObject
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val gson = Gson()
        // With no naming annotations, the JSON keys are the Kotlin property names, so newCaptcha
        // stays camelCase.
        val json = gson.toJson(this)
        return JSONObject(json)
    }
}
