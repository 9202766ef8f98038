package com.velrivex.poloniex.data.security.datasource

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
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLoginBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdUnbindBody
import com.velrivex.poloniex.domain.model.GAState
import com.velrivex.poloniex.domain.model.GoogleAuth
import com.velrivex.poloniex.domain.model.PreRebindToken
import com.velrivex.poloniex.domain.model.SecurityItemData
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublic
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty

/**
 * 安全中心相关功能接口
 *
 */
interface SecurityCenterService {

    /**
     * 安全项目验证
     */
    suspend fun securityItemsVerify(request: SecurityVerifyRequest): Result<String>

    /**
     * 安全三方Auth
     */
    suspend fun thirdAuth(bodyDTO: ThirdAuthBody): Result<ThirdAuth>

    /**
     *  安全三方绑定
     */
    suspend fun thirdBind(bodyDTO: ThirdBindBody): Result<Boolean>


    /**
     *  安全三方绑定
     */
    suspend fun thirdBindPublic(bodyDTO: ThirdBindPublicBody): Result<ThirdBindPublic>

    /**
     * 安全三方我的绑定列表
     */
    suspend fun thirdBindList(): Result<List<ThirdBind>>

    /**
     * 安全三方没有绑定的列表
     */
    suspend fun thirdList(): Result<List<ThirdParty>>

    /**
     * 安全三方登录
     */
    suspend fun thirdLogin(bodyDTO: ThirdLoginBody): Result<ThirdLogin>

    /**
     * 安全三方取消绑定
     */
    suspend fun thirdUnbind(bodyDTO: ThirdUnbindBody): Result<Boolean>

    /**
     * 安全三方配置
     */
    suspend fun thirdHtx(): Result<ThirdParty>

    /**
     * 修改三方初始化状态
     */
    suspend fun thirdInitState(initState: Int): Result<ThirdInitState>

    /**
     * 获取安全项
     */
    suspend fun getSecurityItems(bizType: BizType?): Result<SecurityItems>

    /**
     * 开启或关闭 谷歌验证码
     */
    suspend fun enableGALogin(bizType: BizType, openGa: Boolean, captcha: String): Result<String>

    /**
     * 谷歌验证状态
     */
    suspend fun gaState(status: Int): Result<GAState>

    /**
     * 修改密码
     */
    suspend fun changePassword(request: ChangePasswordRequest): Result<String>

    /**
     * 修改密码前置
     */
    suspend fun preChangePassword(request: PreChangePasswordItem): Result<SecurityItemData>
    /**
     * 绑定手机号
     */
    suspend fun bindPhone(request: BindPhoneRequest): Result<String>

    /**
     * 绑定邮箱
     */
    suspend fun bindEmail(request: BindEmailRequest): Result<String>

    /**
     * 解绑手机 旧手机
     */
    suspend fun unbindPhone(request: UnbindItem): Result<String>

    /**
     * 解绑邮箱 旧邮箱
     */
    suspend fun unbindEmail(request: UnbindItem): Result<String>
    /**
     * 修改现手机前置
     */
    suspend fun preRebindPhone(request: PreRebindPhoneItem): Result<String>

    /**
     * 绑定现手机
     */
    suspend fun rebindPhone(request: RebindPhoneItem): Result<String>
    /**
     * 换绑新邮箱前置
     */
    suspend fun preRebindEmail(request: PreRebindEmailItem): Result<PreRebindToken>

    /**
     * 绑定新邮箱
     */
    suspend fun rebindEmail(request: RebindEmailRequest): Result<String>
    /**
     * 生成谷歌验证码
     */
    suspend fun generateGoogleAuth(): Result<GoogleAuth>
    /**
     * 验证谷歌验证码
     */
    suspend fun googleAuth(request: GoogleAuthItem): Result<String>
}
