/*
 * Token plus server list for building a connection URL.
 */
package com.velrivex.poloniex.domain.model

import android.net.Uri
import java.util.UUID

data class TokenEntity(
    var token: String = "",
    var instanceServers: MutableList<ServerEntity> = mutableListOf(),
) {
    /**
     * Throws IndexOutOfBoundsException when instanceServers is empty; every read yields a new
     * random connectId.
     */
    val url: String
        get() = "${instanceServers[0].endpoint}?token=${Uri.encode(token)}&acceptUserMessage=true&connectId=${UUID.randomUUID()}"
}
