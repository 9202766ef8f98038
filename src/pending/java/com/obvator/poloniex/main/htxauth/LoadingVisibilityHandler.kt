/*
 * Shows or hides the bind login screen's loading view according to the given flag.
 */
package com.obvator.poloniex.main.htxauth

import com.obvator.poloniex.databinding.FragmentHtxBindNewLoginBinding
import com.belbetor.common.BaseFragment

/**
 * 加载状态处理器
 */
class LoadingVisibilityHandler(private val fragment: BaseFragment<*, *, *>) {

    /**
     * 处理加载状态
     * @param isLoading 是否正在加载
     */
    suspend operator fun invoke(isLoading: Boolean) {
        // The fragment's binding must be a FragmentHtxBindNewLoginBinding, or the cast throws.
        if (isLoading) {
            (fragment.binding as FragmentHtxBindNewLoginBinding).loadingView.showLoading()
        } else {
            (fragment.binding as FragmentHtxBindNewLoginBinding).loadingView.hideLoading()
        }
    }
}
