package com.velrivex.poloniex.data.editaccountsetting.datasource

/**
 * Declares no methods, so any class can implement it without members.
 */
interface EditAccountSettingService {
}
