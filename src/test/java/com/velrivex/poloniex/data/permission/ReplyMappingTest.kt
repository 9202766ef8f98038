/*
 * Checks how the permission and referral repositories turn service replies into results. A
 * successful call whose reply code is "200" maps to Success. One with any other code maps to Error
 * with the reply's message, and a failed call maps to Error with the failure's message.
 */
package com.velrivex.poloniex.data.permission

import com.velrivex.poloniex.data.permission.datasource.PermissionService
import com.velrivex.poloniex.data.referral.DataReferralRepository
import com.velrivex.poloniex.data.referral.datasource.ReferralService
import com.velrivex.poloniex.domain.model.CreateReferralCode
import com.velrivex.poloniex.domain.model.PermissionRequestBean
import com.velrivex.poloniex.domain.model.ReferralProfileBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.permission.PermissionResult
import com.velrivex.poloniex.domain.referral.CreateProfileResult
import com.velrivex.poloniex.domain.referral.ReferralProfileResult
import io.reactivex.Single
import org.junit.Test

class ReplyMappingTest {

    /**
     * Builds a successful call whose body carries the given code, the message "msg " followed by
     * that code, and optional data; for "403" the message is "msg 403".
     */
    private fun <T> reply(code: String, data: T? = null) =
        Result.success(Response<T>().apply { this.code = code; message = "msg $code"; this.data = data })

    private fun permissions(reply: Result<Response<VoidEntity>>) = DataPermissionRepository(object : PermissionService {
        override fun editPermission(request: List<PermissionRequestBean>) = Single.just(reply)
    }).requestPermissions(arrayListOf()).test()

    @Test
    fun onlyCode200SucceedsAndOtherRepliesCarryTheirMessage() {
        permissions(reply("200")).assertValues(PermissionResult.Success)
        permissions(reply("403")).assertValues(PermissionResult.Error("msg 403"))
        permissions(Result.failure(500, "down")).assertValues(PermissionResult.Error("down"))

        val referral = DataReferralRepository(object : ReferralService {
            // Creating a referral profile yields Success with the code taken from the reply's
            // data, here REF1.
            override fun createReferralProfile() = Single.just(reply("200", CreateReferralCode("REF1")))
            override fun getReferralProfile() = Single.just(reply<ReferralProfileBean>("200"))
        })
        referral.createReferralProfile().test().assertValues(CreateProfileResult.Success("REF1"))
        // A 200 reply with no data still yields Success, holding a ReferralProfileBean built with
        // its defaults, which the assertion compares by equality.
        referral.getReferralProfile().test().assertValues(ReferralProfileResult.Success(ReferralProfileBean()))
    }
}
