/*
 * Loads two CMS resources for the wallet overview one after the other and turns each into state
 * flags: the first sets the deposit robot banner's visibility, icon and text, and the second,
 * through htxBindCollector, sets the HTX bind entry. Both requests share one login state and write
 * through mutableState.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.blankj.utilcode.util.GsonUtils
import com.velrivex.poloniex.domain.cms.CmsHtxBind
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * The second request starts only after the first flow ends, because collectLatest suspends until
 * then; catch logs any error and ends that flow, so a failure does not stop the second load.
 */
internal suspend fun WalletOverviewNewViewModel.loadCmsContent() =
    coroutineScope {
        // The login state is read once and used for both requests.
        val loginState = cmsManager.getLoginState()
        // 定期存机器人
        tradeSystemRepository
            .getCmsResource("adf62f8e-21d6-467f-17547e7d0760-position", loginState)
            .asFlow()
            .catch { Timber.d("getCMSResource error $it") }
            .collectLatest {
                // Only the first bean and its first material count; an empty list or a missing
                // config leaves the banner hidden with an empty icon and text.
                val bean = it.firstOrNull()
                val params = bean?.materialList?.map {
                    // customParam is serialized and parsed back to convert it into
                    // CmsTimelyDepositRobotParams.
                    GsonUtils.fromJson(GsonUtils.toJson(it.customParam), CmsTimelyDepositRobotParams::class.java)
                }?.firstOrNull()
                mutableState.update { state ->
                    state.copy(showCMSDepositRobot = params?.config?.isActive ?: false,
                        robotIcon = params?.config?.icon ?: "",
                        robotText = params?.config?.text ?: ""
                    )
                }
            }
        //判断cms传过来的htx活动
        tradeSystemRepository
            .getCmsResource("2efe16f7-f743-e6f2-f559a3e59482-position", loginState)
            .asFlow()
            .catch { Timber.d("getCMSResource error $it") }
            .collectLatest(htxBindCollector())
    }

private fun WalletOverviewNewViewModel.htxBindCollector(): suspend (List<CmsResourceBean>) -> Unit {
    return {
        val bean = it.firstOrNull()
        // needShow must equal "show" exactly, and any missing bean, material or field gives false;
        // the entry is shown only when htxBindAllowed is also true.
        amountVisible = bean?.materialList
            ?.map { material ->
                GsonUtils.fromJson(GsonUtils.toJson(material.customParam), CmsHtxBind::class.java)
            }
            ?.firstOrNull()
            ?.needShow == "show"
        mutableState.update { state -> state.copy(showHtxBind = amountVisible && htxBindAllowed) }
    }
}
