/*
 * Holds a named value for display, with an optional QR code string.
 */
package com.obvator.poloniex.main.otc.features.bean

data class ModelFieldListItem(
    val name: String?,
    val value: String?,
    var qrcode: String? = null,
)
