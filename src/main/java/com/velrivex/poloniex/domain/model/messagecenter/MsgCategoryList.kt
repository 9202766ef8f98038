/*
 * Pairs the platform and user lists of MsgCategory in one immutable value.
 */
package com.velrivex.poloniex.domain.model.messagecenter

data class MsgCategoryList(
    val platformCategories: List<MsgCategory>,
    val userCategories: List<MsgCategory>
)
