package com.velrivex.poloniex.domain.lending

/**
 * One entry of BorrowingFeesResult.Success; no caller reads its fields.
 */
class BorrowingFees
