package com.velrivex.poloniex.domain.notices

/**
 * The notices carried by NoticesResult.NoticesSuccess; no caller reads its fields.
 */
class NoticesNews
