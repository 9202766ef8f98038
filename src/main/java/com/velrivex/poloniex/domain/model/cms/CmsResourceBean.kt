/*
 * Groups the CMS materials placed under one resource position, named by its key and name.
 */
package com.velrivex.poloniex.domain.model.cms

data class CmsResourceBean(
    val resourcePositionKey: String? = null,
    val resourcePositionName: String? = null,
    val materialList: List<CmsMaterialBean>? = null
)
