/*
 * Pairs a token with its server list to build a connection URL.
 */
package com.cylabex.data.entity.model

import android.net.Uri

import androidx.annotation.Keep

import java.util.UUID

@Keep
class TokenEntity {
    var token = ""
    var instanceServers: MutableList<ServerEntity> = ArrayList()

    /**
     * Uses only the first server, so an empty list throws. Each read adds a fresh random
     * connectId.
     */
    val url: String
        get() = instanceServers[0].endpoint + "?token=" + Uri.encode(token) + "&acceptUserMessage=true&connectId=" + UUID.randomUUID().toString()
}
