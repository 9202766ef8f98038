package com.velrivex.poloniex.domain.model

/**
 * [서비스/도메인] 현재 코인 입금을 위한 주소
 *
 * @param address 지갑주소
 * @param memo 메모
 */
data class CurrentCurrencyDepositAddress(val address: String, val memo: String?)
