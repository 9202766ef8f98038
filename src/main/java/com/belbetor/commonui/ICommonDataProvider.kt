/*
 * Declares a contract for objects that report a provider name as a string.
 */
package com.belbetor.commonui

interface ICommonDataProvider {

    fun getProviderName(): String
}
