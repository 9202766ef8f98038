/*
 * Holds one injected NoticesRepository in a singleton; the class body declares no members that use
 * it.
 */
package com.velrivex.poloniex.domain.notices

import com.velrivex.poloniex.domain.notices.datasource.NoticesRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NoticesManager @Inject constructor(
    private val noticesRepository: NoticesRepository
){

}
