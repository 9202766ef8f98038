package com.velrivex.poloniex.domain.model

/**
 * One entry of FirstDepositTask.refs; no caller reads its fields.
 */
class Ref
