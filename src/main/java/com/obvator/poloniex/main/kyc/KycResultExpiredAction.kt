package com.obvator.poloniex.main.kyc

import androidx.fragment.app.FragmentManager
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.main.common.CommonController

/**
 * KYC结果页面过期操作处理类
 * 
 * ## 功能说明
 * 处理KYC结果页面的过期相关操作，包括：
 * - 页面关闭操作（action = 0）
 * - 联系支持操作（其他 action）
 * 
 * ## 参数说明
 * @param fragment 当前的KYC结果页面Fragment实例
 * @param action 操作类型标识：
 *   - 0：关闭页面操作
 *   - 其他：联系支持操作
 */
class KycResultExpiredAction(
    private val fragment: KycResultExpiredFragment,
    private val action: Int
) : () -> Unit {
    /**
     * 执行指定的操作
     * 
     * ## 操作类型
     * 
     * ### action = 0：关闭页面操作
     * - 返回栈中弹出到 KycVerifyFragment（含自身）
     * - 弹出失败时调用 CommonController 的 finish，没有则执行返回
     * 
     * ### 其他 action：联系支持操作
     * - 记录联系支持操作到数据分析系统
     * - 跳转到 Note 界面
     */
    override fun invoke() {
        when (action) {
            0 -> {
                //关闭按钮
                val fm = fragment.activity?.supportFragmentManager
                var isPop = false
                if (fm != null) {
                    // Pops back to and including the entry named KycVerifyFragment, the same name
                    // as its fragmentTag. It returns false when no entry has that name.
                    isPop = fm.popBackStackImmediate(KycVerifyFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                // When nothing was popped, CommonController.finish, if set, runs instead of a
                // plain back press.
                if (!isPop) {
                    val finish = CommonController.finish
                    if (finish != null) { finish() } else { fragment.activity?.onBackPressed() }
                }
            }
            else -> {
                //联系客服
                com.jallelor.sdk.SdkHelpers.trackEvent("position", "liveComponentExpired", "uc_contact_click")
                
                // Contact support logs the click first, then opens the Note screen.
                fragment.navigationManager.emitRouterScreen(RouterScreen.Note)
            }
        }
    }
}
