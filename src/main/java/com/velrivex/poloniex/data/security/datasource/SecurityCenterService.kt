package com.velrivex.poloniex.data.security.datasource

import com.velrivex.poloniex.domain.model.BindEmailRequest
import com.velrivex.poloniex.domain.model.BindPhoneRequest
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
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

/**
 * 安全中心相关功能接口
 *
 */
interface SecurityCenterService {

    /**
     * 安全项目验证
     */
    suspend fun securityItemsVerify(request: SecurityVerifyRequest): Any

    /**
     * 安全三方Auth
     */
    suspend fun thirdAuth(bodyDTO: ThirdAuthBody): Any

    /**
     *  安全三方绑定
     */
    suspend fun thirdBind(bodyDTO: ThirdBindBody): Any


    /**
     *  安全三方绑定
     */
    suspend fun thirdBindPublic(bodyDTO: ThirdBindPublicBody): Any

    /**
     * 安全三方我的绑定列表
     */
    suspend fun thirdBindList(): Any

    /**
     * 安全三方没有绑定的列表
     */
    suspend fun thirdList(): Any

    /**
     * 安全三方登录
     */
    suspend fun thirdLogin(bodyDTO: ThirdLoginBody): Result<ThirdLogin>

    /**
     * 安全三方取消绑定
     */
    suspend fun thirdUnbind(bodyDTO: ThirdUnbindBody): Any

    /**
     * 安全三方配置
     */
    suspend fun thirdHtx(): Any

    /**
     * 修改三方初始化状态
     */
    suspend fun thirdInitState(initState: Int): Any

    /**
     * 获取安全项
     */
    suspend fun getSecurityItems(bizType: BizType): Any

    /**
     * 开启或关闭 谷歌验证码
     */
    suspend fun enableGALogin(bizType: BizType, openGa: Boolean, captcha: String): Any

    /**
     * 谷歌验证状态
     */
    suspend fun gaState(status: Int): Any

    /**
     * 修改密码
     */
    suspend fun changePassword(request: ChangePasswordRequest): Any

    /**
     * 修改密码前置
     */
    suspend fun preChangePassword(request: PreChangePasswordItem): Any
    /**
     * 绑定手机号
     */
    suspend fun bindPhone(request: BindPhoneRequest): Any

    /**
     * 绑定邮箱
     */
    suspend fun bindEmail(request: BindEmailRequest): Any

    /**
     * 解绑手机 旧手机
     */
    suspend fun unbindPhone(request: UnbindItem): Any

    /**
     * 解绑邮箱 旧邮箱
     */
    suspend fun unbindEmail(request: UnbindItem): Any
    /**
     * 修改现手机前置
     */
    suspend fun preRebindPhone(request: PreRebindPhoneItem): Any

    /**
     * 绑定现手机
     */
    suspend fun rebindPhone(request: RebindPhoneItem): Any
    /**
     * 换绑新邮箱前置
     */
    suspend fun preRebindEmail(request: PreRebindEmailItem): Any

    /**
     * 绑定新邮箱
     */
    suspend fun rebindEmail(request: RebindEmailRequest): Any
    /**
     * 生成谷歌验证码
     */
    suspend fun generateGoogleAuth(): Any
    /**
     * 验证谷歌验证码
     */
    suspend fun googleAuth(request: GoogleAuthItem): Any
}
