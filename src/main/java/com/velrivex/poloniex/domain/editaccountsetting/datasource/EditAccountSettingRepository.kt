/*
 * Declares the account-setting edit repository interface, which currently has no members.
 */
package com.velrivex.poloniex.domain.editaccountsetting.datasource

interface EditAccountSettingRepository {


}
