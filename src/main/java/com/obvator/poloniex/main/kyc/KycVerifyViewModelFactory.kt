package com.obvator.poloniex.main.kyc

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

/**
 * ### 说明
 * `KycVerifyViewModelFactory` 是针对 `KycVerifyViewModel` 的工厂类，
 * 用于在创建 `KycVerifyViewModel` 时提供所需参数。
 *
 * @property application Android 应用的上下文
 * @property kycRepository KYC 仓库
 * @property repository 交易系统仓库
 */
@Suppress("UNCHECKED_CAST")
data class KycVerifyViewModelFactory(
    val application: Application,
    val kycRepository: KycRepository,
    val repository: NewTradeSystemRepository,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is ignored and a KycVerifyViewModel is always built. Asking for another ViewModel
     * type fails at the caller's cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return KycVerifyViewModel(
            application = application,
            kycRepository = kycRepository,
            repository = repository,
        ) as T
    }
}
