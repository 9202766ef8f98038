/*
 * Holds the paging and filter values of an address list query as a serializable value. Built with
 * no arguments, it asks for 20 items going forward with no starting point, every optional filter
 * null, type 0 and the withdrawal flag false. DEFAULT_INSTANCE is that shared default query.
 * Equality and hash both cover all twelve fields, so two queries with identical values compare
 * equal and hash alike.
 */
package com.velrivex.poloniex.domain.model.repository.address

import java.io.Serializable

data class AddressQueryItem(
    val limit: Int = 20,
    val from: Int? = null,
    val directionNext: Boolean = true,
    val currencyId: Int? = null,
    val whitelisted: Boolean? = null,
    val networks: List<String>? = null,
    val search: String? = null,
    val isWithdrawalApi: Boolean = false,
    val universalAddress: Int? = null,
    val type: Int = 0,
    val accountType: Int? = null,
    val verificationExemptType: Int? = null,
) : Serializable {
    companion object {
        /**
         * Built once with all defaults, and equal to any AddressQueryItem() created without
         * arguments.
         */
        val DEFAULT_INSTANCE = AddressQueryItem()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressQueryItem) return false

        if (limit != other.limit) return false
        if (from != other.from) return false
        if (directionNext != other.directionNext) return false
        if (currencyId != other.currencyId) return false
        if (whitelisted != other.whitelisted) return false
        if (networks != other.networks) return false
        if (search != other.search) return false
        if (isWithdrawalApi != other.isWithdrawalApi) return false
        if (universalAddress != other.universalAddress) return false
        if (type != other.type) return false
        if (accountType != other.accountType) return false
        if (verificationExemptType != other.verificationExemptType) return false

        return true
    }

    /**
     * Starts from limit and folds in each later field by multiplying by 31 and adding that field's
     * hash, with null counting as 0. For example, limit 20 and a null from give 31*20+0 = 620
     * after the first step.
     */
    override fun hashCode(): Int {
        var result = limit.hashCode()
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + directionNext.hashCode()
        result = 31 * result + (currencyId?.hashCode() ?: 0)
        result = 31 * result + (whitelisted?.hashCode() ?: 0)
        result = 31 * result + (networks?.hashCode() ?: 0)
        result = 31 * result + (search?.hashCode() ?: 0)
        result = 31 * result + isWithdrawalApi.hashCode()
        result = 31 * result + (universalAddress?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + (accountType?.hashCode() ?: 0)
        result = 31 * result + (verificationExemptType?.hashCode() ?: 0)
        return result
    }

}
