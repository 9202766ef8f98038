/*
 * Singleton that receives the IDV repository through injection and declares no members.
 */
package com.velrivex.poloniex.domain.idv

import com.velrivex.poloniex.domain.idv.datasource.IdvRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IdvManager @Inject constructor(private val idvRepository: IdvRepository)
