/*
 * Bundles an event name, a channel list and ParamAuthBean params, and every property can be
 * reassigned.
 */
package com.velrivex.poloniex.domain.model

data class WSAuthBean(
    var event: String,
    var channel: List<String>,
    var params: ParamAuthBean,
)
