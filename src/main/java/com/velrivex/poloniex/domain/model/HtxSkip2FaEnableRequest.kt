package com.velrivex.poloniex.domain.model

/**
 * htxUid is a Long?, the same type as HtxBindConfirmBean.htxUid.
 */
data class HtxSkip2FaEnableRequest(
    val htxUid: Long?
)
