package com.belbetor.authentication

/**
 * clear data
 */
interface AuthenticationDataProvider {

    /**
     * clear data
     */
    fun clearCachedData()
}
