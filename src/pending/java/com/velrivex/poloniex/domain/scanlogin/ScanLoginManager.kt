package com.velrivex.poloniex.domain.scanlogin

import com.velrivex.poloniex.domain.scanlogin.datasource.ScanLoginRepository

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [ScanLoginManager] Keep track of business requirements for scan login
 */
@Singleton
class ScanLoginManager @Inject constructor(private val repository: ScanLoginRepository){

}
