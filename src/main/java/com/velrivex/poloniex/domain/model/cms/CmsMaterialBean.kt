/*
 * Holds one optional CMS material: its key, name, weight and free-form custom parameters.
 */
package com.velrivex.poloniex.domain.model.cms

data class CmsMaterialBean(
    val key: String? = null,
    val name: String? = null,
    val weight: Int? = null,
    val customParam: Map<String, Any>? = null
)
