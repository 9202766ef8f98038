/*
 * Lets a named entry act as a multi-type list item whose row type follows the mutable viewType.
 */
package com.velrivex.poloniex.domain.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrgBean(
    val name: String? = null) : MultiItemEntity {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore expend and viewType.
     */
    var expend =false
    var viewType: Int=0

    override fun getItemType(): Int {
        return viewType
    }

    companion object {
        const val TYPE_NORMAL=0
        const val TYPE_EXPEND=1
    }
}
