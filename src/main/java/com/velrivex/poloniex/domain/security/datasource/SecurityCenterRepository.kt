package com.velrivex.poloniex.domain.security.datasource

import com.velrivex.poloniex.domain.model.BindEmailRequest
import com.velrivex.poloniex.domain.model.BindPhoneRequest
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.ChangePasswordRequest
import com.velrivex.poloniex.domain.model.GoogleAuthItem
import com.velrivex.poloniex.domain.model.PreChangePasswordItem
import com.velrivex.poloniex.domain.model.PreRebindEmailItem
import com.velrivex.poloniex.domain.model.PreRebindPhoneItem
import com.velrivex.poloniex.domain.model.RebindEmailRequest
import com.velrivex.poloniex.domain.model.RebindPhoneItem
import com.velrivex.poloniex.domain.model.UnbindItem
import com.velrivex.poloniex.domain.model.security.SecurityVerifyRequest
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuthBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublicBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLoginBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdUnbindBody

/**
 * Security centre operations: binding, unbinding and rebinding phone, email and third-party
 * accounts, changing passwords, and sending or checking verification codes. Every method returns
 * Any?, so the caller has to know the concrete result type of each call.
 */
interface SecurityCenterRepository {
    /**
     * The declared return type leaves the shape of each result to the implementation, and null is
     * a permitted return value.
     */
    fun getSecuritySettings(): Any?

    fun getSecurityOverview(): Any?

    fun bindPhone(request: BindPhoneRequest): Any?

    fun checkSecurityStatus(status: Int): Any?

    fun unbindPhone(item: UnbindItem): Any?

    fun unbindEmail(item: UnbindItem): Any?

    fun unbindThirdParty(body: ThirdUnbindBody): Any?

    /**
     * 获取解绑状态
     */
    fun getUnbindStatus(): Any?

    fun rebindPhone(item: RebindPhoneItem): Any?

    fun preRebindPhone(item: PreRebindPhoneItem): Any?

    fun verifySecurity(request: SecurityVerifyRequest): Any?

    fun bindEmail(request: BindEmailRequest): Any?

    fun rebindEmail(request: RebindEmailRequest): Any?
    fun preRebindEmail(item: PreRebindEmailItem): Any?

    fun getBindStatus(): Any?

    /**
     * 验证谷歌验证码
     */
    fun verifyGoogleAuth(request: GoogleAuthItem): Any?

    fun bindThirdParty(request: ThirdBindBody): Any?

    fun changePassword(request: ChangePasswordRequest): Any?

    fun preChangePassword(item: PreChangePasswordItem): Any?

    /**
     * 发送验证码
     */
    fun sendVerifyCode(bizType: BizType, showLoading: Boolean, scene: String?): Any?

    /**
     * 查询验证码状态
     */
    fun getVerifyCodeStatus(bizType: BizType): Any?

    /**
     * 登录：第三方登录
     */
    fun loginThirdParty(body: ThirdLoginBody): Any?

    /**
     * 校验 code：authThirdParty 第三方登录认证
     */
    fun authThirdParty(body: ThirdAuthBody): Any?

    fun getVerifyMethods(): Any?

    fun bindThirdPartyPublic(body: ThirdBindPublicBody): Any?

}
