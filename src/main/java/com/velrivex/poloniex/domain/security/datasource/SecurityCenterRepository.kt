/*
 * Declares the security-centre calls for phone, email, password, Google authenticator and
 * third-party account management, each returning a Flow of Result whose type argument fixes the
 * payload. Most phone, email and password calls take a request object and yield a String payload.
 * The third-party bind and unbind calls yield a Boolean, and the lookups yield model objects or
 * lists of them. The pre-prefixed calls return their own payloads (a String, a PreRebindToken or a
 * SecurityItemData), separate from those of the rebind or change calls that share their names.
 */
package com.velrivex.poloniex.domain.security.datasource

import com.velrivex.poloniex.domain.model.BindEmailRequest
import com.velrivex.poloniex.domain.model.BindPhoneRequest
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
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
import kotlinx.coroutines.flow.Flow
import com.velrivex.poloniex.domain.model.GAState
import com.velrivex.poloniex.domain.model.GoogleAuth
import com.velrivex.poloniex.domain.model.PreRebindToken
import com.velrivex.poloniex.domain.model.SecurityItemData
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublic
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty

/**
 * Security centre operations: binding, unbinding and rebinding phone, email and third-party
 * accounts, changing passwords, and sending or checking verification codes. Every method returns
 * a flow of the service's untyped result, so the caller has to know the concrete result type.
 */
interface SecurityCenterRepository {
    /**
     * Returns the third-party bindings as one list inside a single Result, so a failure covers the
     * whole list rather than single entries.
     */
    fun thirdBindList(): Flow<Result<List<ThirdBind>>>

    fun getGAState(): Flow<Result<GAState>>

    fun bindPhone(request: BindPhoneRequest): Flow<Result<String>>

    /**
     * The third-party kind is passed as a bare Int here, unlike the body objects the other
     * third-party calls take, so callers must supply the code the service expects.
     */
    fun thirdInitState(type: Int): Flow<Result<ThirdInitState>>

    /**
     * Shares the UnbindItem request type with unbindEmail, so the contact to remove is chosen by
     * which method is called, not by the request type.
     */
    fun unbindPhone(request: UnbindItem): Flow<Result<String>>

    fun unbindEmail(request: UnbindItem): Flow<Result<String>>

    fun thirdUnbind(request: ThirdUnbindBody): Flow<Result<Boolean>>

    /**
     * 生成谷歌验证码
     */
    fun generateGoogleAuth(): Flow<Result<GoogleAuth>>

    fun rebindPhone(request: RebindPhoneItem): Flow<Result<String>>

    fun preRebindPhone(request: PreRebindPhoneItem): Flow<Result<String>>

    fun securityItemsVerify(request: SecurityVerifyRequest): Flow<Result<String>>

    fun bindEmail(request: BindEmailRequest): Flow<Result<String>>

    fun rebindEmail(request: RebindEmailRequest): Flow<Result<String>>
    /**
     * Unlike rebindEmail and preRebindPhone, yields a PreRebindToken payload instead of a String.
     */
    fun preRebindEmail(request: PreRebindEmailItem): Flow<Result<PreRebindToken>>

    /**
     * Returns a single ThirdParty, whereas thirdList returns them as a list.
     */
    fun thirdHtx(): Flow<Result<ThirdParty>>

    /**
     * 验证谷歌验证码
     */
    fun googleAuth(request: GoogleAuthItem): Flow<Result<String>>

    fun thirdBind(request: ThirdBindBody): Flow<Result<Boolean>>

    fun changePassword(request: ChangePasswordRequest): Flow<Result<String>>

    fun preChangePassword(request: PreChangePasswordItem): Flow<Result<SecurityItemData>>

    /**
     * 开启或关闭 谷歌验证码
     */
    fun enableGALogin(bizType: BizType, enable: Boolean, authToken: String): Flow<Result<String>>

    /**
     * 获取安全项
     */
    fun getSecurityItems(bizType: BizType?): Flow<Result<SecurityItems>>

    /**
     * 登录：第三方登录
     */
    fun thirdLogin(request: ThirdLoginBody): Flow<Result<ThirdLogin>>

    /**
     * 校验 code：thirdAuth 第三方登录认证
     */
    fun thirdAuth(request: ThirdAuthBody): Flow<Result<ThirdAuth>>

    fun thirdList(): Flow<Result<List<ThirdParty>>>

    fun thirdBindPublic(request: ThirdBindPublicBody): Flow<Result<ThirdBindPublic>>

}
