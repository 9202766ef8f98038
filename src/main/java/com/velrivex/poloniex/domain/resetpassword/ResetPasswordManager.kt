/*
 * Builds the request items that ResetPasswordRepository's methods take, through two suspending
 * companion functions that construct each item on the Default dispatcher and hand it back to the
 * calling coroutine.
 */
package com.velrivex.poloniex.domain.resetpassword

import com.velrivex.poloniex.domain.model.CaptchaParamItem
import com.velrivex.poloniex.domain.model.PreCheckRequestItem
import com.velrivex.poloniex.domain.model.ResetPasswordRequestItem
import com.velrivex.poloniex.domain.resetpassword.datasource.ResetPasswordRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ResetPasswordManager @Inject constructor(val repository: ResetPasswordRepository){
    companion object{
        /**
         * Suspends the caller until the item is built; captchaParamItem may be null and is passed
         * on unchanged.
         */
        suspend fun buildPreCheckItem(manager: ResetPasswordManager,countryCode: String,phone: String,email:String,captchaParamItem: CaptchaParamItem?): PreCheckRequestItem {
            return withContext(Dispatchers.Default){
                PreCheckRequestItem(countryCode, phone, email,"",captchaParamItem)

            }
        }
        /**
         * Passes the token, password and the three codes on in the same order they are received.
         */
        suspend fun buildResetPasswordItem(token: String,password: String,emailCode: String,smsCode: String,googleCode: String): ResetPasswordRequestItem {
            return withContext(Dispatchers.Default){
                ResetPasswordRequestItem(token, password, emailCode, smsCode, googleCode)
            }
        }
    }
}
