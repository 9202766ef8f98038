/*
 * Moshi writes gaScene under that JSON key, and it defaults to the login scene (1).
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class GAStateRequest(
    @Json(name = "gaScene")
    val gaScene: Int = GA_SCENE_LOGIN,
) {
    companion object {
        const val GA_SCENE_LOGIN = 1
    }
}
