/*
 * Holds one server's connection settings, defaulting to false, zero or empty.
 */
package com.cylabex.data.entity.model

import androidx.annotation.Keep

@Keep
class ServerEntity {
    var encrypt = false
    var pingInterval = 0
    var pingTimeout = 0
    var endpoint = ""
    var protocol = ""
}
