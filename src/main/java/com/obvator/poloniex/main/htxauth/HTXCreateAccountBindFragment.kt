/*
 * Shows the result page after an HTX account is bound, built from arguments set by create. create
 * packs state, token, redirect URI, account and the skip-2FA flag into a Bundle. loadLazily reads
 * them back, using empty strings or false when they are missing. It then copies them into the view
 * model state and fills in the account and description text. The description text depends on the
 * skip-2FA flag, and both the back icon and the confirm button finish the hosting activity rather
 * than popping the fragment.
 */
package com.obvator.poloniex.main.htxauth

import android.os.Bundle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentHtxCreatAccountBindBinding
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject

class HTXCreateAccountBindFragment :
    BaseLazyLoadFragment<FragmentHtxCreatAccountBindBinding, HTXCreateAccountBindViewModel>(
        FragmentHtxCreatAccountBindBinding::inflate
    ) {

    companion object {
        /**
         * The keys written here must match those read in loadLazily. skip2faEnabled defaults to
         * false, which selects the standard success description.
         */
        fun create(
            state: String,
            token: String,
            redirectUri: String,
            account: String,
            skip2faEnabled: Boolean = false
        ): HTXCreateAccountBindFragment {
            return HTXCreateAccountBindFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_state", state)
                    putString("arg_token", token)
                    putString("arg_redirect_uri", redirectUri)
                    putString("arg_account", account)
                    putBoolean("arg_skip_2fa_enabled", skip2faEnabled)
                }
            }
        }
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var serverManager: ServerManager

    override fun setUpViews() {
        binding.ivBack.setOnClickListener {
            // back
            activity?.finish()
        }
    }

    override fun loadLazily() {
        // 从参数中获取数据
        val state = arguments?.getString("arg_state") ?: ""
        val token = arguments?.getString("arg_token") ?: ""
        val redirectUri = arguments?.getString("arg_redirect_uri") ?: ""
        val account = arguments?.getString("arg_account") ?: ""
        // getBoolean already returns false for a missing key, so the fallback only covers a null
        // arguments bundle.
        val skip2faEnabled = arguments?.getBoolean("arg_skip_2fa_enabled") ?: false

        // 更新ViewModel状态
        viewModel.updateState {
            // The whole state is replaced with a new instance rather than copied, so any earlier
            // values are dropped.
            HTXCreateAccountBindUiState(
                state = state,
                token = token,
                redirectUri = redirectUri,
                account = account,
                skip2faEnabled = skip2faEnabled
            )
        }

        // 设置账户信息
        binding.tvHtxAccount.text = account
        
        // 根据是否跳过2FA显示不同的描述文本
        if (skip2faEnabled) {
            binding.tvBindDesc.text = getString(R.string.htx_bind_skip_2fa_success_desc)
        } else {
            binding.tvBindDesc.text = getString(R.string.htx_bind_success_desc)
        }
        
        // 设置确认按钮点击事件
        binding.tvConfirm.setOnClickListener {
            // 关闭当前页面
            activity?.finish()
        }
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)
    }
    override fun handStatusBarHeightAndNavigationBarHeight(statusHeight: Int, navigationHeight: Int) {
        // Insets become top and bottom padding on the root so the content clears the status bar
        // and the navigation bar.
        binding.root.setPadding(0, statusHeight, 0, navigationHeight)
    }
}
