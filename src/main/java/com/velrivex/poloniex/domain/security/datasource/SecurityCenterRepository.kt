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
import kotlinx.coroutines.flow.Flow

/**
 * Security centre operations: binding, unbinding and rebinding phone, email and third-party
 * accounts, changing passwords, and sending or checking verification codes. Every method returns
 * a flow of the service's untyped result, so the caller has to know the concrete result type.
 */
interface SecurityCenterRepository {
    fun thirdBindList(): Flow<Any>

    fun getGAState(): Flow<Any>

    fun bindPhone(request: BindPhoneRequest): Flow<Any>

    fun thirdInitState(type: Int): Flow<Any>

    fun unbindPhone(request: UnbindItem): Flow<Any>

    fun unbindEmail(request: UnbindItem): Flow<Any>

    fun thirdUnbind(request: ThirdUnbindBody): Flow<Any>

    /**
     * 生成谷歌验证码
     */
    fun generateGoogleAuth(): Flow<Any>

    fun rebindPhone(request: RebindPhoneItem): Flow<Any>

    fun preRebindPhone(request: PreRebindPhoneItem): Flow<Any>

    fun securityItemsVerify(request: SecurityVerifyRequest): Flow<Any>

    fun bindEmail(request: BindEmailRequest): Flow<Any>

    fun rebindEmail(request: RebindEmailRequest): Flow<Any>
    fun preRebindEmail(request: PreRebindEmailItem): Flow<Any>

    fun thirdHtx(): Flow<Any>

    /**
     * 验证谷歌验证码
     */
    fun googleAuth(request: GoogleAuthItem): Flow<Any>

    fun thirdBind(request: ThirdBindBody): Flow<Any>

    fun changePassword(request: ChangePasswordRequest): Flow<Any>

    fun preChangePassword(request: PreChangePasswordItem): Flow<Any>

    /**
     * 开启或关闭 谷歌验证码
     */
    fun enableGALogin(bizType: BizType, enable: Boolean, authToken: String): Flow<Any>

    /**
     * 获取安全项
     */
    fun getSecurityItems(bizType: BizType): Flow<Any>

    /**
     * 登录：第三方登录
     */
    fun thirdLogin(request: ThirdLoginBody): Flow<Any>

    /**
     * 校验 code：thirdAuth 第三方登录认证
     */
    fun thirdAuth(request: ThirdAuthBody): Flow<Any>

    fun thirdList(): Flow<Any>

    fun thirdBindPublic(request: ThirdBindPublicBody): Flow<Any>

}
